/*
 * Checks the avatar upload against a local HTTPS server that records the form's user_id and file.
 */
package com.veltemex.betclan.net;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

import site.UploadServer;

public class NetworkManagerTest {

    @Test
    public void uploadSendsTheFormOnlyWithTheFile() throws Exception {
        File avatar = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff};
        Files.write(avatar.toPath(), bytes);
        UploadServer server = new UploadServer();
        try {
            assertTrue(NetworkManager.getManager().upload(avatar.getPath(), "42"));
            assertEquals("42", server.userId);
            assertArrayEquals(bytes, server.file);
            // A missing file gives false. user_id still being 42 shows that no request reached the
            // server, which resets it on each request.
            assertFalse(NetworkManager.getManager().upload("/no/such/avatar.png", "43"));
            assertEquals("42", server.userId);
            // The server has no handler for /none and answers with an error status, so finish
            // throws.
            assertThrows(IOException.class, new MultipartUtility("https://www.site.example/none", "UTF-8")::finish);
        } finally {
            server.stop();
        }
    }

    @Test
    public void uploadWithNoServerReturnsFalse() throws Exception {
        assertFalse(NetworkManager.getManager().upload(File.createTempFile("avatar", ".png").getPath(), "42"));
    }
}
