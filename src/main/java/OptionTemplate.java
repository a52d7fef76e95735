/**
 * SkillOption replaces "#" in label, and amount decides whether the value is divided by
 * 1000.
 */
public final class OptionTemplate
{
    public String label;
    public int amount;
    public byte rarity;
}
