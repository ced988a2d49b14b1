/*
 * Item-click handler for an adapter view that lists SplashActivity2's app items. The tapped
 * position selects the matching AppItem, and its store URL is opened with a VIEW intent. If no
 * installed app can handle the intent, a toast is shown instead.
 */
package app.info.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.splash.model.AppItem;
import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity2;

public class StoreLinkClickListener implements AdapterView.OnItemClickListener {
    public final SplashActivity2 activity;

    public StoreLinkClickListener(SplashActivity2 splashActivity2) {
        this.activity = splashActivity2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position is used directly as an index into the activity's item list, so the clicked
        // view must show the same items in the same order.
        Uri parse = Uri.parse(((AppItem) SplashActivity2.getAppItems(this.activity).get(i)).storeUrl);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
