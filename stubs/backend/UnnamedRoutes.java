// Stand-in backend routes of the referral links and the survey settings (see data/unnamed.json).
package backend;

import com.google.gson.JsonElement;

public final class UnnamedRoutes {
    private UnnamedRoutes() {}

    public static void register(StandInBackend backend) {
        backend.route("/getReferralParams", request -> {
            String segment = request.has("segment") ? request.get("segment").getAsString() : "";
            for (JsonElement link : backend.collection("referralLinks")) {
                if (segment.equals(link.getAsJsonObject().get("segment").getAsString())) return link;
            }
            throw new IllegalArgumentException("Unknown link " + segment);
        });
        backend.route("/client/settings/v2", request -> backend.collection("surveySettings").get(0));
    }
}
