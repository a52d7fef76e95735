/**
 * The hunt for the beast StaminaBuff hears of ("Thần thú đã xuất hiện tại ..."): for each place
 * the notice named, the character goes to the place's map by way of its entry (the map it is
 * reached from) and hits the beast there (a mob with a level) until none is left; then it goes
 * back to the map it came from (homeMap, when above 0) and ends (TaskManager.pop). Without places
 * (not the leader) it only goes back.
 */
public final class BeastHuntTask extends AutoTask {
    private SyncVector maps, entries;
    private int homeMap, next;

    public BeastHuntTask(SyncVector maps, SyncVector entries, int homeMap) {
        this.maps = maps;
        this.entries = entries;
        this.homeMap = homeMap;
    }

    public BeastHuntTask(int homeMap) {
        this(new SyncVector(), new SyncVector(), homeMap);
    }

    protected void update() {
        if (isDead()) {
            revive();
        } else if (next < maps.size()) {
            int map = ((Integer) maps.elementAt(next)).intValue();
            int entry = ((Integer) entries.elementAt(next)).intValue();
            if (TileMap.mapId != map) {
                moveTo(TileMap.mapId != entry && entry > 0 ? entry : map, -1, -1, -1);
                return;
            }
            Actor beast = null;
            for (int i = 0; beast == null && i < GameScreen.mobs.size(); i++) {
                Actor mob = (Actor) GameScreen.mobs.elementAt(i);
                beast = isAlive(mob) && mob.level > 0 ? mob : null;
            }
            if (beast != null) {
                Char.getMyChar().mobFocus = beast;
                attack(-1);
            } else {
                next++;
            }
        } else if (homeMap > 0 && TileMap.mapId != homeMap) {
            moveTo(homeMap, -1, -1, -1);
        } else {
            TaskManager.pop();
        }
    }

    public String toString() {
        return "Thần thú";
    }
}
