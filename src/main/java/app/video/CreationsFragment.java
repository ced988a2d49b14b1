/*
 * Fragment that shows the app's saved mp4 files in a two-column grid. onCreateView sets up the
 * RecyclerView and starts LoadVideosTask. That task shows a progress dialog, scans the folder in
 * the background, then reverses the results and attaches a VideoAdapter. The paths, names, adapter
 * and RecyclerView are static, so every instance of this fragment shares them.
 */
package app.video;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.gallery.VideoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import ixlerex.photovideomaker.R;

public class CreationsFragment extends Fragment {

    public static VideoAdapter videoAdapter;

    public static RecyclerView recyclerView;
    public static ArrayList<String> videoPaths = new ArrayList<>();
    public static ArrayList<String> videoNames = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public ProgressDialog progressDialog;

    public CreationsFragment() {
        // Required empty public constructor
    }

    /**
     * Rebuilds the shared path and name lists from the app_name/my_video folder under external
     * storage. A missing folder or a null listing leaves both lists empty.
     */
    public void loadVideos() {
        videoPaths.clear();
        videoNames.clear();

        File sdFolder = Environment.getExternalStorageDirectory();
        File[] files = null;

        File root = new File(sdFolder, getResources().getString(R.string.app_name) + "/" + getResources().getString(R.string.my_video));
        if(root.exists())
        {
            files = root.listFiles();
        }
        if(files!=null) {
            for (File file : files) {
                // Only names ending in mp4 are kept, with no dot required before it.
                if (file.getName().endsWith("mp4")) {
                    long length = file.length() / 1024; // Size in KB
                    // Integer division makes this a check for at least 11 KB. A file of 11263
                    // bytes gives 10 and is skipped, while 11264 bytes gives 11 and is kept.
                    if (length > 10) {
                        videoPaths.add(file.getAbsolutePath());
                        videoNames.add(file.getName());
                    }

                }
            }
        }

    }


    /**
     * Runs loadVideos off the main thread, between showing a progress dialog and updating the
     * grid.
     */
    class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {

        public LoadVideosTask() {
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            loadVideos();
            return true;
        }

        @Override
        public void onPostExecute(Boolean s) {
            // ProgressDialog close
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // reverse the list order
            Collections.reverse(videoPaths);
            Collections.reverse(videoNames);

            // Both lists are reversed together, so index i still pairs a path with its name. The
            // adapter is replaced only when at least one video passed the filters; otherwise any
            // earlier adapter stays.
            if(videoPaths.size()!=0) {
                videoAdapter = new VideoAdapter(getContext(), videoPaths);
                // setAdapter
                recyclerView.setAdapter(videoAdapter);

            }

        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        TextView nocreation = view.findViewById(R.id.nocreation);

        recyclerView = view.findViewById(R.id.rcv_view_image);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;

        String ss = getResources().getString(R.string.app_name) + "/" + getResources().getString(R.string.my_video);
        layoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // Loading starts on every view creation, so each new view of this page rescans the folder.
        new LoadVideosTask().execute();

        return view;
    }
}
