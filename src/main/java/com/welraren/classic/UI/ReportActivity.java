/*
 * Shows a sales catalog web page for the configured contact and account, and opens any file the
 * page downloads in a second WebView through an embedded document viewer. onCreate reads
 * cContactId, cAccountId and an auth token from AppMgr, builds the page URL on AppMgr.AppURL, and
 * loads it with JavaScript and DOM storage on. The resultDone flag ties the download view to the
 * back icon: the first press hides an open result view, and the next press closes the screen.
 */
package com.welraren.classic.UI;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.welraren.classic.AppMgr;
import com.welraren.classic.databinding.ReportActivityBinding;

import java.util.Locale;

public class ReportActivity extends AppCompatActivity {
   
    ReportActivityBinding binding;
    /**
     * True while the download result view is shown.
     */
    boolean resultDone = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ReportActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backIcon.setOnClickListener(v -> {
            if(resultDone){
                binding.webViewResult.setVisibility(View.GONE);
                resultDone = false;
            }else finish();
        });
        binding.reportWebView.getSettings().setJavaScriptEnabled(true);
        binding.reportWebView.getSettings().setDomStorageEnabled(true);
        // Hides the loading indicator once the catalog page finishes loading.
        binding.reportWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.loading.setVisibility(View.GONE);
            }
        });

        final String cContactId = AppMgr.getConfigWithName("cContactId").parameter;
        final String cAccountId = AppMgr.getConfigWithName("cAccountId").parameter;
        String authToken = AppMgr.getInstance().getAuthToken(AppMgr.token);

        // cId carries the contact id and ctId the account id, and the auth token travels in the
        // query string.
        final String constructRpt = String.format(Locale.US,"%s/listasopublic/salescatalog/index?cId=%s&ctId=%s&authToken=%s",
                AppMgr.AppURL, cContactId, cAccountId, authToken);

        binding.reportWebView.loadUrl(constructRpt);

        // The file is not saved. Instead, the download URL is wrapped in a viewer URL and shown in
        // webViewResult, and the loading indicator shows again until that page finishes.
        binding.reportWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            String newUrl = String.format(Locale.getDefault(), "https://docs.google.com/gview?embedded=true&url=%s", url);

            binding.webViewResult.setVisibility(View.VISIBLE);
            binding.webViewResult.getSettings().setJavaScriptEnabled(true);
            binding.webViewResult.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            binding.webViewResult.loadUrl(newUrl);
            resultDone = true;
            binding.loading.setVisibility(View.VISIBLE);
            binding.webViewResult.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    binding.loading.setVisibility(View.GONE);
                }
            });
        });
    }
}
