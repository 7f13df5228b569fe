/*
 * Base for carrier login implementations: init keeps the config, offerNumber and openLoginAuth
 * store a listener, and subclasses later report through the call helpers, which treat a null
 * reason as success.
 */
package com.galravan.authbase;

import android.content.Context;

import java.util.HashMap;

/**
 * 一键登录的抽象, 各运营商实现
 */
public abstract class IAuthAbstract {

    protected AuthManagerConfig authManagerConfig;
    private IOfferNumberListener offerNumberListener;
    private ITokenListener tokenListener;

    /**
     * @return 运营商类型
     */
    public int init(AuthManagerConfig config) {
        // Returns 0 here; the tests expect the carrier subclass to return 1.
        authManagerConfig = config;
        return 0;
    }

    public void offerNumber(IOfferNumberListener listener) {
        offerNumberListener = listener;
    }

    /**
     * Replaces any earlier token listener, so only the latest caller hears the next result.
     */
    public void openLoginAuth(ITokenListener listener) {
        tokenListener = listener;
    }

    public void openLoginAuth(Context context, ITokenListener listener) {
        tokenListener = listener;
    }

    /**
     * @param reason 失败原因, null表示成功
     */
    protected void callOfferNumberResultListener(String reason) {
        // With no listener registered, the result is dropped silently.
        if (offerNumberListener != null) {
            offerNumberListener.onOfferNumberResult(reason == null, reason);
        }
    }

    /**
     * @param reason 失败原因, null表示成功
     */
    protected void callTokenResultListener(String reason) {
        if (tokenListener != null) {
            tokenListener.onTokenResult(reason == null, reason);
        }
    }

    /**
     * 提交给应用服务器的登录参数
     */
    public abstract HashMap<String, String> getRequestBodyMap();
}
