/*
 * Shows payment pages full screen in a focusable PopupWindow holding a WebView, and reports
 * completion when the WebView finishes loading a page that matches the return URL. showThreeDsPage
 * fills a bundled HTML template from assets with the form data, while showPaymentPage loads a
 * remote URL directly. Both rely on isSameReturnUrl, call PaymentCallback.onComplete before
 * dismissing the popup, and otherwise leave the popup open.
 */
package com.evladex.customerandroid.util;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.evladex.customerandroid.events.FlagState;
import com.evladex.taxistrasbourg.R;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PaymentWebView {

    /**
     * URLs match on host and the merchant_reference query parameter only; scheme, path and other
     * parameters are ignored. If both lack the parameter, TextUtils.equals treats the two nulls as
     * equal.
     */
    private static boolean isSameReturnUrl(String url, String returnUrl) {
        Uri uri1 = Uri.parse(url);
        Uri uri2 = Uri.parse(returnUrl);

        String host1 = uri1.getHost();
        String host2 = uri2.getHost();

        String merchantRef1 = uri1.getQueryParameter("merchant_reference");
        String merchantRef2 = uri2.getQueryParameter("merchant_reference");

        return TextUtils.equals(host1, host2) && TextUtils.equals(merchantRef1, merchantRef2);
    }

    public static void showThreeDsPage(View parent,
                                       LayoutInflater inflater,
                                       String authorizeData,
                                       String device4gData,
                                       String method,
                                       final String returnUrl,
                                       final PaymentCallback callback) {
        View popupView = inflater.inflate(R.layout.webview_activity, null);
        // The final true makes the popup focusable, so it receives key input such as the back
        // button.
        final PopupWindow popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true
        );

        WebView webView = (WebView) popupView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (isSameReturnUrl(url, returnUrl)) {
                    // The callback runs before the popup is dismissed.
                    callback.onComplete();
                    popupWindow.dismiss();
                } else {
                    super.onPageFinished(view, url);
                }
            }
        });

        String data = "";
        try {
            // If the asset cannot be read, data stays empty and the formatted page is blank.
            data = readStream(parent.getContext().getAssets().open("3dspage.html"));
        } catch (IOException e) {
            // The asset can't be opened, so the page stays empty
        }
        // The template's format specifiers are filled in the order method, device data, return
        // URL, authorize data, so any literal percent sign in the HTML must be written as %%.
        String content = String.format(data, method, device4gData, returnUrl, authorizeData);
        webView.loadData(content, "text/html; charset=utf-8", "UTF-8");

        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    public static void showPaymentPage(View parent,
                                       LayoutInflater inflater,
                                       String url,
                                       final String returnUrl,
                                       final PaymentCallback callback) {
        View popupView = inflater.inflate(R.layout.webview_activity, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true
        );

        WebView webView = (WebView) popupView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Posted on every finished page, including intermediate ones, before the
                // return-URL check.
                EventBus.getDefault().post(new FlagState(R.string.loader_payment_msg, false, true));
                if (isSameReturnUrl(url, returnUrl)) {
                    callback.onComplete();
                    popupWindow.dismiss();
                } else {
                    super.onPageFinished(view, url);
                }
            }
        });

        webView.loadUrl(url);

        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * readLine strips line terminators, so the lines are joined with no separator between them.
     */
    private static String readStream(InputStream is) {
        StringBuilder sb = new StringBuilder();
        String line = null;

        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8")
            );

            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            // This catch mean the file can't be load. so we only return empty
            return "";
        }
        return sb.toString();
    }

    /**
     * Invoked once the WebView reaches a page matching the return URL.
     */
    public interface PaymentCallback {
        void onComplete();
    }
}
