// Stand-in for AdColony's banner view: a click on it is reported to its listener.
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {
    private final AdColonyAdViewListener listener;

    AdColonyAdView(Context context, AdColonyAdViewListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        listener.onClicked(this);
        return super.performClick();
    }
}
