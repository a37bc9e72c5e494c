package app.main;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

import app.coordinates.CoordinatesDialog;
import app.gallery.GalleryFragment;
import app.gallery.ImageDetailFragment;
import app.prefs.PreferenceStore;
import app.sun.MapFragment;
import app.sun.MapPresenter;
import app.sun.MapType;
import app.ui.AboutDialogFragment;
import app.ui.AppUtils;
import app.ui.DatePickerFragment;
import app.ui.PermissionUtils;
import app.ui.ServiceHolder;
import app.ui.SnackbarUtils;
import app.ui.ToastRunnable;
import compass.CalibrateDialogFragment;
import compass.CompassTracker;
import favourites.FavouriteDialogFragment;
import favourites.FavouriteLocation;
import favourites.FavouritesFragment;

import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Hosts the map and every other screen, and offers the app's jobs in its options menu.
 */
public class MainActivity extends AppCompatActivity implements MapPresenter.MapView, FragmentListener,
        CompassTracker.CompassListener, CalibrateDialogFragment.CalibrateDialogListener,
        FavouriteDialogFragment.FavouriteDialogListener {

    private static final int REQUEST_LOCATION_PERMISSION = 1;

    private MapPresenter presenter;

    private GregorianCalendar calendar = AppUtils.noonCalendar();

    private TextView info;

    private View progress;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        info = findViewById(R.id.info);
        progress = findViewById(R.id.progress);
        presenter = ServiceHolder.getInstance().obtainPresenter(this, this);

        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("map");
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mapFragment, "map").commit();
        }
        mapFragment.getMapAsync(presenter);
    }

    private void showScreen(final Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.action_map_type) {
            final MapType[] types = MapType.values();
            final String[] names = new String[types.length];
            for (int i = 0; i < types.length; i++) {
                names[i] = types[i].name();
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.action_map_type)
                    .setItems(names, (dialog, which) -> presenter.setMapType(MapType.fromCode(which)))
                    .show();
        } else if (id == R.id.action_pick_date) {
            final DatePickerFragment picker = new DatePickerFragment();
            picker.setDateSetListener((view, year, month, day) -> {
                calendar = AppUtils.noonCalendar();
                calendar.set(year, month, day);
                presenter.refreshSunTimes();
            });
            picker.show(getSupportFragmentManager(), "date");
        } else if (id == R.id.action_coordinates) {
            CoordinatesDialog.newInstance(presenter).show(getSupportFragmentManager(), "coordinates");
        } else if (id == R.id.action_snapshot) {
            presenter.onSnapshotRequested();
        } else if (id == R.id.action_add_favourite) {
            FavouriteDialogFragment.newInstance().show(getSupportFragmentManager(), "favourite");
        } else if (id == R.id.action_favourites) {
            showScreen(FavouritesFragment.newInstance());
        } else if (id == R.id.action_gallery) {
            showScreen(GalleryFragment.newInstance(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()));
        } else if (id == R.id.action_compass) {
            final CompassTracker compass = ServiceHolder.getInstance().obtainCompassTracker(this, this);
            if (compass.hasMissingSensors()) {
                showToast(getString(R.string.sensors_missing));
            } else if (!compass.toggleSensors(this, presenter.getCurrentLocation())) {
                dismissInfo();
            }
        } else if (id == R.id.action_calibrate) {
            CalibrateDialogFragment.newInstance().show(getSupportFragmentManager(), "calibrate");
        } else if (id == R.id.action_my_location) {
            if (PermissionUtils.hasFineLocationPermission(this)) {
                presenter.setMyLocationVisible(true);
            } else {
                PermissionUtils.requestPermission(this, REQUEST_LOCATION_PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        } else if (id == R.id.action_about) {
            AboutDialogFragment.newInstance().show(getSupportFragmentManager(), "about");
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION
                && PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)) {
            presenter.setMyLocationVisible(true);
        }
    }

    // MapPresenter.MapView

    @Override
    public void onMapLoaded() {
        final PreferenceStore prefs = PreferenceStore.getInstance();
        final double latitude = prefs.getDouble(this, "PREF_LATITUDE", Double.NaN);
        final double longitude = prefs.getDouble(this, "PREF_LONGITUDE", Double.NaN);
        if (!Double.isNaN(latitude) && !Double.isNaN(longitude)) {
            presenter.moveToCoordinates(latitude, longitude);
        }
    }

    @Override
    public GregorianCalendar getCalendar() {
        return calendar;
    }

    @Override
    public void showToast(final String message) {
        runOnUiThread(new ToastRunnable(this, message));
    }

    @Override
    public void showDialog(final String title, final String message, final View.OnClickListener positiveListener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> positiveListener.onClick(progress))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSnapshotSaved(final boolean saved) {
        runOnUiThread(() -> {
            progress.setVisibility(View.GONE);
            showToast(getString(saved ? R.string.snapshot_saved : R.string.snapshot_failed));
        });
    }

    @Override
    public void clearInfo() {
        info.setText("");
    }

    @Override
    public void dismissInfo() {
        info.setVisibility(View.GONE);
    }

    @Override
    public void invalidateView() {
        findViewById(R.id.fragment_container).invalidate();
    }

    // FragmentListener

    @Override
    public void setActionBarTitle(final String title) {
        setTitle(title);
    }

    @Override
    public void updateTitle(final String title) {
        setTitle(title);
    }

    @Override
    public void openImage(final Uri fileUri) {
        showScreen(ImageDetailFragment.newInstance(fileUri));
    }

    @Override
    public void showAction(final String message, final String actionText, final View.OnClickListener onClickListener) {
        SnackbarUtils.showSnackbar(findViewById(R.id.fragment_container), message, actionText, onClickListener);
    }

    @Override
    public void showSnackbar(final String message, final String actionText, final View.OnClickListener onClickListener) {
        showAction(message, actionText, onClickListener);
    }

    @Override
    public void showMessage(final String message) {
        showToast(message);
    }

    /**
     * Back on the map, onMapLoaded places the marker at the stored position: the favourite's.
     */
    @Override
    public void showFavourite(final FavouriteLocation favourite) {
        final PreferenceStore prefs = PreferenceStore.getInstance();
        prefs.putDouble(this, "PREF_LATITUDE", favourite.getLatitude());
        prefs.putDouble(this, "PREF_LONGITUDE", favourite.getLongitude());
        getSupportFragmentManager().popBackStack();
    }

    // CompassTracker.CompassListener

    @Override
    public void onHeadingChanged(final float heading, final LatLng location) {
        info.setVisibility(View.VISIBLE);
        info.setText(String.format(Locale.getDefault(), getString(R.string.heading), heading));
    }

    @Override
    public void onStatusMessage(final String message, final boolean clear) {
        showToast(message);
        if (clear) {
            clearInfo();
        }
    }

    // CalibrateDialogFragment.CalibrateDialogListener

    @Override
    public void onCalibrationFinished() {
        ServiceHolder.getInstance().obtainCompassTracker(this, this).disableAccuracyMessages();
    }

    // FavouriteDialogFragment.FavouriteDialogListener

    @Override
    public void onNameEntered(final String name) {
        presenter.captureSnapshot(name);
    }
}
