public final class SkillRegistry
{
    /**
     * Keyed by typeId boxed as Short. find boxes the id the same way so lookups match.
     */
    private static SyncHashtable items;
    
    public static void register(final Skill skill) {
        SkillRegistry.items.put(new Short(skill.typeId), skill);
        "".length();
    }
    
    public static Skill find(final short id) {
        return (Skill)SkillRegistry.items.get(new Short(id));
    }
    
    static {
        SkillRegistry.items = new SyncHashtable();
    }
}
