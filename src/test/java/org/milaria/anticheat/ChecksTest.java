/*
 * Checks each cheat detector on its own. Before every test, Cheater, a plain player, and Flyer,
 * who is allowed to fly, join at the origin. Each test then counts or looks for the console copy
 * of a report, and checks that allowed behaviour stays silent.
 */
package org.milaria.anticheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ChecksTest extends PluginTest {

    @Before
    public void enable() throws Exception {
        start();
        run("join Cheater", "join Flyer", "fly Flyer");
    }

    @Test
    public void flyHackReportsAClimbOfABlockAndPutsThePlayerBack() throws Exception {
        /* The second climb is reported only if the first one was undone. */
        String out = run("move Cheater 0 1 0", "move Cheater 0 1 0", "move Cheater 0 0.9 0", "move Flyer 0 5 0");
        assertEquals(2, count(out, "[console] §c§lAntiCheat§r Cheater §4Tried to fly hack §aSURE FLYHACK"));
        assertFalse(out.contains("Flyer §4"));
    }

    @Test
    public void movementReportsAStepOfMoreThanThreeQuartersAlongXOrZEitherWay() throws Exception {
        /* After the step back to -0.8 is undone, 0.7 along X is no step too far. */
        String out = run("move Cheater -0.8 0 0", "move Cheater 0.7 0 0", "move Cheater 0.7 0 0.8");
        assertEquals(2, count(out, "[console] §c§lAntiCheat§r Cheater §4Tried to move faster then possible §aSURE MOVEHACK"));
        assertFalse(run("move Flyer 3 0 3").contains("MOVEHACK"));
    }

    @Test
    public void cpsReportsTheTwelfthClickWithinASecond() throws Exception {
        assertFalse(run("click Cheater 11").contains("CLICKBOT"));
        assertTrue(run("click Cheater").contains("[console] §c§lAntiCheat§r Cheater §4Tried to click more then usual cps=(12) max=(12) §aPOSSIBLE CLICKBOT"));
        // Twenty ticks later the count has started over, so eleven clicks are silent again.
        assertFalse(run("wait 20", "click Cheater 11").contains("CLICKBOT"));
    }

    @Test
    public void antiKnockBackReportsAPlayerHitByAnotherWhoHasNotMovedAfterTwentyTicks() throws Exception {
        // The first name in a hit deals it, so Flyer hits Cheater, who stays put.
        assertFalse(run("hit Flyer Cheater", "wait 19").contains("ANTIKNOCKBACK"));
        assertTrue(run("wait 1").contains("[console] §c§lAntiCheat§r Cheater §4Is possibly using AntiKnockback §aPOSSIBLE ANTIKNOCKBACK"));
        assertFalse(run("hit Cheater Flyer", "move Flyer 0.4 0 0", "wait 20").contains("ANTIKNOCKBACK"));
        /* Damage that no one deals, such as a fall, has no knockback. */
        assertFalse(run("hurt Cheater", "wait 20").contains("ANTIKNOCKBACK"));
    }

    @Test
    public void killAuraReportsAHitFromMoreThanFourBlocks() throws Exception {
        // Flyer stands 4.1 blocks from Cheater at the origin, past the four-block limit, while at
        // 3 the hit passes.
        assertTrue(run("move Flyer 4.1 0 0", "hit Cheater Flyer").contains("[console] §c§lAntiCheat§r Cheater §4is using killaura §aSURE KILLAURA"));
        assertFalse(run("move Flyer 3 0 0", "hit Cheater Flyer").contains("KILLAURA"));
    }
}
