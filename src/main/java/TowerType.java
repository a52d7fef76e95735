/**
 * Holds a tower's kind, label name, three sheet indices and variants.
 */
public final class TowerType {
    public int kind;
    public String name;
    public int sheetA;
    public int sheetB;
    public int sheetC;
    public String[][] variants;
}
