// Stand-in for the outside mediation SDK's Google Ad Manager adapter: the ad types with ad transparency on, and the test devices it was given.
package com.fyber.fairbid.sdk.mediation.adapter.gam;

import com.fyber.fairbid.internal.Constants;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class GAMAdapter {
    public static final class TestDevices {
        public static final List<String> testDeviceIds = new CopyOnWriteArrayList<>();

        /** Registers a test device. */
        public static void register(String testDeviceId) {
            testDeviceIds.add(testDeviceId);
        }
    }

    public final Set<Constants.AdType> adTransparencyTypes = EnumSet.noneOf(Constants.AdType.class);

    public boolean isAdTransparencyEnabledFor(Constants.AdType adType) {
        return adTransparencyTypes.contains(adType);
    }
}
