// Stand-in backend routes of sign-in (see data/app.json), and Google's certs endpoint for the Google sign-in stand-in's key.
package backend;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;

public final class SignInRoutes {
    private static final SecureRandom random = new SecureRandom();

    private SignInRoutes() {}

    public static void register(StandInBackend backend) {
        // Users are kept by login type and external id: a new one gets an id and a session key, a known one its own.
        backend.route("/login", request -> {
            JsonObject user = request.getAsJsonObject("user");
            for (JsonElement kept : backend.collection("users")) {
                JsonObject known = kept.getAsJsonObject().getAsJsonObject("user");
                if (known.get("loginType").equals(user.get("loginType")) && known.get("externalUserID").equals(user.get("externalUserID"))) return kept;
            }
            user.addProperty("id", hex(12));
            JsonObject session = new JsonObject();
            session.add("user", user);
            session.addProperty("sessionKey", hex(16));
            backend.collection("users").add(session);
            return session;
        });
        // Google's v1 certs format: key id -> PEM certificate
        backend.context("/oauth2/v1/certs", exchange -> {
            JsonObject certs = new JsonObject();
            try {
                byte[] der = Identity.keyStore().getCertificate(Identity.KEY_ID).getEncoded();
                certs.addProperty(Identity.KEY_ID, "-----BEGIN CERTIFICATE-----\n"
                        + Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(der) + "\n-----END CERTIFICATE-----\n");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            byte[] body = certs.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return HexFormat.of().formatHex(value);
    }
}
