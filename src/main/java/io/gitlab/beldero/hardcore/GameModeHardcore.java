/*
 * Loads the saved set of hardcore player UUIDs once, when the dedicated server initializes.
 */
package io.gitlab.beldero.hardcore;

import java.io.IOException;

import net.fabricmc.api.DedicatedServerModInitializer;

@SuppressWarnings("unused")
public class GameModeHardcore implements DedicatedServerModInitializer {
    static final String MOD_ID = "hardcore";

    @Override
    public void onInitializeServer() {
        try {
            GameModeHardcoreData.load();
        } catch (IOException exception) {
            // A failed load stops server startup instead of letting it run without the saved list.
            throw new RuntimeException(exception);
        }
    }
}
