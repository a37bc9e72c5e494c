/*
 * Extends the no-remove iterator to list iterators: add and set also always throw
 * UnsupportedOperationException and are final, which leaves only reading and cursor movement to
 * subclasses.
 */
package location;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator extends UnmodifiableIterator implements ListIterator
{
    protected UnmodifiableListIterator() {}

    @Override
    public final void add (Object e)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set (Object e)
    {
        throw new UnsupportedOperationException();
    }
}
