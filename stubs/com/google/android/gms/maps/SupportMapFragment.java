// Stand-in for the map renderer's API (Google Maps for Android): the map fragment. It shows a
// plain MapSurface and hands its map to the ready callback once the view exists. The map and its
// surface are made once and shown again when the view is created again, so they keep their state.
package Z0;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class h_2 extends Fragment {
    private c_2 map;
    private MapSurface surface;
    private e_2 readyCallback;

    public void getMapAsync(e_2 callback) {
        readyCallback = callback;
        if (map != null) {
            callback.f(map);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (surface == null) {
            surface = new MapSurface(inflater.getContext());
            map = new c_2(surface);
        }
        return surface;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (readyCallback != null) {
            readyCallback.f(map);
        }
    }
}
