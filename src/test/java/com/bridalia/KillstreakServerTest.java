/*
 * Runs the plug-in through Hosts with a script of lines (join, leave, cmd, console, death,
 * placeholder, stop) in a fresh temporary server folder. It then checks the printed chat lines,
 * log lines and placeholder answers, and the YAML files under plugins/Killstreak. Each call of
 * start is a new run over the same folder. A later start in one test therefore reads what an
 * earlier one saved, and files written before start are what the plug-in loads.
 */
package com.bridalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Hosts;

/** The plug-in as the stand-in server starts it from plugin.yml. */
class KillstreakServerTest {
    private static final String PREFIX = "§x§F§F§7§0§1§F§lᴋɪʟʟꜱᴛʀᴇᴀᴋ §fꜰꜰᴀ";

    @TempDir
    Path folder;

    /**
     * The server folder always comes first and any flags follow, so start(lines,
     * "--no-placeholderapi") passes [folder, "--no-placeholderapi"].
     */
    private String start(String lines, String... flags) throws Exception {
        String[] args = new String[flags.length + 1];
        args[0] = folder.toString();
        System.arraycopy(flags, 0, args, 1, flags.length);
        return Hosts.run("ServerHost", lines, args);
    }

    /**
     * data("") gives the data folder itself, which tests create before writing files for the
     * plug-in to load.
     */
    private Path data(String file) {
        return folder.resolve("plugins/Killstreak/" + file);
    }

    /**
     * Name-based UUID of "OfflinePlayer:" plus the name; the kills files are expected to be keyed
     * by it, so expected file lines can be built before the run.
     */
    private static String uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Test
    void enableWritesConfigAndRegistersEverything() throws Exception {
        // The best placeholder with any params answers 1 here, so "1/1" shows that both the
        // current and the best expansion answered.
        String out = start("join Alice\ncmd Alice killstreakadd\nplaceholder Alice %killstreak%/%killstreakbest_x%\n");
        // The fresh folder had no config.yml, so this checks that the defaults were written on
        // enable.
        assertTrue(Files.readString(data("config.yml")).contains("milestone-sound: ENTITY_WARDEN_SONIC_BOOM"));
        assertTrue(out.contains("INFO: PlaceholderAPI expansion registered."));
        assertTrue(out.contains("[Alice] §aAdded §r1 from Killstreak: 1"));
        assertTrue(out.contains("\n1/1\n"));
    }

    @Test
    void withoutPlaceholderApiWarnsAndStillWorks() throws Exception {
        String out = start("join Alice\ncmd Alice killstreakadd\n", "--no-placeholderapi");
        assertTrue(out.contains("WARNING: PlaceholderAPI not found! %killstreak% placeholder will not work."));
        assertTrue(out.contains("[Alice] §aAdded §r1 from Killstreak: 1"));
    }

    @Test
    void disableSavesAndNextStartLoads() throws Exception {
        // Add, add, remove leaves a streak of 1 and a best of 2; stop writes each map as one
        // "uuid: n" line.
        start("join Alice\ncmd Alice killstreakadd\ncmd Alice killstreakadd\ncmd Alice killstreakremove\nstop\n");
        assertEquals(uuid("Alice") + ": 1\n", Files.readString(data("kills.yml")));
        assertEquals(uuid("Alice") + ": 2\n", Files.readString(data("best-kills.yml")));
        String out = start("join Alice\nplaceholder Alice %killstreak%/%killstreak_best%\n");
        assertTrue(out.contains("\n1/2\n"));
    }

    @Test
    void addRaisesStreakAndBest() throws Exception {
        String out = start("join Alice\ncmd Alice killstreakadd\ncmd Alice killstreakadd\n"
                + "placeholder Alice %killstreak_best%\n");
        assertTrue(out.contains("[Alice] §aAdded §r1 from Killstreak: 2\n2\n"));
    }

    @Test
    void removeStopsAtZeroAndKeepsBest() throws Exception {
        String out = start("join Alice\ncmd Alice killstreakadd\ncmd Alice killstreakremove\ncmd Alice killstreakremove\n"
                + "placeholder Alice %killstreak%/%killstreak_best%\n");
        // A second remove at 0 still reports 0 rather than going below it, and the best of 1
        // stays.
        assertTrue(out.contains("[Alice] §cRemoved§r 1 from Killstreak: 0\n[Alice] §cRemoved§r 1 from Killstreak: 0\n0/1\n"));
    }

    @Test
    void ksShowsPrefixAndStreak() throws Exception {
        String out = start("join Alice\ncmd Alice killstreakadd\ncmd Alice ks\n");
        assertTrue(out.contains("[Alice] " + PREFIX + "§r§7 | Your killstreak is 1\n"));
    }

    @Test
    void consoleIsRefused() throws Exception {
        String out = start("console killstreakadd\nconsole killstreakremove\nconsole ks\n");
        // Split with limit -1 keeps a trailing empty piece, so the piece count minus one counts
        // every refusal: one per command, three.
        assertEquals(3, out.split("\\[console] Only players can use this command\\.", -1).length - 1);
    }

    @Test
    void joinStartsAtZeroAndRejoinKeepsStreak() throws Exception {
        String out = start("join Alice\njoin Bob\ncmd Alice killstreakadd\nleave Alice\njoin Alice\ncmd Alice ks\nstop\n");
        assertTrue(out.contains("Your killstreak is 1\n"));
        // Joining alone stores a streak of 0 for Bob but no best entry.
        assertTrue(Files.readString(data("kills.yml")).contains(uuid("Bob") + ": 0"));
        assertFalse(Files.readString(data("best-kills.yml")).contains(uuid("Bob")));
    }

    @Test
    void deathResetsVictimCreditsKillerAndBroadcastsMilestones() throws Exception {
        String out = start("join Alice\njoin Bob\ncmd Bob killstreakadd\ndeath Bob\ncmd Bob ks\n"
                + "death Bob Alice\ndeath Bob Alice\ndeath Bob Alice\ndeath Bob Alice\ncmd Alice ks\n"
                + "death Bob Alice\n");
        // Bob's death with no killer takes his streak from 1 to 0.
        assertTrue(out.contains("[Bob] " + PREFIX + "§r§7 | Your killstreak is 0\n"));
        // Streak 4 is no milestone, so nothing came before the ks answer.
        assertTrue(out.contains("[Bob] " + PREFIX + "§r§7 | Your killstreak is 0\n[Alice] " + PREFIX));
        // Alice's fifth kill is a milestone. Each line goes to every online player in join order
        // (Alice, then Bob): blank, prefix, message, blank, then the sound with its volume and
        // pitch.
        assertTrue(out.contains("is 4\n[Alice] \n[Bob] \n[Alice] " + PREFIX + "\n[Bob] " + PREFIX + "\n"
                + "[Alice] §fAlice §7ʜᴀѕ ʀᴇᴀᴄʜᴇᴅ §d5 §7ᴋɪʟʟѕ!\n[Bob] §fAlice §7ʜᴀѕ ʀᴇᴀᴄʜᴇᴅ §d5 §7ᴋɪʟʟѕ!\n"
                + "[Alice] \n[Bob] \n"
                + "[Alice] sound ENTITY_WARDEN_SONIC_BOOM volume 0.4 pitch 1.0\n"
                + "[Bob] sound ENTITY_WARDEN_SONIC_BOOM volume 0.4 pitch 1.0\n"));
    }

    @Test
    void badSoundNameIsLoggedAfterTheBroadcast() throws Exception {
        Files.createDirectories(data(""));
        // Written before start, a config with only these two keys makes the first kill a milestone
        // and names a sound the Sound enum lacks.
        Files.writeString(data("config.yml"), "milestones: [1]\nmilestone-sound: NO_SUCH_SOUND\n");
        String out = start("join Alice\njoin Bob\ndeath Bob Alice\ncmd Alice ks\n");
        assertTrue(out.contains("ʜᴀѕ ʀᴇᴀᴄʜᴇᴅ §d1 §7ᴋɪʟʟѕ!"));
        assertTrue(out.contains("WARNING: Invalid sound name in config: NO_SUCH_SOUND\n"));
        // The bad name is warned about and no sound is played, yet the kill still counts.
        assertFalse(out.contains("sound NO_SUCH_SOUND"));
        assertTrue(out.contains("Your killstreak is 1\n"));
    }

    @Test
    void placeholdersAnswerCurrentAndBestAndZeroWithoutPlayer() throws Exception {
        // Alice reaches 2, then dies to Bob, so her current is 0 and her best 2. "BEST" answers
        // like "best", and a line with no player answers 0 for both.
        String out = start("join Alice\ncmd Alice killstreakadd\ncmd Alice killstreakadd\njoin Bob\ndeath Alice Bob\n"
                + "placeholder Alice %killstreak%/%killstreak_best%/%killstreak_BEST%\n"
                + "placeholder %killstreak%/%killstreak_best%\n");
        assertTrue(out.contains("\n0/2/2\n0/0\n"));
    }

    @Test
    void bestPlaceholderIgnoresParamsAndAnswersZeroWithoutPlayer() throws Exception {
        String out = start("join Alice\ncmd Alice killstreakadd\nplaceholder Alice %killstreakbest_x%/%killstreakbest_current%\n"
                + "placeholder %killstreakbest_x%\n");
        assertTrue(out.contains("\n1/1\n0\n"));
    }

    @Test
    void loadSkipsBadKeysAndRaisesBestToCurrent() throws Exception {
        Files.createDirectories(data(""));
        // not-a-uuid is skipped on load yet kept in kills.yml after saving; Alice's stored best of
        // 3 is below her streak of 5, so it is raised to 5.
        Files.writeString(data("kills.yml"), "not-a-uuid: 7\n" + uuid("Alice") + ": 5\n");
        Files.writeString(data("best-kills.yml"), uuid("Alice") + ": 3\n");
        String out = start("join Alice\nplaceholder Alice %killstreak%/%killstreak_best%\nstop\n");
        assertTrue(out.contains("\n5/5\n"));
        assertTrue(Files.readString(data("kills.yml")).contains("not-a-uuid: 7"));
        assertEquals(uuid("Alice") + ": 5\n", Files.readString(data("best-kills.yml")));
    }
}
