// Stand-in for the map renderer's API (Google Maps for Android): the map fragment. It shows a
// plain MapSurface and hands its map to the ready callback once the view exists. The map and its
// surface are made once and shown again when the view is created again, so they keep their state.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private MapSurface surface;
    private OnMapReadyCallback readyCallback;

    public void getMapAsync(OnMapReadyCallback callback) {
        readyCallback = callback;
        if (map != null) {
            callback.onMapReady(map);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (surface == null) {
            surface = new MapSurface(inflater.getContext());
            map = new GoogleMap(surface);
        }
        return surface;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (readyCallback != null) {
            readyCallback.onMapReady(map);
        }
    }
}
