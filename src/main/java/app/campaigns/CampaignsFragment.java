/*
 * Shows a web page in a WebView: the address comes from the webViewURL string resource and is
 * loaded when the view is created, with JavaScript turned on.
 */
package app.campaigns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import app.seller.report.AppContext;
import app.ui.base.BaseFragment;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;

public class CampaignsFragment extends BaseFragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campaigns, container, false);
        webView = ((WebView) (view.findViewById(R.id.CampaignsWebview)));
        String url = ((MManager) AppContext.instance).getResources().getString(R.string.webViewURL);
        webView.loadUrl(url);
        // A plain WebViewClient keeps links opening inside this WebView rather than passing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        return view;
    }
}
