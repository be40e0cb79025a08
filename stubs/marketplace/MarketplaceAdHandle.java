// Stand-in for a loaded Marketplace full-screen ad: it shows once, played through to close.
package marketplace;

import android.app.Activity;

public abstract class MarketplaceAdHandle {
    private boolean available = true;

    public boolean isAvailable() {
        return available;
    }

    public void show(Activity activity, ShowListener listener) {
        if (!available) {
            listener.onShowError("The ad was already shown");
            return;
        }
        available = false;
        listener.onShow();
        listener.onClick();
        beforeClose(listener);
        listener.onClose();
    }

    void beforeClose(ShowListener listener) {
    }
}
