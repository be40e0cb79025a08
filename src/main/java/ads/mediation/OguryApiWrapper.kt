package ads.mediation

/** Ogury's API as the adapter hands it to its cached ads; the ads call the SDK directly. */
class OguryApiWrapper
