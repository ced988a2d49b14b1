/*
 * Fragment that lists the videos MediaUtils finds under a path made of a slash plus the
 * folder_name string. They appear in a grid that is hidden when none are found. Tapping an item is
 * handled by VideoOpenListener.
 */
package app.video;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.ralletia.handlers.MediaUtils;
import app.ralletia.handlers.VideoListAdapter;

import common.text.TextBuilder;

import ixlerex.photovideomaker.R;

public class AddMusicFragment extends Fragment {

    public GridView gridView;
    public VideoListAdapter adapter;

    public AddMusicFragment() {
        new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_with_add_music, container, false);
        gridView = rootView.findViewById(R.id.lstfavouriteVideo);

        // The folder is scanned twice here, once to test the count and once to build the adapter.
        // VideoOpenListener scans it again on each click, so all three scans must return the same
        // order.
        if(MediaUtils.listVideos(TextBuilder.build("/").append(getResources().getString(R.string.folder_name)).toString()).size()>0) {
            adapter = new VideoListAdapter(getActivity(), MediaUtils.listVideos(TextBuilder.build("/").append(getResources().getString(R.string.folder_name)).toString()));
            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
        }else{
            gridView.setVisibility(View.GONE);
        }
        gridView.setOnItemClickListener(new VideoOpenListener(this));
        return rootView;
    }
}
