/*
 * Runs the client mod through Hosts with ClientHost script lines (appear, attack, hit, die, leave,
 * respawn, tick, wait in milliseconds, render), each script starting with Bob in view. Each render
 * prints "frame" and then the draw calls of class_332. The tests therefore split the output on
 * "frame\n" and match the notification's text, scissor and fill lines.
 */
package com.bridalia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import standin.Hosts;

/** The mod as the stand-in client starts it from fabric.mod.json. */
class KillstreakClientTest {
    /**
     * One kill of Bob: the hit, his death, a tick for detection to see it, and a respawn so he can
     * die again.
     */
    private static final String KILL = "attack Bob\ndie Bob\ntick\nrespawn Bob\n";

    private static String play(String lines) throws Exception {
        return Hosts.run("ClientHost", "appear Bob\n" + lines);
    }

    @Test
    void initRegistersDetectorDeathListenerAndHud() throws Exception {
        String out = play(KILL + "wait 400\nrender\ndie you\ntick\nwait 400\nrender\n");
        // At rest both texts end at x 468 with 6 pixels a character: 390 + 13*6 and 396 + 12*6.
        assertTrue(out.contains("frame\ntext \"Killstreak: 1\" at 390,233 colour ffffa500 scale 1.00 shadow\n"));
        assertTrue(out.contains("frame\ntext \"Streak Reset\" at 396,233 colour ffff6b6b scale 1.00 shadow\n"));
    }

    @Test
    void hitPlayerWhoDiesOrVanishesIsAKill() throws Exception {
        // Carl is hit and then leaves view without dying, which counts as the second kill.
        String out = play("appear Carl\n" + KILL + "attack Carl\nleave Carl\ntick\nwait 400\nrender\n");
        assertTrue(out.contains("text \"Killstreak: 2\""));
    }

    @Test
    void killDetectionRules() throws Exception {
        // Dead players seen dead when hit, or vanishing after that, hits the integrated server
        // sees, and ticks after a credited kill give nothing more.
        String out = play("appear Carl\ndie Carl\nattack Carl\ntick\nleave Carl\ntick\n"
                + "appear Dan\nhit Dan Bob\nhit you Bob\ndie Bob\ntick\nrespawn Bob\n"
                + "attack Bob\ndie Bob\ntick 3\nrespawn Bob\n"
                + "attack Bob\nwait 8100\ndie Bob\ntick\nrespawn Bob\n"
                + KILL + "wait 400\nrender\n");
        // Only the kill seen over three ticks and the final KILL count, giving 2; the death 8100
        // ms after its hit is not credited.
        assertTrue(out.contains("text \"Killstreak: 2\""));
        assertFalse(out.contains("Killstreak: 3"));
    }

    @Test
    void ownDeathResetsOncePerDeathAndNotifiesOnlyALostStreak() throws Exception {
        // Dying with no streak shows nothing; a kill made while still dead is not reset again.
        String out = play("die you\ntick\nwait 400\nrender\nrespawn you\ntick\n"
                + KILL + "die you\ntick\nattack Bob\ndie Bob\ntick 2\nwait 400\nrender\n"
                + "respawn you\ntick\nrespawn Bob\n" + KILL + "wait 400\nrender\n");
        // The first render, after dying with no streak, draws nothing.
        assertTrue(out.startsWith("frame\nframe\ntext \"Killstreak: 1\""));
        assertTrue(out.contains("text \"Killstreak: 2\""));
        assertFalse(out.contains("Streak Reset"));
    }

    @Test
    void notificationSlidesInShinesSlidesOutAndGoes() throws Exception {
        StringBuilder lines = new StringBuilder(KILL + "wait 100\nrender\nwait 900\nrender\n");
        for (int i = 0; i < 10; i++) {
            lines.append("wait 160\nrender\n");
        }
        // frames[0] is the output before the first frame; limit -1 keeps the empty piece of the
        // last render, which draws nothing once the notification is gone.
        String[] frames = play(lines + "wait 2200\nrender\nwait 400\nrender\n").split("frame\n", -1);
        Matcher entering = text(frames[1]);
        // At 100 ms the text is still right of its rest x and not yet fully opaque.
        assertTrue(Integer.parseInt(entering.group(1)) > 390 && !entering.group(2).startsWith("ff"));
        assertEquals("390", text(frames[2]).group(1));
        boolean shone = false;
        // Frames 2 to 12 span 1000 to 2600 ms, when the shine clips to a rectangle and then turns
        // clipping off.
        for (int i = 2; i < 13; i++) {
            shone |= frames[i].contains("scissor") && frames[i].contains("scissor off");
        }
        assertTrue(shone);
        assertTrue(Integer.parseInt(text(frames[13]).group(1)) > 390);
        assertEquals("", frames[14]);
    }

    @Test
    void milestoneTiersColourPopAndSparkle() throws Exception {
        String[] frames = play(KILL.repeat(10) + "wait 100\nrender\n" + KILL.repeat(40) + "wait 100\nrender\n")
                .split("frame\n", -1);
        // Ten kills give a tier colour (alpha left open by "..") and a scale above 1 but no fill;
        // fifty also draw fills.
        assertTrue(frames[1].matches("(?s)text \"Killstreak: 10\" at \\d+,233 colour ..ffc020 scale 1\\.[1-9].*"));
        assertFalse(frames[1].contains("fill"));
        assertTrue(frames[2].matches("(?s)text \"Killstreak: 50\" at \\d+,233 colour ..ffd400 scale 1\\.[1-9].*"));
        assertTrue(frames[2].contains("fill"));
    }

    /** The notification's text line of a frame: its x position and colour. */
    private static Matcher text(String frame) {
        Matcher matcher = Pattern.compile("text \"Killstreak: 1\" at (\\d+),233 colour (\\w+)").matcher(frame);
        assertTrue(matcher.find(), frame);
        return matcher;
    }
}
