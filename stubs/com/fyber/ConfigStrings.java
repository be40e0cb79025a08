// Stand-in for the outside mediation SDK's shared config-string store.
package com.fyber;

import java.util.HashMap;

public final class ConfigStrings {
    private static final ConfigStrings INSTANCE = new ConfigStrings();
    public final Store store = new Store();

    public static ConfigStrings getInstance() {
        return INSTANCE;
    }

    public static final class Store {
        public final HashMap<String, String> values = new HashMap<>();

        public String get(Key key) {
            return values.get(key.name());
        }

        public enum Key {}
    }
}
