package ads.mediation;

/**
 * Contains a singleton of {@link SingletonHolder}
 */
public final class SingletonHolder {

    /**
     * Created once when the class initializes.
     */
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
