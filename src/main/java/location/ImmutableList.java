/*
 * Read-only List built on an indexed get and size: RegularImmutableList and ImmutableSubList
 * supply storage, and this class derives search, equality, hashing, iteration and sublists from
 * get. The index-based mutators shown here throw UnsupportedOperationException. copyOf rejects
 * nulls and RegularImmutableList.get refuses to return one, so null lookups simply miss. Empty
 * results share RegularImmutableList.EMPTY.
 */
package location;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess
{
    /**
     * Returned for every empty list instead of a new iterator.
     */
    private static final UnmodifiableListIterator EMPTY_ITERATOR =
        new ImmutableListIterator (RegularImmutableList.EMPTY, 0);

    public static ImmutableList of()
    {
        return RegularImmutableList.EMPTY;
    }

    /**
     * Immutable inputs are reused through asList without copying, unless they are partial views;
     * those are copied into a fresh array so the result no longer refers to the parent list. Any
     * other collection is copied through toArray and scanned for nulls, and the first null throws
     * with its index, e.g. [a, null] fails with "at index 1".
     */
    public static ImmutableList copyOf (Collection elements)
    {
        if (elements instanceof ImmutableCollection)
        {
            ImmutableList list = ((ImmutableCollection)elements).asList();

            if (list.isPartialView())
            {
                Object[] array = list.toArray();
                list = asImmutableList (array, array.length);
            }

            return list;
        }

        Object[] array = elements.toArray();

        int len = array.length;

        for (int i = 0; i < len; i++)
        {
            if (array[i] == null)
            {
                throw new NullPointerException ("at index " + i);
            }
        }

        return asImmutableList (array, len);
    }

    ImmutableList() {}

    /**
     * Keeps the first length slots of the given array without copying, so the caller must not
     * change that array afterward; a length of 0 returns the shared EMPTY.
     */
    static ImmutableList asImmutableList (Object[] elements, int length)
    {
        if (length == 0)
        {
            return RegularImmutableList.EMPTY;
        }

        return new RegularImmutableList (elements, length);
    }

    @Override
    public final void add (int index, Object element)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll (int index, Collection elements)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains (Object object)
    {
        // Goes through indexOf, so contains(null) returns false rather than throwing.
        return indexOf (object) >= 0;
    }

    @Override
    public final ImmutableList asList()
    {
        return this;
    }

    @Override
    public final boolean equals (Object object)
    {
        // Uses the List contract: the other object must be a List of the same size with pairwise
        // equal elements in order. RandomAccess lists are compared by index; others are walked
        // with two iterators in step.
        if (object == this) return true;

        if (object instanceof List)
        {
            List that = (List)object;
            int size = size();

            if (size == that.size())
            {
                if (that instanceof RandomAccess)
                {
                    for (int i = 0; i < size; i++)
                    {
                        if (!Objects.equal (get (i), that.get (i))) return false;
                    }

                    return true;
                }

                Iterator thisIterator = iterator();
                Iterator thatIterator = that.iterator();

                while (thisIterator.hasNext())
                {
                    if (!thatIterator.hasNext() ||
                        !Objects.equal (thisIterator.next(), thatIterator.next())) return false;
                }

                return !thatIterator.hasNext();
            }
        }

        return false;
    }

    @Override
    int copyIntoArray (Object[] dst, int offset)
    {
        // Writes each element by index starting at offset and returns the next free position; e.g.
        // 3 elements at offset 2 fill slots 2 to 4 and return 5. dst must have room.
        int size = size();

        for (int i = 0; i < size; i++)
        {
            dst[offset + i] = get (i);
        }

        return offset + size;
    }

    @Override
    public ImmutableList subList (int fromIndex, int toIndex)
    {
        // Throws IndexOutOfBoundsException unless 0 <= fromIndex <= toIndex <= size. A full range
        // returns this, an empty one EMPTY, and any other a view that shares this list's elements;
        // e.g. size 5 and subList(1, 3) give a view of length 2 at offset 1.
        Preconditions.checkPositionIndexes (fromIndex, toIndex, size());
        int length = toIndex - fromIndex;

        return (length == size())
               ? this
               : (length == 0)
               ? RegularImmutableList.EMPTY
               : new ImmutableSubList (this, fromIndex, length);
    }

    @Override
    public final int hashCode()
    {
        // Same formula as List.hashCode, so it matches any list with equal elements; e.g. [a]
        // hashes to 31 + a.hashCode().
        int hashCode = 1;
        int size = size();

        for (int i = 0; i < size; i++)
        {
            hashCode = 31 * hashCode + get (i).hashCode();
        }

        return hashCode;
    }

    @Override
    public final int indexOf (Object object)
    {
        // get never yields null, so a null argument can't match.
        if (object == null) return -1;

        int size = size();

        for (int i = 0; i < size; i++)
        {
            if (object.equals (get (i))) return i;
        }

        return -1;
    }

    @Override
    public final Iterator iterator()
    {
        return listIterator (0);
    }

    @Override
    public final UnmodifiableListIterator listIterator (int index)
    {
        // index may equal size, which places the cursor after the last element.
        Preconditions.checkPositionIndex (index, size(), "index");

        if (isEmpty())
        {
            return EMPTY_ITERATOR;
        }

        return new ImmutableListIterator (this, index);
    }

    @Override
    public final int lastIndexOf (Object object)
    {
        if (object == null) return -1;

        for (int i = size() - 1; i >= 0; i--)
        {
            if (object.equals (get (i))) return i;
        }

        return -1;
    }

    @Override
    public final ListIterator listIterator()
    {
        return listIterator (0);
    }

    @Override
    public final Object remove (int index)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set (int index, Object element)
    {
        throw new UnsupportedOperationException();
    }
}
