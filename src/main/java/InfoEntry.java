/**
 * Plain record of a numeric id with a name and description text.
 */
public final class InfoEntry
{
    public int id;
    public String name;
    public String description;
}
