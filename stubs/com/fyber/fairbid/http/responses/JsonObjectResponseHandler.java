// Stand-in for the outside mediation SDK's JSON response handler.
package com.fyber.fairbid.http.responses;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonObjectResponseHandler extends ResponseHandler<JSONObject> {
    @Override
    default JSONObject process(int statusCode, String contentType, InputStream inputStream) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        inputStream.transferTo(out);
        String body = out.toString(StandardCharsets.UTF_8.name());
        return body.isEmpty() ? null : new JSONObject(body);
    }
}
