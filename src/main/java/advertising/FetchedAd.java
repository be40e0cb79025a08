package advertising;

/**
 * Result of the advertising-id fetch.
 */
public final class FetchedAd {
    /**
     * The advertising id; it is set once, at construction.
     */
    public final String id;

    public FetchedAd(String id) {
        this.id = id;
    }
}
