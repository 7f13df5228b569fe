/*
 * 中国移动一键登录 SDK 的替身 (stand-in): 真实服务无法在此运行, 只保留本项目调用的成员。
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
