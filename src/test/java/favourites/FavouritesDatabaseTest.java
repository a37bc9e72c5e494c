/*
 * Checks FavouritesDatabase, a single process-wide instance obtained through getInstance, against
 * inserts, reads, deletes and its closed state. The After step closes the instance and sets its
 * static instance field to null by reflection. Because of this, the next test gets a new database
 * rather than the closed one.
 */
package favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesDatabaseTest {

    private final FavouritesDatabase database = FavouritesDatabase.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void forget() throws Exception {
        database.close();
        java.lang.reflect.Field instance = FavouritesDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static FavouriteLocation favourite(String name, String elevation) {
        FavouriteLocation location = new FavouriteLocation(name);
        location.setLatitude(1.5);
        location.setLongitude(-2.5);
        location.setElevation(elevation);
        location.setThumbnail(new byte[] {1, 2});
        return location;
    }

    @Test
    public void favouritesComeBackByNameAndAreDeletedById() {
        database.open();
        database.insert(favourite("beta", "5m (16ft)"));
        database.insert(favourite("Alpha", null));
        database.insert(favourite("gamma", "1m (3ft)"));

        List all = database.getAll();
        // Alpha comes ahead of beta, so names sort without regard to case; a null elevation reads
        // back as Unknown.
        assertEquals("Alpha", ((FavouriteLocation) all.get(0)).getName());
        assertEquals("Unknown", ((FavouriteLocation) all.get(0)).getElevation());
        assertEquals("beta", ((FavouriteLocation) all.get(1)).getName());
        assertEquals(-2.5, ((FavouriteLocation) all.get(1)).getLongitude(), 0);
        // The two-byte thumbnail survives the round trip.
        assertEquals(2, ((FavouriteLocation) all.get(1)).getThumbnail().length);

        // The object passed comes from getAll, so it carries the row id that deletion goes by.
        database.delete((FavouriteLocation) all.get(1));
        List left = database.getAll();
        assertEquals(2, left.size());
        assertEquals("gamma", ((FavouriteLocation) left.get(1)).getName());
    }

    @Test
    public void aClosedDatabaseReadsEmptyAndSkipsWrites() {
        // Before open, an insert is dropped without error and getAll gives an empty list; the same
        // holds after close.
        database.insert(favourite("never", "0m (0ft)"));
        assertTrue(database.getAll().isEmpty());

        database.open();
        // Opening afterwards shows the earlier insert left no row.
        assertTrue(database.getAll().isEmpty());
        database.close();
        assertTrue(database.getAll().isEmpty());
    }
}
