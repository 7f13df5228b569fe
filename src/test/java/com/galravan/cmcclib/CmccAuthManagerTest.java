/*
 * Robolectric tests for CmccAuthManager that check both the listener results and the statistics
 * reports it sends. setUp starts a local HTTP server whose /report handler parses each POST body
 * into a queue, points the HttpUtils singleton at it, and creates a fresh manager; tearDown stops
 * the server. Each test sets the active network through the ConnectivityManager shadow, calls the
 * manager, idles the main looper so callbacks run, then reads listener strings from results and
 * reports from the queue. Reports arrive on HttpUtils' own thread, so they are polled with a
 * timeout instead of read directly.
 */
package com.galravan.cmcclib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.galravan.authbase.AuthManagerConfig;
import com.galravan.authbase.UIConfig;
import com.galravan.authbase.netutils.HttpUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CmccAuthManagerTest {
    /**
     * Filled on the server's handler thread and drained on the test thread, hence a blocking
     * queue.
     */
    private final BlockingQueue<JSONObject> reports = new LinkedBlockingQueue<>();
    /**
     * Each listener appends "success:reason", e.g. "false:用户取消", so order and text are compared as
     * strings.
     */
    private final List<String> results = new ArrayList<>();
    private HttpServer statistics;
    private Application app;
    private AuthnHelper helper;
    private CmccAuthManager manager;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back when building the
        // URL.
        statistics = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        statistics.createContext("/report", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                reports.add(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        statistics.start();
        // HttpUtils is a singleton, so each test must repoint it at its own server's port.
        HttpUtils.getInstance().setStatisticsUrl("http://127.0.0.1:" + statistics.getAddress().getPort() + "/report");
        app = RuntimeEnvironment.getApplication();
        helper = AuthnHelper.getInstance(app);
        manager = new CmccAuthManager();
    }

    @After
    public void tearDown() {
        statistics.stop(0);
    }

    @Test
    public void initSetsThemeFromUiConfig() {
        UIConfig ui = new UIConfig();
        ui.setNavColor(0xff010203);
        ui.setCustomClauseColor(0xff040506);
        ui.setClauseContent("《用户协议》");
        ui.setClauseContentTwo("《隐私政策》");
        // init must return 1 and copy the four UIConfig values into the helper's theme.
        assertEquals(1, manager.init(config(ui, "cmccId", "cmccKey")));
        AuthThemeConfig theme = helper.getAuthThemeConfig();
        assertEquals(0xff010203, theme.getNavColor());
        assertEquals(0xff040506, theme.getClauseColor());
        assertEquals("《用户协议》", theme.getClauseName());
        assertEquals("《隐私政策》", theme.getClauseNameTwo());
    }

    @Test
    public void initChecksCmccKeysAndSkipsThemeWithoutUiConfig() {
        try {
            // A null carrier key must make init throw IllegalStateException.
            new CmccAuthManager().init(config(null, "cmccId", null));
            fail();
        } catch (IllegalStateException expected) {
        }
        AuthThemeConfig before = helper.getAuthThemeConfig();
        manager.init(config(null, "cmccId", "cmccKey"));
        // With no UIConfig, the theme must be the very same instance, not just an equal one.
        assertSame(before, helper.getAuthThemeConfig());
    }

    @Test
    public void offerNumberOnMobileDataAndWithout() throws Exception {
        manager.init(config(null, "cmccId", "cmccKey"));
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        manager.offerNumber((success, reason) -> results.add(success + ":" + reason));
        idle();
        assertEquals("true:null", results.remove(0));
        // A mode 1 report with result true must follow the successful number fetch.
        assertReport(1, true);

        // -1 clears the active network, so the fetch must fail with the no-mobile-data reason and
        // send a failing mode 1 report.
        setNetwork(-1);
        manager.offerNumber((success, reason) -> results.add(success + ":" + reason));
        idle();
        assertEquals("false:未开启移动数据网络", results.remove(0));
        assertReport(1, false);
    }

    @Test
    public void openLoginAuthGivesTokenForServer() throws Exception {
        manager.init(config(new UIConfig(), "cmccId", "cmccKey"));
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        manager.openLoginAuth((success, reason) -> results.add(success + ":" + reason));
        // Simulates the user pressing login on the auth page opened by openLoginAuth.
        helper.pressLogin();
        idle();
        assertEquals("true:null", results.remove(0));
        // appid must match the config's "app" and source must be "10086", and the token must also
        // appear inside the report's msg.
        HashMap<String, String> body = manager.getRequestBodyMap();
        assertNotNull(body.get("token"));
        assertEquals("app", body.get("appid"));
        assertEquals("10086", body.get("source"));
        JSONObject report = assertReport(2, true);
        assertTrue(report.getString("msg").contains(body.get("token")));
    }

    @Test
    public void openLoginAuthCancelSwitchAndNoMobileData() throws Exception {
        manager.init(config(null, "cmccId", "cmccKey"));
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        manager.openLoginAuth(app, (success, reason) -> results.add(success + ":" + reason));
        helper.pressBack();
        idle();
        manager.openLoginAuth(app, (success, reason) -> results.add(success + ":" + reason));
        helper.pressSwitchAccount();
        idle();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        manager.openLoginAuth(app, (success, reason) -> results.add(success + ":" + reason));
        idle();
        // Back gives a cancel, switch account gives its own reason, and Wi-Fi counts as no mobile
        // data.
        assertEquals(List.of("false:用户取消", "false:切换账号", "false:未开启移动数据网络"), results);
        // 取消与切换不上报: 第一份报告即无移动数据的失败
        assertTrue(assertReport(2, false).getString("msg").contains("200027"));
    }

    @Test
    public void closeAuthActivityClosesPageWithoutAnswer() {
        manager.init(config(null, "cmccId", "cmccKey"));
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        manager.openLoginAuth((success, reason) -> results.add(success + ":" + reason));
        // After the page is closed, a login press must produce no callback at all.
        manager.closeAuthActivity();
        helper.pressLogin();
        idle();
        assertTrue(results.isEmpty());
    }

    @Test
    public void getNetWorkTypeMobileWifiAndNone() throws Exception {
        manager.init(config(null, "cmccId", "cmccKey"));
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        assertEquals("1", manager.getNetWorkType().getString("networktype"));
        setNetwork(ConnectivityManager.TYPE_WIFI);
        assertEquals("2", manager.getNetWorkType().getString("networktype"));
        setNetwork(-1);
        assertEquals("0", manager.getNetWorkType().getString("networktype"));
    }

    private AuthManagerConfig config(UIConfig ui, String cmccAppId, String cmccAppKey) {
        AuthManagerConfig config = new AuthManagerConfig();
        config.setContext(app);
        config.setAppId("app");
        config.setCmccAppId(cmccAppId);
        config.setCmccAppKey(cmccAppKey);
        config.setTimeOut(5000);
        config.setUiConfig(ui);
        return config;
    }

    /*type为-1时无网络*/
    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo leaves no active network; otherwise a connected network of the given
        // type is built.
        NetworkInfo info = type == -1 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject assertReport(int mode, boolean result) throws Exception {
        // Waits up to ten seconds for the background post; poll returns null on timeout, which
        // assertNotNull turns into a failure.
        JSONObject report = reports.poll(10, TimeUnit.SECONDS);
        assertNotNull(report);
        assertEquals(mode, report.getInt("mode"));
        assertEquals("app", report.getString("appid"));
        assertEquals("10086", report.getString("source"));
        assertEquals(result, report.getBoolean("result"));
        // msg and costTime are only checked for presence here; tests that need msg content check
        // it themselves.
        assertTrue(report.has("msg") && report.has("costTime"));
        return report;
    }
}
