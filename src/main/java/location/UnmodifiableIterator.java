/*
 * Iterator base whose remove always throws UnsupportedOperationException; the method is final, so
 * no subclass can allow removal.
 */
package location;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator
{
    protected UnmodifiableIterator() {}

    @Override
    public final void remove()
    {
        throw new UnsupportedOperationException();
    }
}
