// Stand-in route of the app's backend: the videos that share a music track, a page at a time.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

public final class MusicVideos {
    private MusicVideos() {
    }

    /** POST /getMusicVideos {musicId, page (from 1), limit}: that page of the "videos" with this musicId. */
    public static void register(StandInBackend server) {
        server.route("/getMusicVideos", request -> {
            String musicId = text(request, "musicId");
            int page = request.get("page").getAsInt();
            int limit = request.get("limit").getAsInt();
            JsonArray matching = new JsonArray();
            for (JsonElement video : server.collection("videos")) {
                if (musicId != null && Objects.equals(musicId, text(video.getAsJsonObject(), "musicId"))) matching.add(video);
            }
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(matching.size(), page * limit); i++) result.add(matching.get(i));
            return result;
        });
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
