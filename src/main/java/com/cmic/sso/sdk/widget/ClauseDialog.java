/*
 * Shows a clause's web page in a dialog. The constructor stores the url and builds a vertical
 * layout with a LayoutUtils title bar above a WebView, then loads the url. The title bar's return
 * button and dismiss both stop loading, and the WebViewClient keeps followed links inside this
 * WebView.
 */
package com.cmic.sso.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cmic.sso.sdk.utils.LayoutUtils;

public class ClauseDialog extends Dialog {
    private String url = "";
    private WebView webView;

    public ClauseDialog(Context context, int theme, String url) {
        super(context, theme);
        this.url = url;
        setupWebView();
    }

    protected void setupWebView() {
        // requestWindowFeature has to run before setContentView, which the framework otherwise
        // rejects.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

        // createContentLayout assigns webView, so it must run before any webView use below.
        ViewGroup viewGroup = createContentLayout();

        setContentView(viewGroup);


        // Below API 17, these named JavaScript interfaces are removed from the WebView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 隐藏系统级js接口
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each followed link loads in this same WebView, and returning true keeps the
                // system from handling it elsewhere.
                webView.loadUrl(url);
                return true;
            }

        });


        webView.loadUrl(url);

    }

    private ViewGroup createContentLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Fixed view ids are used for the bar and its button. Pressing the button stops loading
        // and cancels the dialog.
        RelativeLayout titleBar = LayoutUtils.createTitleBar(getContext(), 0x111111, 0x222222, "服务条款", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.stopLoading();
                ClauseDialog.this.cancel();
            }
        });

        // This 50dp height replaces the 49dp layout params that createTitleBar set.
        layout.addView(titleBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, toPixels(50)));

        webView = new WebView(getContext());
        LinearLayout.LayoutParams webViewLp = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        layout.addView(webView, webViewLp);
        return layout;
    }

    /**
     * dip转换为px
     *
     * @param dip
     * @return
     */
    private int toPixels(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // This uses the same round-to-nearest as LayoutUtils.dp2px, so 50 at density 2.75 gives
        // 138.
        return (int) (dip * scale + 0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        webView.stopLoading();
    }

}
