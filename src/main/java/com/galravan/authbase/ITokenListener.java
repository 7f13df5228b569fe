package com.galravan.authbase;

/**
 * 一键登录结果监听
 */
public interface ITokenListener {
    /**
     * @param success 是否成功, 成功后token见getRequestBodyMap
     * @param reason  失败原因, 成功时为null
     */
    void onTokenResult(boolean success, String reason);
}
