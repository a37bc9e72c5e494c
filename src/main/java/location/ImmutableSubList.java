/*
 * Read-only window of length elements starting at offset in a parent ImmutableList; it copies
 * nothing and maps every index onto the parent. It reports itself as a partial view, which makes
 * copyOf copy it into its own array.
 */
package location;

import com.google.common.base.Preconditions;

final class ImmutableSubList extends ImmutableList
{
    final transient int length;
    final ImmutableList parent;
    final transient int offset;

    ImmutableSubList (ImmutableList parent, int offset, int length)
    {
        super();
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    final Object[] internalArray()
    {
        return parent.internalArray();
    }

    @Override
    final int internalArrayStart()
    {
        return parent.internalArrayStart() + offset;
    }

    @Override
    final int internalArrayEnd()
    {
        // The window ends at the parent's start plus offset plus length; e.g. parent start 0,
        // offset 2, length 3 give the slice from 2 up to 5.
        return parent.internalArrayStart() + offset + length;
    }

    @Override
    final boolean isPartialView()
    {
        return true;
    }

    @Override
    public final ImmutableList subList (int fromIndex, int toIndex)
    {
        Preconditions.checkPositionIndexes (fromIndex, toIndex, length);

        // Checks bounds against this view, then shifts them onto the parent, so a sublist of a
        // view is cut from the parent instead of wrapping the view; e.g. subList(1, 2) of a view
        // at offset 2 asks the parent for 3 to 4.
        return parent.subList (fromIndex + offset, toIndex + offset);
    }

    @Override
    public final Object get (int index)
    {
        // Checks the index against this view's length, so an index past the window throws even
        // when the parent has more elements.
        Preconditions.checkElementIndex (index, length, "index");

        return parent.get (index + offset);
    }

    @Override
    public final int size()
    {
        return length;
    }
}
