/*
 * Drives the cache thread through messages. Event messages queue data and request a save, and
 * message 1 debounces that request into message 2. Message 2 saves and schedules cleanup as
 * message 3, which reschedules itself once per day, and message 0 stops the looper.
 */
package com.zenralix.security.service.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CacheHandler extends Handler {
    final CacheThread owner;

    /**
     * Delay in milliseconds before a requested save; it shrinks while saves keep being pushed back
     * and resets after each save.
     */
    int delay = CacheService.RETRY_DELAY;

    CacheHandler(CacheThread owner) {
        this.owner = owner;
    }

    /**
     * When a save is already pending, the delay shortens by 20000 above 60000 and by 1000 above
     * 10000, so repeatedly postponed saves wait less each time: 100000 goes to 80000, 60000,
     * 59000, and so on down to 10000.
     */
    private void scheduleRefresh() {
        if (hasMessages(2)) {
            if (delay > 60000) {
                delay -= 20000;
            } else if (delay > 10000) {
                delay -= 1000;
            }
        }
        sendEmptyMessage(1);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Looper.myLooper().quit();
                break;

            case 1:
                // Removing any pending save before reposting leaves at most one message 2 queued.
                removeMessages(2);
                sendEmptyMessageDelayed(2, delay);
                break;

            case 2:
                delay = CacheService.RETRY_DELAY;
                if (owner.saveCache()) {
                    sendMessage(obtainMessage(3, Boolean.valueOf(false)));
                } else {
                    // Time into the current day, offset by firstRunTime; cleanup fires when this
                    // reaches a whole day, so 86,000,000 ms elapsed waits 400,000 ms.
                    long elapsed = (System.currentTimeMillis() + CacheService.firstRunTime) % 86400000L;
                    sendMessageDelayed(obtainMessage(3, Boolean.valueOf(false)), 86400000L - elapsed);
                }
                break;

            case 3:
                final boolean forcedCleanup = ((Boolean) msg.obj).booleanValue();
                long now = System.currentTimeMillis();
                long elapsed = (now + CacheService.firstRunTime) % 86400000L;
                // Dropping queued cleanups keeps a single daily chain, since each run posts the
                // next one.
                removeMessages(3);
                owner.cleanOldFiles(forcedCleanup);
                sendMessageDelayed(obtainMessage(3, Boolean.valueOf(false)), 86400000L - elapsed);
                break;

            case 11: {
                owner.packageEvents.add((PackageFlagEntry) msg.obj);
                scheduleRefresh();
                break;
            }

            case 10: {
                owner.packageInfos.add((PackageInfoEntry) msg.obj);
                scheduleRefresh();
                break;
            }

            case 12: {
                owner.pendingPermissions.add((PermissionEntry) msg.obj);
                scheduleRefresh();
                break;
            }

            case 19: {
                owner.pendingRules.add((PermissionEntry) msg.obj);
                scheduleRefresh();
                break;
            }

            case 18: {
                owner.pendingLabels.add((TextEntry) msg.obj);
                scheduleRefresh();
                break;
            }

            case 17: {
                owner.pendingFlags.add((TextEntry) msg.obj);
                scheduleRefresh();
                break;
            }

            case 13: {
                owner.pendingNames.add((String) msg.obj);
                scheduleRefresh();
                break;
            }

            case 16: {
                owner.pendingRemovals.add((String) msg.obj);
                scheduleRefresh();
                break;
            }
            case 20:
                owner.pendingScans.add((ScanResult) msg.obj);
                scheduleRefresh();
                break;
        }

    }
}
