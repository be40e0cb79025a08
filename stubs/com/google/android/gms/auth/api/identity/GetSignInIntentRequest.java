// Stand-in for Google Identity sign-in (play-services-auth), which cannot be had here: the request's options are not used.
package com.google.android.gms.auth.api.identity;

public class GetSignInIntentRequest {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setServerClientId(String serverClientId) {
            return this;
        }

        public GetSignInIntentRequest build() {
            return new GetSignInIntentRequest();
        }
    }
}
