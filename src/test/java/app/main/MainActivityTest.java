/*
 * Drives MainActivity on Robolectric through its first screen and each options-menu job: restoring
 * and moving the map's marker, map types, the date and coordinate dialogs, snapshots in the
 * gallery, favourites, the compass, and the calibrate, about and my-location entries. Menu clicks
 * go through the activity's shadow and are followed by a main-looper idle. Work that finishes on
 * other threads is awaited by polling. The map view is the first child of the fragment container,
 * and its own first child, when present, is the marker's info window, so child counts tell whether
 * sun times are shown.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import app.gallery.GalleryFragment;
import app.gallery.ImageDetailFragment;
import app.prefs.PreferenceStore;
import app.sun.MapPresenter;
import app.ui.ServiceHolder;
import favourites.FavouritesDatabase;
import favourites.FavouritesFragment;
import webservices.WebServicesProcess;

/**
 * The start and the jobs of MainActivity's options menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity activity;
    /**
     * The view of the fragment in the container; it has to be looked up again whenever that
     * fragment is replaced, as after returning from another screen.
     */
    private ViewGroup map;

    @Before
    public void noWebServices() {
        // A closed port: every fetch fails at once and the app falls back.
        System.setProperty("web.services.url", "http://127.0.0.1:9");
    }

    /**
     * Clears the FavouritesDatabase singleton, so the next test's getInstance does not return this
     * test's instance with its rows.
     */
    @After
    public void forgetDatabase() throws Exception {
        java.lang.reflect.Field instance = FavouritesDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The compass tracker is process-wide: a later test starts with accuracy messages on.
        java.lang.reflect.Field compassTracker = ServiceHolder.class.getDeclaredField("compassTracker");
        compassTracker.setAccessible(true);
        compassTracker.set(ServiceHolder.getInstance(), null);
        System.clearProperty("web.services.url");
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        map = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 800 times, idling the main looper and sleeping 25 ms each round, about 20
     * seconds in all. Fetches finish on other threads and post back to the main looper. If the
     * condition never holds, the test fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * A down and an up at the same point 50 ms apart, dispatched straight to the view, which the
     * map takes as a tap.
     */
    private void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Fixes a view at 400×800 px, so a RecyclerView binds its rows and a view has a size to be
     * drawn at.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);
    }

    /**
     * The presenter comes from the ServiceHolder singleton, with the activity passed twice; the
     * tests read the marker's current position from it.
     */
    private MapPresenter presenter() {
        return ServiceHolder.getInstance().obtainPresenter(activity, activity);
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /**
     * Assumes the map's first child is the info window and that each of its children is a
     * TextView; returns their texts, one per line.
     */
    private String infoWindowText() {
        StringBuilder text = new StringBuilder();
        ViewGroup window = (ViewGroup) map.getChildAt(0);
        for (int i = 0; i < window.getChildCount(); i++) {
            text.append(((TextView) window.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }

    /**
     * Reads only the most recent toast; toastShown below searches every toast shown so far, which
     * matters when several toasts appear during one wait.
     */
    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    private static boolean toastShown(String text) {
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (text.equals(((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the whole map into a new bitmap on each call, so the pixel reflects the current camera
     * and map type.
     */
    private int pixel(float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) x, (int) y);
    }

    @Test
    public void startPlacesStoredMarkerWithWebServicesAnswers() throws Exception {
        // A position stored before launch is where the marker is placed at start.
        PreferenceStore.getInstance().putDouble(RuntimeEnvironment.getApplication(), "PREF_LATITUDE", 37.422);
        PreferenceStore.getInstance().putDouble(RuntimeEnvironment.getApplication(), "PREF_LONGITUDE", -122.084);
        try (WebServicesProcess ignored = WebServicesProcess.start()) {
            start();
            // Waiting inside the try keeps the web services running until the info window shows
            // their answers.
            waitFor(() -> map.getChildCount() == 1);
        }
        String text = infoWindowText();
        assertTrue(text, text.contains("Pacific"));
        assertTrue(text, text.contains("37.42200°N  122.08400°W"));
        // The elevation is shown in metres with feet in brackets: 32 m with 104 ft.
        assertTrue(text, text.contains("32m (104ft)"));
        assertEquals(new LatLng(37.422, -122.084), presenter().getCurrentLocation());
        // The marker's dot is drawn at the camera's centre, with the arcs in the sunrise colour beside it.
        assertEquals(0xffd32f2f, pixel(map.getWidth() / 2f, map.getHeight() / 2f));
    }

    @Test
    public void tapMovesTheOneMarkerAndFallsBackWithoutWebServices() throws Exception {
        start();
        // A tap 100 px above centre. With fetches failing against the closed port, the info window
        // still appears, with a longitude-based time zone and an error toast for each service.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f - 100);
        waitFor(() -> map.getChildCount() == 1);
        LatLng first = presenter().getCurrentLocation();
        assertTrue(infoWindowText().contains("Timezone from longitude"));
        assertTrue(toastShown(activity.getString(R.string.elevation_fetch_error)));
        assertTrue(toastShown(activity.getString(R.string.timezone_fetch_error)));

        tap(map, map.getWidth() / 2f + 100, map.getHeight() / 2f);
        waitFor(() -> map.getChildCount() == 1);
        // A tap inside the info window hides it, as the next test shows, so it does not cover the
        // pixels sampled below.
        tap(map, map.getChildAt(0).getX() + 5, map.getChildAt(0).getY() + 5);
        // The second tap was 100 px right of the centre, where the camera had followed the first
        // marker, so the longitude grew.
        assertTrue(presenter().getCurrentLocation().longitude > first.longitude);
        // The camera follows the new marker; where the old one now lies is plain map.
        assertEquals(0xffd32f2f, pixel(map.getWidth() / 2f, map.getHeight() / 2f));
        assertEquals(0xfff2efe9, pixel(map.getWidth() / 2f - 100, map.getHeight() / 2f));
    }

    @Test
    public void draggedMarkerGetsNewSunTimesAndTapsToggleItsInfoWindow() throws Exception {
        start();
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        tap(map, x, y);
        waitFor(() -> map.getChildCount() == 1);
        LatLng before = presenter().getCurrentLocation();

        View window = map.getChildAt(0);
        tap(map, window.getX() + 5, window.getY() + 5);
        // A tap in the info window hides it, and a tap on the marker's spot brings it back.
        assertEquals(0, map.getChildCount());
        tap(map, x, y);
        assertEquals(1, map.getChildCount());

        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press for a second without moving starts a drag, which hides the info
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, map.getChildCount());
        // The drag moves 80 px right with no vertical change, so only the longitude changes; after
        // the up, the window returns with times for the new point.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_MOVE, x + 80, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 1200, MotionEvent.ACTION_UP, x + 80, y, 0));
        waitFor(() -> map.getChildCount() == 1);

        LatLng after = presenter().getCurrentLocation();
        assertEquals(before.latitude, after.latitude, 1e-9);
        assertTrue(after.longitude > before.longitude);
        assertTrue(infoWindowText(), infoWindowText().contains(String.format(java.util.Locale.US, "%.5f", after.longitude)));
    }

    @Test
    public void mapTypeDialogChangesTheMap() {
        start();
        menu(R.id.action_map_type);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Seven map types are offered; items 6 and 1 are picked, and each leaves a different
        // colour at pixel (5, 5).
        assertEquals(7, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog.getListView()).performItemClick(6);
        idle();
        assertEquals(0xff242f3e, pixel(5, 5));
        menu(R.id.action_map_type);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        idle();
        assertEquals(0xff3b5e2b, pixel(5, 5));

        // Another screen and back: the map comes back with the type picked.
        menu(R.id.action_gallery);
        // Popping the back stack from the gallery brings back a map fragment with a new view, so
        // the map is found again and laid out before sampling.
        activity.getSupportFragmentManager().popBackStack();
        idle();
        map = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        layOut(map);
        assertEquals(0xff3b5e2b, pixel(5, 5));
    }

    @Test
    public void pickedDateIsTheCalendarOfTheSunTimes() throws Exception {
        start();
        // Places the marker directly through the presenter, without a tap.
        presenter().moveToCoordinates(51.5074, -0.1278);
        waitFor(() -> map.getChildCount() == 1);
        menu(R.id.action_pick_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate only sets the picker; the date reaches the activity when the positive button
        // is clicked.
        dialog.updateDate(2030, Calendar.JUNE, 21);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The window is rebuilt for the new date, so the wait checks both that it is back and that
        // it names the picked day.
        waitFor(() -> map.getChildCount() == 1 && infoWindowText().contains("Jun 21, 2030"));
        // The picked day is kept at noon.
        assertEquals(12, activity.getCalendar().get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void enteredCoordinatesPlaceTheMarker() {
        start();
        menu(R.id.action_coordinates);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.latitude_field)).setText("-33.8688");
        ((EditText) dialog.findViewById(R.id.longitude_field)).setText("151.2093");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The marker lands exactly on the values typed into the two fields.
        assertEquals(new LatLng(-33.8688, 151.2093), presenter().getCurrentLocation());
    }

    @Test
    public void snapshotIsSavedToTheGalleryAndCanBeDeleted() throws Exception {
        start();
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        menu(R.id.action_snapshot);
        // Before storage is marked mounted, the snapshot fails with a toast and the progress view
        // ends hidden.
        waitFor(() -> toastShown(activity.getString(R.string.file_system_unavailable)));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        menu(R.id.action_snapshot);
        waitFor(() -> toastShown(activity.getString(R.string.snapshot_saved)));
        // One PNG for each snapshot, in the app's external Pictures folder.
        assertEquals(1, pictures.list().length);
        String saved = pictures.list()[0];
        // Listed after the snapshot, whose name is its time.
        java.nio.file.Files.copy(new File(pictures, saved).toPath(), new File(pictures, "0.png").toPath());

        menu(R.id.action_gallery);
        GalleryFragment gallery = (GalleryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(activity.getString(R.string.message_gallery), activity.getTitle().toString());
        RecyclerView grid = gallery.getView().findViewById(R.id.recyclerView);
        layOut(grid);
        // Row 0 is the snapshot, since names are listed in descending order.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnailView).performClick();
        idle();
        ImageDetailFragment detail = (ImageDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The detail screen's title is the file name.
        assertEquals(saved, activity.getTitle().toString());

        // Delete only shows a snackbar. One of the two files is gone once its action is clicked,
        // and the detail screen is taken away.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        idle();
        View snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        snackbar.performClick();
        idle();
        assertEquals(1, pictures.list().length);
        // The detail fragment is either being removed or no longer in the container.
        assertTrue(detail.isRemoving() || activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != detail);

        // Delete asked, then back to the gallery before the action is tapped: the file still goes
        // and the gallery stays.
        grid = ((GalleryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getView().findViewById(R.id.recyclerView);
        layOut(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnailView).performClick();
        idle();
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        idle();
        // Leaves the detail screen before the snackbar action is clicked.
        activity.getSupportFragmentManager().popBackStack();
        idle();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        // The action still deletes the last file, and the gallery stays in the container instead
        // of being popped.
        assertEquals(0, pictures.list().length);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof GalleryFragment);
    }

    @Test
    public void favouriteIsSavedListedAndShownOnTheMap() throws Exception {
        start();
        presenter().moveToCoordinates(51.5074, -0.1278);
        waitFor(() -> map.getChildCount() == 1);
        menu(R.id.action_add_favourite);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.favourite_name_field)).setText("  London ");
        // The name was typed with spaces around it; the toast shows it trimmed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> toastShown("Saved London"));

        // Moves away first, so that opening the favourite visibly brings the marker back.
        presenter().moveToCoordinates(10, 10);
        menu(R.id.action_favourites);
        FavouritesFragment favourites = (FavouritesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(activity.getString(R.string.nav_favourites), activity.getTitle().toString());
        RecyclerView list = favourites.getView().findViewById(R.id.favouritesList);
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("London", ((TextView) row.findViewById(R.id.favouriteName)).getText().toString());
        assertEquals("0m (0ft)", ((TextView) row.findViewById(R.id.favouriteElevation)).getText().toString());
        // Clicking the row returns to the map and moves the marker to the saved coordinates.
        row.performClick();
        idle();
        // The map fragment is new after returning, so its view is looked up again.
        map = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals(new LatLng(51.5074, -0.1278), presenter().getCurrentLocation());
    }

    @Test
    public void swipedFavouriteIsDeletedAndUndoBringsItBack() throws Exception {
        // The database is filled before launch and then closed, so the activity opens it itself.
        FavouritesDatabase database = FavouritesDatabase.getInstance(RuntimeEnvironment.getApplication());
        database.open();
        // Home's row follows a deleted one, so its restored row gets another id.
        database.insert(new favourites.FavouriteLocation("Old"));
        database.insert(new favourites.FavouriteLocation("Home"));
        database.delete((favourites.FavouriteLocation) database.getAll().get(1));
        database.close();
        start();
        menu(R.id.action_favourites);
        RecyclerView list = activity.findViewById(R.id.favouritesList);
        // The swipe deletes at once: the list, the table and the empty message all change without
        // waiting for the snackbar.
        swipeFirstRowAway(list);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, database.getAll().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_list_message).getVisibility());

        // The snackbar action puts the favourite back into the table and the list.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Home", ((favourites.FavouriteLocation) database.getAll().get(0)).getName());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_list_message).getVisibility());

        // The restored favourite can be swiped away again, and its new row goes too.
        swipeFirstRowAway(list);
        // The row written back by the action is deleted as well, so the count returns to zero.
        assertEquals(0, database.getAll().size());
    }

    /**
     * Lays the list out at 400 px wide and presses at x 390, near the right edge. It then moves
     * left 38 px ten times, to x 10, within 110 ms: a fast 380 px swipe across almost the whole
     * width. The two-second idle lets the swipe animation end and the removal run.
     */
    private void swipeFirstRowAway(RecyclerView list) {
        layOut(list);
        View row = list.getChildAt(0);
        float y = row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 390, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 390 - i * 38, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void compassShowsTheHeadingOrSaysItIsMissing() {
        start();
        // With no sensors registered, turning the compass on only reports them missing.
        menu(R.id.action_compass);
        assertEquals(activity.getString(R.string.sensors_missing), latestToast());

        android.hardware.SensorManager sensors = (android.hardware.SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        android.hardware.Sensor magnetometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        // With both an accelerometer and a magnetometer present, the compass turns on; one gravity
        // reading along z and one field reading are enough for a heading.
        menu(R.id.action_compass);
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0f, 0f, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[] {0f, 20f, -40f}).build());
        TextView info = activity.findViewById(R.id.info);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("Heading"));

        // A low accuracy report clears the heading, until the calibration dialog's Done.
        compass.CompassTracker tracker = ServiceHolder.getInstance().obtainCompassTracker(activity, activity);
        // Accuracy reports go straight to the tracker held by ServiceHolder.
        tracker.onAccuracyChanged(magnetometer, android.hardware.SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        assertEquals("", info.getText().toString());
        menu(R.id.action_calibrate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the calibration dialog's Done, a further low accuracy report no longer clears the
        // heading.
        idle();
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[] {0f, 20f, -40f}).build());
        tracker.onAccuracyChanged(magnetometer, android.hardware.SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("Heading"));

        // A third toggle turns the compass off and hides the info view.
        menu(R.id.action_compass);
        assertEquals(View.GONE, info.getVisibility());
    }

    @Test
    public void calibrateAboutAndMyLocationOpenTheirScreens() {
        start();
        menu(R.id.action_calibrate);
        AlertDialog calibrate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(calibrate.findViewById(R.id.dialog_calibrate));
        calibrate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Done closes the calibration dialog.
        assertTrue(!calibrate.isShowing());

        menu(R.id.action_about);
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_about_version);
        assertEquals("Version 1.4.0", version.getText().toString());

        // My location asks for the fine location permission first.
        menu(R.id.action_my_location);
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
