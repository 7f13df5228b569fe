/*
 * Sends login and number-fetch results as JSON POSTs to a configurable statistics URL through one
 * shared instance and one background thread. postResult builds the body on the caller's thread and
 * queues post on the single-thread executor, so reports leave one at a time in call order; with no
 * URL set, nothing is sent.
 */
package com.galravan.authbase.netutils;

import com.galravan.authbase.LogHelper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 向统计服务器上报取号与登录结果
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    private static final HttpUtils instance = new HttpUtils();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /*统计服务器地址, 未设置时不上报*/
    private volatile String statisticsUrl;

    public static HttpUtils getInstance() {
        return instance;
    }

    public void setStatisticsUrl(String statisticsUrl) {
        this.statisticsUrl = statisticsUrl;
    }

    /**
     * @param mode 1 取号, 2 登录
     */
    public void postResult(int mode, String appId, String source, boolean result, String msg, long costTime) {
        // Read once into a local so that the null check and the posted request use the same value
        // even if setStatisticsUrl runs meanwhile.
        final String url = statisticsUrl;
        if (url == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mode", mode);
        map.put("appid", appId);
        map.put("source", source);
        map.put("result", result);
        map.put("msg", msg);
        map.put("costTime", costTime);
        // E.g. mode 2 with result true gives a body with "mode":2 and "result":true alongside the
        // other keys.
        final String body = new JSONObject(map).toString();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                post(url, body);
            }
        });
    }

    private void post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Try-with-resources closes the stream before getResponseCode, which waits for the
            // server's answer.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            LogHelper.i(TAG, "postResult:" + connection.getResponseCode());
        } catch (Exception e) {
            LogHelper.i(TAG, "postResult failed:" + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
