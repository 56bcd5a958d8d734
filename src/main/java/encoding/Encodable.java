/*
 * Holds a value's content octets, which the no-argument constructor leaves null for values built
 * from elements, such as Container. Subclasses write themselves through encode and report their
 * total size through encodedLength. toPrimitive and toDerPrimitive return the value itself.
 */
package encoding;

import java.io.IOException;

/** An encoded value: its tag, length and content octets, written to an {@link Output}. */
public abstract class Encodable implements Element
{
    final byte[] content;

    Encodable()
    {
        this(null);
    }

    Encodable(byte[] content)
    {
        this.content = content;
    }

    @Override
    public Encodable toPrimitive()
    {
        return this;
    }

    // The value in its definite-length form: every value here already is.
    Encodable toDerPrimitive()
    {
        return this;
    }

    abstract void encode(Output output) throws IOException;

    // Octets taken by the whole value: tag, length and content.
    abstract int encodedLength() throws IOException;
}
