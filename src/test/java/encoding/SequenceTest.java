package encoding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class SequenceTest {
    private static byte[] write(Element element) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new NodeWriter(bytes).writeNode(element);
        return bytes.toByteArray();
    }

    @Test
    public void writesASequenceOfOctetStringsAsTagLengthContent() throws IOException {
        Source source = new Source();
        source.add(new OctetString(new byte[] {1, 2}));
        source.add(new OctetString(new byte[0]));
        assertArrayEquals(new byte[] {48, 6, 4, 2, 1, 2, 4, 0}, write(new Sequence(source)));
    }

    @Test
    public void writesALongLengthAsItsOctetCountThenItsOctets() throws IOException {
        byte[] encoded = write(new OctetString(new byte[300]));
        assertEquals(304, encoded.length);
        assertArrayEquals(new byte[] {4, (byte) 0x82, 1, 44}, java.util.Arrays.copyOf(encoded, 4));
    }

    @Test(expected = IOException.class)
    public void refusesToWriteNothing() throws IOException {
        write(null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aKeyRefusesAnArcThatIsNotDigits() {
        new Key("2.999.1").derive("x");
    }
}
