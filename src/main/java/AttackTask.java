/**
 * The attack of StaminaBuff's quest (TaskManager.attackTask): it hunts any mob where the task that
 * pushed it works; with stopAtQuestCount set it ends (TaskManager.pop) once the own quest has its count.
 */
public final class AttackTask extends AutoTask {
    /** Works where the running task works (its map, zone and any-zone), else here; any mob. */
    public void reset() {
        super.reset();
        AutoTask running = Controller.activeModule;
        if (running != null && running != this) {
            mapId = running.mapId;
            zoneId = running.zoneId;
            anyZone = running.anyZone || running.active;
        } else {
            mapId = TileMap.mapId;
            zoneId = TileMap.zoneId;
        }
        targetId = -1;
        stopAtQuestCount = false;
    }

    protected void update() {
        QuestProgress quest = Char.getQuest(1);
        if (stopAtQuestCount && (quest == null || quest.count >= quest.target)) {
            TaskManager.pop();
        } else if (isDead()) {
            revive();
        } else if (moveTo(mapId, anyZone ? -2 : zoneId, -1, -1)) {
            hunt(targetId, -1);
        }
    }
}
