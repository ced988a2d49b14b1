/*
 * Adapter over three parallel string lists: labels sets the cell count, while titles and imageUrls
 * supply each cell's caption and Glide-loaded image at the same index. Cells use
 * list_appstore_splace and are recycled through a view holder stored in each view's tag.
 */
package app.splash.adapters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ixlerex.photovideomaker.R;

public class SplashImageAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Only its size is read, as the cell count. Titles and imageUrls need at least as many
     * entries; for example, 5 labels with 4 titles throws IndexOutOfBoundsException when position
     * 4 is bound.
     */
    public ArrayList<String> labels = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    static class SplashImageViewHolder {
        public ImageView logoView;
        public TextView nameView;

        public SplashImageViewHolder() {
        }
    }

    /**
     * The arguments arrive as labels, image URLs, then titles, which differs from the field order.
     * Passing the lists in another order silently swaps captions and images.
     */
    public SplashImageAdapter(Activity mActivity, ArrayList<String> urlLabels, ArrayList<String> imageUrlList, ArrayList<String> imageTitles) {
        this.activity = mActivity;
        this.labels = urlLabels;
        this.titles = imageTitles;
        this.imageUrls = imageUrlList;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray(this.labels.size());
    }

    @Override
    public int getCount() {
        return this.labels.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not an element of any list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DisplayMetrics displaymetrics = this.activity.getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        SplashImageViewHolder holder;
        // Inflation and view lookup happen only for a fresh cell; a recycled one reuses the holder
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_appstore_splace, parent, false);
            holder = new SplashImageViewHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtname);
            convertView.setTag(holder);
        } else {
            holder = (SplashImageViewHolder) convertView.getTag();
        }
        // The caption comes from titles, not labels, at the same index.
        holder.nameView.setText(this.titles.get(position));
        Glide.with(this.activity).load(this.imageUrls.get(position)).placeholder(R.mipmap.ic_launcher).into(holder.logoView);
        System.gc();
        return convertView;
    }
}
