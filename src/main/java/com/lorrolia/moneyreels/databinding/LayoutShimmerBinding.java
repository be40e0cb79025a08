/*
 * Binding for the shimmer placeholder, whose root must be a LinearLayout.
 */
package com.lorrolia.moneyreels.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout_shimmer.xml, as the binding generator writes it. */
public class LayoutShimmerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout layoutShimmerView;

    private LayoutShimmerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // layoutShimmerView is the same view as the root.
        layoutShimmerView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutShimmerBinding bind(View view) {
        return new LayoutShimmerBinding((LinearLayout) view);
    }
}
