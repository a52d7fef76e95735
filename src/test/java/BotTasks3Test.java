import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/** The boss, PK, hired-bot, buff, cave, arena and escort tasks, each started as its chat command or the Auto menu starts it, against the stand-in; other players are Peers. */
public class BotTasks3Test extends BotTasks {
    @After
    public void clearOptions() {
        Char.leaderName = null;
        Char.partnerName = "";
    }

    /** A second player, logged in on the start map (22, zone 0), seen by the client when it stands there too. */
    static Peer peer(String name) throws Exception {
        Peer peer = new Peer(server.port(), name.toLowerCase(), name);
        if (TileMap.mapId == 22 && TileMap.zoneId == 0) {
            Host.until(name + " in the zone", () -> GameScreen.findChar(name) != null);
        }
        return peer;
    }

    /** The peer asks the client's character into its party (the peer leads). */
    static void party(Peer peer, String name) throws Exception {
        int me = Char.getMyChar().charId;
        peer.send(25, o -> { o.writeByte(1); o.writeInt(me); });
        Host.until("the party", () -> GameScreen.partyMembers.size() == 2
                && ((PartyMember) GameScreen.partyMembers.elementAt(0)).name.equals(name));
    }

    static boolean hurt(int template) {
        for (int i = 0; i < GameScreen.mobs.size(); i++) {
            Actor mob = (Actor) GameScreen.mobs.elementAt(i);
            if (mob.index == template && mob.hp < mob.maxHp) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void autoBossWaitsForTheNoticeThenSearchesTheZonesAndHunts() throws Exception {
        place(22, 0);
        party(peer("Mate"), "Mate");
        AutoBoss boss = AutoBoss.startHunt(55);
        assertEquals("Auto Boss: Chờ boss", boss.toString());
        // the stand-in's random is seeded so that the boss comes beyond the tier-45 one of zone 20
        long seed = 0;
        while (new java.util.Random(seed).nextInt(15) < 6) {
            seed++;
        }
        ((java.util.Random) UiTest.field(server, "random")).setSeed(seed);
        int zone = server.spawnBoss(55, 44);
        assertTrue(zone > 20);
        awaitLog("113 goToMap map=44");
        awaitLog("28 changeZone zone=15 item=-1");
        Host.until("the boss hurt", 60000L, () -> hurt(114));
        assertEquals("Auto Boss: Săn boss", boss.toString());
        // the search (ZoneSearchTask) went through the zones from 15 up to the first with a boss
        // of any tier (map 44 keeps a tier-45 one in zone 20); past it the hunt walked on to its own
        assertEquals(zone, TileMap.zoneId);
        for (int z = 16; z <= zone; z++) {
            assertTrue("zone " + z, logged("28 changeZone zone=" + z + " item=-1"));
        }
        assertFalse(logged("28 changeZone zone=" + (zone + 1) + " item=-1"));
        // the party (the mate is elsewhere) is told; each pill is used once, its buff then shows
        awaitLog("-20 chat text=ts 44 " + zone + " 114");
        awaitLog("template=275");
        awaitLog("template=278");
        assertEquals(1, server.log().subList(mark, server.log().size()).stream()
                .filter(line -> line.contains("useItem") && line.contains("template=276")).count());
        assertFalse(AutoBoss.togglePills());
    }

    @Test
    public void autoPkBossLeaderFindsTheBossZoneAndTellsThePartyThenAFollowerComes() throws Exception {
        place(130, 0);
        assertTrue(AutoPkBoss.toggle());
        awaitLog("28 changeZone zone=29 item=-1");
        awaitLog("-20 chat text=pkm 130");
        awaitLog("-20 chat text=pkk 27");
        awaitLog("-14 selectSkill id=0");
        Host.until("the boss hurt", () -> hurt(139));
        assertFalse(AutoPkBoss.toggle());
        // a follower (the party's first member leads) waits for the leader's lines
        place(22, 0);
        Peer chief = peer("Chief");
        party(chief, "Chief");
        assertTrue(AutoPkBoss.toggle());
        chief.send(-20, o -> o.writeUTF("pkm 130"));
        chief.send(-20, o -> o.writeUTF("pkk 27"));
        Host.until("map 130 zone 27", () -> TileMap.mapId == 130 && TileMap.zoneId == 27);
        mark = server.log().size();
        awaitLog("60 attackMobs");
    }

    @Test
    public void autoPlaceBotPaysTheHiredBotOnTheMap() throws Exception {
        place(22, 0);
        Peer bot = peer("Hired");
        BotListScreen.bots.addElement("Hired");
        CoinForm.minCoins = 100;
        CoinForm.maxCoins = 200;
        int coins = Char.getMyChar().coins, me = Char.getMyChar().charId;
        assertEquals("Auto đặt bot", AutoPlaceBot.startFromCommand().toString());
        // the bot answers its number, takes the trade and confirms
        awaitLog("-22 privateChat to=Hired text=");
        bot.send(-22, o -> { o.writeUTF(NAME); o.writeUTF("ok"); });
        awaitLog("44 requestTrade charId=");
        bot.send(44, o -> o.writeInt(me));
        awaitLog("45 tradeOffer coins=");
        bot.send(-17, o -> { });
        awaitLog("trade done:");
        Host.until("the coins paid", () -> coins - Char.getMyChar().coins >= 100 && coins - Char.getMyChar().coins <= 200);
        Host.until("done", () -> Controller.activeModule == null && !GameScreen.tradeOpen);
    }

    @Test
    public void buffFarTaskRevivesAndBuffsThePartyFromAfar() throws Exception {
        place(22, 0);
        Peer friend = peer("Friend");
        party(friend, "Friend");
        server.set(NAME, "class", 6);
        server.set("Friend", "hp", 0);
        Host.until("a healer, the friend dead", () -> Char.getMyChar().charClass == 6 && GameScreen.findChar("Friend").hp == 0);
        AutoTask task = (AutoTask) AutoTask.menu().elementAt(7);
        assertEquals("Buff HS Xa", task.toString());
        task.startFromMenu();
        awaitLog("-30/-79 revive charId=");
        Host.until("the friend alive", () -> GameScreen.findChar("Friend").hp > 0);
        awaitLog("-14 selectSkill id=1");
        awaitLog("74 buff");
        AutoTask.stop();
        server.set(NAME, "class", 0);
    }

    @Test
    public void hang9xTaskHuntsTheCaveMobsFromMap157() throws Exception {
        place(22, 0);
        AutoTask task = (AutoTask) AutoTask.menu().elementAt(8);
        assertEquals("Hang 9x Lvl 0", task.toString());
        task.startFromMenu();
        awaitLog("113 goToMap map=157");
        awaitLog("60 attackMobs");
        Host.until("a cave mob hurt", () -> hurt(199));
        // one falls (template 199 has no knock-out pose of its own: the plain one)
        Host.until("a cave mob felled", () -> java.util.Arrays.stream(GameScreen.mobs.toArray()).anyMatch(o -> ((Actor) o).index == 199 && ((Actor) o).state == 0));
    }

    @Test
    public void pullWinTaskCallsThePartnerIntoTheArenaAndGoesOnAfterTheMatch() throws Exception {
        place(22, 0);
        Peer rival = peer("Rival");
        GameScreen.ldName = "Rival";
        ((AutoTask) AutoTask.menu().elementAt(9)).startFromMenu();
        assertEquals("Lôi win", Controller.activeModule.toString());
        awaitLog("92 special code=2 text=Rival");
        Host.until("the waiting room", () -> TileMap.mapId == 110 && GameScreen.findChar("Rival") != null);
        awaitLog("92 special code=3 text=1000");
        Host.until("the arena with the partner", () -> TileMap.mapId == 111 && GameScreen.findChar("Rival") != null);
        // the rival fells this character: the match ends in the waiting room, the next is asked for
        server.set(NAME, "hp", 1);
        Host.until("1 hp", () -> Char.getMyChar().hp == 1);
        mark = server.log().size();
        int me = Char.getMyChar().charId;
        rival.send(61, o -> o.writeInt(me));
        Host.until("the waiting room", () -> TileMap.mapId == 110 && Char.getMyChar().hp > 0);
        awaitLog("92 special code=3 text=1000");
        Host.until("the next match", () -> TileMap.mapId == 111);
    }

    @Test
    public void leadNewbieTaskAsksTheGuideThenFightsBesideThePartner() throws Exception {
        place(22, 0);
        Peer newbie = peer("Newbie");
        place(110, 0);
        server.set(NAME, "status", 17);
        Host.until("status 17", () -> Char.getMyChar().status == 17);
        AutoTask task = (AutoTask) AutoTask.menu().elementAt(10);
        assertEquals("Dẫn trẻ", task.toString());
        task.startFromMenu();
        // started in the arena, which has no way on: it is left first, then map 33
        awaitLog("57 leaveMap");
        awaitLog("113 goToMap map=33");
        // no partner yet: the guide (NPC 17) is asked
        awaitLog("29 npcOption kind=17 option=0 sub=0");
        assertTrue(server.teleport("Newbie", 33, 0));
        party(newbie, "Newbie");

        awaitLog("60 attackMobs");
        Host.until("a mob beside the newbie hurt", () -> hurt(20));
        AutoTask.stop();
        server.set(NAME, "status", 0);
    }
}
