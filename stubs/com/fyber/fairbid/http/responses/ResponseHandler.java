// Stand-in for the outside mediation SDK's HTTP response handler.
package com.fyber.fairbid.http.responses;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public interface ResponseHandler<T> {
    T process(int statusCode, String contentType, InputStream inputStream) throws IOException, JSONException;

    void onSuccess(int statusCode, Map<String, List<String>> headers, T response);

    void onError(int statusCode, Map<String, List<String>> headers, T response, String errorMessage);
}
