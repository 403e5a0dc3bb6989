/*
 * Runs the mod end to end: each test starts server processes in its own temporary folder, feeds
 * them console commands, and checks the printed lines and the hardcore player list under config,
 * which later starts in the same test read again.
 */
package io.gitlab.beldero.hardcore;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.junit.*;
import org.junit.rules.*;

public class GameModeHardcoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Starts the server in the folder as a user does, types the lines and returns what it printed.
    List<String> start(String... lines) throws IOException {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.knot.KnotServer", "Alex", "Steve")
                .directory(folder.getRoot()).redirectErrorStream(true).start();
        // Closing the writer ends stdin, which ends the server's console loop; without it
        // readAllLines would wait forever.
        try (Writer input = server.outputWriter()) {
            input.write(String.join("\n", lines));
        }
        return server.inputReader().readAllLines();
    }

    Path list() { return folder.getRoot().toPath().resolve("config/hardcore-players.txt"); }

    @Test
    public void startWritesTheListAndStopsOnABadLine() throws IOException {
        start();
        assertEquals(List.of(), Files.readAllLines(list()));
        Files.writeString(list(), "Alex");
        // Stderr is merged into the output, so the UUID parse error for the line Alex appears
        // there.
        assertTrue(start().toString().contains("Invalid UUID string: Alex"));
    }

    @Test
    public void hardcoreMarksNewPlayersAndIsLoadedAgain() throws IOException {
        assertEquals("1", start("Alex: gamemode hardcore").getLast());
        assertEquals("0", start("gamemode hardcore @a", "gamemode hardcore Alex").getLast());
        assertEquals(2, Files.readAllLines(list()).size());
    }

    @Test
    public void anyOtherModeClearsHardcore() throws IOException {
        // Index 3 is the count printed for the survival command, and index 4 is the error for the
        // bogus command.
        assertEquals(List.of("1", "argument.gamemode.invalid[bogus]"),
                start("gamemode hardcore Steve", "gamemode survival Steve", "gamemode bogus Alex").subList(3, 5));
        assertEquals(List.of(), Files.readAllLines(list()));
    }
}
