/*
 * Seeds both config files, runs Example, and checks what each file holds afterwards.
 */
package com.evladex.configapi;

import com.evladex.configapi.example.Example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ConfigAPITest {
    @Test
    void exampleLoadsSyncsAndSavesTheScreensEdit() throws IOException {
        // 9 is above hud.scale's maximum, ab is two characters for a char value, and unknown is
        // not defined.
        Path client = write("config/examplemod-client.cfg", "hud.scale = 9\nmenuKey = ab\nzoomLevels = []\nunknown = 1\n");
        Path world = write("world/serverconfig/examplemod-server.cfg", "motd = Hi\nmaxPlayers = 42\n");
        Example.main(null);
        // Expects the clamp to 3.0, menuKey kept at m, the unknown line dropped and the comment
        // written back.
        assertEquals("# Scale of the HUD\nhud.scale = 3.0\nmenuKey = m\nzoomLevels = []\n", Files.readString(client));
        String synced = Files.readString(world);
        // The Hi read from disk must survive the reset and come back with the screen's "!".
        assertTrue(synced.contains("motd = Hi!\n") && synced.contains("maxPlayers = 42\n"), synced);
    }

    static Path write(String file, String text) throws IOException {
        Files.createDirectories(Path.of(file).getParent());
        return Files.writeString(Path.of(file), text);
    }
}
