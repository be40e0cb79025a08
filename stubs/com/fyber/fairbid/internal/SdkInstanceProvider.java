// Stand-in for the outside mediation SDK's instance provider: its one instance and that instance's parts.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.mediation.NetworkStatusInfo;

public final class SdkInstanceProvider {
    public static final Instance instance = new Instance();
    public static final Instance component = instance;

    public static Instance get() {
        return instance;
    }

    public static final class Instance {
        public MediationAnalysis mediationAnalysis;
        private final MediationConfig mediationConfig = new MediationConfig();
        private final NetworkStatuses networkStatuses = new NetworkStatuses();
        private final PlacementsHandler placementsHandler = new PlacementsHandler();
        private final AnalyticsReporter analyticsReporter = new AnalyticsReporter();
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public MediationAnalysis getMediationAnalysis() {
            return mediationAnalysis;
        }

        public MediationConfig mediationConfig() {
            return mediationConfig;
        }

        public NetworkStatuses networkStatuses() {
            return networkStatuses;
        }

        public AdapterPool adapterPool() {
            return ServiceLocator.INSTANCE.adapterPool();
        }

        public PlacementsHandler placementsHandler() {
            return placementsHandler;
        }

        public Executor executorService() {
            return executor;
        }

        public AnalyticsReporter analyticsReporter() {
            return analyticsReporter;
        }

        public ContextReference contextReference() {
            return ServiceLocator.DEPENDENCIES.contextReference();
        }
    }

    /** The integration status of each network, by name. */
    public static final class NetworkStatuses {
        public final HashMap<String, NetworkStatusInfo> byName = new HashMap<>();

        public NetworkStatusInfo forName(String name) {
            return byName.get(name);
        }
    }

    public interface PlacementsListener {
        void onPlacementsChanged();
    }

    public static final class PlacementsHandler {
        public final List<PlacementsListener> listeners = new CopyOnWriteArrayList<>();

        public void removePlacementsListener(PlacementsListener listener) {
            listeners.remove(listener);
        }
    }

    /** Keeps the reported test-suite screens in memory. */
    public static final class AnalyticsReporter {
        public final List<String> networkScreensShown = new CopyOnWriteArrayList<>();

        public void reportTestSuiteNetworkScreenShown(String network) {
            networkScreensShown.add(network);
        }
    }
}
