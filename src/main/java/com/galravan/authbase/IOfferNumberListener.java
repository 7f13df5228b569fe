package com.galravan.authbase;

/**
 * 预取号结果监听
 */
public interface IOfferNumberListener {
    /**
     * @param success 是否成功
     * @param reason  失败原因, 成功时为null
     */
    void onOfferNumberResult(boolean success, String reason);
}
