/*
 * Receives the result of an upload started by ReportCache.upload. A response counts as valid only
 * when the upload did not fail and the response parses as a ResponseMessage. Otherwise the payload
 * that was sent is split back into its info and history records. Each part is merged with the
 * matching cache file, so a later connectivity change sends the records again.
 */
package com.zenralix.security.service.reporting;

import com.zenralix.security.service.cache.ReportEnvelope;
import com.zenralix.security.service.cache.ReportPayload;
import com.zenralix.security.service.cache.ResponseCodec;
import com.zenralix.security.service.cache.ResponseMessage;
import com.zenralix.security.utility.UploadCallback;

import java.io.FileInputStream;
import java.io.FileOutputStream;

class ReportUploadCallback implements UploadCallback {
	private ReportPayload report;
	private final ReportCache owner;

	public ReportUploadCallback(ReportCache owner, ReportPayload report) {
		super();
		this.owner = owner;
		this.report = report;
	}

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void onFileProgress(String filename, int progress) {
	}

	/**
	 * A non-null message is the only success signal, and nothing else is done with it.
	 */
	@Override
	public void onComplete(boolean failed, byte[] response) {
		ResponseMessage message = null;
		try {
			if (response != null && !failed)
				message = ResponseCodec.getCodec().mergeFrom(response);
		} catch (Exception e) {
		}
		// No valid response: write the records back into the cache files
		if (message == null)
			if (report != null) {
				// Takes the same lock as appendInfo and appendHistory, so a restore and an append
				// never rewrite the same file at once.
				synchronized (owner) {
					if (report.getInfoCount() > 0) {
						try {
							// Histories are cleared from the copy so that only info records go to
							// the info file. The sent records are in the builder before the file's
							// records are merged in, so they stay first and are trimmed first by
							// the next append.
							ReportEnvelope envelope = ReportPayload.newBuilder().mergeFrom(report);
							envelope.clearHistories();
							if (owner.infoFile.exists()) {
								try (FileInputStream fis = new FileInputStream(owner.infoFile)) {
									envelope = envelope.mergeFrom(fis);
								}
							}
							try (FileOutputStream fos = new FileOutputStream(owner.infoFile)) {
								envelope.build().writeTo(fos);
							}
						} catch (Exception e) {
						}
					}
					if (report.getHistoryCount() > 0) {
						try {
							// Mirrors the info branch: infos are cleared so that only history
							// records go back to the history file.
							ReportEnvelope envelope = ReportPayload.newBuilder().mergeFrom(report);
							envelope.clearInfos();
							if (owner.historyFile.exists()) {
								try (FileInputStream fis = new FileInputStream(owner.historyFile)) {
									envelope = envelope.mergeFrom(fis);
								}
							}
							try (FileOutputStream fos = new FileOutputStream(owner.historyFile)) {
								envelope.build().writeTo(fos);
							}
						} catch (Exception e) {
						}
					}
				}
			}
	}
}
