/*
 * Output that encodes each element as its DER primitive and returns itself as the writer, so
 * nested sequence members also pass through writeNode.
 */
package encoding;

import java.io.IOException;
import java.io.OutputStream;

import codec.StringDecoder;

public class NodeWriter extends Output
{
    @Override
    public void writeNode(Element element) throws IOException
    {
        // A null element fails with IOException rather than being skipped.
        if (element == null)
        {
            throw new IOException(StringDecoder.decode("", ""));
        }
        else
        {
            element.toPrimitive().toDerPrimitive().encode(this);
        }
    }

    public NodeWriter(OutputStream stream)
    {
        super(stream);
    }

    @Override
    Output getWriter()
    {
        return this;
    }
}
