/*
 * Keeps the set of hardcore player UUIDs in memory and mirrors it to a plain text file in the
 * config directory, one UUID per line.
 */
package io.gitlab.beldero.hardcore;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;

public class GameModeHardcoreData {
    private static final File DATA_FILE = FabricLoader.getInstance().getConfigDir()
            .resolve("hardcore-players.txt").toFile();
    /**
     * Shared mutable state that the game mode command mixin reads and edits, calling save after
     * each change.
     */
    public static Set<UUID> hardcoreUUIDs = new HashSet<>();

    public static void load() throws IOException {
        if (!DATA_FILE.exists()) {
            // With no file yet, this writes the current set, which is still empty at startup, so
            // the file exists for later runs.
            save();
            return;
        }

        // The set is replaced rather than added to, so a reload drops any UUID that is no longer
        // in the file.
        hardcoreUUIDs = new HashSet<>();
        FileReader reader = new FileReader(DATA_FILE.getPath());
        List<String> lines = reader.readAllLines();
        reader.close();
        // Blank lines are skipped. Any other line that is not a valid UUID makes UUID.fromString
        // throw and stops the load partway.
        lines.stream().filter(line -> !line.isEmpty())
                .forEach(line -> hardcoreUUIDs.add(UUID.fromString(line)));
    }

    public static void save() throws IOException {
        try (FileWriter writer = new FileWriter(DATA_FILE.getPath())) {
            // Entries are joined with "\n" with no trailing newline, and the whole file is
            // overwritten; an empty set gives an empty file.
            writer.write(
                    hardcoreUUIDs
                            .stream()
                            .map(UUID::toString)
                            .collect(Collectors.joining("\n"))
            );
        }
    }
}
