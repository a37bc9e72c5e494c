/*
 * Lists the saved favourites from FavouritesDatabase and lets the user open or delete them. The
 * database is opened in onAttach and closed in onDetach. onCreateView reads all rows once into a
 * list that the FavouritesAdapter then shares and changes. A left swipe removes the item from that
 * list and from the database, then shows a snackbar whose undo action puts it back in both.
 * Titles, taps and snackbars all go through the host, which must implement FragmentListener.
 */
package favourites;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import resources.DrawableResources;
import app.main.FragmentListener;
import app.ui.AppUtils;

import java.util.List;
import java.util.Locale;

public class FavouritesFragment extends Fragment
    implements FavouritesAdapter.FavouritesAdapterListener {

    public static FavouritesFragment newInstance() {
        return new FavouritesFragment();
    }

    private List favourites;
    private FragmentListener listener;
    private View emptyView;

    public FavouritesFragment() {
        // Registers for options-menu callbacks, so that onCreateOptionsMenu runs and can clear the
        // menu.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            // Set on every resume so the title is correct again after returning from another
            // screen.
            listener.setTitle(getString(R.string.nav_favourites));
        }
    }

    @Override
    public void onFavouriteSelected(FavouriteLocation favourite) {
        if (listener != null) {
            // A tap passed on from the adapter. It is ignored once onDetach has cleared the
            // listener.
            listener.showFavourite(favourite);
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
        // Opens the shared database on attach; onDetach closes it again.
        FavouritesDatabase.getInstance(getContext()).open();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu at this point, so this screen shows no menu
        // items.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favourites, container, false);
        emptyView = root.findViewById(R.id.empty_list_message);
        // This runs after onAttach has opened the database. Without that, getAll would return an
        // empty list.
        favourites = loadFavourites();
        // With no favourites the list gets no adapter and no swipe helper, only the empty message.
        if (favourites.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            RecyclerView recycler = root.findViewById(R.id.favouritesList);
            recycler.setHasFixedSize(true);
            recycler.setLayoutManager(new LinearLayoutManager(
                    getContext(), LinearLayout.VERTICAL, false));
            // The adapter receives this same list object, so its removeAt and insertAt changes are
            // seen by favourites.isEmpty() in onSwiped.
            recycler.setAdapter(new FavouritesAdapter(this, favourites));
            attachSwipeHelper(recycler);
        }
        return root;
    }

    private List loadFavourites() {
        return FavouritesDatabase.getInstance(getContext()).getAll();
    }

    private void attachSwipeHelper(RecyclerView recycler) {
        final FavouritesAdapter favouritesAdapter = (FavouritesAdapter) recycler.getAdapter();
        // Swiping a row to the left removes the favourite, with an undo action
        ItemTouchHelper.SimpleCallback callback =
            new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView,
                             RecyclerView.ViewHolder viewHolder,
                             RecyclerView.ViewHolder target) {
                // No drag directions were given, so every move is refused.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The holder's position at swipe time. It is also kept for undo, so the item goes
                // back at the same index.
                int position = viewHolder.getAdapterPosition();
                final FavouriteLocation item = (FavouriteLocation) favourites.get(position);
                if (favouritesAdapter != null) {
                    // This removes the item from the shared list too, so the isEmpty check below
                    // sees the new size.
                    favouritesAdapter.removeAt(position);
                }
                // The row is deleted by the item's current rowId.
                FavouritesDatabase.getInstance(FavouritesFragment.this.getContext()).delete(item);
                if (favourites.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    String message = String.format(Locale.US,
                            FavouritesFragment.this.getString(R.string.removed_from_favourites), item.getName());
                    listener.showSnackbar(
                        message, FavouritesFragment.this.getString(R.string.undo), v -> {
                            if (favouritesAdapter != null) {
                                favouritesAdapter.insertAt(item, position);
                            }
                            // Undo inserts a new row rather than restoring the deleted one, so the
                            // row and the item get a fresh _id.
                            FavouritesDatabase.getInstance(FavouritesFragment.this.getContext()).insert(item);
                            // The list is not empty again after the undo, so the empty message is
                            // hidden.
                            emptyView.setVisibility(View.GONE);
                        }
                    );
                }
            }

            @Override
            public void onChildDraw(Canvas c,
                          RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder, float dX,
                          float dY, int actionState,
                          boolean isCurrentlyActive) {
                // Paints only while a swipe is in progress
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View itemView = viewHolder.itemView;
                    Paint p = new Paint();
                    Context ctx = FavouritesFragment.this.getContext();
                    if (ctx != null) {
                        p.setColor(ContextCompat.getColor(ctx, R.color.color_red));
                        // dX is negative for a left swipe, so the rectangle runs from right + dX
                        // to the right edge. For example, right 1080 and dX -300 paint x 780 to
                        // 1080 under the moving row.
                        RectF rect = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(),
                                itemView.getBottom());
                        c.drawRect(rect, p);

                        // icon
                        Drawable icon = DrawableResources.getDrawable(ctx, R.drawable.ic_baseline_delete_24_white);
                        if (icon != null) {
                            // The icon is a square half the row height, inset by a quarter of the
                            // height. A 200-pixel row gives inset 50, so the icon spans right-150
                            // to right-50 and top+50 to bottom-50.
                            float size = (float) itemView.getBottom() - itemView.getTop();
                            float inset = size / 4;
                            c.drawBitmap(AppUtils.drawableToBitmap(icon), null,
                                    new RectF(itemView.getRight() - 3 * inset, itemView.getTop() + inset,
                                            itemView.getRight() - inset, itemView.getBottom() - inset), p);
                        }
                    }
                }
                // Called last so the default handler moves and draws the row over the painted
                // background.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        new ItemTouchHelper(callback).attachToRecyclerView(recycler);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // Closes the shared database that onAttach opened. Calls to it do nothing until open()
        // runs again.
        FavouritesDatabase.getInstance(getContext()).close();
    }
}
