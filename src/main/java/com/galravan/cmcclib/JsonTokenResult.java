/*
 * Holds the JSON key names of the SDK's login reply; CmccAuthManager's tokenListener reads the
 * result code, token and authTypeDes text through them.
 */
package com.galravan.cmcclib;

public class JsonTokenResult {
    /*认证返回的唯一标识码*/
    public static final String TOKEN = "token";
    /*用于一键登录请求提供的接入号码掩码*/
    public static final String SECURITY_PHONE = "securityphone";
    /*授权时操作的授权类型*/
    public static final String AUTH_TYPE = "authType";
    /*授权类型描述*/
    public static final String AUTHTYPE_DES = "authTypeDes";
    /*账号ID*/
    public static final String OPEN_ID = "openId";
    /*结果状态码*/
    public static final String RESULT_CODE = "resultCode";
}
