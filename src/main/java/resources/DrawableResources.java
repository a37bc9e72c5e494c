package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads drawables, vector ones included, on every API level.
 */
public abstract class DrawableResources {

    public static Drawable getDrawable(final Context context, final int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
