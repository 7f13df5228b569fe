/*
 * 中国移动一键登录 SDK 的替身 (stand-in): 运营商网关按 SIM 卡识别本机号码、授权页签发 token,
 * 这一服务无法在此运行。替身只看手机当前网络: 有移动数据时取号成功, 授权页一直打开,
 * 直到调用 pressLogin / pressBack / pressSwitchAccount 按下它的按钮。
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers phone-number and login requests only from the device's active network type. With mobile
 * data, getPhoneInfo succeeds at once, and loginAuth holds the listener until pressLogin,
 * pressBack or pressSwitchAccount answers it on the main thread, with a random UUID as the token.
 * The real SDK instead asks the carrier's gateway and shows its own authorization page.
 */
public class AuthnHelper {
    private static final String SUCCESS = "103000";
    private static final String NO_MOBILE_DATA = "200027";
    private static final String LOGIN_CANCEL = "200020";
    private static final String SWITCH_ACCOUNT = "200060";
    private static final String NO_MOBILE_DATA_DESC = "未开启移动数据网络";

    private static AuthnHelper instance;

    private Context context;
    private AuthThemeConfig authThemeConfig = new AuthThemeConfig.Builder().build();
    private long overTime;
    private int requestCode;
    /*打开中的授权页的监听, 无授权页时为null*/
    private TokenListener authPageListener;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        authThemeConfig = config;
    }

    public AuthThemeConfig getAuthThemeConfig() {
        return authThemeConfig;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    /**
     * networktype: 1 移动数据, 2 WiFi, 0 无网络
     */
    public JSONObject getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        String type = "0";
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = "1";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "2";
            }
        }
        return result("networktype", type);
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        if (!onMobileData()) {
            answer(listener, result("resultCode", NO_MOBILE_DATA, "resultDesc", NO_MOBILE_DATA_DESC));
        } else {
            answer(listener, result("resultCode", SUCCESS));
        }
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        if (!onMobileData()) {
            answer(listener, result("resultCode", NO_MOBILE_DATA, "resultDesc", NO_MOBILE_DATA_DESC,
                    "authTypeDes", NO_MOBILE_DATA_DESC));
        } else {
            authPageListener = listener;
        }
    }

    public void quitAuthActivity() {
        authPageListener = null;
    }

    /*授权页的按钮: 登录, 返回, 切换账号*/
    public void pressLogin() {
        closeAuthPage(result("resultCode", SUCCESS, "token", UUID.randomUUID().toString()));
    }

    public void pressBack() {
        closeAuthPage(result("resultCode", LOGIN_CANCEL));
    }

    public void pressSwitchAccount() {
        closeAuthPage(result("resultCode", SWITCH_ACCOUNT));
    }

    private void closeAuthPage(JSONObject result) {
        if (authPageListener != null) {
            answer(authPageListener, result);
            authPageListener = null;
        }
    }

    private boolean onMobileData() {
        return "1".equals(getNetworkType(context).optString("networktype"));
    }

    private void answer(final TokenListener listener, final JSONObject result) {
        final int code = ++requestCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(code, result);
            }
        });
    }

    private static JSONObject result(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return new JSONObject(map);
    }
}
