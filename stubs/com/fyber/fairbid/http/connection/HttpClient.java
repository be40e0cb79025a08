// Stand-in for the outside mediation SDK's HTTP client: posts to the given URL with HttpURLConnection.
package com.fyber.fairbid.http.connection;

import com.fyber.fairbid.http.requests.JsonPostBodyProvider;
import com.fyber.fairbid.http.responses.ResponseHandler;
import com.fyber.fairbid.internal.Logger;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class HttpClient {
    private final HttpConnectionBuilder builder;

    private HttpClient(HttpConnectionBuilder builder) {
        this.builder = builder;
    }

    public static HttpConnectionBuilder createHttpConnectionBuilder(String url) {
        return new HttpConnectionBuilder(url);
    }

    public void trigger(ExecutorService executor) {
        executor.execute(this::run);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void run() {
        ResponseHandler handler = builder.responseHandler;
        int status = -1;
        Map<String, List<String>> headers = Collections.emptyMap();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (builder.body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(builder.body.body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            status = connection.getResponseCode();
            headers = connection.getHeaderFields();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                in = new java.io.ByteArrayInputStream(new byte[0]);
            }
            if (handler == null) {
                in.close();
                return;
            }
            Object response;
            try (InputStream body = in) {
                response = handler.process(status, connection.getContentType(), body);
            }
            if (status >= 200 && status < 300) {
                handler.onSuccess(status, headers, response);
            } else {
                handler.onError(status, headers, response, connection.getResponseMessage());
            }
        } catch (Exception e) {
            Logger.debug("HttpClient - " + builder.url + " failed: " + e);
            if (handler != null) {
                handler.onError(status, headers, null, e.getMessage());
            }
        }
    }

    public static final class HttpConnectionBuilder {
        final String url;
        JsonPostBodyProvider body;
        Map<String, String> headers = Collections.emptyMap();
        ResponseHandler<?> responseHandler;

        HttpConnectionBuilder(String url) {
            this.url = url;
        }

        public HttpConnectionBuilder withPostBodyProvider(JsonPostBodyProvider body) {
            this.body = body;
            return this;
        }

        public HttpConnectionBuilder withHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public HttpConnectionBuilder withResponseHandler(ResponseHandler<?> responseHandler) {
            this.responseHandler = responseHandler;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
