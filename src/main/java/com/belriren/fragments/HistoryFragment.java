/*
 * Shows the host activity's history text as HTML in a web view. onCreateView inflates the layout
 * and stores the host as OurHistoryActivity, then calls loadHistory. loadHistory hides the header
 * and reads the history string, which falls back to empty when the response or its history is
 * null. It then loads that string as UTF-8 text/html with a null base URL.
 */
package com.belriren.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.belriren.R;
import com.belriren.activity.OurHistoryActivity;

public class HistoryFragment extends BaseFragment {
    private View rootView;
    private OurHistoryActivity activity;
    private String mimeType = "text/html";
    private String encoding = "UTF-8";

    private void loadHistory() {
        RelativeLayout layoutHeader = rootView.findViewById(R.id.rlt_layout_header);
        layoutHeader.setVisibility(View.GONE);
        String data ="";
        if(activity.getHistoryResponse()!=null && activity.getHistoryResponse().getHistory()!=null) {
            data = activity.getHistoryResponse().getHistory();
        }
        WebView webViewData =  rootView.findViewById(R.id.wv);
        webViewData.getSettings().setJavaScriptEnabled(true);
        webViewData.getSettings().setDomStorageEnabled(true);
        webViewData.getSettings().setSupportZoom(true);
        // Cached resources are used whenever present, even if stale, and the network is used only
        // when nothing is cached.
        webViewData.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewData.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webViewData.loadDataWithBaseURL(null,data,mimeType,encoding,null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_webview, null);
        // Both rootView and this field must be set before loadHistory, which reads views and data
        // through them. The cast throws if another activity hosts the fragment.
        activity = (OurHistoryActivity) getActivity();
        loadHistory();
        return rootView;
    }
}
