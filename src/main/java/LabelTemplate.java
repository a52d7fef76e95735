/**
 * Plain record of a template id, a title and a chapter count, all public.
 */
public final class LabelTemplate {
    public int    id;
    public String title;
    public int    chapterCount;
}
