public final class WaitPkTask extends AutoTask {
    private long lastWarnTime;

    public final void init() {
        super.reset();
        if (AutoConfig.waitMap != -1 && AutoConfig.waitX != -1 && AutoConfig.waitY != -1) {
            super.mapId = AutoConfig.waitMap;
        } else {
            AutoConfig.waitMap = 70;
            AutoConfig.waitX = 1500;
            AutoConfig.waitY = 528;
            super.mapId = AutoConfig.waitMap;
        }

        super.zoneId = AutoConfig.waitZone;
        super.anyZone = GameScreen.ignoresZone(AutoConfig.waitMap);
    }

    @Override
    protected final void update() {
        if (shouldPause()) {
            pause(true);
            waitFor(1500L);
            return;
        }

        if (super.mapId == GameScreen.currentMapId && super.zoneId == GameScreen.currentZoneId) {
            if (GameChar.getMyChar().posX == AutoConfig.waitX && GameChar.getMyChar().posY == AutoConfig.waitY) {
                AutoConfig.tick();
                if (System.currentTimeMillis() - this.lastWarnTime >= 30000L) {
                    AutoConfig.messenger.sendChat("chao a. e dung day tu chieu");
                    this.lastWarnTime = System.currentTimeMillis();
                }
                return;
            }

            if (AutoConfig.waitX == -1 || AutoConfig.waitY == -1) {
                AutoConfig.waitX = GameChar.getMyChar().posX;
                AutoConfig.waitY = GameChar.getMyChar().posY;
            } else {
                GameChar.teleport(AutoConfig.waitX, AutoConfig.waitY);
            }

            waitFor(500L);
        } else {
            moveTo(super.mapId, super.zoneId, super.targetX, super.targetY);
        }
    }

    @Override
    public final String toString() {
        return "Auto đứng chờ pk";
    }
}
