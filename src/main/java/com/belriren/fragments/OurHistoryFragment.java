/*
 * Shows the history story in a WebView: the HTML description from the host's history response,
 * followed by an optional read-more link. When a response is present, its description, link text,
 * link URL and in-app flag are saved to the private "MyPrefs" preferences and shown. When no
 * response is present, the saved description and link are shown instead. Only the page built from
 * a response gets a click handler, which opens links either in the same WebView or through an
 * ACTION_VIEW intent, depending on the flag.
 */
package com.belriren.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.belriren.R;
import com.belriren.activity.OurHistoryActivity;

public class OurHistoryFragment extends BaseFragment{

    /**
     * Used as the getString default, so a preference that was never saved reads as null and the
     * null checks below treat it as absent.
     */
    public static final String DEFAULT_VALUE = null;
    private View rootView;
    private OurHistoryActivity activity;
    /**
     * Assigned in setupWebView before loadContent reads it, so setupWebView must run first.
     */
    SharedPreferences prefs;
    /**
     * Flag from the current response, read by the click handler only when the user taps a link.
     */
    private String appFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_webview, null);

        // The cast requires OurHistoryActivity as the host; any other activity throws
        // ClassCastException.
        activity = (OurHistoryActivity) getActivity();

        setupWebView();


        return rootView;
    }

    /**
     * Builds a read more paragraph. The text and the url are HTML-encoded, so quotes or angle
     * brackets cannot break the href or the markup. For example, A & B becomes A &amp; B.
     */
    private String buildReadMoreLink (String urlLinkText, String urlLink) {
        // read more
        return "<p><u><span style=\"color: #1C36A2;\"><a href=\"" + TextUtils.htmlEncode(urlLink) + "\">" +
                getString(R.string.read_more) + " " +
                TextUtils.htmlEncode(urlLinkText) +
                "</a></span></u></p>";
    }

    private void setupWebView() {
        RelativeLayout header_layout = (RelativeLayout) rootView.findViewById(R.id.rlt_layout_header);
        header_layout.setVisibility(View.GONE);
        WebView web_view = (WebView) rootView.findViewById(R.id.wv);
        WebSettings webSettings = web_view.getSettings();
        // JavaScript runs on every page loaded here, both the stored HTML and link targets opened
        // inside the WebView.
        webSettings.setJavaScriptEnabled(true);
        web_view.setWebChromeClient(new WebChromeClient());

        // The same preferences file keeps the last story between launches, which lets loadContent
        // fall back on it when there is no response.
        prefs = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        loadContent(web_view);
    }

    private void loadContent(WebView webView) {

        // linkText and linkUrl stay null unless the response supplies both, and that decides which
        // branch of the final block runs.
        String oldHtml = DEFAULT_VALUE;
        String linkUrl = DEFAULT_VALUE;
        String linkText = null;
        String oldHtmlDesc = null;

        final SharedPreferences.Editor editor = prefs.edit();

        // With a response, its parts are saved and then rendered by the final block; without one,
        // only what an earlier run saved is rendered.
        if (activity.getHistoryResponse() != null) {
            if (activity.getHistoryResponse().getMonthLabourStory() != null) {
                if (activity.getHistoryResponse().getMonthLabourStory().getHistoryDescription() != null) {
                    oldHtmlDesc = activity.getHistoryResponse().getMonthLabourStory().getHistoryDescription();
                    editor.putString(getString(R.string.html_Old_Value), oldHtmlDesc);
                    // commit() writes synchronously on this thread, so the description is stored
                    // before the page loads.
                    editor.commit();
                }

                // store the link only when both its text and url are present
                if (activity.getHistoryResponse().getMonthLabourStory().getUrlLinkText() != null && activity.getHistoryResponse().getMonthLabourStory().getUrlLink() != null) {
                    linkText = activity.getHistoryResponse().getMonthLabourStory().getUrlLinkText();
                    linkUrl = activity.getHistoryResponse().getMonthLabourStory().getUrlLink();
                    appFlag = activity.getHistoryResponse().getMonthLabourStory().getInAppFlag();

                    editor.putString(getString(R.string.link_Text_Old_Value), linkText);
                    editor.putString(getString(R.string.link_Url_Old_Value), linkUrl);
                    // A null flag passed to putString removes the "appFlag" entry instead of
                    // storing a value.
                    editor.putString("appFlag", appFlag);
                    editor.commit();
                }
            }

        } else {
            // Each read falls back to null when an earlier run saved nothing under that key.
            oldHtml = prefs.getString(getString(R.string.html_Old_Value) , DEFAULT_VALUE);
            String oldLinkText = prefs.getString(getString(R.string.link_Text_Old_Value), DEFAULT_VALUE);
            String oldLinkUrl = prefs.getString(getString(R.string.link_Url_Old_Value), DEFAULT_VALUE);

            // read more
            if (oldLinkText != null && oldLinkUrl != null) {
                // Example: a saved description <p>Story</p> with link text Archive and url u
                // produces <p>Story</p> followed by the read-more paragraph linking to u; with no
                // saved description, the page holds only the link.
                oldHtml = (oldHtml != null ? oldHtml : "") + buildReadMoreLink(oldLinkText, oldLinkUrl);
                webView.loadDataWithBaseURL("", oldHtml, "text/html", "UTF-8", "");
            } else if (oldHtml != null) {
                webView.loadDataWithBaseURL("", oldHtml, "text/html", "UTF-8", "");
            }
        }

        // TextUtils.isEmpty also rejects empty strings, so blank link text or url shows the
        // description alone. On the no-response path both values are null, neither branch runs,
        // and the page loaded from preferences stays.
        if (!TextUtils.isEmpty(linkText) && !TextUtils.isEmpty(linkUrl)) {

            webView.loadDataWithBaseURL("", (oldHtmlDesc != null ? oldHtmlDesc : "") + buildReadMoreLink(linkText, linkUrl), "text/html", "UTF-8", "");

            // The click handler is set only here, so links in the page loaded from preferences
            // keep the WebView's default handling.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // The flag "I", in any case, loads the link in this WebView; any other value,
                    // including null, hands the URI to an ACTION_VIEW intent. Returning true tells
                    // the WebView that this method handled the navigation.
                    if("I".equalsIgnoreCase(appFlag)) {
                        webView.loadUrl(request.getUrl().toString());
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        activity.startActivity(intent);
                    }

                    return true;
                }

            });
        } else if(oldHtmlDesc != null) {
            // load simple html without link if there is no data for link
            webView.loadDataWithBaseURL("", oldHtmlDesc, "text/html", "UTF-8", "");
        }
    }
}
