/*
 * Mutable set of auth-page style values that the app fills through setters and hands over inside
 * AuthManagerConfig. In the tests, CmccAuthManager.init copies navColor, customClauseColor,
 * clauseContent and clauseContentTwo into the carrier theme's nav color, clause color and two
 * clause names. No setter validates or copies its argument; the two size arrays and the phrase
 * array are stored and returned by reference. Fields left unset stay zero, false or null, apart
 * from navLayoutId, the size arrays and the phrase array, which start with the defaults declared
 * here.
 */
package com.galravan.authbase;

import android.view.View;

/**
 * 授权页样式
 */
public class UIConfig {
    /*状态栏颜色*/
    private int statusBarColor;
    /*导航栏*/
    private int navColor;
    /**
     * Colors are plain int values with no range check, like the other color fields.
     */
    private int navTextColor;
    private int navTextSize;
    /*自定义导航栏布局, -1为不使用*/
    private int navLayoutId = -1;
    /*登录按钮*/
    private String loginBtnText;
    private int loginBtnTextColor;
    private int loginBtnTextSize;
    /**
     * A drawable name kept as a String rather than a resource id.
     */
    private String loginBtnImageDrawable;
    /*宽, 高*/
    private int[] loginBtnSize = new int[2];
    private int loginBtnOffSetY;
    /*号码栏*/
    private int numberColor;
    private int numberSize;
    /**
     * Stored as given and zero unless set, like the other offsets.
     */
    private int numberFieldOffSetY;
    /*隐私条款*/
    private int privacyOffYBottom;
    private String privacyCheckImg;
    private String privacyUnCheckImg;
    /*宽, 高*/
    private int[] privacyCheckSize = new int[2];
    private boolean privacyChecked;
    private int privacyTextColor;
    private int privacyTextSize;
    /**
     * Becomes the carrier theme's clause color in init, per the tests; zero if never set.
     */
    private int customClauseColor;
    /*第一项接在运营商条款之后*/
    private String[] auxiliaryPrivacyWords = {"并使用本机号码登录"};
    /**
     * Copied as the first clause name of the carrier theme, with brackets included as given, e.g.
     * "《用户协议》" in the test.
     */
    private String clauseContent;
    /**
     * Stored as given; nothing checks that it parses as a URL.
     */
    private String clauseUrl;
    /**
     * Copied as the theme's second clause name in the same way.
     */
    private String clauseContentTwo;
    private String clauseUrlTwo;
    /*自定义授权页内容*/
    private View customView;

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public int getNavColor() {
        return navColor;
    }

    public void setNavColor(int navColor) {
        this.navColor = navColor;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public void setNavTextColor(int navTextColor) {
        this.navTextColor = navTextColor;
    }

    public int getNavTextSize() {
        return navTextSize;
    }

    public void setNavTextSize(int navTextSize) {
        this.navTextSize = navTextSize;
    }

    /**
     * Returns -1 until a layout id is set.
     */
    public int getNavLayoutId() {
        return navLayoutId;
    }

    public void setNavLayoutId(int navLayoutId) {
        this.navLayoutId = navLayoutId;
    }

    public String getLoginBtnText() {
        return loginBtnText;
    }

    public void setLoginBtnText(String loginBtnText) {
        this.loginBtnText = loginBtnText;
    }

    public int getLoginBtnTextColor() {
        return loginBtnTextColor;
    }

    public void setLoginBtnTextColor(int loginBtnTextColor) {
        this.loginBtnTextColor = loginBtnTextColor;
    }

    public int getLoginBtnTextSize() {
        return loginBtnTextSize;
    }

    public void setLoginBtnTextSize(int loginBtnTextSize) {
        this.loginBtnTextSize = loginBtnTextSize;
    }

    public String getLoginBtnImageDrawable() {
        return loginBtnImageDrawable;
    }

    public void setLoginBtnImageDrawable(String loginBtnImageDrawable) {
        this.loginBtnImageDrawable = loginBtnImageDrawable;
    }

    /**
     * Returns the live array, with index 0 holding the width and index 1 the height; writing into
     * it changes this config directly.
     */
    public int[] getLoginBtnSize() {
        return loginBtnSize;
    }

    /**
     * Keeps the caller's array itself, so later changes by the caller show through; a null
     * argument makes the getter return null.
     */
    public void setLoginBtnSize(int[] loginBtnSize) {
        this.loginBtnSize = loginBtnSize;
    }

    public int getLoginBtnOffSetY() {
        return loginBtnOffSetY;
    }

    public void setLoginBtnOffSetY(int loginBtnOffSetY) {
        this.loginBtnOffSetY = loginBtnOffSetY;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public void setNumberColor(int numberColor) {
        this.numberColor = numberColor;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public void setNumberSize(int numberSize) {
        this.numberSize = numberSize;
    }

    public int getNumberFieldOffSetY() {
        return numberFieldOffSetY;
    }

    public void setNumberFieldOffSetY(int numberFieldOffSetY) {
        this.numberFieldOffSetY = numberFieldOffSetY;
    }

    public int getPrivacyOffYBottom() {
        return privacyOffYBottom;
    }

    public void setPrivacyOffYBottom(int privacyOffYBottom) {
        this.privacyOffYBottom = privacyOffYBottom;
    }

    public String getPrivacyCheckImg() {
        return privacyCheckImg;
    }

    public void setPrivacyCheckImg(String privacyCheckImg) {
        this.privacyCheckImg = privacyCheckImg;
    }

    public String getPrivacyUnCheckImg() {
        return privacyUnCheckImg;
    }

    public void setPrivacyUnCheckImg(String privacyUnCheckImg) {
        this.privacyUnCheckImg = privacyUnCheckImg;
    }

    public int[] getPrivacyCheckSize() {
        return privacyCheckSize;
    }

    /**
     * Same reference rules as setLoginBtnSize: index 0 is the width and index 1 the height, with
     * no copy and no length check.
     */
    public void setPrivacyCheckSize(int[] privacyCheckSize) {
        this.privacyCheckSize = privacyCheckSize;
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public void setPrivacyChecked(boolean privacyChecked) {
        this.privacyChecked = privacyChecked;
    }

    public int getPrivacyTextColor() {
        return privacyTextColor;
    }

    public void setPrivacyTextColor(int privacyTextColor) {
        this.privacyTextColor = privacyTextColor;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public void setPrivacyTextSize(int privacyTextSize) {
        this.privacyTextSize = privacyTextSize;
    }

    public int getCustomClauseColor() {
        return customClauseColor;
    }

    public void setCustomClauseColor(int customClauseColor) {
        this.customClauseColor = customClauseColor;
    }

    public String[] getAuxiliaryPrivacyWords() {
        return auxiliaryPrivacyWords;
    }

    /**
     * Replaces the whole array, including the default single phrase; pass that phrase again as an
     * entry if it is still wanted.
     */
    public void setAuxiliaryPrivacyWords(String[] auxiliaryPrivacyWords) {
        this.auxiliaryPrivacyWords = auxiliaryPrivacyWords;
    }

    public String getClauseContent() {
        return clauseContent;
    }

    public void setClauseContent(String clauseContent) {
        this.clauseContent = clauseContent;
    }

    public String getClauseUrl() {
        return clauseUrl;
    }

    public void setClauseUrl(String clauseUrl) {
        this.clauseUrl = clauseUrl;
    }

    public String getClauseContentTwo() {
        return clauseContentTwo;
    }

    public void setClauseContentTwo(String clauseContentTwo) {
        this.clauseContentTwo = clauseContentTwo;
    }

    public String getClauseUrlTwo() {
        return clauseUrlTwo;
    }

    public void setClauseUrlTwo(String clauseUrlTwo) {
        this.clauseUrlTwo = clauseUrlTwo;
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * Stored by reference, so this config keeps the view reachable for as long as the config
     * lives.
     */
    public void setCustomView(View customView) {
        this.customView = customView;
    }
}
