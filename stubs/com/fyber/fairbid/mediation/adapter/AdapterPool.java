// Stand-in for the outside mediation SDK's pool of network adapters.
package com.fyber.fairbid.mediation.adapter;

import com.fyber.fairbid.mediation.abstr.NetworkAdapter;

import java.util.HashMap;

public final class AdapterPool {
    public final HashMap<String, NetworkAdapter> adapters = new HashMap<>();
    /** Start failure reason per network name. */
    public final HashMap<String, Object> startFailures = new HashMap<>();

    public NetworkAdapter getAdapter(String name, boolean onlyStarted) {
        NetworkAdapter adapter = adapters.get(name);
        return adapter != null && onlyStarted && startFailures.containsKey(name) ? null : adapter;
    }
}
