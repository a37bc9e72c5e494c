package app.main;

import android.net.Uri;
import android.view.View;

import favourites.FavouriteLocation;

/**
 * Implemented by the host activity of the map, gallery, image and favourites screens.
 */
public interface FragmentListener {

    void setActionBarTitle(String title);

    void updateTitle(String title);

    void setTitle(CharSequence title);

    void openImage(Uri fileUri);

    void showAction(String message, String actionText, View.OnClickListener onClickListener);

    void showSnackbar(String message, String actionText, View.OnClickListener onClickListener);

    void showMessage(String message);

    void showFavourite(FavouriteLocation favourite);
}
