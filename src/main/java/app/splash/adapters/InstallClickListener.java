/*
 * Click handler for the install control in an AppGridAdapter cell. It looks up the item at the
 * captured position in the adapter's list and opens its store URL with a VIEW intent. If no app
 * can handle the intent, it shows a toast.
 */
package app.splash.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class InstallClickListener implements View.OnClickListener {
    public final AppGridAdapter outer;
    public final int position;

    public InstallClickListener(AppGridAdapter adapter, int i) {
        this.outer = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The list is read at click time, so the position must still be valid if the list has
        // changed since the cell was bound.
        Uri parse = Uri.parse(this.outer.items.get(this.position).storeUrl);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        try {
            AppGridAdapter.getActivity(this.outer).startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(AppGridAdapter.getActivity(this.outer), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
