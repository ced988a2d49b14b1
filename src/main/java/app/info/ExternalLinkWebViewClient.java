/*
 * WebView client for the activity it is built with. It shows load errors as a short toast and
 * passes any link that is not http or https to the system instead of loading it in the page.
 */
package app.info;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import ixlerex.photovideomaker.SplashExit28.WebActivity;

public class ExternalLinkWebViewClient extends WebViewClient {

    public final WebActivity activity;

    public ExternalLinkWebViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A link such as mailto:x becomes an ACTION_VIEW intent. Returning true keeps the WebView
        // from loading it, even when no app can handle it.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
