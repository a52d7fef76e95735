/**
 * count is passed to Class_IconPainter.drawIcon whenever a skill using this template is drawn.
 */
public final class Class_SkillTemplate
{
    public byte kind;
    public int count;
    public Class_Skill[] items;
    public int width;
    public int height;
    public String title;
    public String[] labels;
}
