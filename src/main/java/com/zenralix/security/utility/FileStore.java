/*
 * Keeps a map of string keys to byte arrays backed by one file. The header is loaded when the
 * store opens, and each value is loaded only when it is first read. The constructor opens the data
 * file and calls load, which records each key's offset and length with null data; get then fills
 * the data through readEntry. put and remove change only the in-memory map, and nothing reaches
 * disk until close calls save, which rewrites the whole file using the header and data sizes from
 * computeSizes. A writable store holds a FileLocker from construction until close, and must be
 * closed for its changes to persist.
 */
package com.zenralix.security.utility;

import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class FileStore {
    private FileLocker lock;
    private File dataFile;
    private File backupFile;
    /**
     * Key to StoreEntry; an entry with null data has not been read yet and is fetched from its
     * offset and length in the file.
     */
    private HashMap entries;
    /**
     * Read handle on the data file; it stays null if opening fails, and save closes it before
     * writing.
     */
    private RandomAccessFile reader;
    private boolean readOnly;
    private boolean closed;

    public FileStore(String dir, String name, boolean readOnly) {
        this.readOnly = readOnly;
        dataFile = new File(dir, name);
        backupFile = new File(dataFile.getAbsoluteFile() + ".bak");
        entries = new HashMap();
        if (!this.readOnly) {
            // Only writable stores take the lock, and close releases it under the same condition.
            lock = new FileLocker(dir, name, !this.readOnly);
            if (!dataFile.exists()) {
                try {
                    dataFile.createNewFile();
                } catch (Exception e1) {
                }
                FilePermissions.setPermissions(dataFile, 509);
                FilePermissions.setPermissions(backupFile, 509);
            }
        }
        // Any failure to open or parse the file is swallowed, leaving the store empty.
        try {
            reader = new RandomAccessFile(dataFile, "r");
            load();
        } catch (Throwable th) {
        }
    }

    /**
     * Returns the header size and the total data size. Entries whose data
     * cannot be read are dropped when prune is set.
     */
    private Pair computeSizes(boolean prune) {
        Set set = entries.entrySet();
        HashSet unreadable = new HashSet();
        Iterator it = set.iterator();
        int dataSize = 0;
        // Starts at 4 for the entry count at the head of the file.
        int headerSize = 4;
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            StoreEntry storeEntry = (StoreEntry) entry.getValue();
            // Pulls unread data in first, so every counted entry has bytes that save can write; a
            // read failure just leaves data null.
            if (storeEntry.data == null) {
                try {
                    readEntry(storeEntry);
                } catch (Exception e) {
                }
            }
            if (storeEntry.data == null) {
                unreadable.add((String) entry.getKey());
            } else {
                // Per entry: 4 for the key length, the key bytes, 4 for the data length and 8 for
                // the offset. For key "ab" with 10 bytes of data the header grows by 4+2+4+8 = 18,
                // so a store holding only that entry gives header 22 and data 10.
                headerSize += 4;
                headerSize = ((((String) entry.getKey()).getBytes().length + headerSize) + 4) + 8;
                dataSize += storeEntry.length;
            }
        }
        // Removal happens after the loop so the entry set is not modified while it is being
        // iterated.
        if (prune) {
            Iterator it2 = unreadable.iterator();
            while (it2.hasNext()) {
                entries.remove((String) it2.next());
            }
        }
        return new Pair(Integer.valueOf(headerSize), Integer.valueOf(dataSize));
    }

    private void readEntry(StoreEntry entry) throws IOException {
        // Values already in memory, including ones set by put, are never reread from the file.
        if (entry.data == null) {
            reader.seek(entry.offset);
            byte[] data = new byte[entry.length];
            reader.read(data);
            entry.data = data;
        }
    }

    /**
     * Layout: entry count, then for each entry the key length, key bytes,
     * data length and data offset; all data blocks follow the header.
     */
    private void save() throws IOException {
        if (!readOnly) {
            // Pruning here drops entries whose bytes could not be read, so the count written next
            // matches the entries written.
            Pair sizes = computeSizes(true);
            reader.close();
            reader = null;
            int totalSize = ((Integer) sizes.first).intValue() + ((Integer) sizes.second).intValue();
            // The first data block starts right after the header, for example at byte 22 for the
            // single "ab" entry above.
            int dataOffset = ((Integer) sizes.first).intValue();
            ByteBuffer buffer = ByteBuffer.allocate(totalSize);
            buffer.putInt(entries.size());
            for (Entry entry : (Set<Entry>) entries.entrySet()) {
                String key = (String) entry.getKey();
                StoreEntry storeEntry = (StoreEntry) entry.getValue();
                byte[] bytes = key.getBytes();
                buffer.putInt(bytes.length);
                buffer.put(bytes);
                buffer.putInt(storeEntry.length);
                // Each value is written at the data cursor, then the header position is restored
                // so the offset follows the length field.
                int position = buffer.position();
                buffer.position(dataOffset);
                buffer.put(storeEntry.data);
                buffer.position(position);
                buffer.putLong((long) dataOffset);
                dataOffset += storeEntry.length;
            }
            byte[] content = buffer.array();
            // The new content goes to the backup path first and is then renamed over the data
            // file; afterwards the same bytes are written again at the backup path, so both files
            // hold identical content.
            RandomAccessFile randomAccessFile = new RandomAccessFile(backupFile, "rws");
            randomAccessFile.write(content);
            randomAccessFile.close();
            FilePermissions.setPermissions(backupFile, 509);
            backupFile.renameTo(dataFile);
            randomAccessFile = new RandomAccessFile(backupFile, "rws");
            randomAccessFile.write(content);
            randomAccessFile.close();
        }
    }

    private void load() throws IOException {
        // Mapping the whole file lets the header be read with relative gets; for an empty file the
        // mapping has zero bytes and nothing is loaded.
        MappedByteBuffer map = reader.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, reader.length());
        if (reader.length() > 0) {
            int count = map.getInt();
            for (int i = 0; i < count; i++) {
                int keyLength = map.getInt();
                byte[] keyBytes = new byte[keyLength];
                map.get(keyBytes);
                int length = map.getInt();
                long offset = map.getLong();
                String key = new String(keyBytes);
                // Data stays null here; readEntry loads it on demand through reader.
                StoreEntry storeEntry = new StoreEntry(offset, length, null);
                entries.put(key, storeEntry);
            }
        }
    }

    public void close() {
        // The closed flag makes repeat calls do nothing.
        if (!closed) {
            closed = true;
            try {
                if (!readOnly) {
                    // save closes reader and sets it to null itself, so the null check below skips
                    // a second close.
                    save();
                }
                if (reader != null) {
                    reader.close();
                    reader = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when save failed, since its exceptions are caught above.
            if (!readOnly) {
                lock.release();
            }
        }
    }

    public void put(String key, byte[] data) {
        StoreEntry storeEntry = (StoreEntry) entries.get(key);
        if (storeEntry == null) {
            // New and replaced entries carry their bytes in memory, so offset 0 is never used to
            // read them; save assigns the real offsets.
            storeEntry = new StoreEntry(0, data.length, data);
            entries.put(key, storeEntry);
            return;
        }
        storeEntry.data = data;
        storeEntry.offset = 0;
        storeEntry.length = data.length;
    }

    public byte[] get(String key) throws IOException {
        StoreEntry storeEntry = (StoreEntry) entries.get(key);
        byte[] data = null;
        if (storeEntry != null) {
            // Reads from the file on first access and caches the bytes in the entry; an unknown
            // key returns null.
            readEntry(storeEntry);
            data = storeEntry.data;
        }
        return data;
    }

    public HashMap snapshot() {
        HashMap result = new HashMap();
        // Called for its side effect of loading every unread value; unreadable entries are kept in
        // the map but left out of the result.
        computeSizes(false);
        for (Entry entry : (Set<Entry>) entries.entrySet()) {
            if (!(entry.getValue() == null || ((StoreEntry) entry.getValue()).data == null)) {
                result.put(entry.getKey(), ((StoreEntry) entry.getValue()).data);
            }
        }
        return result;
    }

    public void remove(String key) {
        // Only the in-memory map changes; the file keeps the entry until the next save.
        entries.remove(key);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
