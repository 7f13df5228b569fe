/*
 * Holds the JSON key names of the SDK's phone-info reply; CmccAuthManager's offerNumberListener
 * reads resultCode and resultDesc through them.
 */
package com.galravan.cmcclib;

public class JsonAuthResult {
    /*结果状态码*/
    public static final String RESULT_CODE = "resultCode";
    /*结果描述*/
    public static final String DESC = "desc";
    /*用于一键登录请求提供的接入号码掩码*/
    public static final String SECURITYPHONE = "securityphone";
    /*运营商类型*/
    public static final String OPERATORTYPE = "operatorType";
    /*运营商错误信息*/
    public static final String RESULTDESC = "resultDesc";
}
