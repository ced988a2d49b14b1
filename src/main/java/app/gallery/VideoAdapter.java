/*
 * Lists saved video files in a RecyclerView, giving each card a Glide thumbnail, centred sizes
 * taken from the screen, and play, share and delete buttons. Each bind attaches fresh listeners
 * that hold the adapter and the row's position and read paths at that position. Share and delete
 * also write currentFile, the one field they share. Delete removes entries from paths, which is
 * the same list the caller passed in.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

import ixlerex.photovideomaker.R;

public class VideoAdapter extends RecyclerView.Adapter {
	public WindowManager windowManager;
	public Display display;
	public DisplayMetrics displayMetrics;
	public int itemWidth;
	public int itemHeight;
	/**
	 * Overwritten by each bind and by the share and delete listeners, so it holds whichever file
	 * was touched last.
	 */
	public File currentFile;
	public Context context;
	public ArrayList<String> paths = new ArrayList<>();

	@Override
	public int getItemCount() {
		return paths.size();
	}

	public VideoAdapter(Context context, ArrayList<String> paths) {
		this.context = context;
		// Kept by reference, so removals made through the adapter also change the caller's list.
		this.paths = paths;
		windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		display = windowManager.getDefaultDisplay();
		displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		// Two columns: a 1080 by 1920 screen gives cards 540 wide and 1920/2 - 160 = 800 tall.
		itemWidth = displayMetrics.widthPixels / 2;
		itemHeight = displayMetrics.heightPixels / 2 - 160;

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pal_card_view_image, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final VideoViewHolder viewHolder = (VideoViewHolder) holder;
		currentFile = new File(paths.get(position));
		//创建Uri
		Uri uri = Uri.parse("file://" + paths.get(position).toString());
		// The thumbnail, play overlay and container each get their own params of the same card
		// size, centred in the parent.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		viewHolder.thumbnail.setLayoutParams(rlp);
		rlp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		viewHolder.playThumb.setLayoutParams(rlp);
		rlp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		viewHolder.container.setLayoutParams(rlp);
		RequestManager requestManager = Glide.with(context);
		// Glide loads the file URI string and shows a solid blue drawable until the image arrives.
		RequestBuilder requestBuilder = requestManager.load(uri.toString()).placeholder(new ColorDrawable(Color.BLUE));
		requestBuilder.into(viewHolder.thumbnail);
		// The position is fixed at bind time, and rebinding after a removal refreshes it.
		viewHolder.itemView.setOnClickListener(new VideoPlayClickListener(this, position));
		viewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));
		viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
	}

	/**
	 * Non-static so the constructor can reach the outer adapter's context.
	 */
	public class VideoViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout container;
		public ImageView thumbnail;
		public ImageView shareButton;
		public ImageView deleteButton;
		public ImageView playView;
		public ImageView playThumb;

		public VideoViewHolder(View itemView) {
			super(itemView);
			container = (RelativeLayout) itemView.findViewById(R.id.rl_imagethumb);
			thumbnail = (ImageView) itemView.findViewById(R.id.ivVideoThumb);
			shareButton = (ImageView) itemView.findViewById(R.id.ivBtnshare);
			deleteButton = (ImageView) itemView.findViewById(R.id.ivBtnDelete);
			playView = (ImageView) itemView.findViewById(R.id.play_view);
			playThumb = (ImageView) itemView.findViewById(R.id.imageViewPlayThumb);
			final int width = context.getResources()
					.getDisplayMetrics().widthPixels;
			final int height = context
					.getResources().getDisplayMetrics().heightPixels;
			// The share and delete icons scale from 75 pixels on 1080 by 1920 to 50 by 50 on 720
			// by 1280, with 5 pixels between them from their opposite margins.
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width * 75 / 1080, height * 75 / 1920);
			rlp.setMargins(0, 0, 5, 0);
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
			shareButton.setLayoutParams(rlp);
			rlp = new RelativeLayout.LayoutParams(width * 75 / 1080, height * 75 / 1920);
			rlp.setMargins(5, 0, 0, 0);
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
			deleteButton.setLayoutParams(rlp);
			rlp = new RelativeLayout.LayoutParams(width * 125 / 1080, height * 125 / 1920);
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
			playView.setLayoutParams(rlp);
		}
	}
}
