/*
 * Checks, on Robolectric, that the gallery fragment placed in MainActivity's container lists only
 * the lower-case .png files of a folder, newest name first, in a grid with equal gaps, and shows
 * its empty label for a folder that does not exist. It also checks that the app.ui helpers format
 * coordinates, feet and numbers, and that they read permission results.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.main.MainActivity;
import app.ui.AppUtils;
import app.ui.PermissionUtils;

/**
 * The gallery's file list and grid spacing, and the small rules of app.ui.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryRulesTest {

    /**
     * A fresh folder for each test, deleted afterwards, so the gallery sees only the files the
     * test creates.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void galleryListsOnlyPngNewestNameFirstWithEvenGaps() throws Exception {
        // Two .png names, one .txt and one upper-case .PNG: only the first two are expected in the
        // list, so the extension match is case-sensitive.
        for (String name : new String[] {"20240101120000.png", "20250101120000.png", "notes.txt", "OLD.PNG"}) {
            new File(folder.getRoot(), name).createNewFile();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, GalleryFragment.newInstance(folder.getRoot().getAbsolutePath())).commitNow();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Fixes the grid at exactly 300×900 px, so the edges checked below are measured against a
        // known width.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 900);

        assertEquals(2, grid.getAdapter().getItemCount());
        // Descending name order puts 20250101120000.png before 20240101120000.png, so the first
        // child shows it.
        assertEquals("20250101120000.png", ((TextView) grid.getChildAt(0).findViewById(R.id.filenameView)).getText().toString());

        int spacing = activity.getResources().getDimensionPixelSize(R.dimen.thumbnail_space);
        View left = grid.getChildAt(0);
        View right = grid.getChildAt(1);
        // With width 300, spacing s and two equal columns, each item is (300 − 3s) / 2 wide: s at
        // the left edge, s between the columns and s at the right.
        assertEquals(spacing, left.getLeft());
        assertEquals(spacing, left.getTop());
        assertEquals(spacing, right.getLeft() - left.getRight());
        assertEquals(spacing, 300 - right.getRight());
        assertEquals(left.getWidth(), right.getWidth());
    }

    @Test
    public void emptyFolderShowsTheLabel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The path names a folder that was never created, which the fragment treats as having no
        // images.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, GalleryFragment.newInstance(new File(folder.getRoot(), "none").getPath())).commitNow();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.labelNoImages).getVisibility());
    }

    @Test
    public void formatsAndPermissionAnswers() {
        // Five decimals, a hemisphere letter in place of the sign, and two spaces between the
        // parts: −33.8688 becomes 33.86880°S, zero latitude is N and −0.5 longitude is W.
        assertEquals("33.86880°S  151.20930°E", AppUtils.formatLatLng(-33.8688, 151.2093));
        assertEquals("0.00000°N  0.50000°W", AppUtils.formatLatLng(0, -0.5));
        // 100 × 3.28084 = 328.08, shown as 328; 12345 gets a grouping comma.
        assertEquals("328", AppUtils.formatFeet(100));
        assertEquals("12,345", AppUtils.formatNumber(12345));

        String fine = android.Manifest.permission.ACCESS_FINE_LOCATION;
        // The result is read at the index where the asked permission appears, so the unrelated
        // denied entry is ignored; a denial or an empty answer gives false.
        assertTrue(PermissionUtils.isPermissionGranted(new String[] {"a", fine}, new int[] {-1, PackageManager.PERMISSION_GRANTED}, fine));
        assertFalse(PermissionUtils.isPermissionGranted(new String[] {fine}, new int[] {PackageManager.PERMISSION_DENIED}, fine));
        assertFalse(PermissionUtils.isPermissionGranted(new String[0], new int[0], fine));
    }
}
