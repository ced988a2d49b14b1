/*
 * Adapts a list of saved video paths into rows. Each row shows a title cut between the folder name
 * and .mp4, the file size, the duration read from metadata and a Glide thumbnail. Share and delete
 * buttons are wired to listeners that hold this adapter, and the delete listener edits paths in
 * place before calling notifyDataSetChanged.
 */
package app.ralletia.handlers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import ixlerex.photovideomaker.R;

public class VideoListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    /**
     * The caller's list is stored by reference, so a removal made by DeleteClickListener also
     * changes the caller's list.
     */
    public ArrayList<String> paths;

    public VideoListAdapter(Activity activity, ArrayList<String> videoPaths) {
        paths = videoPaths;
        context = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is never reused.
        convertView = inflater.inflate(R.layout.list_favouritevideo, null);
        TextView textView = convertView.findViewById(R.id.textView1);
        TextView timeText = convertView.findViewById(R.id.txtTime);
        TextView sizeText = convertView.findViewById(R.id.txtSize);
        ImageView imageView = convertView.findViewById(R.id.imageView1);
        ImageView shareButton = convertView.findViewById(R.id.btnShare);
        ImageView deleteButton = convertView.findViewById(R.id.btnDelete);
        String path = paths.get(position);
        String substringBetween = MediaUtils.substringBetween(
                path,
                MediaUtils.folderName + "/",
                ".mp4"
        );

        System.out.println("okko--" + substringBetween);
        // Size is in whole kilobytes and switches to megabytes above 1024 KB. For example,
        // 3,500,000 bytes gives 3417 KB, shown as 3MB, while 500,000 bytes shows 488KB.
        int file_size = (int) (new File(path).length() / 1024);

        if (file_size > 1024) {
            sizeText.setText((file_size / 1024) + "MB");
        } else {
            sizeText.setText(file_size + "KB");
        }

        shareButton.setOnClickListener(new ShareClickListener(this, path));
        // The delete listener keeps the position, so it removes whichever path sits at that index
        // when clicked.
        deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        // Any failure while reading metadata shows unknown, including a missing duration, which
        // makes parseLong throw.
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(context, Uri.parse(path));

            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mmr.release();
            long millSeconds = Long.parseLong(durationStr);
            timeText.setText(MediaUtils.formatDuration(millSeconds));
        } catch (Exception e) {
            timeText.setText("unknown");
        }

        textView.setText(substringBetween);
        Glide.with(context)
                .load(path)
                .placeholder(new ColorDrawable(Color.BLUE))
                .into(imageView);

        return convertView;

    }
}
