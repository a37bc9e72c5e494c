/*
 * Shows the map inside a support map fragment. It requires its host activity to implement
 * FragmentListener, asks that listener to put the map title in the action bar on each resume, and
 * turns on options menu contributions when created.
 */
package app.sun;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

import app.main.FragmentListener;

public class MapFragment extends SupportMapFragment {

    private FragmentListener listener;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        // listener is assigned only in onAttach, so the title is skipped until onAttach has run.
        if (listener != null) {
            listener.setActionBarTitle(getString(R.string.map));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof FragmentListener) {
            listener = (FragmentListener) activity;
        } else {
            // Fails at attach time, so a host without the listener is caught before onResume tries
            // to use it.
            throw new RuntimeException(activity + " must implement FragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
