/*
 * Plain mutable holder for what a login implementation needs: the context, the app's own id,
 * carrier credentials, a timeout and optional page styling; no setter validates its input.
 */
package com.galravan.authbase;

import android.content.Context;

/**
 * 应用提供给一键登录的配置
 */
public class AuthManagerConfig {
    private Context context;
    /*应用自己的appid*/
    private String appId;
    /*中国移动的appid与appkey*/
    private String cmccAppId;
    /**
     * The tests expect CmccAuthManager.init to throw IllegalStateException when this is null.
     */
    private String cmccAppKey;
    /*超时, 毫秒*/
    private long timeOut;
    /**
     * May be null; the tests show that init then leaves the existing theme in place.
     */
    private UIConfig uiConfig;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCmccAppId() {
        return cmccAppId;
    }

    public void setCmccAppId(String cmccAppId) {
        this.cmccAppId = cmccAppId;
    }

    public String getCmccAppKey() {
        return cmccAppKey;
    }

    public void setCmccAppKey(String cmccAppKey) {
        this.cmccAppKey = cmccAppKey;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public UIConfig getUiConfig() {
        return uiConfig;
    }

    public void setUiConfig(UIConfig uiConfig) {
        this.uiConfig = uiConfig;
    }
}
