package com.syvidex.afinal.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters of a POST, kept in the order they are put.
 */
public class AjaxParams {
    /**
     * Insertion order is kept. Putting an existing key replaces its value but keeps its first
     * position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    /** The parameters form-encoded, as a POST body. */
    public String getParamString() {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // No '&' before the first pair. An empty map gives "".
            if (body.length() > 0) {
                body.append('&');
            }
            // Form encoding turns a space into '+', and a null value becomes the text "null".
            // put("a", "x y") then put("b", null) gives "a=x+y&b=null".
            body.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return body.toString();
    }

    @Override
    public String toString() {
        return getParamString();
    }
}
