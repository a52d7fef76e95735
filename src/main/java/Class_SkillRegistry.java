public final class Class_SkillRegistry
{
    /**
     * Keyed by typeId boxed as Short. find boxes the id the same way so lookups match.
     */
    private static SyncHashtable items;
    
    public static void register(final Class_Skill skill) {
        Class_SkillRegistry.items.put(new Short(skill.typeId), skill);
        "".length();
    }
    
    public static Class_Skill find(final short id) {
        return (Class_Skill)Class_SkillRegistry.items.get(new Short(id));
    }
    
    static {
        Class_SkillRegistry.items = new SyncHashtable();
    }
}
