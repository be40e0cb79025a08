package ads.mediation;

/**
 * The possible auction types.
 */
public enum AuctionType {

    WATERFALL,

    EXCHANGE,

    WATERFALL_AFTER_EXCHANGE,

    PRICE,

    NONE
}
