package app.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.ralletia.handlers.MediaUtils;

import common.text.TextBuilder;

import ixlerex.photovideomaker.R;

public class VideoOpenListener implements AdapterView.OnItemClickListener {

    public final AddMusicFragment fragment;


    public VideoOpenListener(AddMusicFragment addMusicFragment) {
        this.fragment = addMusicFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position indexes a fresh listing, so it matches the grid only while the
        // folder's contents and order are unchanged.
        String recoFile = MediaUtils.listVideos(TextBuilder.build("/").append(fragment.getResources().getString(R.string.folder_name)).toString()).get(i);
        Bundle args=new Bundle();
        args.putString("key", recoFile);

        Intent playWithExternal = new Intent(Intent.ACTION_VIEW, Uri.parse(MediaUtils.listVideos(TextBuilder.build("/").append(fragment.getResources().getString(R.string.folder_name)).toString()).get(i)));

        // setDataAndType replaces the data the constructor set with the same path and adds the
        // video type.
        playWithExternal.setDataAndType(Uri.parse(recoFile), "video/*");

        // the player can only be started while the fragment is attached
        Object host = fragment.getHost();
        if (host == null) {
            throw new IllegalStateException(TextBuilder.concat("Fragment ", fragment, " not attached to Activity"));
        }
        fragment.startActivityForResult(playWithExternal,  -1);


    }
}
