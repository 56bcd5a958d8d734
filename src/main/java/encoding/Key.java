package encoding;

/** A dotted identifier (arcs of digits, as in "2.999.1"); {@link #derive} names a child arc. */
public class Key
{
    private final String identifier;

    public Key(String identifier)
    {
        DotSplitter parts = new DotSplitter(identifier);
        while (parts.hasMore())
        {
            String part = parts.next();
            if (part.isEmpty() || !part.chars().allMatch(Character::isDigit))
            {
                throw new IllegalArgumentException(identifier);
            }
        }
        this.identifier = identifier;
    }

    public Key derive(String branch)
    {
        return new Key(identifier + '.' + branch);
    }

}
