/*
 * Item-click handler for the back screen's primary app list. It opens the clicked entry's store
 * URL through an ACTION_VIEW intent and shows a long toast when no app can open it.
 */
package app.info.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

import app.splash.model.AppItem;

public class PrimaryLinkClickListener implements AdapterView.OnItemClickListener {

    public final BackActivity activity;

    public PrimaryLinkClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes BackActivity's primary list directly, so that list must match the
        // adapter's items in order and length. Each entry must be an AppItem, or the cast fails.
        Uri uri = Uri.parse(((AppItem) BackActivity.getPrimaryApps(activity).get(position)).storeUrl);
        Intent appLink = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(appLink);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
