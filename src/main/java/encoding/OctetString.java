/*
 * Encodes raw bytes as an ASN.1 OCTET STRING.
 */
package encoding;

import java.io.IOException;

public class OctetString extends Encodable
{
    public OctetString(byte[] contentOctets)
    {
        super(contentOctets);
    }

    @Override
    void encode(Output output) throws IOException
    {
        // 4 is the OCTET STRING tag
        output.writeEncoded(4, this.content);
    }

    @Override
    int encodedLength()
    {
        // Tag octet plus length octets plus content: 5 content bytes give 1 + 1 + 5 = 7.
        return LengthUtil.lengthOf(this.content.length) + 1 + this.content.length;
    }
}
