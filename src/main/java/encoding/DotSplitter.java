/*
 * Splits a string on dots one segment per call; position is the next start index, and -1 once the
 * last segment has been returned.
 */
package encoding;

public class DotSplitter
{
    private int       position;
    private String    text;

    public DotSplitter(String text)
    {
        this.text = text;
        this.position = 0;
    }

    public String next()
    {
        String part = null;
        // Example: "1.2" yields "1", then "2", then null; "a." yields "a" and then a final empty
        // segment.
        if (this.position != -1)
        {
            int dotIndex = this.text.indexOf('.', this.position);
            if (dotIndex == -1)
            {
                part = this.text.substring(this.position);
                this.position = -1;
            }
            else
            {
                part = this.text.substring(this.position, dotIndex);
                this.position = dotIndex + 1;
            }
        }

        return part;
    }

    public boolean hasMore()
    {
        return this.position != -1;
    }
}
