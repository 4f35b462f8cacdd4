/*
 * Checks two things. FileStore must keep values across close and reopen, and a removal must
 * persist. ResourceUnpacker must neither return nor mark as current a raw file it could not copy;
 * the copy is blocked by a directory at the target name in the files dir, and once that directory
 * is removed the same calls succeed.
 */
package com.zenralix.security.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileStoreTest {
    @Test
    public void valuesSurviveCloseAndReopenAndRemoveSticks() throws Exception {
        String dir = Files.createTempDirectory("store").toString();
        // The same directory and name are reopened twice, the last time with the third argument
        // true, and each open must read what the one before left.
        FileStore store = new FileStore(dir, "permission", false);
        store.put("a", new byte[] {1, 2, 3});
        store.put("b", new byte[] {9});
        store.close();

        FileStore reopened = new FileStore(dir, "permission", false);
        assertArrayEquals(new byte[] {1, 2, 3}, reopened.get("a"));
        assertArrayEquals(new byte[] {9}, reopened.get("b"));
        reopened.remove("a");
        // Closed before reopening so that the removal is in place when the next store reads it.
        reopened.close();

        FileStore again = new FileStore(dir, "permission", true);
        assertNull(again.get("a"));
        assertArrayEquals(new byte[] {9}, again.get("b"));
    }

    @Test
    public void anAssetCopyThatFailsIsNotTakenAsCurrent() throws Exception {
        File blocked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bwpb.bin");
        // The child makes the directory non-empty, so File.delete on it fails and the copy cannot
        // clear the way.
        assertTrue(new File(blocked, "in-the-way").mkdirs());
        assertNull(ResourceUnpacker.getRawFile("bwpb.bin"));
        assertFalse(ResourceUnpacker.isRawUpToDate("bwpb.bin"));

        // The child goes first, since File.delete cannot remove a non-empty directory.
        new File(blocked, "in-the-way").delete();
        blocked.delete();
        assertTrue(ResourceUnpacker.getRawFile("bwpb.bin").length() > 0);
        // The file counts as current only after a copy that succeeded.
        assertTrue(ResourceUnpacker.isRawUpToDate("bwpb.bin"));
    }
}
