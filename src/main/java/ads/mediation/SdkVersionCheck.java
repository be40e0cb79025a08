package ads.mediation;

import android.os.Build;

import androidx.annotation.VisibleForTesting;

/**
 * A utility class for checking the Android version.
 */
@VisibleForTesting
public final class SdkVersionCheck {

    public final int minSdkVersion;

    public SdkVersionCheck(final int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    /**
     * Returns {@code true} if the current Android version
     * is greater than or equal to the version specified in
     * the {@code minSdkVersion} field, otherwise {@code false}.
     */
    public final boolean isAtLeastMinSdk() {
        // Inclusive: minSdkVersion 21 is true on API 21 and every later level.
        return Build.VERSION.SDK_INT >= minSdkVersion;
    }
}
