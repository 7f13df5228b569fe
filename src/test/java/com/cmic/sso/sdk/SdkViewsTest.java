/*
 * Robolectric tests for the carrier SDK's loading view, title bar, clause text and clause dialog.
 * setUp installs a theme on the AuthnHelper singleton before each test, and the title-bar and
 * clause checks expect the views to take their colors from it. The dialog checks idle the main
 * looper so that posted cancel and dismiss work happens before the assertions.
 */
package com.cmic.sso.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.utils.LayoutUtils;
import com.cmic.sso.sdk.widget.ClauseDialog;
import com.cmic.sso.sdk.widget.LoadingImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SdkViewsTest {
    private static final String CARRIER = "登录即同意《中国移动认证条款》";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the nav color, nav text color, clause color and clause names reach the built theme;
        // the return image keeps the Builder's default name.
        AuthnHelper.getInstance(activity).setAuthThemeConfig(new AuthThemeConfig.Builder()
                .setNavColor(0xff112233).setNavTextColor(0xff445566).setClauseColor(0, 0xff778899)
                .setPrivacyAlignment("", "用户协议", "https://a", "隐私政策", "https://b").build());
    }

    @Test
    public void loadingImageViewPlaysAndStops() {
        LoadingImageView view = new LoadingImageView(activity);
        view.startLoading();
        assertEquals(View.VISIBLE, view.getVisibility());
        // Loading must attach an animation and show the view; stopping must hide it with GONE and
        // clear the animation.
        assertNotNull(view.getAnimation());
        view.stopLoading();
        assertEquals(View.GONE, view.getVisibility());
        assertNull(view.getAnimation());
    }

    @Test
    public void titleBarTakesThemeAndReturnListener() {
        final boolean[] clicked = {false};
        RelativeLayout bar = LayoutUtils.createTitleBar(activity, 7, 8, "标题", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        // The bar takes the first id passed and the back button takes the second, which is why
        // findViewById(8) finds it.
        assertEquals(7, bar.getId());
        assertEquals(0xff112233, ((ColorDrawable) bar.getBackground()).getColor());
        TextView title = (TextView) bar.getChildAt(1);
        assertEquals("标题", title.getText().toString());
        assertEquals(0xff445566, title.getCurrentTextColor());
        ImageButton back = bar.findViewById(8);
        // No return image is set in setUp, so the expected drawable is the Builder's default name
        // resolved in this package.
        assertEquals(activity.getResources().getIdentifier("umcsdk_return_bg", "drawable", activity.getPackageName()),
                shadowOf(back.getDrawable()).getCreatedFromResId());
        back.performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void clauseTextSpansOpenTheirDialogs() {
        ClauseDialog carrier = dialog("https://c");
        ClauseDialog one = dialog("https://a");
        ClauseDialog two = dialog("https://b");

        // The carrier clause plus both app clauses must give three clickable spans, sorted by
        // start: the carrier title with its brackets, then the two names without theirs, each
        // opening its own dialog.
        SpannableString both = LayoutUtils.buildClauseText(activity, CARRIER + "和《用户协议》与《隐私政策》", carrier, one, two);
        assertSpan(both, 0, "《中国移动认证条款》", carrier);
        assertSpan(both, 1, "用户协议", one);
        assertSpan(both, 2, "隐私政策", two);

        // With a null second dialog the text holds only the first clause, which must still be span
        // 1.
        SpannableString onlyOne = LayoutUtils.buildClauseText(activity, CARRIER + "和《用户协议》", carrier, dialog("x"), null);
        assertEquals("用户协议", spanText(onlyOne, 1));

        SpannableString onlyTwo = LayoutUtils.buildClauseText(activity, CARRIER + "和《隐私政策》", carrier, null, dialog("x"));
        assertEquals("隐私政策", spanText(onlyTwo, 1));
    }

    @Test
    public void clauseDialogShowsUrlAndReturnCancels() {
        ClauseDialog dialog = dialog("https://clause");
        final boolean[] cancelled = {false};
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.show();
        // The view with id 0x111111 is the title bar, and its parent is expected to hold the
        // WebView as child 1.
        ViewGroup content = (ViewGroup) dialog.findViewById(0x111111).getParent();
        WebView webView = (WebView) content.getChildAt(1);
        assertEquals("https://clause", shadowOf(webView).getLastLoadedUrl());
        TextView title = (TextView) ((ViewGroup) dialog.findViewById(0x111111)).getChildAt(1);
        assertEquals("服务条款", title.getText().toString());

        dialog.findViewById(0x222222).performClick();
        // The cancel callback is delivered through the main looper, so the looper must be idled
        // before checking the listener and isShowing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
    }

    private ClauseDialog dialog(String url) {
        return new ClauseDialog(activity, android.R.style.Theme_Light_NoTitleBar, url);
    }

    private static ClickableSpan span(SpannableString text, int index) {
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Spans are sorted by start so that an index maps to a position in the text, whatever
        // order getSpans returns.
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        return spans[index];
    }

    private static String spanText(SpannableString text, int index) {
        ClickableSpan span = span(text, index);
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    private static void assertSpan(SpannableString text, int index, String expected, ClauseDialog dialog) {
        assertEquals(expected, spanText(text, index));
        assertFalse(dialog.isShowing());
        // Clicking must show the dialog, which the assertFalse above proves was hidden before.
        span(text, index).onClick(null);
        assertTrue(dialog.isShowing());
    }
}
