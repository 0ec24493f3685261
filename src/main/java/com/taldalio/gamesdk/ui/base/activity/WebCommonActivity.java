/*
 * Shows a web page whose address comes from the load_url intent extra, in a WebView with
 * JavaScript and DOM storage on, file access off and the HTTP cache bypassed. onCreate inflates
 * the layout, reads the URL and then runs initView, which sets up the WebView and its clients
 * before loading the page. The WebViewClient swaps a loading panel for the content panel as each
 * page starts and finishes, hands sms: links to the system and cancels any load that hits an SSL
 * error. The back icon steps back through page history before closing, the close icon finishes at
 * once, and the lifecycle callbacks pause, resume and destroy the WebView along with the activity.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.ResourceUtils;

/**
 * 公共WebView界面的实现
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebCommonActivity extends BaseActivity {
    private LinearLayout loadingLayout, contentLayout;
    private View view;
    private Activity mActivity;
    private WebView contentWebView;//内容
    /**
     * Overwritten by the intent extra, which becomes null when the extra is absent.
     */
    private String gameUrlStr = "";//Url地址

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        view = getLayoutInflater()
                .inflate(getReflectResource().getResApkLayoutId("mk_game_sdk_webcommon_layout"), null);
        setContentView(view);
        // Must run before initView, because initView ends by loading gameUrlStr.
        getLoadUrl();
        initView();
    }

    private void getLoadUrl() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.gameUrlStr = intent.getStringExtra("load_url");
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        contentWebView = (WebView) view.findViewWithTag("webcommon_content_wv");
        loadingLayout = (LinearLayout) view.findViewWithTag("webcommon_pro_ly");
        contentLayout = (LinearLayout) view.findViewWithTag("webcommon_content_ly");

        // Settings and clients are installed before the load below, so the first page already uses
        // them.
        initContentLayoutView();
        TextView loadingTv = (TextView) view.findViewWithTag("webcommon_load_tv");
        loadingTv.setText(MkUtil.getReflectResString(this, "mk_api_loading_tip"));
        loadUrl(gameUrlStr);
    }

    /**
     * 初始化contentlayout界面
     */

    private void initContentLayoutView() {
        // 默认 mk_title_delete2
        ImageView closeWebIm = (ImageView) view.findViewWithTag("webcommon_content_close_im");
        // 默认 mk_back
        ImageView backIm = (ImageView) view.findViewWithTag("webcommon_content_back_im");

        ResourceUtils.setBackground(closeWebIm, getReflectResource().getResApkDrawable("mk_title_delete2"));
        ResourceUtils.setBackground(backIm, getReflectResource().getResApkDrawable("mk_back"));
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        closeWebIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
        WebSettings webSettings = contentWebView.getSettings();
        contentWebView.setVerticalScrollBarEnabled(false);
        webSettings.setSupportZoom(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBuiltInZoomControls(false);
        // An app cache directory is set, but LOAD_NO_CACHE below makes page loads go to the
        // network instead of the HTTP cache.
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        // The two file-URL access setters exist only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // On API 19 and up, images load with the page; on older versions they are held back until
        // onPageFinished turns them on, letting text render first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            contentWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            contentWebView.getSettings().setLoadsImagesAutomatically(false);
        }

        contentWebView.setWebChromeClient(mChromeClient);
        contentWebView.setWebViewClient(mWebViewClient);
    }

    private void loadUrl(String url) {
        MkLog.d("WebCommonActivity loadUrl " + url);
        // The only caller passes gameUrlStr, so this skips loading when the extra was missing or
        // empty.
        if (null != contentWebView && !TextUtils.isEmpty(gameUrlStr)) {
            contentWebView.loadUrl(url);
        }
    }

    private WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every geolocation request is denied, and retain is false, so the answer is not
            // remembered and later requests are refused again.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            MkLog.d("OverrideUrlLoading " + url);
            // sms: links are handed to another app through ACTION_VIEW, and returning true stops
            // the WebView from loading them itself.
            if (url.startsWith("sms:")) {
                setActionView(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each navigation hides the content and shows the loading panel until onPageFinished
            // reverses it.
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any page with a certificate error stops loading, without asking the user.
            handler.cancel();
        }

        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Turns on the image loading held back on pre-API-19 devices; it then stays on for
            // later pages.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    };

    private void setActionView(String url) {
        try {
            // A failure such as no app being able to handle the link is logged instead of crashing
            // the screen.
            Intent actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(actionIntent);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    private void showSslErrorDialog(Activity context, final SslErrorHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否信任该证书？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                handler.proceed();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contentWebView != null) {
            contentWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (contentWebView != null) {
            contentWebView.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentWebView != null) {
            // Runs after super.onDestroy; the WebView must not be used once it is destroyed.
            contentWebView.destroy();
        }
    }

    /**
     * 关闭
     */
    private void onFinish() {
        try {
            finish();
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * 返回
     */
    private void onBack() {
        try {
            // Walks back through the WebView's own history first and closes the screen only when
            // there is no earlier page.
            if (contentWebView.canGoBack()) {
                contentWebView.goBack();//后退
            } else {
                onFinish();
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back-key press (repeat count 0) is consumed here and never reaches the default
        // handling, so the page is left through the back or close icons.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
