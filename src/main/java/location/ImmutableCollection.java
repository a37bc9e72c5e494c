package location;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * Read-only collection: every mutator throws UnsupportedOperationException.
 */
public abstract class ImmutableCollection extends AbstractCollection
{
    ImmutableCollection() {}

    public abstract ImmutableList asList();

    abstract boolean isPartialView();

    abstract int copyIntoArray (Object[] dst, int offset);

    abstract Object[] internalArray();

    abstract int internalArrayStart();

    abstract int internalArrayEnd();

    @Override
    public final Object[] toArray()
    {
        Object[] array = new Object[size()];
        copyIntoArray (array, 0);
        return array;
    }

    @Override
    public final boolean add (Object e)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove (Object o)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll (Collection c)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll (Collection c)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll (Collection c)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear()
    {
        throw new UnsupportedOperationException();
    }
}
