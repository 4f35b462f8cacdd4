package com.zenralix.security.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileStoreTest {
    @Test
    public void valuesSurviveCloseAndReopenAndRemoveSticks() throws Exception {
        String dir = Files.createTempDirectory("store").toString();
        FileStore store = new FileStore(dir, "permission", false);
        store.put("a", new byte[] {1, 2, 3});
        store.put("b", new byte[] {9});
        store.close();

        FileStore reopened = new FileStore(dir, "permission", false);
        assertArrayEquals(new byte[] {1, 2, 3}, reopened.get("a"));
        assertArrayEquals(new byte[] {9}, reopened.get("b"));
        reopened.remove("a");
        reopened.close();

        FileStore again = new FileStore(dir, "permission", true);
        assertNull(again.get("a"));
        assertArrayEquals(new byte[] {9}, again.get("b"));
    }
}
