/*
 * Grid adapter that renders each AppItem as a cell with its title, a Glide-loaded icon and an
 * install control. Cells are recycled through a view holder kept in each view's tag. Every bind
 * attaches a fresh InstallClickListener that carries the current position and opens that item's
 * store URL.
 */
package app.splash.adapters;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.splash.model.AppItem;
import ixlerex.photovideomaker.R;

public class AppGridAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * The constructor replaces this with the caller's list itself rather than a copy, so getCount
     * and getView read that list directly.
     */
    public ArrayList<AppItem> items = new ArrayList();

    static class AppGridViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public TextView txt_install;

        public AppGridViewHolder() {
        }
    }

    /**
     * Static accessor that InstallClickListener uses to reach the activity, both to start the
     * store intent and to show the fallback toast.
     */
    public static Activity getActivity(AppGridAdapter appGridAdapter) {
        return appGridAdapter.activity;
    }

    public AppGridAdapter(Activity mActivity, ArrayList<AppItem> appItems) {
        this.activity = mActivity;
        this.items = appItems;
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray(appItems.size());
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppGridViewHolder holder;
        // Inflate and look up child views only for a new cell; a recycled cell already carries its
        // holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_appstore1, parent, false);
            holder = new AppGridViewHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtname);
            holder.txt_install = (TextView) convertView.findViewById(R.id.tv_install);
            convertView.setTag(holder);
        } else {
            holder = (AppGridViewHolder) convertView.getTag();
        }
        holder.nameView.setText(this.items.get(position).title);
        // Marking the title selected is what lets a TextView with marquee ellipsizing scroll a
        // long name.
        holder.nameView.setSelected(true);
        Glide.with(this.activity).load(this.items.get(position).iconUrl).placeholder(R.mipmap.ic_launcher).into(holder.logoView);
        // The listener is replaced on every bind, so a recycled cell's install control targets the
        // position it shows now, not the one it was first bound to.
        holder.txt_install.setOnClickListener(new InstallClickListener(this, position));
        return convertView;
    }
}
