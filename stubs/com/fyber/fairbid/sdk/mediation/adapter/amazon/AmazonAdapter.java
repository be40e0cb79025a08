// Stand-in for the outside mediation SDK's Amazon adapter: the price of each encoded APS price point.
package com.fyber.fairbid.sdk.mediation.adapter.amazon;

import java.util.HashMap;
import java.util.Map;

public class AmazonAdapter {
    private final Map<String, Double> pricePoints = new HashMap<>();

    public Map<String, Double> getPricePoints() {
        return pricePoints;
    }
}
