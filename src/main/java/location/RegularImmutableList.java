/*
 * Array-backed ImmutableList that uses only the first length slots of elements, an array it shares
 * with any sublists cut from it. EMPTY is the single zero-length instance returned for empty
 * results.
 */
package location;

import java.util.Objects;

import com.google.common.base.Preconditions;

final class RegularImmutableList extends ImmutableList
{
    static final ImmutableList EMPTY = new RegularImmutableList (new Object[0], 0);

    final transient Object[] elements;

    private final transient int length;

    RegularImmutableList (Object[] elements, int length)
    {
        this.elements = elements;
        this.length = length;
    }

    @Override
    final Object[] internalArray()
    {
        return elements;
    }

    @Override
    final int internalArrayStart()
    {
        return 0;
    }

    @Override
    final int internalArrayEnd()
    {
        return length;
    }

    @Override
    final boolean isPartialView()
    {
        return false;
    }

    @Override
    final int copyIntoArray (Object[] dst, int dstOff)
    {
        // Copies just the first length slots, starting at dstOff, and returns the end position.
        System.arraycopy (elements, 0, dst, dstOff, length);
        return dstOff + length;
    }

    @Override
    public final Object get (int index)
    {
        // Bounds use length, not elements.length, so slots past length can't be read.
        Preconditions.checkElementIndex (index, length, "index");
        Object element = this.elements[index];
        // Throws NullPointerException on a null slot, so get never returns null.
        return (Objects.requireNonNull (element));
    }

    @Override
    public final int size()
    {
        return length;
    }
}
