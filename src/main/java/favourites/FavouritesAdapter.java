/*
 * Shows favourite locations as RecyclerView rows, each with a name, formatted coordinates,
 * elevation text and a thumbnail loaded by Glide. The adapter works directly on the list it is
 * given, so removeAt and insertAt change the caller's list as well as the rows on screen. A tap on
 * a row goes to the owning fragment, which must implement FavouritesAdapterListener.
 */
package favourites;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import java.util.List;

public class FavouritesAdapter extends RecyclerView.Adapter {

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView coordinatesView;
        private final TextView elevationView;
        private final ImageView thumbnailView;
        private final View row;
        ViewHolder(View row) {
            super(row);
            this.row = row;
            nameView = row.findViewById(R.id.favouriteName);
            coordinatesView = row.findViewById(R.id.favouriteCoordinates);
            elevationView = row.findViewById(R.id.favouriteElevation);
            thumbnailView = row.findViewById(R.id.favouriteThumbnail);
        }
    }

    /**
     * A raw list whose elements must all be FavouriteLocation, because bindItem casts each one.
     */
    private final List favourites;
    private final Fragment fragment;
    private final FavouritesAdapterListener listener;

    public interface FavouritesAdapterListener {
        void onFavouriteSelected(FavouriteLocation favourite);
    }

    FavouritesAdapter(Fragment fragment, List favourites) {
        this.favourites = favourites;
        this.fragment = fragment;
        // Construction fails with a RuntimeException when the fragment is not a listener, so
        // listener is never null after this.
        if (fragment instanceof FavouritesAdapterListener) {
            listener = (FavouritesAdapterListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString() + " must implement FavouritesAdaptorListener");
        }
    }

    private void notifyListener(FavouriteLocation favourite, View source) {
        listener.onFavouriteSelected(favourite);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast to this adapter's ViewHolder
        // holds.
        bindItem((ViewHolder) viewHolder, position);
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        final FavouriteLocation current = (FavouriteLocation) favourites.get(position);
        viewHolder.nameView.setText(current.getName());
        viewHolder.elevationView.setText(current.getElevation());
        viewHolder.coordinatesView.setText(AppUtils.formatLatLng(current.getLatitude(), current.getLongitude()));
        // Glide is tied to the fragment, so the load follows the fragment's lifecycle. The
        // thumbnail bytes are the image source.
        com.bumptech.glide.Glide.with(fragment)
                .load(current.getThumbnail())
                .into(viewHolder.thumbnailView);
        // The lambda captures the item bound now. A rebind replaces the listener, so a tap reports
        // the item currently shown in the row.
        viewHolder.row.setOnClickListener(v -> notifyListener(current, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_favourite, viewGroup, false));
    }

    public void removeAt(int index) {
        favourites.remove(index);
        notifyItemRemoved(index);
        // For example, removing index 2 from five items leaves four and calls
        // notifyItemRangeChanged(2, 4). The rows from position 2 on are then rebound, which
        // refreshes their click listeners.
        notifyItemRangeChanged(index, favourites.size());
    }

    public void insertAt(FavouriteLocation favourite, int index) {
        favourites.add(index, favourite);
        notifyItemInserted(index);
    }

    @Override
    public int getItemCount() {
        return favourites.size();
    }
}
