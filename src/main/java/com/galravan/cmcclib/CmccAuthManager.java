/*
 * Wraps the operator one-click login helper (AuthnHelper) behind the IAuthAbstract interface, and
 * init must run first. init stores the application context and credentials, fetches the helper and
 * applies the UI theme. offerNumber requests phone info and openLoginAuth launches the login
 * screen, and the matching TokenListener field turns the SDK's JSON reply into a listener callback
 * plus a timed result report. A successful login keeps the token, which getRequestBodyMap later
 * packs with the app id and source into a request body.
 */
package com.galravan.cmcclib;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.galravan.authbase.AuthManagerConfig;
import com.galravan.authbase.IAuthAbstract;
import com.galravan.authbase.IOfferNumberListener;
import com.galravan.authbase.ITokenListener;
import com.galravan.authbase.LogHelper;
import com.galravan.authbase.UIConfig;
import com.galravan.authbase.netutils.HttpUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class CmccAuthManager extends IAuthAbstract {

    private static final String TAG = "CmccAuthManager";
    /*授权成功 返回码*/
    public static final String SUCCESS = "103000";
    /**
     * Sent as the source field both in the request body map and in every postResult report.
     */
    private static final String SOURCE = "10086";
    /**
     * Null until tokenListener receives the success code, and overwritten on each later success.
     */
    private String token;
    private AuthnHelper authnHelper;
    private String appId;
    private String appKey;

    private String cosmosAppId;

    /**
     * Guards init so the context, credentials and helper are set only by the first successful
     * call.
     */
    private boolean init;

    private Context context;

    /**
     * Start of the request being timed; volatile so the SDK callbacks see the latest stamp when
     * postResult computes elapsed time.
     */
    private volatile long startTime;

    /*授权 取消 返回码*/
    private static final String RESULT_LOGIN_CANCEL = "200020";
    /*切换登录方式 返回码*/
    private static final String RESULT_LOGIN_SWITCH_ACCOUNT = "200060";


    public CmccAuthManager() {
    }

    @Override
    public int init(AuthManagerConfig config) {
        // super.init runs before the private init, whose createConfig reads the inherited
        // authManagerConfig.
        super.init(config);
        // Argument order matters: getAppId becomes cosmosAppId, used in reports and the request
        // body, while the Cmcc id and key go to the SDK.
        init(config.getContext(), config.getAppId(), config.getCmccAppId(), config.getCmccAppKey());
        return getISPType();
    }

    public int getISPType() {
        return 1;
    }

    @Override
    public void offerNumber(IOfferNumberListener listener) {
        super.offerNumber(listener);
        // The timeout is taken from the config on every call; the reply arrives in
        // offerNumberListener.
        authnHelper.setOverTime(authManagerConfig.getTimeOut());
        authnHelper.getPhoneInfo(appId, appKey, offerNumberListener);
        // Stamped after the request is issued; postResult measures elapsed milliseconds from this
        // value.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void openLoginAuth(ITokenListener listener) {
        super.openLoginAuth(listener);
        // Delegates to the two-argument overload with the stored application context.
        openLoginAuth(context, listener);
        // Only this overload stamps startTime, so a direct call to the context overload is timed
        // from the previous stamp.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void openLoginAuth(Context context, ITokenListener listener) {
        super.openLoginAuth(context, listener);
        // Rebuilds and applies the theme before each launch; the reply arrives in tokenListener.
        createConfig();
        authnHelper.loginAuth(appId, appKey, tokenListener);
    }

    public void closeAuthActivity() {
        authnHelper.quitAuthActivity();
    }

    public JSONObject getNetWorkType() {
        return authnHelper.getNetworkType(context);
    }

    @Override
    public HashMap<String, String> getRequestBodyMap() {
        HashMap<String, String> map = new HashMap<>();
        // token is null unless a login has succeeded, and cosmosAppId may be null since init does
        // not check it.
        map.put("token", token);
        map.put("appid", cosmosAppId);
        map.put("source", SOURCE);
        return map;
    }

    private void init(Context context, String cosmosAppId, String appId, String appKey) {
        // cosmosAppId is not checked, so only the context and the SDK credentials are required.
        if (context == null || appId == null || appKey == null) {
            throw new IllegalStateException("check context or appId or appkey,may be null");
        }
        // Later calls return here after the null check, keeping the first credentials.
        if (init) {
            return;
        }
        // The application context is kept instead of the caller's, so this long-lived manager
        // holds no activity.
        this.context = context.getApplicationContext();
        init = true;
        this.cosmosAppId = cosmosAppId;
        this.appId = appId;
        this.appKey = appKey;
        // createConfig uses authnHelper, so the helper must be assigned first.
        authnHelper = AuthnHelper.getInstance(this.context);
        createConfig();
    }

    /**
     * Handles the phone-info reply: null passed to callOfferNumberResultListener means success,
     * otherwise the description; every outcome is reported with mode 1.
     */
    private TokenListener offerNumberListener = new TokenListener() {
        @Override
        public void onGetTokenComplete(int requestCode, JSONObject jsonObject) {
            LogHelper.i(TAG, String.format("offerNumber:%d,%s", requestCode, jsonObject == null ? "null" : jsonObject.toString()));
            if (jsonObject != null) {
                // optString yields an empty string for a missing key, which never equals SUCCESS,
                // so such replies take the failure path.
                String code = jsonObject.optString(JsonAuthResult.RESULT_CODE);
                if (SUCCESS.equals(code)) {
                    callOfferNumberResultListener(null);
                    postResult(1, true, jsonObject.toString());
                } else {
                    String desc = jsonObject.optString(JsonAuthResult.RESULTDESC);
                    callOfferNumberResultListener(desc);
                    postResult(1, false, jsonObject.toString());
                }
            } else {
                // A null reply is reported as an unknown error to both the listener and the
                // report.
                callOfferNumberResultListener("未知错误");
                postResult(1, false, "未知错误");
            }
        }
    };

    /**
     * Sends mode, cosmosAppId, SOURCE, outcome, message and milliseconds since startTime; mode 1
     * is used for phone info and 2 for login.
     */
    private void postResult(int mode, boolean result, String msg) {
        HttpUtils.getInstance().postResult(mode, cosmosAppId, SOURCE, result, msg, System.currentTimeMillis() - startTime);
    }

    /**
     * Handles the login reply; on success the token is stored before the listener is notified, so
     * getRequestBodyMap called from the listener sees it.
     */
    private TokenListener tokenListener = new TokenListener() {
        @Override
        public void onGetTokenComplete(int requestCode, JSONObject jsonObject) {
            LogHelper.i(TAG, String.format("onGetTokenComplete:%d,%s", requestCode, jsonObject == null ? "null" : jsonObject.toString()));
            if (jsonObject == null) {
                callTokenResultListener("jsonobject is null");
                postResult(2, false, "未知错误");
                return;
            }
            String code = jsonObject.optString(JsonTokenResult.RESULT_CODE);
            if (SUCCESS.equals(code)) {
                token = jsonObject.optString(JsonTokenResult.TOKEN);
                callTokenResultListener(null);
                postResult(2, true, jsonObject.toString());
            } else if (RESULT_LOGIN_CANCEL.equals(code)) {
                callTokenResultListener("用户取消");
            } else if (RESULT_LOGIN_SWITCH_ACCOUNT.equals(code)) {
                callTokenResultListener("切换账号");
            } else {
                // Any other code passes the authTypeDes text as the error and is reported as a
                // failure.
                callTokenResultListener(jsonObject.optString(JsonTokenResult.AUTHTYPE_DES));
                postResult(2, false, jsonObject.toString());
            }
        }
    };

    /**
     * Builds an AuthThemeConfig from UIConfig and hands it to authnHelper; without a UI config the
     * helper keeps its current theme.
     */
    private void createConfig() {
        if (authManagerConfig.getUiConfig() == null) {
            return;
        }
        AuthThemeConfig.Builder builder = new AuthThemeConfig.Builder();
        UIConfig ui = authManagerConfig.getUiConfig();
        // getLoginBtnSize and getPrivacyCheckSize are read at [0] and [1], and
        // getAuxiliaryPrivacyWords at [0], so each must hold that many entries when a UI config is
        // set.
        builder.setStatusBar(ui.getStatusBarColor(), true)
                .setNavTextColor(ui.getNavTextColor())
                .setNavColor(ui.getNavColor())
                .setNavTextSize(ui.getNavTextSize())
                .setLogBtnText(ui.getLoginBtnText(), ui.getLoginBtnTextColor(), ui.getLoginBtnTextSize())
                .setLogBtnImgPath(ui.getLoginBtnImageDrawable())
                .setLogBtn(ui.getLoginBtnSize()[0], ui.getLoginBtnSize()[1])
                .setNumberColor(ui.getNumberColor())
                .setNumberSize(ui.getNumberSize())
                .setNumFieldOffsetY(ui.getNumberFieldOffSetY())
                .setLogBtnOffsetY(ui.getLoginBtnOffSetY())
                .setPrivacyOffsetY_B(ui.getPrivacyOffYBottom())
                .setCheckBoxImgPath(ui.getPrivacyCheckImg(), ui.getPrivacyUnCheckImg(), ui.getPrivacyCheckSize()[0], ui.getPrivacyCheckSize()[1])
                .setPrivacyState(ui.isPrivacyChecked())
                .setClauseColor(ui.getPrivacyTextColor(), ui.getCustomClauseColor())
                .setPrivacyAlignment("登录即同意$$《运营商条款》$$" + ui.getAuxiliaryPrivacyWords()[0], ui.getClauseContent(),
                        ui.getClauseUrl(), ui.getClauseContentTwo(), ui.getClauseUrlTwo())
                .setPrivacyText(ui.getPrivacyTextSize(), ui.getPrivacyTextColor(), ui.getCustomClauseColor(), false);

        if (ui.getNavLayoutId() != -1) {
        }
        authnHelper.setAuthThemeConfig(builder.build());
        if (authManagerConfig.getUiConfig() == null) return;
        View v = authManagerConfig.getUiConfig().getCustomView();

        if (v != null) {
            builder.setAuthContentView(v);
        }
    }

    /**
     * Returns the last auxiliary word only when there are at least two, e.g. {"a","b","c"} gives
     * "c"; otherwise a default closing phrase.
     */
    private String getClauseEnd(UIConfig ui) {
        String[] pris = ui.getAuxiliaryPrivacyWords();
        if (pris != null && pris.length > 1) {
            return pris[pris.length - 1];
        } else {
            return "并使用本机号码登录";
        }
    }

    /**
     * Takes the first auxiliary word, or a default opening phrase when the array is null or empty.
     */
    private String getClauseStart(UIConfig ui) {
        String[] pris = ui.getAuxiliaryPrivacyWords();
        if (pris != null && pris.length != 0) {
            return pris[0];
        } else {
            return "登录即同意";
        }
    }

    private String getClauseUrlTwo(UIConfig ui) {
        // TextUtils.isEmpty maps both null and empty to an empty string.
        return TextUtils.isEmpty(ui.getClauseUrlTwo()) ? "" : ui.getClauseUrlTwo();
    }

    private String getClauseContentTwo(UIConfig ui) {
        // Same null-or-empty to empty-string mapping as getClauseUrlTwo.
        return TextUtils.isEmpty(ui.getClauseContentTwo()) ? "" : ui.getClauseContentTwo();
    }
}
