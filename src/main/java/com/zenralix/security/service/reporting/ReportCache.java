/*
 * Keeps anonymous report records in two files under a "cache" folder in the app's files directory,
 * one for info records and one for history records, and sends them when the network allows.
 * appendInfo and appendHistory load a file, add one record, trim the oldest records to a size
 * limit, rewrite the file and then arm ConnectivityReceiver. The receiver reads and deletes the
 * files and passes their contents to upload. ReportUploadCallback writes the records back if no
 * valid response arrives. The instance lock keeps those file rewrites from overlapping, and only
 * the service process ever gets an instance.
 */
package com.zenralix.security.service.reporting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.Preferences;
import com.zenralix.security.service.cache.ReportEnvelope;
import com.zenralix.security.service.cache.ReportHistory;
import com.zenralix.security.service.cache.ReportInfo;
import com.zenralix.security.service.cache.ReportPayload;
import com.zenralix.security.service.cache.RequestEncoder;
import com.zenralix.security.utility.UploadThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ReportCache {
    /**
     * Upper bound in bytes on the serialized payload kept in each cache file (65,536 bytes, or 64
     * KiB); appends drop the oldest records to stay at or under it.
     */
    private static final int CACHESIZE = 65536;

    /**
     * Records whether the receiver is currently registered, so repeated appends register it once
     * and repeated drains unregister it once.
     */
    private boolean registered = false;
    private Context context;
    ConnectivityManager connectivityManager;
    /**
     * The receiver holds this cache so it can reach the files, the connectivity manager, upload
     * and unregisterReceiver.
     */
    private BroadcastReceiver receiver = new ConnectivityReceiver(this);

    /**
     * These are package-private so ConnectivityReceiver and ReportUploadCallback can read, delete
     * and rewrite them directly.
     */
    File infoFile;
    File historyFile;

    private static ReportCache instance = null;

    /**
     * Callers must handle null, which is returned in any process other than the service process.
     * The instance is created lazily under the class lock.
     */
    public static synchronized ReportCache getInstance() {
        if (LBEApplication.isServiceProcess()) {
            if (instance == null)
                instance = new ReportCache(LBEApplication.getInstance());
            return instance;
        } else
            return null;
    }

    private ReportCache(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only one directory level is created; the app's files directory is expected to exist
        // already.
        File cacheDir = new File(context.getFilesDir() + "/cache");
        if (!cacheDir.exists())
            cacheDir.mkdir();
        infoFile = new File(cacheDir, "cache.inf");
        historyFile = new File(cacheDir, "cache.hbt");
    }

    /**
     * Builds the payload and posts it as a multipart request with a "uuid" part and a "file" part.
     * The callback is handed the unzipped payload so it can restore the records. Any exception
     * ends the method quietly without starting the upload.
     */
    void upload(ReportEnvelope envelope) {
        if (envelope != null) {
            ReportPayload payload = envelope.build();
            boolean zipped = false;
            try {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                // Larger payloads are sent zipped
                if (payload.getSerializedSize() > 4096) {
                    // Also selects the part's file name: "upload.zip" for zipped data, "upload"
                    // for raw data.
                    zipped = true;
                    ZipOutputStream zip = new ZipOutputStream(buf);
                    zip.putNextEntry(new ZipEntry("UploadPackage"));
                    payload.writeTo(zip);
                    // finish writes the archive's trailing directory, so the buffer holds a
                    // complete zip before toByteArray copies it.
                    zip.finish();
                    zip.flush();
                } else {
                    payload.writeTo(buf);
                }
                UploadThread upload = new UploadThread(context, new URL("https://" + Preferences.getString("report_server") + "/application_service2/report.action"), new ReportUploadCallback(this, payload));
                upload.addPart("uuid", "uuid", RequestEncoder.encodeRequest(context, 3));
                upload.addPart("file", zipped ? "upload.zip" : "upload", buf.toByteArray());
                upload.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Calling this more than once has no further effect, because the flag is checked and set under
     * the instance lock.
     */
    private synchronized void registerReceiver() {
        if (!registered) {
            registered = true;
            try {
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called by the receiver once it has nothing left to send on the current network.
     */
    final synchronized void unregisterReceiver() {
        if (registered) {
            registered = false;
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Does nothing, not even arming the receiver, while the "enable_anonymous_report" preference
     * is off. The whole read-add-trim-write cycle holds the instance lock, the same lock the
     * upload callback takes.
     */
    public void appendInfo(ReportInfo info) {
        if (Preferences.getBoolean("enable_anonymous_report")) {
            synchronized (this) {
                try {
                    ReportEnvelope envelope;
                    if (infoFile.exists()) {
                        try (FileInputStream is = new FileInputStream(infoFile)) {
                            envelope = ReportPayload.newBuilder().mergeFrom(is);
                        }
                    } else
                        envelope = ReportPayload.newBuilder();
                    envelope.addInfo(info);
                    ReportPayload payload = envelope.build();
                    // Drop the oldest records while the cache is too large
                    while (payload.getSerializedSize() > CACHESIZE) {
                        // New records are appended at the end, so index 0 is the oldest. Example:
                        // if adding a record makes the payload 66,000 bytes, leading records are
                        // removed one at a time until it is 65,536 bytes or less.
                        envelope = payload.toBuilder();
                        // Ends the loop once no info records are left to remove, so an oversized
                        // payload cannot spin forever.
                        if (envelope.getInfoCount() == 0)
                            break;
                        envelope.removeInfo(0);
                        payload = envelope.build();
                    }
                    // Opening the stream truncates the file, so it is replaced with the trimmed
                    // payload.
                    OutputStream os = new FileOutputStream(infoFile);
                    payload.writeTo(os);
                    os.close();
                } catch (Exception e) {
                }
            }
            // Called outside the lock and after every append, so the receiver is armed whenever
            // new data is waiting.
            registerReceiver();
        }
    }

    /**
     * Does the same as appendInfo, but for history records and the history file.
     */
    public void appendHistory(ReportHistory history) {
        if (Preferences.getBoolean("enable_anonymous_report")) {
            synchronized (this) {
                try {
                    ReportEnvelope envelope;
                    if (historyFile.exists()) {
                        try (FileInputStream is = new FileInputStream(historyFile)) {
                            envelope = ReportPayload.newBuilder().mergeFrom(is);
                        }
                    } else
                        envelope = ReportPayload.newBuilder();
                    envelope.addHistory(history);
                    ReportPayload payload = envelope.build();
                    // Drop the oldest records while the cache is too large
                    while (payload.getSerializedSize() > CACHESIZE) {
                        envelope = payload.toBuilder();
                        if (envelope.getHistoryCount() == 0)
                            break;
                        envelope.removeHistory(0);
                        payload = envelope.build();
                    }
                    OutputStream os = new FileOutputStream(historyFile);
                    payload.writeTo(os);
                    os.close();
                } catch (Exception e) {
                }
            }
            registerReceiver();
        }
    }
}
