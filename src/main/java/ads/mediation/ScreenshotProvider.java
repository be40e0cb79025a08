package ads.mediation;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Two separate ways to capture one Activity; the interface sets no order between them.
 */
public interface ScreenshotProvider {

    /**
     * Captures a screenshot of the given {@link Activity}
     *
     * @param activity the {@link Activity} to capture a screenshot from
     * @return a {@link Bitmap} for the captured screenshot
     */
    Bitmap captureActivity(Activity activity);

    /**
     * An alternative way of capturing a screenshot of the given {@link Activity}
     *
     * @param activity the {@link Activity} to capture the screenshot from
     * @return a {@link Bitmap} for the captured screenshot
     */
    Bitmap captureActivityFallback(Activity activity);

}
