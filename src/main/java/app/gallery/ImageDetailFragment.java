/*
 * Shows one image file full size and lets the user delete it after a confirmation. The file's Uri
 * comes from the arguments set by newInstance and is used unchecked in onResume, onCreateView and
 * confirmDelete, so the fragment must be created that way. The delete menu item leads to
 * confirmDelete, which asks the host to show an action; a tap on that action runs deleteFile,
 * which deletes, reports and leaves this screen.
 */
package app.gallery;

import app.main.FragmentListener;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.Locale;

public class ImageDetailFragment extends Fragment {

    private FragmentListener listener;

    private Uri fileUri;

    public ImageDetailFragment() {
        // Needed so onCreateOptionsMenu runs and puts in the menu holding the delete item.
        setHasOptionsMenu(true);
    }

    private void confirmDelete() {
        Activity activity = getActivity();
        if (activity == null) {
            // Without an activity there is no host to show the action, so the request is dropped.
            return;
        }
        File file = new File(fileUri.getPath());
        String message = String.format(Locale.US, getString(R.string.alert_delete), fileUri.getLastPathSegment());
        // listener is the field set in onAttach; the activity is captured now so the later tap
        // does not depend on this fragment still being attached.
        listener.showAction(message, getString(R.string.button_delete), v -> deleteFile(file, activity, v));
    }

    /**
     * Both outcomes are reported with the file name through the activity, so a tap after this
     * fragment has been detached still deletes and reports. The back stack is popped only while
     * this fragment is still added.
     */
    private void deleteFile(File file, Activity activity, View v) {
        // The cast relies on the host having passed the FragmentListener check in onAttach; the
        // local shadows the field, which onDetach sets to null.
        FragmentListener listener = (FragmentListener) activity;
        // delete returns false instead of throwing when the file cannot be removed, so both
        // branches end in a message.
        if (file.delete()) {
            listener.showMessage(
                    String.format(Locale.US, activity.getString(R.string.message_file_deleted), fileUri.getLastPathSegment())
            );
        } else {
            listener.showMessage(
                    String.format(Locale.US, activity.getString(R.string.error_file_not_deleted), fileUri.getLastPathSegment())
            );
        }
        if (isAdded()) {
            ((AppCompatActivity) activity).getSupportFragmentManager().popBackStack();
        }
    }

    public static ImageDetailFragment newInstance(Uri fileUri) {
        Bundle args = new Bundle();
        args.putParcelable("FILE_URI", fileUri);

        ImageDetailFragment fragment = new ImageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_delete) {
            confirmDelete();
            // Returning true marks the item as handled so it is not passed on.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.updateTitle(fileUri.getLastPathSegment());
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
            fileUri = arguments.getParcelable("FILE_URI");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.menu_image, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_detail, container, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        // No disk cache and no memory cache, so every open decodes the file as it is now on
        // storage.
        Glide.with(this).load(fileUri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
