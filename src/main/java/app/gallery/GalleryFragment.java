/*
 * Lists the PNG files of one directory as a thumbnail grid, or shows a no-images label when there
 * are none, and forwards a chosen image to the host activity. The directory comes from the
 * arguments set by newInstance and is read in onCreate, before onCreateView loads the files. The
 * host is bound in onAttach and cleared in onDetach; onResume and onImageSelected call it only
 * while it is set. The host's options menu items are cleared while this fragment is shown.
 */
package app.gallery;

import app.main.FragmentListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryFragment extends Fragment implements GalleryAdapter.ImageListener {

    private FragmentListener listener;

    private String directory;

    public GalleryFragment() {
        // Needed so onCreateOptionsMenu runs and can clear the menu.
        setHasOptionsMenu(true);
    }

    // Two columns in portrait, three in landscape.
    private int getSpanCount() {
        Activity activity = getActivity();
        int spanCount = 2;
        if (activity != null) {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            // A square display counts as portrait; for example 1920 by 1080 gives 3 columns and
            // 1080 by 1920 gives 2.
            if (size.x > size.y) {
                spanCount = 3;
            }
        }
        return spanCount;
    }

    private List loadImages() {
        // listFiles returns null when the path is not a readable directory; the list then stays
        // empty and the no-images label is shown.
        File[] listFiles = new File(directory).listFiles();
        List files = new ArrayList();
        if (listFiles != null) {
            for (File file : listFiles) {
                // The match is case-sensitive, so a name ending in .PNG is left out.
                if (file.getName().endsWith(".png")) {
                    files.add(file);
                }
            }
            if (!files.isEmpty()) {
                // File ordering compares path strings, so the reverse puts names in descending
                // order, such as b.png before a.png.
                Collections.sort(files, Collections.reverseOrder());
            }
        }
        return files;
    }

    public static GalleryFragment newInstance(String directory) {
        Bundle args = new Bundle();
        args.putString("IMAGE_DIRECTORY", directory);

        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.updateTitle(getString(R.string.message_gallery));
        }
    }

    @Override
    public void onImageSelected(Uri uri) {
        if (listener != null) {
            listener.openImage(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        } else {
            throw new RuntimeException(context + " must implement FragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // directory stays null without arguments, and new File in loadImages throws
            // NullPointerException on null, so the fragment has to be created through newInstance.
            directory = arguments.getString("IMAGE_DIRECTORY");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        List files = loadImages();
        if (files.isEmpty()) {
            view.findViewById(R.id.labelNoImages).setVisibility(View.VISIBLE);
        } else {
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getSpanCount()));
            int spacing = getResources().getDimensionPixelSize(R.dimen.thumbnail_space);
            recyclerView.addItemDecoration(new GridSpacingDecoration(getSpanCount(), spacing));
            GalleryAdapter adapter = new GalleryAdapter(this, files);
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
