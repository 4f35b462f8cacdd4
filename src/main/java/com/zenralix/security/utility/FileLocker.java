/*
 * Takes a file lock in the constructor and holds it until release. acquire opens the file with
 * mode "rws" when write is true and "rs" otherwise, then locks the range from 0 to Long.MAX_VALUE,
 * shared when write is false. Any exception leaves lock null, which release tolerates, and
 * finalize releases a lock that is still held.
 */
package com.zenralix.security.utility;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public class FileLocker {
    private FileLock lock;
    private File file;

    public FileLocker(File file, boolean write) {
        this.file = file;
        acquire(write);
    }

    public FileLocker(String dir, String name, boolean write) {
        // The lock file is named after name inside dir; for example, dir "/data/x" with name "db"
        // locks "/data/x/db.lock".
        this(new File(dir, name + ".lock"), write);
    }

    // Exclusive lock for writers, shared lock for readers
    private void acquire(boolean write) {
        RandomAccessFile opened = null;
        try {
            opened = new RandomAccessFile(this.file, write ? "rws" : "rs");
            this.lock = opened.getChannel().lock(0, Long.MAX_VALUE, !write);
        } catch (Exception e) {
            try {
                opened.close();
            } catch (Exception closeFailed) {
            }
        }
    }

    public void release() {
        try {
            this.lock.release();
            // Closing the channel also closes the file that was opened for the lock.
            this.lock.channel().close();
        } catch (Exception e) {
        } finally {
            this.lock = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (this.lock != null) {
            release();
        }
        super.finalize();
    }
}
