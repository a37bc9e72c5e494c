/*
 * Shows each file of a list as a grid cell holding its name and a Glide thumbnail, and turns a tap
 * on a thumbnail into a Uri passed to the fragment that owns the adapter. That fragment is both
 * the Glide lifecycle owner and, through ImageListener, the receiver of taps. The list holds File
 * objects in an untyped List, so every access casts its element to File.
 */
package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the reference the caller passed; getItemCount and every bind read it directly, so
     * its size and order decide what the grid shows.
     */
    private final List files;
    private final Fragment fragment;
    private final ImageListener listener;

    public interface ImageListener {

        void onImageSelected(Uri fileUri);
    }

    /**
     * Throws RuntimeException when the fragment does not implement ImageListener, so a built
     * adapter always has a listener.
     */
    GalleryAdapter(Fragment fragment, List files) {
        this.files = files;
        this.fragment = fragment;
        if (fragment instanceof ImageListener) {
            this.listener = (ImageListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString()
                    + " must implement GalleryAdaptorListener");
        }
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the item view to itself later.
        View itemView = inflater.inflate(R.layout.item_image, parent, false);
        return new ThumbnailHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ThumbnailHolder) holder, position);
    }

    public void bindViewHolder(ThumbnailHolder holder, final int position) {
        holder.nameView.setText(((File) files.get(position)).getName());
        // The modification time is the cache signature, so a changed file gets a fresh thumbnail.
        Glide.with(fragment).load((File) files.get(position))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .signature(new ObjectKey(String.valueOf(((File) files.get(position)).lastModified())))
                .into(holder.thumbnailView);
        // Each bind replaces the listener left by the holder's previous binding, so a recycled
        // cell reports its current position.
        holder.thumbnailView.setOnClickListener(view -> onThumbnailClick(position, view));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    private void onThumbnailClick(int position, View view) {
        notifyImageSelected((File) files.get(position));
    }

    private void notifyImageSelected(File file) {
        listener.onImageSelected(Uri.fromFile(file));
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbnailView;

        private final TextView nameView;

        ThumbnailHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.filenameView);
            thumbnailView = itemView.findViewById(R.id.thumbnailView);
        }
    }
}
