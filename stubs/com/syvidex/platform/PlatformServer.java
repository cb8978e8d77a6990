/*
 * Stand-in for the game platform's server (not the real server): an in-process HTTP server on the
 * address from the platform settings. It checks that a login's ptoken, openid and pdata agree, and
 * accepts an order callback that names a purchase token and a product id.
 */
package com.syvidex.platform;

import android.util.Log;

import com.huawei.hms.jos.games.player.Player;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PlatformServer {
    private static final String TAG = "PlatformServer";
    private static HttpServer server;

    public static synchronized void start(String baseUrl) throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/sdk/verifyToken", exchange -> answer(exchange, true));
        server.createContext("/sdk/orderCallback", exchange -> answer(exchange, false));
        server.start();
        Log.i(TAG, "listening on " + baseUrl);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static JSONObject verifyToken(Map<String, String> form) throws JSONException {
        Log.i(TAG, "verifyToken " + form);
        String ptoken = form.get("ptoken");
        String openid = form.get("openid");
        JSONObject pdata;
        try {
            pdata = new JSONObject(form.get("pdata"));
        } catch (Exception e) {
            pdata = new JSONObject();
        }
        if (ptoken == null || openid == null || !ptoken.equals(pdata.optString("uid"))
                || !openid.equals(pdata.optString("openid"))
                || !Player.sign(ptoken, openid).equals(pdata.optString("sign"))) {
            return new JSONObject().put("state", 0).put("code", 1001).put("msg", "登录验证失败");
        }
        JSONObject data = new JSONObject().put("uid", ptoken).put("uname", "hw_" + ptoken)
                .put("token", UUID.randomUUID().toString()).put("utype", 1);
        return new JSONObject().put("state", 1).put("data", data);
    }

    private static JSONObject orderCallback(Map<String, String> form) throws JSONException {
        Log.i(TAG, "orderCallback " + form);
        if (isEmpty(form.get("purchaseToken")) || isEmpty(form.get("productId"))) {
            return new JSONObject().put("state", 0).put("code", 1002).put("msg", "订单无效");
        }
        return new JSONObject().put("state", 1);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, boolean login) throws IOException {
        byte[] body;
        try {
            Map<String, String> form = form(exchange);
            body = (login ? verifyToken(form) : orderCallback(form)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
