package ads.mediation;

public final class ConfigStringResolver {

    /**
     * Nothing is cached here; every call delegates again.
     */
    public static String resolve(com.fyber.b.a_2.a_3 key) {
        return com.fyber.b.a().a.b(key);
    }
}
