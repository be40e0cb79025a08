/*
 * Performs one blocking HTTP request and keeps its status code, headers and body in public fields.
 * The constructor normalizes the URL. execute opens the connection, sends requestHeaders and any
 * stored WebView cookies, reads the response, and stores any Set-Cookie or Set-Cookie2 values back
 * into CookieManager for the same URL. requestHeaders must be filled before execute, and the
 * response fields stay at their defaults until executed is true.
 */
package ads.mediation;

import android.net.Uri;
import android.webkit.CookieManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.LogDispatcher;
import util.Strings;

public final class HttpRequest {

    public int responseCode;
    public String responseBody;

    public Map<String, List<String>> responseHeaders;
    public HashMap requestHeaders;
    public final URL url;

    // True when execute() has run
    public boolean executed = false;

    public HttpRequest(String stringUrl) throws MalformedURLException {
        Uri parsedUri = Uri.parse(stringUrl);
        // A URI without a scheme is given http:// first, since java.net.URL rejects a missing
        // protocol with MalformedURLException and its host must follow the slashes.
        if (parsedUri.isRelative()) {
            // A leading double slash gets only "http:" prepended, so the result does not end up
            // with four slashes.
            parsedUri = Uri.parse((stringUrl.startsWith("//") ? "http:" : "http://") + stringUrl);
        }
        this.url = new URL(parsedUri.toString());
    }

    public HttpRequest execute() throws IOException {
        // openConnection does not send anything yet; headers must be added before getResponseCode,
        // which is what triggers the request.
        HttpURLConnection connection = (HttpURLConnection) this.url.openConnection();
        // Passing outgoing headers through if exists
        if (MapUtils.isNotEmpty(requestHeaders)) {
            //noinspection unchecked
            for (Map.Entry<String, String> header : ((Set<Map.Entry<String, String>>) requestHeaders.entrySet())) {
                final String value = header.getValue();
                // A null or empty value is sent as an empty string rather than passed through.
                String headerValue = !Strings.notEmpty(value) ?
                        "" : value;

                connection.addRequestProperty(header.getKey(), headerValue);
            }
        }

        // Cookies are looked up by the same full URL they are stored against below.
        String cookies = CookieManager.getInstance().getCookie(url.toString());
        if (cookies != null && !cookies.isEmpty()) {
            connection.addRequestProperty("Cookie", cookies);
        }

        // Reading the response code is retried once after a failure
        try {
            this.responseCode = connection.getResponseCode();
        } catch (IOException e) {
            LogDispatcher.warning("HttpConnection", e.getMessage());
            // A second failure disconnects and propagates out of execute().
            try {
                this.responseCode = connection.getResponseCode();
            } catch (IOException e2) {
                connection.disconnect();
                throw e2;
            }
        }
        // Wrapped read-only so callers of the public field cannot change the stored headers.
        this.responseHeaders = Collections.unmodifiableMap(connection.getHeaderFields());
        InputStream inStream;

        // For error statuses getInputStream throws, so the body comes from the error stream; that
        // stream may be null, which yields an empty body below.
        try {
            inStream = connection.getInputStream();
        } catch (IOException e) {
            inStream = connection.getErrorStream();
        }

        if (inStream != null) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int count;

            try {
                // Stops when read returns -1 at end of stream, and also on a zero-length read.
                while ((count = inStream.read(bytes)) > 0) {
                    out.write(bytes, 0, count);
                }
            } catch (IOException e) {
                connection.disconnect();
                throw e;
            } finally {
                inStream.close();
            }
            out.close();

            // The body is decoded as UTF-8 regardless of any charset given in Content-Type.
            this.responseBody = out.toString("UTF-8");
        } else {
            this.responseBody = "";
        }

        // Locks this instance's monitor, so cookie updates are ordered only against other code
        // holding the same HttpRequest.
        synchronized (this) {
            final List<String> cookieList = responseHeaders.get("Set-Cookie");

            if (cookieList != null) {
                CookieManager cookieManager = CookieManager.getInstance();
                for (String value : cookieList) {
                    cookieManager.setCookie(url.toString(), value);
                }
                // flush writes the cookies to persistent storage now rather than on
                // CookieManager's own schedule.
                cookieManager.flush();
            }

            final List<String> cookieList2 = responseHeaders.get("Set-Cookie2");

            if (cookieList2 != null) {
                CookieManager cookieManager = CookieManager.getInstance();
                for (String value : cookieList2) {
                    cookieManager.setCookie(url.toString(), value);
                }
                cookieManager.flush();
            }
        }

        connection.disconnect();
        // Set only after a full pass; any IOException thrown earlier leaves it false.
        executed = true;
        return this;
    }

}
