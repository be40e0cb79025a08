// Stand-in backend routes of the offer wall: its config, its info, and the links of started offers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class OfferWallRoutes {
    private OfferWallRoutes() {}

    public static void register(StandInBackend backend) {
        backend.route("/offerwall/config", request -> backend.collection("offerWallConfig").get(0));
        backend.route("/offerwall/info", request -> backend.collection("offerWallInfo").get(0));
        backend.route("/offerwall/startOffer", request -> start(backend, request, "appName"));
        backend.route("/offerwall/startServerSideOffer", request -> start(backend, request, "appName", "offerId"));
    }

    /** The started offer whose fields match the request's [keys]; its link is what the app opens. */
    private static JsonObject start(StandInBackend backend, JsonObject request, String... keys) {
        for (JsonElement element : backend.collection("startOffers")) {
            JsonObject offer = element.getAsJsonObject();
            boolean match = true;
            for (String key : keys) match &= offer.has(key) && offer.get(key).equals(request.get(key));
            if (match) return offer;
        }
        throw new IllegalArgumentException("No offer for " + request);
    }
}
