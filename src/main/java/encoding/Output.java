/*
 * Writes an element by turning it into an Encodable and letting it encode itself back through this
 * stream with writeEncoded and writeLength. Byte arrays go straight on to the wrapped stream.
 */
package encoding;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes elements as tag, length and content octets to a stream. */
public class Output extends FilterOutputStream
{
    public Output(OutputStream stream)
    {
        super(stream);
    }

    public void writeNode(Element element) throws IOException
    {
        element.toPrimitive().encode(this);
    }

    // The writer that nested elements go through.
    Output getWriter()
    {
        return this;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException
    {
        // Passes the whole range on in one call rather than byte by byte, as FilterOutputStream's
        // own version would.
        out.write(bytes, offset, length);
    }

    // A length under 128 takes one octet; a longer one is 0x80 plus its octet count, then its octets.
    void writeLength(int length) throws IOException
    {
        if (length > 127)
        {
            int octets = 1;
            for (int rest = length; (rest >>>= 8) != 0; )
            {
                octets++;
            }
            write(0x80 | octets);
            for (int shift = (octets - 1) * 8; shift >= 0; shift -= 8)
            {
                // write keeps only the low eight bits, so a length of 300 goes out as 0x82, 0x01,
                // 0x2C: two length octets, high one first.
                write(length >> shift);
            }
        }
        else
        {
            write(length);
        }
    }

    void writeEncoded(int tag, byte[] content) throws IOException
    {
        write(tag);
        writeLength(content.length);
        write(content);
    }
}
