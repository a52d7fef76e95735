/*
 * Drives the client against one GameServer started for the whole class, with a single character
 * entered through Host before any test runs. Every test therefore shares that server, the session
 * and the character, and most first move to a map and zone of their own so their mobs do not
 * overlap. Tests act through Host's presses, taps and ticks, then check the client's static state
 * (Char, GameScreen, TileMap) and the server's request log, counted from a remembered position by
 * count(). barFill reads the pixels of a painted frame to check the hp and mp bars drawn over the
 * character.
 */
import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.GameServer;

/** Entering the game, walking, fighting, items on the ground, the bag and potions. */
public class GameTest {
    static GameServer server;

    @BeforeClass
    public static void enter() throws Exception {
        server = new GameServer(0);
        server.start();
        Host.enterGame(server, "carol", "Gamma");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns the first mob that AutoTask.isAlive accepts, or null when there is none; callers use
     * it inside Host.until, so a null simply means ticking goes on.
     */
    static Actor liveMob() {
        for (int i = 0; i < GameScreen.mobs.size(); i++) {
            Actor mob = (Actor) GameScreen.mobs.elementAt(i);
            if (AutoTask.isAlive(mob)) {
                return mob;
            }
        }
        return null;
    }

    @Test
    public void theGameShowsTheMapAndTheCharacterWalks() throws Exception {
        assertEquals("Gamma", Char.getMyChar().name);
        assertEquals(TileMap.mapNames[TileMap.mapId], TileMap.mapName);
        assertTrue(GameScreen.npcs.size() > 0);
        int x = Char.getMyChar().x;
        Host.hold(-4, 10);
        // Ten held ticks are expected to move the character 60 pixels, that is 6 pixels per tick.
        assertEquals(x + 60, Char.getMyChar().x);
        Host.paint();
        // The server log is polled once per tick until the move to the new x shows, so the request
        // may arrive some ticks after the paint.
        Host.until("the move", () -> server.awaitLog("move x=" + (x + 60), 1));
    }

    @Test
    public void mobsWalkWithinTheirRangeByTheirOwnUpdate() throws Exception {
        Host.moveTo(server, 74, 2);
        Host.until("the mobs' images", () -> liveMob() != null && Actor.templates[liveMob().index].images.length > 0);
        Actor mob = liveMob();
        int x = mob.posX;
        Host.until("the mob walking", () -> mob.posX != x);
        int range = Actor.templates[mob.index].range;
        // Over 100 single ticks the mob may stray at most its template range plus 10 pixels from
        // its home x.
        for (int i = 0; i < 100; i++) {
            Host.tick(1);
            assertTrue(Math.abs(mob.posX - mob.homeX) <= range + 10);
        }
    }

    /** How many requests with the fragment the stand-in logged from the line on. */
    static int count(int from, String fragment) {
        int n = 0;
        java.util.List<String> log = server.log();
        // Only the lines logged at or after index from are counted, so requests from earlier steps
        // or tests do not inflate the result.
        for (String line : log.subList(from, log.size())) {
            n += line.contains(fragment) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void fireWalksUpToAMobHitsItToDeathPicksTheDropAndTheMobComesBack() throws Exception {
        Host.moveTo(server, 74, 1);
        // the touch pad's banner names the new map
        assertTrue(TouchPad.active);
        Host.until("the mobs' images", () -> liveMob() != null && Actor.templates[liveMob().index].images.length > 0);
        Char me = Char.getMyChar();
        // the first mob of a fresh zone walks 40 about its place; the next stands 220 on
        me.x = liveMob().homeX - 170;
        int from = server.log().size();
        // The first press only selects a target: mobFocus holds the mob and a non-negative targetX
        // shows a walk was started.
        Host.press(-5);
        // out of the skill's reach: fire walks up to the nearest mob and sends no attack
        Actor mob = me.mobFocus;
        assertTrue(me.targetX >= 0);
        // The pause gives any attack request time to reach the server log before the count of zero
        // is checked.
        Thread.sleep(300);
        assertEquals(0, count(from, "60 attackMobs"));
        int hp = mob.hp;
        Host.until("the hit", () -> {
            Host.press(-5);
            return mob.hp < hp;
        });
        assertSame(mob, me.mobFocus);
        // fire pressed again and again attacks only as often as the skill is ready
        from = server.log().size();
        long start = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            Host.press(-5);
        }
        long took = System.currentTimeMillis() - start;
        Thread.sleep(300);
        // The allowed number of attacks is one plus the elapsed time divided by the skill's
        // duration, in integer division; for example, 250 ms with a duration of 100 ms allows at
        // most 3 attack requests.
        assertTrue(count(from, "60 attackMobs") <= 1 + took / AutoTask.findSkill(-1).duration);
        Host.paint();
        Host.until("its death", () -> {
            Host.press(-5);
            return !AutoTask.isAlive(mob);
        });
        Host.until("the drop", () -> GameScreen.itemMaps.size() > 0);
        Motion item = (Motion) GameScreen.itemMaps.elementAt(0);
        // Standing on the drop's target x puts the item in reach of the next fire press, which
        // picks it up instead of attacking.
        me.x = item.targetX;
        Host.paint();
        Host.press(-5);
        Host.until("the pick", () -> GameScreen.findItemMap(item.kind) == null);
        assertTrue(server.awaitLog("pick itemId=" + item.kind, 1000));
        boolean inBag = false;
        for (ConversationItem bagItem : me.bagItems) {
            // A bag slot matches when its template is the very object the ground item points to as
            // its owner.
            inBag |= bagItem != null && bagItem.template == item.owner;
        }
        assertTrue(inBag);
        // placed again by the server, the mob lives on
        Host.until("the mob back", () -> AutoTask.isAlive(mob));
        // Twenty more ticks show that the revived mob is not dropped again by the client's own
        // update.
        Host.tick(20);
        assertTrue(AutoTask.isAlive(mob));
    }

    @Test
    public void aMobsHitTakesOffTheHpTheServerCountsOnce() throws Exception {
        Host.moveTo(server, 74, 3);
        Host.until("the mobs' images", () -> liveMob() != null && Actor.templates[liveMob().index].images.length > 0);
        Char me = Char.getMyChar();
        server.set("Gamma", "hp", 400);
        Host.until("the hp", () -> me.hp == 400);
        // the stand-in strikes back after three hits in ten, one hit a cooldown: a minute leaves room for many
        Host.until("a hit back", 60000L, () -> {
            Host.press(-5);
            return me.hp < 400;
        });
        // the strike plays and lands, the last answers come in; then the server sends its count again
        long end = System.currentTimeMillis() + 1500;
        Host.until("a while", () -> System.currentTimeMillis() > end);
        int shown = me.hp;
        server.set("Gamma", "coins", 4321);
        Host.until("the count again", () -> me.coins == 4321);
        assertEquals(shown, me.hp);
    }

    @Test
    public void keyZeroMovesOnToTheNextAttackSkillThatFireThenUses() throws Exception {
        Host.moveTo(server, 74, 4);
        Host.until("the mobs' images", () -> liveMob() != null && Actor.templates[liveMob().index].images.length > 0);
        // Standing on the mob's x puts it in reach, so the fire presses below send attacks rather
        // than walking.
        Char.getMyChar().x = liveMob().posX;
        Host.press('0');
        int from = server.log().size();
        Host.until("the attack", () -> {
            Host.press(-5);
            return count(from, "60 attackMobs") > 0;
        });
        // The check that no selection of skill 0 was sent, while selection 221 was, shows that key
        // '0' moved from skill 0 on to 221 before fire used it.
        assertEquals(0, count(from, "-14 selectSkill id=0"));
        assertTrue(count(from, "-14 selectSkill id=221") > 0);
        // and on to the first one again
        Host.press('0');
        // After 221, the next '0' press wraps back to the first attack skill.
        assertSame(AutoTask.findSkill(0), AutoTask.selectedSkill);
    }

    @Test
    public void aBossStrikePlaysASkillEffectWhoseDataComesFromTheServer() throws Exception {
        Host.moveTo(server, 44, 20);
        Host.until("the boss", () -> {
            for (Object o : GameScreen.mobs.toArray()) {
                // The boss is taken to be the mob with active2 set and hp above zero; the
                // character is moved onto it from inside the condition so each tick re-checks it.
                if (((Actor) o).active2 && ((Actor) o).hp > 0) {
                    Char.getMyChar().x = ((Actor) o).posX;
                    return true;
                }
            }
            return false;
        });
        Host.until("the boss's strike", 60000L, () -> {
            Host.press(-5);
            return server.awaitLog("119 effectData", 1);
        });
        Host.until("the effect data read", () -> {
            java.util.Enumeration e = GraphicsCache.skillEffectCache.elements();
            while (e.hasMoreElements()) {
                // Width 16 is the width the server's effect data gives, the same value EffectsTest
                // reads from its own buffer.
                if (((SkillEffect) e.nextElement()).width == 16) {
                    return true;
                }
            }
            return false;
        });
        Host.paint();
    }

    /** How many pixels of the colour a painted frame shows inside the own bar (0 hp, 1 mp) over the character. */
    static int barFill(int bar, int color) {
        // a tick places the view, as one does before every paint
        Host.tick(1);
        int[] frame = UiTest.frame();
        Char me = Char.getMyChar();
        // The bar is 34 pixels wide and centred on the character's x; the hp row lies 24 pixels
        // above the top of the body, and the mp row 5 pixels lower. For example, with me.x = 100
        // and viewX = 0, columns 83 to 116 are scanned.
        int left = me.x - 17 - GameScreen.viewX, top = me.y - me.height - 24 + 5 * bar - GameScreen.viewY;
        int n = 0;
        for (int x = left; x < left + 34; x++) {
            // Masking with 0xFFFFFF drops the alpha byte so that only the RGB value is compared;
            // the frame is stored row by row, screenWidth pixels per row.
            n += (frame[top * GameCanvas.screenWidth + x] & 0xFFFFFF) == color ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aPotionFromTheBagRestoresHpThatTheBarOverTheCharacterShows() throws Exception {
        server.set("Gamma", "mp", 0);
        server.set("Gamma", "hp", 100);
        Host.until("the hp", () -> Char.getMyChar().hp == 100 && Char.getMyChar().mp == 0);
        int shown = barFill(0, 0xFF0000);
        assertTrue(shown > 0);
        // With mp set to 0, the blue bar should show no pixels at all.
        assertEquals(0, barFill(1, 0x0000FF));
        // The menu event opens the game menu; one down press and a confirm select the bag entry,
        // which is shown as panel 5.
        GameScreen.getInstance().onMenuEvent(1, null);
        Host.press(-2);
        Host.press(-5);
        Host.until("the bag panel", () -> GameScreen.getInstance().panelId == 5);
        GameScreen screen = GameScreen.getInstance();
        // The selection moves down until the entry's text starts with the display name of item 16,
        // the potion the test then uses.
        while (!String.valueOf(((MenuComponent) screen.entries.elementAt(screen.selectedIndex)).text).startsWith(ItemRegistry.get((short) 16).displayName)) {
            Host.press(-2);
        }
        Host.press(-5);
        Host.until("the hp back", () -> Char.getMyChar().hp > 100);
        assertTrue(server.awaitLog("11 useItem", 1000));
        // A higher hp must fill more red pixels than the 100 hp measured before.
        assertTrue(barFill(0, 0xFF0000) > shown);
    }
}
