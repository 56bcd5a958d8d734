/*
 * Lets Output.writeNode accept anything that can yield an Encodable to write.
 */
package encoding;

/** Something that can be written as an encoded value. */
public interface Element
{
    Encodable toPrimitive();
}
