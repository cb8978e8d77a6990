package com.syvidex.afinal;

import android.os.Handler;
import android.os.Looper;

import com.syvidex.afinal.http.AjaxCallBack;
import com.syvidex.afinal.http.AjaxParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP requests off the main thread; the answer's body, or the failure, is handed back on the main
 * thread.
 */
public class FinalHttp {
    /**
     * Static and cached, so every FinalHttp instance shares the pool and there is no limit on
     * concurrent requests.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Milliseconds, applied separately to the connect and to each read.
     */
    private static final int TIMEOUT = 15000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        // Even an empty AjaxParams gives a non-null "", so this is always sent as a POST.
        request(url, params.getParamString(), callBack);
    }

    public <T> void get(String url, AjaxCallBack<T> callBack) {
        // A null form leaves the method at GET.
        request(url, null, callBack);
    }

    /**
     * The body is always a String. T should be String, or a subclass's onSuccess fails its cast on
     * the main thread.
     */
    @SuppressWarnings("unchecked")
    private <T> void request(final String url, final String form, final AjaxCallBack<T> callBack) {
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                if (form != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // For a GET, this call is what sends the request.
                final int code = connection.getResponseCode();
                // At 400 and above the body is not read, and t is null while errorNo holds the
                // status.
                if (code >= 400) {
                    final String message = connection.getResponseMessage();
                    mainHandler.post(() -> callBack.onFailure(null, code, message));
                    return;
                }
                final String body = read(connection.getInputStream());
                mainHandler.post(() -> callBack.onSuccess((T) body));
            } catch (final IOException e) {
                // errorNo 0 with e.toString(), for example "java.net.ConnectException: ...". A
                // malformed URL is an IOException too.
                mainHandler.post(() -> callBack.onFailure(e, 0, e.toString()));
            } finally {
                // Runs on every path, including the early return for an error status.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            // Always decoded as UTF-8, whatever charset the response declares. An empty body gives
            // "".
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
