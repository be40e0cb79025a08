// Stand-in for the outside mediation SDK's shared config-string store.
package com.fyber;

import java.util.HashMap;

public final class b {
    private static final b INSTANCE = new b();
    public final a_2 a = new a_2();

    public static b a() {
        return INSTANCE;
    }

    public static final class a_2 {
        public final HashMap<String, String> a = new HashMap<>();

        public String b(a_3 key) {
            return a.get(key.name());
        }

        public enum a_3 {}
    }
}
