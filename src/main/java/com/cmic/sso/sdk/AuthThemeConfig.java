/*
 * Collects auth-page theme settings through a chained Builder and freezes a subset of them into an
 * immutable AuthThemeConfig. Each Builder setter writes plain fields and returns the same Builder,
 * so calls can be chained in any order; where two setters write the same field, the later call
 * wins. build() passes the Builder to the private constructor, which copies the clause color, the
 * two clause names, the navigation bar color, the navigation text color and the return-image name
 * into final fields. In the tests the result is handed to AuthnHelper.setAuthThemeConfig and read
 * back by the title bar and clause views.
 */
package com.cmic.sso.sdk;

import android.graphics.Color;
import android.view.View;

/**
 * 授权页主题配置
 */

public class AuthThemeConfig {
    /**
     * Final and assigned once in the constructor, so a built config never changes even if its
     * Builder is reused afterwards.
     */
    private final int clauseColor;
    private final String clauseName;
    private final String clauseNameTwo;
    private final int navColor;
    private final int navTextColor;
    private final String navReturnImgPath;

    /**
     * Private, so build() is the only way to get an instance. It reads the Builder's fields at
     * that moment, and since they are ints and Strings, later Builder calls do not reach this
     * object.
     */
    private AuthThemeConfig(Builder builder) {
        clauseColor = builder.clauseColor;
        clauseName = builder.clauseName;
        clauseNameTwo = builder.clauseNameTwo;
        navColor = builder.navColor;
        navTextColor = builder.navTextColor;
        navReturnImgPath = builder.navReturnImgPath;
    }

    public int getClauseColor() {
        return clauseColor;
    }

    public String getClauseName() {
        return clauseName;
    }

    public String getClauseNameTwo() {
        return clauseNameTwo;
    }

    public int getNavColor() {
        return navColor;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public String getNavReturnImgPath() {
        return navReturnImgPath;
    }

    /**
     * Not thread-safe and not reset by build(); calling build() twice yields two separate configs
     * holding the same values.
     */
    public static class Builder {
        /*状态栏*/
        private int statusBarColor;
        private boolean statusBarLightColor;
        /*导航栏*/
        private int navColor = 0xff0086D0;
        private int navTextColor = Color.WHITE;
        private int navTextSize;
        /**
         * A drawable resource name, not an id; the title-bar test resolves this default with
         * getIdentifier(name, "drawable", package) to match the return button's image.
         */
        private String navReturnImgPath = "umcsdk_return_bg";
        /*登录按钮*/
        private String logBtnText;
        private int logBtnTextColor;
        private int logBtnTextSize;
        private String logBtnImgPath;
        private int logBtnWidth;
        private int logBtnHeight;
        private int logBtnOffsetY;
        /*号码栏*/
        private int numberColor;
        private int numberSize;
        private int numFieldOffsetY;
        /*隐私条款*/
        private int privacyOffsetY_B;
        private String checkedImgPath;
        private String uncheckedImgPath;
        private int checkBoxWidth;
        private int checkBoxHeight;
        private boolean privacyState;
        private int clauseBaseColor;
        /**
         * Only setClauseColor and setPrivacyText change this default, and both also overwrite
         * clauseBaseColor.
         */
        private int clauseColor = 0xff0BBE06;
        private String privacy;
        private String clauseName;
        private String clauseUrl;
        private String clauseNameTwo;
        private String clauseUrlTwo;
        private int privacyTextSize;
        private boolean privacyTextGravityCenter;
        /*自定义授权页内容*/
        private View authContentView;

        public Builder setStatusBar(int color, boolean lightColor) {
            statusBarColor = color;
            statusBarLightColor = lightColor;
            return this;
        }

        public Builder setNavTextColor(int color) {
            navTextColor = color;
            return this;
        }

        public Builder setNavColor(int color) {
            navColor = color;
            return this;
        }

        public Builder setNavTextSize(int size) {
            navTextSize = size;
            return this;
        }

        public Builder setLogBtnText(String text, int color, int size) {
            logBtnText = text;
            logBtnTextColor = color;
            logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnImgPath(String imgPath) {
            logBtnImgPath = imgPath;
            return this;
        }

        public Builder setLogBtn(int width, int height) {
            logBtnWidth = width;
            logBtnHeight = height;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size) {
            numberSize = size;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offsetY) {
            privacyOffsetY_B = offsetY;
            return this;
        }

        public Builder setCheckBoxImgPath(String checkedImgPath, String uncheckedImgPath, int width, int height) {
            this.checkedImgPath = checkedImgPath;
            this.uncheckedImgPath = uncheckedImgPath;
            checkBoxWidth = width;
            checkBoxHeight = height;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        /**
         * Writes the same two fields as setPrivacyText, so if both are called the colors of the
         * later call are kept; e.g. setClauseColor(0, A) followed by setPrivacyText(14, 0, B,
         * true) leaves clauseColor B.
         */
        public Builder setClauseColor(int baseColor, int color) {
            clauseBaseColor = baseColor;
            clauseColor = color;
            return this;
        }

        /**
         * No argument is checked and nulls are stored as given; clauseName and clauseNameTwo
         * become the built config's getClauseName and getClauseNameTwo.
         */
        public Builder setPrivacyAlignment(String privacy, String clauseName, String clauseUrl,
                                           String clauseNameTwo, String clauseUrlTwo) {
            this.privacy = privacy;
            this.clauseName = clauseName;
            this.clauseUrl = clauseUrl;
            this.clauseNameTwo = clauseNameTwo;
            this.clauseUrlTwo = clauseUrlTwo;
            return this;
        }

        public Builder setPrivacyText(int size, int baseColor, int color, boolean gravityCenter) {
            privacyTextSize = size;
            clauseBaseColor = baseColor;
            clauseColor = color;
            privacyTextGravityCenter = gravityCenter;
            return this;
        }

        public Builder setAuthContentView(View view) {
            authContentView = view;
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(this);
        }
    }
}
