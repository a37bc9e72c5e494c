/*
 * List iterator over an ImmutableList: it passes the size and start index to
 * AbstractIndexedListIterator and reads each element through the list's get.
 */
package location;

final class ImmutableListIterator extends AbstractIndexedListIterator
{
    private final ImmutableList list;

    ImmutableListIterator (ImmutableList list, int index)
    {
        super (list.size(), index);
        this.list = list;
    }

    @Override
    protected final Object get (int index)
    {
        return list.get (index);
    }
}
