// Stand-in for the outside mediation SDK's main-thread event bus.
package com.fyber.fairbid.sdk.testsuite.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    private static final Map<Integer, List<Handler.Callback>> RECEIVERS = new ConcurrentHashMap<>();

    public static final Handler eventBusMainThread = new Handler(Looper.getMainLooper(), msg -> {
        List<Handler.Callback> receivers = RECEIVERS.get(msg.what);
        if (receivers != null) {
            for (Handler.Callback receiver : receivers) {
                receiver.handleMessage(msg);
            }
        }
        return true;
    });

    public static boolean hasReceivers(int code) {
        List<Handler.Callback> receivers = RECEIVERS.get(code);
        return receivers != null && !receivers.isEmpty();
    }

    public static void registerReceiver(int code, Handler.Callback receiver) {
        RECEIVERS.computeIfAbsent(code, k -> new CopyOnWriteArrayList<>()).add(receiver);
    }

    public static void unregisterReceiver(int code, Handler.Callback receiver) {
        List<Handler.Callback> receivers = RECEIVERS.get(code);
        if (receivers != null) {
            receivers.remove(receiver);
        }
    }
}
