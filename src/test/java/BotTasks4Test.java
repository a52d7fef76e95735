import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/** The stamina and quest tasks (StaminaBuff, AutoQuestTask, ReturnTask with ReturnTaskGoal) against the stand-in. */
public class BotTasks4Test extends BotTasks {
    @After
    public void clearOptions() {
        TaskManager.playerName = null;
    }

    /** The requests looked for next come after this. */
    static void mark() {
        mark = server.log().size();
    }

    static void setLevel(int level) throws Exception {
        server.set(NAME, "level", level);
        Host.until("level " + level, () -> Char.getMyChar().level == level);
    }

    @Test
    public void staminaBuffFarmsPreparesTakesTheQuestAndStartsItsDayAgain() throws Exception {
        place(22, 0);
        setLevel(30);
        // the day starts at NPC 5, whose quest option answers where the quest's step names it
        server.set(NAME, "task", 9);
        TaskManager.playerName = NAME;
        StaminaBuff sb = new StaminaBuff();
        sb.start(69, 74, 1, false, false);
        sb.start();
        // state 0, farming: the pigs of map 74 zone 1 (the town it left is where the day starts again)
        awaitLog("113 goToMap map=74");
        awaitLog("60 attackMobs mobs=[");
        // a new day (after 02:30 GMT+7): prepare
        AutoTask.stop();
        Thread.sleep(300);
        mark();
        sb.updateState();
        assertEquals(2, sb.state);
        sb.start();
        // at map 1 zone 21 the stamina food of slot 23 is topped up to two, then the level's map (91)
        awaitLog("113 goToMap map=1");
        awaitLog("28 changeZone zone=21");
        awaitLog("13 buy tab=9 index=0 count=2");
        awaitLog("113 goToMap map=91");
        awaitLog("60 attackMobs mobs=[");
        // below level 30: the quest; the owner takes it from NPC 25 at map 1 zone 21
        mark();
        setLevel(29);
        awaitLog("29 npcOption kind=25 option=1 sub=0 effect=daily");
        Host.until("the daily quest", () -> Char.getQuest(1) != null && Char.getQuest(1).target == 3);
        // the party's attack runs on the level's map until the count is made
        awaitLog("-20 chat text=att 91 1 -1");
        assertTrue(Controller.activeModule instanceof AttackTask);
        awaitLog("113 goToMap map=91");
        mark();
        server.set(NAME, "count", 3);
        Host.until("back to the quest", () -> Controller.activeModule == sb);
        awaitLog("29 npcOption kind=25 option=1 sub=2 effect=daily");
        Host.until("the quest handed in", () -> Char.getQuest(1) == null);
        // the leader ends the quest state ("sts"), then the day starts again at NPC 5
        mark();
        StaminaBuff.reloadPending = true;
        awaitLog("-20 chat text=sts");
        awaitLog("29 npcOption kind=5 option=1 sub=0");
        Host.until("idle again", () -> sb.state == 0);
        mark();
        awaitLog("113 goToMap map=22");
        awaitLog("29 npcOption kind=5 option=1 sub=0");
        awaitLog("113 goToMap map=74");
        Host.until("map 74 zone 1", () -> TileMap.mapId == 74 && TileMap.zoneId == 1);
        StaminaBuff.reloadPending = false;
    }

    @Test
    public void staminaBuffHuntsTheBeastItHearsOf() throws Exception {
        place(22, 0);
        setLevel(45);
        // the party's first member leads: this character asks a second one in
        Peer mate = new Peer(server.port(), "mate", "Mate");
        Host.until("the mate in the zone", () -> GameScreen.findChar("Mate") != null);
        SyncVector asked = new SyncVector();
        asked.addElement(GameScreen.findChar("Mate"));
        Service.getInstance().inviteParty(asked);
        Host.until("the party", () -> GameScreen.partyMembers.size() == 2);
        StaminaBuff sb = new StaminaBuff();
        sb.start(69, 74, 1, false, false);
        sb.start();
        awaitLog("113 goToMap map=74");
        // "Rừng Aokigahara" (map 14, reached from map 10) for a level of 40-60
        mark();
        server.announceBeast(14);
        Host.until("the hunt", () -> Controller.activeModule instanceof BeastHuntTask);
        awaitLog("113 goToMap map=10");
        awaitLog("113 goToMap map=14");
        // no beast there: back to the town the day starts in, and the farm goes on
        awaitLog("113 goToMap map=22");
        Host.until("the farm again", () -> Controller.activeModule == sb);
        awaitLog("113 goToMap map=74");
        setLevel(30);
        mate.close();
        Host.until("no party", () -> GameScreen.partyMembers.size() == 0);
    }

    @Test
    public void autoQuestTaskTakesQuestStepsThroughTheNpcMenus() throws Exception {
        place(22, 0);
        server.set(NAME, "task", 10);
        Host.until("quest 10", () -> Char.getMyChar().taskId == 10 && Char.getMyChar().task.index == 0);
        AutoTask task = new AutoQuestTask(1);
        assertEquals("Auto Nhiệm Vụ 20", task.toString());
        task.startFromMenu();
        // quest 10, each step at its own NPC: 5 of map 28, 6 of map 4, 7 of map 46; each talk
        // moves the quest on
        awaitLog("113 goToMap map=28");
        awaitLog("40 openNpc kind=5");
        awaitLog("29 npcOption kind=5 option=1 sub=0 effect=quest");
        Host.until("step 1", () -> Char.getMyChar().task.index == 1);
        awaitLog("113 goToMap map=4");
        awaitLog("29 npcOption kind=6 option=1 sub=0 effect=quest");
        Host.until("step 2", () -> Char.getMyChar().task.index == 2);
        awaitLog("113 goToMap map=46");
        awaitLog("29 npcOption kind=7 option=1 sub=0 effect=quest");
        Host.until("quest 11", () -> Char.getMyChar().taskId == 11);
        AutoTask.stop();
        Thread.sleep(300);
        // quest 11, step 1: the characters on the map are asked about (which ends the step), then
        // the keeper's zone list (only stored, not opened over the screen) picks a zone with room
        Peer other = new Peer(server.port(), "other", "Other");
        assertTrue(server.teleport("Other", 28, 0));
        place(28, 0);
        server.set(NAME, "task", 11);
        server.set(NAME, "step", 1);
        Host.until("quest 11 step 1", () -> Char.getMyChar().taskId == 11 && Char.getMyChar().task.index == 1);
        Host.until("the other character", () -> GameScreen.findChar("Other") != null);
        new AutoQuestTask(1).startFromMenu();
        awaitLog("(Other)");
        awaitLog("36 zoneList");
        awaitLog("28 changeZone");
        Host.until("quest 12", () -> Char.getMyChar().taskId == 12);
        assertNotEquals(2, GameScreen.getInstance().panelId);
        other.close();
    }

    @Test
    public void autoQuestTaskUpgradesTheStepsItemWithItsCrystals() throws Exception {
        // quest 12, step 1: the class weapon (194 before a class), worn, is taken off, upgraded in
        // map 22 with the crystals (item 26) its level costs, then worn again
        place(22, 0);
        Host.until("the stick worn", () -> Char.getMyChar().equipItems[1] != null);
        server.set(NAME, "task", 12);
        server.set(NAME, "step", 1);
        Host.until("quest 12 step 1", () -> Char.getMyChar().taskId == 12 && Char.getMyChar().task.index == 1);
        int crystal = Char.findItemIndex(26);
        new AutoQuestTask(1).startFromMenu();
        awaitLog("34 takeOff template=194");
        awaitLog("29 npcOption kind=6 option=0 sub=0");
        awaitLog("materials=[" + crystal);
        awaitLog("11 useItem index=");
        Host.until("the stick worn again", () -> Char.getMyChar().equipItems[1] != null && Char.findItem(194) == null);
        AutoTask.stop();
        GameCanvas.closeDialog();
    }

    @Test
    public void autoQuestTaskUpgradesTheWornWeaponBuysTheMissingBunsThenHitsTheFirstCharacterWithTheSelectedSkill() throws Exception {
        // quest 13, step 1, at home (map 22): the worn stick (+0, or +1 after quest 12's upgrade)
        // is taken off, upgraded at the smith and worn again while below +2
        place(22, 0);
        Host.until("the stick worn", () -> Char.getMyChar().equipItems[1] != null && Char.getMyChar().equipItems[1].template.id == 194);
        int coins = Char.getMyChar().coins, crystals = Char.findItem(26).count, level = Char.getMyChar().equipItems[1].upgrade;
        assertTrue(level < 2);
        server.set(NAME, "task", 13);
        server.set(NAME, "step", 1);
        Host.until("quest 13 step 1", () -> Char.getMyChar().taskId == 13 && Char.getMyChar().task.index == 1);
        int buns = Char.findItem(7).count;
        assertTrue(buns > 0 && buns < 10);
        new AutoQuestTask(1).startFromMenu();
        awaitLog("34 takeOff template=194");
        awaitLog("21 upgrade flag=false");
        Host.until("the stick worn again at +2", () -> Char.getMyChar().equipItems[1] != null
                && Char.getMyChar().equipItems[1].upgrade == 2 && Char.findItem(194) == null);
        // then the buns (item 7) are topped up to 10
        awaitLog("13 buy tab=7 index=1 count=" + (10 - buns));
        // the fee of each level (+0: 500, +1: 1000), a crystal each, and the buns (300 each) were paid
        Host.until("the bag", () -> Char.findItem(7).count == 10);
        assertEquals(coins - (level == 0 ? 1500 : 1000) - 300 * (10 - buns), Char.getMyChar().coins);
        assertEquals(crystals - (2 - level), Char.findItem(26).count);
        AutoTask.stop();
        Thread.sleep(300);
        // step 2 in its map (0): the first character there is hit with the selected skill (key 0)
        new Peer(server.port(), "foe", "Foe");
        place(0, 0);
        assertTrue(server.teleport("Foe", 0, 0));
        Host.until("the foe", () -> GameScreen.findChar("Foe") != null);
        Skill selected = AutoTask.selectedSkill;
        // the NPC menus the task opened are closed first
        TaskManager.clearScreens();
        Host.until("skill 221 selected", () -> {
            Host.press('0');
            return AutoTask.selectedSkill != null && AutoTask.selectedSkill.typeId == 221;
        });
        server.set(NAME, "step", 2);
        Host.until("step 2", () -> Char.getMyChar().task.index == 2);
        mark();
        new AutoQuestTask(1).startFromMenu();
        awaitLog("-14 selectSkill id=221");
        AutoTask.selectedSkill = selected;
    }

    @Test
    public void returnTaskTalksUntilItsGoalIsReached() throws Exception {
        place(1, 0);
        server.set(NAME, "task", 15);
        server.set(NAME, "step", 1);
        Host.until("quest 15 step 1", () -> Char.getMyChar().taskId == 15 && Char.getMyChar().task.index == 1);
        ReturnTaskGoal goal = new ReturnTaskGoal();
        assertEquals("Trả NV", goal.toString());
        assertFalse(goal.isReached(Char.getMyChar()));
        ReturnTask task = new ReturnTask();
        task.startFromMenu();
        // the step's NPC (the stone, kind 33) moves it on
        awaitLog("29 npcOption kind=33 option=1 sub=0 effect=quest");
        Host.until("step 2", () -> Char.getMyChar().task.index == 2);
        assertTrue(goal.isReached(Char.getMyChar()));
        Host.until("the task ended", () -> Controller.activeModule == null);
    }
}
