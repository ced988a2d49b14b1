/*
 * Shows theme choices in a RecyclerView grid, sizing each card from the screen and loading its
 * preview image from the app assets with Glide. The themes, names and previews lists are read at
 * the same index, so they must keep the same length and order, and the count comes from themes.
 * Taps on a thumbnail or play icon go to listeners that set selectedPosition, and rebinding uses
 * it to pick the highlighted background.
 */
package app.gallery;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import app.prefs.PageRecord;
import ixlerex.photovideomaker.R;

public class ThemeAdapter extends RecyclerView.Adapter {
	public WindowManager windowManager;
	public Display display;
	public DisplayMetrics displayMetrics;
	public int itemWidth;
	public int itemHeight;
	public Context context;
	public ArrayList<PageRecord> themes = new ArrayList<>();
	public ArrayList<PageRecord> names = new ArrayList<>();
	public ArrayList<PageRecord> previews = new ArrayList<>();
	public int selectedPosition = 0;

	@Override
	public int getItemCount() {
		return themes.size();
	}

	/**
	 * The lists are stored by reference, so later changes to them show up after a notify call.
	 */
	public ThemeAdapter(Context context, ArrayList<PageRecord> themes, ArrayList<PageRecord> names, ArrayList<PageRecord> previews) {
		this.context = context;
		this.themes = themes;
		this.names = names;
		this.previews = previews;
		windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		display = windowManager.getDefaultDisplay();
		displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		// Three cards per row: on a 1080 by 1920 screen each card is 1080/3 - 30 = 330 wide and
		// 1920/3 = 640 tall.
		itemWidth = displayMetrics.widthPixels / 3 - 30;
		itemHeight = displayMetrics.heightPixels / 3;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pal_cardview_theme, parent, false));
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
		try {
			// The container and the thumbnail both get the full card size, and the thumbnail is
			// centred with a 3 pixel margin on every side.
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
			viewHolder.container.setLayoutParams(rlp);
			rlp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rlp.setMargins(3, 3, 3, 3);
			viewHolder.thumbnail.setLayoutParams(rlp);
			String str[] = themes.get(position).text.split("/");
			String uurl = str[(str.length) - 1];
			str = themes.get(position).text.split("/");
			uurl = str[(str.length) - 1];
			uurl = themes.get(position).text.toString();
			// The asset path comes from the previews entry at this position.
			uurl = previews.get(position).text.toString();
			viewHolder.playView.setVisibility(View.VISIBLE);
			viewHolder.downloadIcon.setVisibility(View.GONE);
			RequestManager requestManager = Glide.with(context);
			Uri uri = Uri.parse("file:///android_asset/" + uurl);
			// the asset uri is set as the request's model
			RequestBuilder requestBuilder = requestManager.load(uri);
			requestBuilder.into(viewHolder.thumbnail);
			viewHolder.thumbnail.setOnClickListener(new ThemeThumbClickListener(this, position));
			viewHolder.playView.setOnClickListener(new ThemePlayClickListener(this, position));
			viewHolder.progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.circleborder), PorterDuff.Mode.SRC_IN);
			// Only the selected card gets the rounded highlight, and every other card is reset,
			// since recycled views keep their old background.
			if (this.selectedPosition == position) {
				viewHolder.container.setBackgroundResource(R.drawable.roundedcorner);
			} else {
				viewHolder.container.setBackgroundResource(R.drawable.theme_bg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inner so it can read the adapter's context for screen metrics.
	 */
	public class ThemeViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout container;
		public ImageView thumbnail;
		public ImageView downloadIcon;
		public ImageView playView;
		public ProgressBar progressBar;

		public ThemeViewHolder(View itemView) {
			super(itemView);
			container = (RelativeLayout) itemView.findViewById(R.id.rl_imagethumb1);
			thumbnail = (ImageView) itemView.findViewById(R.id.ivVideoThumb1);
			playView = (ImageView) itemView.findViewById(R.id.play_view1);
			downloadIcon = (ImageView) itemView.findViewById(R.id.dwIV);
			progressBar = (ProgressBar) itemView.findViewById(R.id.circularProgress);
			final int width = context.getResources().getDisplayMetrics().widthPixels;
			final int height = context.getResources().getDisplayMetrics().heightPixels;
			// The play icon scales from 125 pixels on a 1080 by 1920 screen, so on 720 by 1280 it
			// is 83 by 83.
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width * 125 / 1080, height * 125 / 1920);
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
			playView.setLayoutParams(rlp);
		}
	}
}
