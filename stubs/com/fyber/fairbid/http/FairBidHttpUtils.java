// Stand-in for the outside mediation SDK's header helper: joins each header's values.
package com.fyber.fairbid.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FairBidHttpUtils {
    public static Map<String, String> concatenateListIntoString(Map<String, List<String>> headers) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey() != null) {
                result.put(header.getKey(), String.join(",", header.getValue()));
            }
        }
        return result;
    }
}
