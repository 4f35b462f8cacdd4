/*
 * Handles connectivity-change broadcasts while cached records are waiting. On Wi-Fi or Ethernet it
 * reads both cache files into one envelope, deletes them and uploads, then unregisters itself. On
 * other connected networks it sends only the history file, and only when "send_with_wifi_only" is
 * off. In that case it stays registered while records remain for an unmetered network.
 * Records from a failed upload come back through ReportUploadCallback.
 */
package com.zenralix.security.service.reporting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenralix.security.Preferences;
import com.zenralix.security.service.cache.ReportEnvelope;
import com.zenralix.security.service.cache.ReportPayload;

import java.io.FileInputStream;

class ConnectivityReceiver extends BroadcastReceiver {
	private final ReportCache owner;

	ConnectivityReceiver(ReportCache owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Holds the cache's lock, the one appendInfo, appendHistory and the upload callback take,
		// so no file is read or deleted here while another thread rewrites it.
		synchronized (owner) {
			NetworkInfo networkInfo = null;
			try {
				networkInfo = owner.connectivityManager.getActiveNetworkInfo();
			} catch (Exception e) {
			}
			// With no active network it returns and stays registered, waiting for the next change.
			if (networkInfo == null)
				return;
			if (networkInfo.isConnected()) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
						|| networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
					// Unmetered network: send both caches
					ReportEnvelope envelope = ReportPayload.newBuilder();
					try (FileInputStream fis = new FileInputStream(owner.infoFile)) {
						envelope.mergeFrom(fis);
					} catch (Exception e) {
					}
					// The file is deleted right after reading, so later appends start a fresh file
					// and do not send the same records twice.
					owner.infoFile.delete();
					try (FileInputStream fis = new FileInputStream(owner.historyFile)) {
						envelope.mergeFrom(fis);
					} catch (Exception e) {
					}
					owner.historyFile.delete();
					// The envelope is uploaded when it holds at least one history or info record.
					if (envelope.getHistoryCount() != 0 || envelope.getInfoCount() != 0)
						try {
							owner.upload(envelope);
						} catch (Exception e) {
						}
					owner.unregisterReceiver();
				} else {
					// Other networks: only the history cache, and only if allowed
					if (!Preferences.getBoolean("send_with_wifi_only")) {
						ReportEnvelope envelope = ReportPayload.newBuilder();
						synchronized (owner.historyFile) {
							try (FileInputStream fis = new FileInputStream(owner.historyFile)) {
								envelope.mergeFrom(fis);
							} catch (Exception e) {
							}
							owner.historyFile.delete();
						}
						if (envelope.getHistoryCount() != 0)
							try {
								owner.upload(envelope);
							} catch (Exception e) {
							}
					}
					// Pending info records can go out only over Wi-Fi or Ethernet, and history records
					// too while Wi-Fi-only sending is on, so the receiver stays registered while
					// either file exists.
					if (!owner.infoFile.exists() && !owner.historyFile.exists())
						owner.unregisterReceiver();
				}
			}
		}
	}
}
