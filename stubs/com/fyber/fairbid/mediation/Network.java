// Stand-in for the outside mediation SDK's list of networks.
package com.fyber.fairbid.mediation;

public enum Network {
    ADCOLONY("AdColony", "adcolony"),
    AMAZON("Amazon", "amazon"),
    APPLOVIN("AppLovin", "applovin"),
    CHARTBOOST("Chartboost", "chartboost"),
    ADMOB("AdMob", "admob"),
    GAM("Google Ad Manager", "GAM"),
    HYPRMX("HyprMX", "hyprmx"),
    INMOBI("InMobi", "inmobi"),
    IRONSOURCE("ironSource", "ironsource"),
    FYBERMARKETPLACE("Marketplace", "fyber"),
    META("Meta Audience Network", "facebook"),
    MINTEGRAL("Mintegral", "mintegral"),
    MYTARGET("myTarget", "mytarget"),
    OGURY("Ogury", "ogury"),
    PANGLE("Pangle", "pangle"),
    UNITYADS("Unity Ads", "unityads"),
    VERVE("Verve", "hybid"),
    VUNGLE("Vungle", "vungle");

    private final String marketingName;
    private final String canonicalName;

    Network(String marketingName, String canonicalName) {
        this.marketingName = marketingName;
        this.canonicalName = canonicalName;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public String getCanonicalName() {
        return canonicalName;
    }
}
