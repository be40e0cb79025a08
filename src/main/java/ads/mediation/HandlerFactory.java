/*
 * Supplies one shared main-thread Handler and creates Handlers backed by new background threads.
 */
package ads.mediation;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class HandlerFactory {
    
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Each call starts a new named thread. It must be started first, or getLooper returns null
     * instead of a looper.
     */
    public static Handler createBackgroundHandler() {
        final String name = "adTransparencyHandlerThread";
        final HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }
    
}
