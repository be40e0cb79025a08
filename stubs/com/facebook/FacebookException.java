// Stand-in for the Facebook SDK (facebook-core), which cannot be had here.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
