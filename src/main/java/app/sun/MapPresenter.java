/*
 * Keeps a single draggable marker that moves on map taps, drags and coordinates entered in a
 * dialog. For each new point it fetches elevation and then time zone over the network, builds
 * SunTimes, and stores them as the marker's tag, which info window clicks, sun arcs and favourite
 * saving read. attachView must run before anything else, since nearly every path uses context and
 * view, and map actions only take effect after onMapReady has supplied the map. Network failures
 * fall back to zero elevation or a longitude-based time zone, so sun times are still shown. It
 * also saves map snapshots, either as picture files or together with the marker's data as
 * favourites in a database.
 */
package app.sun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.coordinates.CoordinatesDialog;
import elevation.ElevationRequest;
import elevation.ElevationResult;
import favourites.FavouriteLocation;
import favourites.FavouritesDatabase;
import app.prefs.PreferenceStore;
import app.sun2.InfoWindowView;
import app.sun2.SunTimes;
import app.timezone.TimeZoneFetcher;
import app.timezone.TimeZoneResult;
import app.ui.AppUtils;
import app.ui.PermissionUtils;
import app.ui.TimeZoneFallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Registered for every listener type it implements in registerListeners, so one instance receives
 * all map events.
 */
public class MapPresenter implements GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMapLongClickListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener,
        GoogleMap.OnInfoWindowClickListener, CoordinatesDialog.Listener, OnMapReadyCallback {

    private Context context;
    private MapPresenter.MapView view;
    /**
     * The one active marker. Its tag holds the SunTimes for a point once a fetch has finished and
     * is null before that.
     */
    private Marker marker;
    private GoogleMap map;
    /**
     * The last type applied, used by setMapType to skip reapplying the same one. It is null until
     * the first call.
     */
    private MapType mapType;

    /**
     * Second network stage after elevation. It asks for the time zone at the instant of the view's
     * calendar and, on error, derives one from the longitude alone so the times still appear.
     */
    private void loadTimeZone(final LatLng location, final int elevation) {
        TimeZoneFetcher.request(context, location, currentCalendar(), new TimeZoneFetcher.TimeZoneListener() {
            @Override
            public void onError() {
                view.showToast(context.getString(R.string.timezone_fetch_error));
                TimeZoneResult defaultTimeZone = TimeZoneFallback.fallbackFor(location.longitude);
                showSunTimes(defaultTimeZone, location, elevation);
            }

            @Override
            public void onResult(TimeZoneResult timeZone) {
                showSunTimes(timeZone, location, elevation);
            }
        });
    }

    /**
     * Snapshot callback for captureSnapshot. It crops the snapshot to a square thumbnail, stores
     * the PNG bytes with the coordinates and formatted elevation, then places the marker again at
     * the saved point, which starts a fresh fetch and redraws the arcs that captureSnapshot
     * cleared.
     */
    private void saveLocation(String name, LatLng location, SunTimes sunTimes, Bitmap thumbnail) {
        int thumbnailSize = AppUtils.getDimensionPixels(context, R.dimen.thumbnail_size);
        // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle the source bitmap when it returns a
        // different one.
        Bitmap squareThumbnail = ThumbnailUtils.extractThumbnail(thumbnail, thumbnailSize, thumbnailSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        squareThumbnail.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] stream = outputStream.toByteArray();
        // Recycled only after its bytes have been copied out, because a recycled bitmap can no
        // longer be read.
        squareThumbnail.recycle();
        if (thumbnail != null) {
            thumbnail.recycle();
        }
        // name must not be null. An empty name is replaced with the default favourite name.
        if (name.isEmpty()) {
            name = context.getString(R.string.default_favourite_location_name);
        }

        FavouriteLocation favouriteLocation = new FavouriteLocation(name);
        favouriteLocation.setThumbnail(stream);
        favouriteLocation.setLatitude(location.latitude);
        favouriteLocation.setLongitude(location.longitude);
        String meters = AppUtils.formatNumber(sunTimes.elevation);
        String feet = AppUtils.formatFeet(sunTimes.elevation);
        favouriteLocation.setElevation(String.format(Locale.US, context.getString(R.string.elevation_meters_feet), meters, feet));
        FavouritesDatabase favouritesDatabase = FavouritesDatabase.getInstance(context);
        // The database is opened and closed around the single insert, so no connection is held
        // between saves.
        favouritesDatabase.open();
        favouritesDatabase.insert(favouriteLocation);
        favouritesDatabase.close();
        placeMarker(location);
        view.showToast(String.format(Locale.getDefault(), context.getString(R.string.saved_location), favouriteLocation.getName()));
    }

    private void captureSnapshotForSave(final GoogleMap.SnapshotReadyCallback callback) {
        map.snapshot(callback);
    }

    private void showWifiPrompt() {
        // The dialog's positive button opens the Wi-Fi settings.
        view.showDialog(context.getString(R.string.device_offline), context.getString(R.string.device_offline_message), view -> MapPresenter.this.openWifiSettings(view));
    }

    private void openWifiSettings(View view) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");

        // Checks that some activity handles the Wi-Fi settings action, so a device without one
        // gets a toast instead of an ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from a non-activity context requires it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            this.view.showToast("Not able to handle this action");
        }
    }

    /**
     * Runs on the background thread started by saveBitmapAsync. It writes a PNG named by timestamp
     * into the app's external Pictures folder, asks AppUtils to scan it, and reports success, or
     * failure on IOException, through onSnapshotSaved from that same thread.
     */
    private void saveBitmapToFile(Bitmap bitmap) {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        directory.mkdirs();
        String timestampFileName = AppUtils.timestampFileName();
        File file = new File(directory, timestampFileName);
        // A file that already has the same timestamp name is replaced.
        if (file.exists()) {
            file.delete();
        }

        try (FileOutputStream fileOutputStream = new FileOutputStream(file.getAbsolutePath())) {
            // A null bitmap still leaves an empty file and reports success.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            AppUtils.scanFile(context, file.getAbsolutePath());
            view.onSnapshotSaved(true);
        } catch (IOException ignored) {
            view.onSnapshotSaved(false);
        }
    }

    private void saveBitmapAsync(final Bitmap bitmap) {
        // Keeps PNG compression and the disk write off the main thread.
        new Thread(() -> MapPresenter.this.saveBitmapToFile(bitmap)).start();
    }

    private void captureSnapshotForShare(final GoogleMap.SnapshotReadyCallback callback) {
        map.snapshot(callback);
    }

    private boolean isMapReady() {
        // map is set only in onMapReady, so every public map action is ignored until the map has
        // loaded.
        return map != null;
    }

    private void registerListeners() {
        map.setOnMyLocationButtonClickListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);
        map.setOnMapLongClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setOnMarkerDragListener(this);
    }

    /**
     * Records the marker position under fixed preference keys each time a marker is placed.
     */
    private void saveLastLocation(LatLng location) {
        PreferenceStore prefs = PreferenceStore.getInstance();
        prefs.putDouble(context, "PREF_LATITUDE", location.latitude);
        prefs.putDouble(context, "PREF_LONGITUDE", location.longitude);
    }

    private void setupInfoWindow() {
        map.setInfoWindowAdapter(new InfoWindowView(context));
        map.getUiSettings().setMapToolbarEnabled(true);
    }

    private MarkerOptions buildMarkerOptions(LatLng location) {
        return new MarkerOptions().position(location).draggable(true);
    }

    /**
     * Final stage of a fetch. It builds SunTimes from a copy of the view's calendar set to the
     * location's zone, tags the marker with the result, opens the info window and draws the
     * sunrise and sunset arcs.
     */
    private void showSunTimes(TimeZoneResult timeZoneResult, final LatLng location, final int elevation) {
        // Results with status LOCAL get an extra notice toast before the times are shown.
        if (timeZoneResult.getStatus().equals("LOCAL")) {
            view.showToast(context.getString(R.string.timezone_local));
        }

        final GregorianCalendar calendar = currentCalendar();
        // setTimeZone keeps the instant but makes the date fields read in the location's zone.
        calendar.setTimeZone(TimeZone.getTimeZone(timeZoneResult.getTimeZoneId()));
        final SunTimes sunTimes = new SunTimes(location, calendar, timeZoneResult, elevation, false);
        marker.setTag(sunTimes);
        marker.showInfoWindow();
        // A new renderer is created for each result, but the arcs live in SunArcRenderer's shared
        // static list, so drawArcs removes the earlier ones.
        new SunArcRenderer(context, map).drawArcs(location, sunTimes);
    }

    /**
     * First stage of each refresh. When offline it shows the Wi-Fi prompt and stops. Otherwise it
     * fetches elevation, uses 0 if that fails, and continues to loadTimeZone.
     */
    private void fetchUtcOffset(final LatLng location) {
        if (AppUtils.isOffline(context)) {
            showWifiPrompt();
            return;
        }

        ElevationRequest.execute(context, location, new ElevationRequest.ElevationCallback() {
            @Override
            public void onError() {
                view.showToast(context.getString(R.string.elevation_fetch_error));
                loadTimeZone(location, 0);
            }

            @Override
            public void onResult(ElevationResult result) {
                // Elevation is truncated to an int, so 12.9 becomes 12.
                loadTimeZone(location, (int) result.getElevation());
            }
        });
    }

    private GregorianCalendar currentCalendar() {
        // Cloned so that the later setTimeZone call never changes the view's own calendar.
        return (GregorianCalendar) view.getCalendar().clone();
    }

    public void attachView(Context context, MapPresenter.MapView mapView) {
        this.context = context;
        view = mapView;
    }

    /**
     * Moves the camera at once, without animation.
     */
    public void animateCamera(LatLng latLng, float zoom) {
        if (isMapReady()) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    /**
     * Recomputes the times for the current marker using the view's current calendar. It does
     * nothing when there is no marker.
     */
    public void refreshSunTimes() {
        if (marker != null) {
            SunArcRenderer.clearArcs();
            fetchUtcOffset(marker.getPosition());
        }
    }

    /**
     * Animates over 200 ms to the given centre and zoom, with no completion callback.
     */
    public void animateZoom(float zoom, LatLng center) {
        if (!isMapReady()) {
            return;
        }

        CameraPosition previousCameraPosition = map.getCameraPosition();
        CameraPosition buildCameraPosition = new CameraPosition.Builder()
                .target(center)
                .zoom(zoom)
                .bearing(previousCameraPosition.zoom)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(buildCameraPosition), 200, null);
    }

    /**
     * Saves the current map view as a picture file. It checks storage first, shows progress, and
     * takes the snapshot only when the map reports loaded; saveBitmapAsync then writes it off the
     * main thread.
     */
    public void onSnapshotRequested() {
        if (!AppUtils.isExternalStorageMounted()) {
            view.showToast(context.getString(R.string.file_system_unavailable));
            return;
        }

        final GoogleMap.SnapshotReadyCallback takeAndSaveSnapshot = bitmap -> saveBitmapAsync(bitmap);

        if (AppUtils.isOffline(context)) {
            showWifiPrompt();
        } else if (isMapReady()) {
            view.showProgress();
            // Waiting for the map's loaded callback means the snapshot is taken after rendering
            // has finished, not while tiles are still loading.
            map.setOnMapLoadedCallback(() -> captureSnapshotForShare(takeAndSaveSnapshot));
        }
    }

    /**
     * Each placement clears the old arcs, starts a new elevation and time zone fetch, and records
     * the point as the last location.
     */
    public void placeMarker(LatLng latLng) {
        if (!isMapReady()) {
            return;
        }

        // Only one marker is kept. The previous one is removed before the new one is added.
        if (marker != null) {
            marker.remove();
        }

        SunArcRenderer.clearArcs();
        marker = map.addMarker(buildMarkerOptions(latLng));
        if (marker != null) {
            marker.setPosition(latLng);
        }

        fetchUtcOffset(latLng);
        saveLastLocation(latLng);
    }

    public void setMapType(MapType mapType) {
        // Requests for the type already in use are skipped, so repeated calls don't reload styles.
        // The first call is always applied because mapType starts as null.
        if (!isMapReady() || this.mapType == mapType) {
            return;
        }

        switch (mapType) {
            case HYBRID:
                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            case SATELLITE:
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case TERRAIN:
                map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
            // The styled types all use the normal base map and differ only in which raw style
            // resource is loaded.
            case BOLD:
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_bold));
                break;
            case LIGHT:
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_light));
                break;
            case DARK:
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_dark));
                break;
            // Reached only by STANDARD, the one value without its own case.
            default:
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_standard));
                break;
        }
        this.mapType = mapType;
    }

    /**
     * The requested state is applied only when GPS is on and fine location permission is granted.
     * Otherwise the location layer is forced off, so this class never enables it without
     * permission.
     */
    public void setLocationEnabled(Boolean enabled) {
        if (!isMapReady()) {
            return;
        }

        if (AppUtils.isGpsEnabled(context) && PermissionUtils.hasFineLocationPermission(context)) {
            map.setMyLocationEnabled(enabled);
        } else {
            map.setMyLocationEnabled(false);
        }
    }

    public void setMyLocationVisible(Boolean visible) {
        if (!isMapReady()) {
            return;
        }

        map.getUiSettings().setMyLocationButtonEnabled(visible);
        setLocationEnabled(visible);

        // Recentres on the marker afterwards so it stays in view.
        if (marker != null) {
            map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    /**
     * Only the presenter's own marker triggers work: the info is cleared, the camera follows the
     * drop point, and a new fetch starts there.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        if (marker.equals(this.marker)) {
            view.clearInfo();
            view.invalidateView();
            map.animateCamera(CameraUpdateFactory.newLatLng(this.marker.getPosition()));
            fetchUtcOffset(marker.getPosition());
        }
    }

    @Override
    public void onCoordinatesSet(double latitude, double longitude) {
        moveToCoordinates(latitude, longitude);
        view.invalidateView();
    }

    /**
     * Hides the info window and arcs during a drag so they no longer point from the old position.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {
        if (marker.equals(this.marker)) {
            marker.hideInfoWindow();
            SunArcRenderer.clearArcs();
        }
    }

    /**
     * Returning true consumes the click, so the map's default centring and info window behaviour
     * don't run. A marker whose SunTimes have not loaded yet does nothing.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getTag() != null) {
            map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            marker.showInfoWindow();
        }
        return true;
    }

    /**
     * Storing map here is what makes isMapReady true. Listeners and the info window adapter are
     * set before the view is told the map has loaded.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        registerListeners();
        setupInfoWindow();
        view.onMapLoaded();
    }

    /**
     * Returning true suppresses the map's default move to the user's location, so the button only
     * dismisses the info.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        view.dismissInfo();
        view.invalidateView();
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        view.clearInfo();
        view.invalidateView();
        map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        // A tap anywhere moves the single marker there and starts a new fetch.
        placeMarker(latLng);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
    }

    /**
     * A long press only hides the info window and does not move the marker.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        if (marker != null) {
            marker.hideInfoWindow();
        }
    }

    /**
     * Saves the marker's point as a favourite with a map snapshot. It needs a marker whose
     * SunTimes tag is set, and it clears the arcs and info window so neither appears in the
     * snapshot. It then recentres on the stored location at the current zoom and captures once the
     * map reports loaded.
     */
    public void captureSnapshot(final String name) {
        if (marker == null) {
            return;
        }

        SunTimes sunTimes = (SunTimes) marker.getTag();
        if (sunTimes == null) {
            return;
        }

        SunArcRenderer.clearArcs();
        marker.hideInfoWindow();
        // Uses the location stored with the sun times, which can differ from the marker's position
        // while the fetch after a drag is still pending.
        LatLng location = sunTimes.location;
        final LatLng finalLocation = location;
        final SunTimes finalSunTimes = sunTimes;
        final GoogleMap.SnapshotReadyCallback saveCallback = bitmap -> saveLocation(name, finalLocation, finalSunTimes, bitmap);

        // When offline, the arcs and info window have already been cleared but nothing is saved.
        if (AppUtils.isOffline(context)) {
            showWifiPrompt();
        } else if (isMapReady()) {
            CameraPosition position = map.getCameraPosition();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, position.zoom));
            map.setOnMapLoadedCallback(() -> captureSnapshotForSave(saveCallback));
        }
    }

    /**
     * Entry point for the coordinates dialog. placeMarker starts the fetch and the camera then
     * animates to the new point.
     */
    public void moveToCoordinates(double latitude, double longitude) {
        if (isMapReady()) {
            LatLng location = new LatLng(latitude, longitude);
            placeMarker(location);
            map.animateCamera(CameraUpdateFactory.newLatLng(location));
        }
    }

    public void moveCamera(LatLng location, float zoom) {
        if (isMapReady()) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
        }
    }

    public LatLng getCurrentLocation() {
        // Without a marker this returns a fixed default coordinate, never null.
        return marker != null ? marker.getPosition() : new LatLng(37.422, -122.08406);
    }

    /**
     * Implemented by the screen that hosts the map. The presenter sends it dialogs, toasts,
     * progress and info changes, and reads from it the calendar whose instant the sun times use.
     */
    public interface MapView {
        void clearInfo();

        void dismissInfo();

        /**
         * The presenter clones the returned calendar before changing it, so the view's instance is
         * left untouched.
         */
        GregorianCalendar getCalendar();

        void invalidateView();

        void onMapLoaded();

        /**
         * Called from the background thread started by saveBitmapAsync, not from the main thread.
         */
        void onSnapshotSaved(boolean saved);

        void showDialog(String title, String message, View.OnClickListener positiveListener);

        void showProgress();

        void showToast(String message);
    }
}
