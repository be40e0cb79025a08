package ads.mediation;

/**
 * Adapter start-failure reason used when none was recorded.
 */
public enum Fallback {
    /**
     * This is the only constant, so there is just one possible value.
     */
    UNKNOWN
}
