/*
 * Checks ImmutableList against the List contract on a four-element list with a repeated element.
 * The tests cover equality and hashing against other List types, and null rejection in copyOf with
 * the failing index in its message. They also cover the snapshot taken at copy time, subList views
 * and what copying one gives, bulk copy into an array at an offset, iteration from a start index,
 * and mutators throwing UnsupportedOperationException.
 */
package location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.junit.Test;

public class ImmutableListTest {

    private final ImmutableList list = ImmutableList.copyOf(Arrays.asList("a", "b", "c", "b"));

    @Test
    public void behavesAsTheListItCopied() {
        List expected = Arrays.asList("a", "b", "c", "b");
        assertEquals(expected, list);
        // Equality holds with any List of the same elements in order, here a LinkedList, and the
        // hash matches the one Arrays.asList computes.
        assertTrue(list.equals(new LinkedList(expected)));
        assertFalse(list.equals(Arrays.asList("a", "b", "c")));
        assertEquals(expected.hashCode(), list.hashCode());
        assertEquals(1, list.indexOf("b"));
        assertEquals(3, list.lastIndexOf("b"));
        // Searching for null gives -1 rather than throwing.
        assertEquals(-1, list.indexOf(null));
        assertFalse(list.contains("z"));
        // Copying an empty collection returns the shared empty instance.
        assertSame(ImmutableList.of(), ImmutableList.copyOf(new ArrayList()));
    }

    @Test
    public void copyRejectsNullsByIndexAndTakesASnapshot() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> ImmutableList.copyOf(Arrays.asList("a", null)));
        // The message names the position of the first null, here 1.
        assertEquals("at index 1", e.getMessage());

        List source = new ArrayList(Arrays.asList("x"));
        ImmutableList copy = ImmutableList.copyOf(source);
        // Adding to the source after the copy leaves the copy at one element; copying an
        // ImmutableList returns it as is.
        source.add("y");
        assertEquals(1, copy.size());
        assertSame(copy, ImmutableList.copyOf(copy));
    }

    @Test
    public void subListsAreViewsCopiedWhenTakenOver() {
        // A full-range subList returns the list itself, and an empty range returns the shared
        // empty list.
        assertSame(list, list.subList(0, 4));
        assertSame(ImmutableList.of(), list.subList(2, 2));
        ImmutableList middle = list.subList(1, 3);
        assertEquals(Arrays.asList("b", "c"), middle);
        assertEquals(Arrays.asList("c"), middle.subList(1, 2));
        // Indexes are checked against the view's size of 2, not the backing list's 4.
        assertThrows(IndexOutOfBoundsException.class, () -> middle.get(2));
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(3, 5));

        ImmutableList copy = ImmutableList.copyOf(middle);
        assertEquals(middle, copy);
        // Copying the view gives a RegularImmutableList equal to it.
        assertTrue(copy instanceof RegularImmutableList);
    }

    @Test
    public void copiesIntoAnArrayFromAnOffset() {
        Object[] dst = {"x", null, null, null, null, null, null};
        // copyIntoArray returns the next free index: four elements from offset 1 end at 5, then
        // the two-element view from 5 ends at 7, filling all seven slots.
        assertEquals(5, list.copyIntoArray(dst, 1));
        assertEquals(7, list.subList(1, 3).copyIntoArray(dst, 5));
        assertArrayEquals(new Object[] {"x", "a", "b", "c", "b", "b", "c"}, dst);
    }

    @Test
    public void iteratesBothWaysFromAnIndex() {
        // Starting at 4, the size, puts the cursor after the last element; previous walks back
        // through b then c, leaving nextIndex at 2.
        ListIterator it = list.listIterator(4);
        assertFalse(it.hasNext());
        assertEquals("b", it.previous());
        assertEquals("c", it.previous());
        assertEquals(2, it.nextIndex());
        assertThrows(UnsupportedOperationException.class, () -> it.set("q"));
        // An index of 5, past the size, is refused.
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(5));
        assertFalse(ImmutableList.of().iterator().hasNext());
    }

    @Test
    public void everyMutatorThrows() {
        assertThrows(UnsupportedOperationException.class, () -> list.add("d"));
        assertThrows(UnsupportedOperationException.class, () -> list.add(0, "d"));
        assertThrows(UnsupportedOperationException.class, () -> list.remove(0));
        assertThrows(UnsupportedOperationException.class, () -> list.remove("a"));
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, "d"));
        assertThrows(UnsupportedOperationException.class, () -> list.clear());
        assertThrows(UnsupportedOperationException.class, () -> list.iterator().remove());
    }
}
