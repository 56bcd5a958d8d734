/*
 * Collects elements one by one, in order, for a Container to copy at construction; get indexes
 * from 0.
 */
package encoding;

import java.util.Vector;

/** The elements a {@link Container} is built from, in order. */
public class Source
{
    private final Vector<Element> elements = new Vector<>();

    public void add(Element element)
    {
        elements.addElement(element);
    }

    public int size()
    {
        return elements.size();
    }

    public Element get(int index)
    {
        return elements.elementAt(index);
    }
}
