// Stand-in for the outside mediation SDK's window-inset helpers.
package com.fyber.fairbid.internal;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

public final class InsetCompat {
    public static boolean isLayoutInDisplayCutoutShortEdges(Window window) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && window.getAttributes().layoutInDisplayCutoutMode
                == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static int getTopInset(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        DisplayCutout cutout = insets == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
