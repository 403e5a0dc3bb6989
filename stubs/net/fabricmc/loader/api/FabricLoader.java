// Stand-in for Fabric Loader's FabricLoader: the config folder.
package net.fabricmc.loader.api;

import java.io.*;
import java.nio.file.*;

public class FabricLoader {
    /**
     * A new instance per call; Fabric's instance is shared.
     */
    public static FabricLoader getInstance() { return new FabricLoader(); }

    public Path getConfigDir() {
        new File("config").mkdirs();
        return Path.of("config");
    }
}
