/*
 * Builds login-page UI pieces in code: a SpannableString whose clause ranges open ClauseDialog
 * windows when tapped, a title bar with a return button and centred title, and dp-to-pixel
 * conversion. Colours, the clause names used to find spans, and the return icon come from the
 * AuthnHelper instance's theme config. Where reading a colour or the icon throws, a fixed fallback
 * is used instead. createTitleBar and ClauseDialog use dp2px-style rounding for their sizes.
 */
package com.cmic.sso.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.widget.ClauseDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 页面模块相关工具函数
 */

public class LayoutUtils {
    private static ArrayList<WeakReference<Activity>> activityRefs = null;


    /**
     * 创建隐私协议文字
     */
    @SuppressWarnings("deprecation")
    public static SpannableString buildClauseText(final Context context,
                                                  String left, final ClauseDialog clause, final ClauseDialog clause2,
                                                  final ClauseDialog clause3) {
        // left is the whole agreement sentence. The first span is always placed at fixed indices,
        // so left must be at least 15 characters long. The later spans are located by searching
        // left from index 15 for the first and last characters of the theme's clause names.
        SpannableString spanStr = new SpannableString(left);

        ClickableSpan clickableSpan = new ClickableSpan() {
            // No underline, and the theme's clause colour; if the theme lookup throws, a fixed
            // opaque ARGB colour is used.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);

                try {
                    ds.setColor(AuthnHelper.getInstance(context)
                            .getAuthThemeConfig().getClauseColor());
                } catch (Exception e) {
                    ds.setColor(0xff0BBE06);
                }
            }

            @Override
            public void onClick(View widget) {
                // This span is attached even when clause is null, and a tap then does nothing. A
                // dialog that is already showing is not shown again.
                if (clause != null) {
                    if (!clause.isShowing()) {
                        clause.show();
                    }
                }
            }
        };

        // These stay null when their dialog is null, and then no span is added for them below.
        ClickableSpan clickableSpan2 = null;
        ClickableSpan clickableSpan3 = null;
        if (clause2 != null) {

            // Styled like the first span; only the dialog it opens differs.
            clickableSpan2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);

                    try {
                        ds.setColor(AuthnHelper.getInstance(context)
                                .getAuthThemeConfig().getClauseColor());
                    } catch (Exception e) {
                        ds.setColor(0xff0BBE06);
                    }
                }

                @Override
                public void onClick(View widget) {
                    if (clause2 != null) if (!clause2.isShowing()) {
                        clause2.show();
                    }
                }
            };
        }
        if (clause3 != null) {
            clickableSpan3 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);

                    try {
                        ds.setColor(AuthnHelper.getInstance(context)
                                .getAuthThemeConfig().getClauseColor());
                    } catch (Exception e) {
                        ds.setColor(0xff0BBE06);
                    }
                }

                @Override
                public void onClick(View widget) {
                    if (clause3 != null) if (!clause3.isShowing()) {
                        clause3.show();
                    }
                }
            };
        }
        // The end index 15 is exclusive, so characters 5 to 14 are clickable. Text inserted at 15
        // would join the span, but text inserted at 5 would not.
        spanStr.setSpan(clickableSpan, 5, 15,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // With both extra clauses, the third search starts where the second name ended, so it
        // cannot match inside the second range.
        if (clause2 != null && clause3 != null) {
            String twoName = AuthnHelper.getInstance(context)
                    .getAuthThemeConfig().getClauseName();
            String twoNameFirst = twoName.substring(0, 1);
            String twoNameLast = twoName.substring(twoName.length() - 1, twoName.length());
            // Only the first and last characters of the name are matched, not the whole name. For
            // example, if the name is "<A>" and left holds it at 20 to 22, the searches return 20
            // and 22, and the span covers 20 up to 23 exclusive.
            spanStr.setSpan(clickableSpan2, left.indexOf(twoNameFirst, 15),
                    left.indexOf(twoNameLast, 15) + 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // This is the index of the second name's last character.
            int position = left.indexOf(twoNameLast, 15);


            String threeName = AuthnHelper.getInstance(context)
                    .getAuthThemeConfig().getClauseNameTwo();
            String threeNameFirst = threeName.substring(0, 1);
            String threeNameLast = threeName.substring(threeName.length() - 1, threeName.length());
            // The start search begins past the second name's opening character. The end search
            // begins at position + 1, so when both names end with the same character, the second's
            // is skipped. For example, with "<A> and <B>" where '>' is at 22, '<' is found at 28
            // and '>' at 30.
            spanStr.setSpan(clickableSpan3, left.indexOf(threeNameFirst, position),
                    left.indexOf(threeNameLast, position + 1) + 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (clause2 != null) {
            String twoName = AuthnHelper.getInstance(context)
                    .getAuthThemeConfig().getClauseName();
            String twoNameFirst = twoName.substring(0, 1);
            String twoNameLast = twoName.substring(twoName.length() - 1, twoName.length());
            // Only the second clause: its name is searched from 15, just past the first span.
            spanStr.setSpan(clickableSpan2, left.indexOf(twoNameFirst, 15),
                    left.indexOf(twoNameLast, 15) + 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (clause3 != null) {
            String threeName = AuthnHelper.getInstance(context)
                    .getAuthThemeConfig().getClauseNameTwo();
            String threeNameFirst = threeName.substring(0, 1);
            String threeNameLast = threeName.substring(threeName.length() - 1, threeName.length());
            // Only the third clause: getClauseNameTwo is searched from 15, as the second name
            // would be.
            spanStr.setSpan(clickableSpan3, left.indexOf(threeNameFirst, 15),
                    left.indexOf(threeNameLast, 15) + 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spanStr;

    }

    /**
     * 创建标题栏
     *
     * @param context
     * @param rlId
     * @param imgId
     * @param text
     * @param returnClickListener
     * @return
     */
    public static RelativeLayout createTitleBar(Context context, int rlId,
                                                int imgId, String text,
                                                View.OnClickListener returnClickListener) {

        // The bar is full width, 49dp high, pinned to the parent's top and given rlId.
        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                dp2px(context, 49));
        rllp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rl.setLayoutParams(rllp);
        rl.setId(rlId);


        // The button sits 12dp from the left edge, vertically centred, on a transparent
        // background, and returnClickListener receives its taps.
        ImageButton imgReturn = new ImageButton(context);
        RelativeLayout.LayoutParams rlp_img = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp_img.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        rlp_img.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rlp_img.setMargins(dp2px(context, 12), 0, 0, 0);
        imgReturn.setLayoutParams(rlp_img);
        imgReturn.setId(imgId);
        imgReturn.setOnClickListener(returnClickListener);
        imgReturn.setBackgroundColor(Color.TRANSPARENT);
        imgReturn.setContentDescription("返回");

        TextView tv = new TextView(context);
        RelativeLayout.LayoutParams rlp_tv = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp_tv.addRule(RelativeLayout.CENTER_IN_PARENT,
                RelativeLayout.TRUE);
        tv.setLayoutParams(rlp_tv);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);


        rl.addView(imgReturn);
        rl.addView(tv);


        // A fixed opaque colour replaces the theme's nav colour if the lookup throws.
        try {
            rl.setBackgroundColor(AuthnHelper.getInstance(context)
                    .getAuthThemeConfig().getNavColor());
        } catch (Exception e) {
            rl.setBackgroundColor(0xff0086D0);
        }
        tv.setText(text);
        // This replaces the white set above and, unlike the background and icon, has no fallback.
        tv.setTextColor(AuthnHelper.getInstance(context)
                .getAuthThemeConfig().getNavTextColor());
        try {
            // ResourceUtils turns the theme's drawable name into an id. On an exception, the
            // umcsdk_return_bg drawable is used.
            imgReturn.setImageResource(ResourceUtils.getDrawableId(context,
                    AuthnHelper.getInstance(context).getAuthThemeConfig()
                            .getNavReturnImgPath()));
        } catch (Exception e) {
            imgReturn.setImageResource(ResourceUtils
                    .getDrawableId(context, "umcsdk_return_bg"));
        }

        return rl;
    }

    public static void setViewMargins(View child, int top, int left, int right,
                                      int bottom) {
        // Arguments arrive as top, left, right, bottom and are reordered for setMargins, which
        // takes left first. The child must already hold RelativeLayout.LayoutParams, or the cast
        // throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) child
                .getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        child.setLayoutParams(lp);
    }

    /**
     * dp转换为px
     *
     * @param context
     * @param dpVal
     * @return int
     */
    public static int dp2px(Context context, float dpVal) {
        int valueDips;
        try {
            // Adding 0.5 before truncating rounds to the nearest pixel. For example, 49dp at
            // density 2.75 gives 134.75 + 0.5 = 135.25, so 135 px.
            valueDips = (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
        } catch (Exception e) {
            // If the density can't be read, the dp value is returned truncated, as if the density
            // were 1.
            valueDips = (int) dpVal;
        }
        return valueDips;
    }
}
