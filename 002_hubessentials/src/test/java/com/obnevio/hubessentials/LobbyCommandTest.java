/*
 * Checks that "/he" from the console prints the prefixed version line and "/he reload" the
 * prefixed reload notice, on a server with a temporary plugins folder.
 */
package com.obnevio.hubessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class LobbyCommandTest {
    @Test
    void partTwoHasItsOwnVersionLine(@TempDir Path plugins) throws Exception {
        assertEquals("[console] [Hub] Maplecrest Lobby v1.0.0\n[console] [Hub] Config reloaded.\n",
                new StandInServer(getClass().getClassLoader(), plugins).play("console /he", "console /he reload"));
    }
}
