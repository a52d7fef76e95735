/**
 * count is passed as the icon whenever a skill using this template is drawn.
 */
public final class SkillTemplate
{
    public byte kind;
    public int count;
    public Skill[] items;
    public int width;
    public int height;
    public String title;
    public String[] labels;
}
