/*
 * Encodes its child elements as a DER SEQUENCE: the tag, then the total length of the children's
 * DER encodings, then each child through the output's writer.
 */
package encoding;

import java.io.IOException;
import java.util.Enumeration;

public class Sequence extends Container
{
    private int cachedLength = -1;

    public Sequence()
    {
    }

    private int computeLength() throws IOException
    {
        // The children's total is computed once and cached; encode and encodedLength both reuse
        // it, so the element set must stay fixed after the first call.
        if (this.cachedLength < 0)
        {
            int total = 0;
            Enumeration elements = this.getElements();
            while (elements.hasMoreElements())
            {
                total += ((Element)elements.nextElement()).toPrimitive().toDerPrimitive().encodedLength();
            }
            
            this.cachedLength = total;
        }
        
        return this.cachedLength;
    }

    @Override
    void encode(Output output) throws IOException
    {
        // The header goes straight to output, while children go through the writer, which converts
        // each to DER before encoding.
        Output writer = output.getWriter();
        int dataLen = this.computeLength();
        // 48 is the constructed SEQUENCE tag
        output.write(48);
        output.writeLength(dataLen);
        Enumeration elements = this.getElements();
        while (elements.hasMoreElements())
        {
            writer.writeNode((Element)elements.nextElement());
        }

    }

    @Override
    int encodedLength() throws IOException
    {
        int dataLen = this.computeLength();
        // Example: children totalling 200 bytes give 2 + 1 + 200 = 203.
        return LengthUtil.lengthOf(dataLen) + 1 + dataLen;
    }

    public Sequence(Source source)
    {
        super(source);
    }
}
