/**
 * iconId is the image drawn for a skill using this template.
 */
public final class SkillTemplate
{
    public byte kind;
    public int iconId;
    public Skill[] items;
    public int width;
    public int height;
    public String title;
    public String[] labels;
}
