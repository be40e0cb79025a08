// Stand-in for AdColony's zone, handed to a listener when a request goes unfilled.
package com.adcolony.sdk;

public final class AdColonyZone {
    AdColonyZone() {
    }
}
