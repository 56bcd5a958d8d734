/*
 * Computes how many octets a DER length field takes, which the encoders use to size their output.
 */
package encoding;

class LengthUtil
{
    private static final long maxMemory = Runtime.getRuntime().maxMemory();

    // Number of octets taken by the length field for the given length.
    static int lengthOf(int length)
    {
        // Lengths up to 127 take one octet; longer ones take a leading octet plus one per
        // significant byte, so 200 gives 2 and 300 gives 3.
        if (length > 127)
        {
            int size = 1;
            int octets = 1;
            int remaining = length;
            while ((remaining >>>= 8) != 0)
            {
                ++octets;
            }
            for (int shift = (octets - 1) * 8; shift >= 0; shift -= 8)
            {
                ++size;
            }
            return size;
        }
        else
        { 
            return 1;
        }
    }
}
