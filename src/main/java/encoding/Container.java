/*
 * Copies a Source's elements into its own Vector at construction, keeping their order, so later
 * additions to the Source don't reach it; getElements enumerates the copy.
 */
package encoding;

import java.util.Enumeration;
import java.util.Vector;

/** A value made of other elements, kept in the order they were given. */
public abstract class Container extends Encodable
{
    private final Vector<Element> elements = new Vector<>();

    Container()
    {
    }

    Container(Source source)
    {
        for (int i = 0; i != source.size(); i++)
        {
            elements.addElement(source.get(i));
        }
    }

    public Enumeration getElements()
    {
        return elements.elements();
    }
}
