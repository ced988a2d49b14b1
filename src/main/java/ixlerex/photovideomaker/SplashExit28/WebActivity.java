/*
 * Shows the page at AppConstants.blogUrl in a WebView with JavaScript enabled, and hands
 * navigation to ExternalLinkWebViewClient.
 */
package ixlerex.photovideomaker.SplashExit28;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.info.AppConstants;
import app.info.ExternalLinkWebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import ixlerex.photovideomaker.R;

public class WebActivity extends AppCompatActivity {
    public WebView wvPrivacyPolicy;

    @Override
    public void onBackPressed() {
        // Back closes the screen instead of stepping back through the WebView's page history.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        this.wvPrivacyPolicy = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = this.wvPrivacyPolicy.getSettings();
        webSettings.setJavaScriptEnabled( true );
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The client is set before loadUrl, so the first load already goes through it.
        this.wvPrivacyPolicy.setWebViewClient(new ExternalLinkWebViewClient(this));
        this.wvPrivacyPolicy.loadUrl( AppConstants.blogUrl );
    }
}
