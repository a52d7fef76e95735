/*
 * Checks two SkillEffect rules on a hand-built effect buffer: an effect parsed from it plays its
 * sequence once and reports finished only on the update that wraps, and AnimationGroup.cleanup
 * drops finished effects while advancing the ones it keeps. data() builds the buffer both tests
 * share, and effectAdvanced reads the private cursor through reflection to confirm the kept effect
 * moved on by exactly one step.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The effect rules the hits and the mobs' strikes rest on. */
public class EffectsTest {
    /** Two groups played as 0,1,0,1 (the stand-in's effect data). */
    static byte[] data() throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream o = new java.io.DataOutputStream(bytes);
        o.write(new byte[] {1, 0, 0, 0, 16, 16});
        o.writeShort(2);
        for (int g = 0; g < 2; g++) {
            o.writeByte(1);
            o.writeShort(0);
            o.writeShort(-10 * (g + 1));
            o.write(new byte[] {0, 0, (byte) g});
        }
        o.writeByte(4);
        for (int i = 0; i < 4; i++) {
            o.writeShort(i % 2);
        }
        o.write(new byte[] {0, 1, 0, 1, 0, 1, 0, 0, 0, 0});
        return bytes.toByteArray();
    }

    @Test
    public void aSkillEffectPlayedOnceFinishesWhenItsSequenceWraps() throws Exception {
        SkillEffect effect = new SkillEffect((short) -7, 0L, 0);
        effect.parse(data());
        assertEquals(16, effect.width);
        assertEquals(20, effect.height);
        // The loop over i % 2 in data() writes a four-entry sequence, so three updates stay inside
        // it and finished must stay false; the fourth update below is the one that wraps.
        for (int i = 0; i < 3; i++) {
            effect.update();
            assertFalse("finished after " + (i + 1), effect.finished);
        }
        effect.update();
        assertTrue(effect.finished);
    }

    @Test
    public void cleanupDropsFinishedEffectsAndStillAdvancesTheNextOne() throws Exception {
        AnimationGroup group = new AnimationGroup();
        SkillEffect done = new SkillEffect((short) -8, 0L, 0);
        done.finished = true;
        SkillEffect next = new SkillEffect((short) -8, 0L, 0);
        next.parse(data());
        group.items.addElement(done);
        group.items.addElement(next);
        // A single call both removes the effect already marked finished and advances the one that
        // remains, which is why effectAdvanced expects the cursor at 1 afterwards.
        group.cleanup((byte) 1, 5);
        assertEquals(1, group.items.size());
        assertSame(next, group.items.elementAt(0));
        effectAdvanced(next);
        // The second call empties the group even though next was never marked finished by the
        // test.
        group.cleanup((byte) 1, 0);
        assertEquals(0, group.items.size());
    }

    static void effectAdvanced(SkillEffect effect) throws Exception {
        // The field is private, so reflection opens it; reading it as a Number keeps the check
        // independent of the field's exact numeric type.
        java.lang.reflect.Field cursor = SkillEffect.class.getDeclaredField("cursor");
        cursor.setAccessible(true);
        assertEquals(1, ((Number) cursor.get(effect)).intValue());
    }
}
