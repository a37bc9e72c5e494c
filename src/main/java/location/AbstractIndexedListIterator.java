package location;

import java.util.NoSuchElementException;

import com.google.common.base.Preconditions;

/**
 * List iterator over the positions 0 to size, reading each element through get(int).
 */
abstract class AbstractIndexedListIterator extends UnmodifiableListIterator
{
    private final int size;
    private int position;

    protected AbstractIndexedListIterator (int size, int position)
    {
        Preconditions.checkPositionIndex (position, size);
        this.size = size;
        this.position = position;
    }

    protected abstract Object get (int index);

    @Override
    public final boolean hasNext()
    {
        return position < size;
    }

    @Override
    public final Object next()
    {
        if (!hasNext()) throw new NoSuchElementException();

        return get (position++);
    }

    @Override
    public final int nextIndex()
    {
        return position;
    }

    @Override
    public final boolean hasPrevious()
    {
        return position > 0;
    }

    @Override
    public final Object previous()
    {
        if (!hasPrevious()) throw new NoSuchElementException();

        return get (--position);
    }

    @Override
    public final int previousIndex()
    {
        return position - 1;
    }
}
