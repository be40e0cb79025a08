// Stand-in for the outside mediation SDK's Google Ad Manager adapter: the test devices it was given.
package com.fyber.fairbid.sdk.mediation.adapter.gam;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GAMAdapter {
    public static final class a_2 {
        public static final List<String> testDeviceIds = new CopyOnWriteArrayList<>();

        /** Registers a test device. */
        public static void a(String testDeviceId) {
            testDeviceIds.add(testDeviceId);
        }
    }
}
