/*
 * Turns package broadcasts into messages for the cache handler. Add and remove events become flag
 * entries with bit 256 or 512 set, and a permission event becomes a package info entry built from
 * the package's policy. A test action requests a save and a forced cleanup after one second.
 * owner.handler must already be set, which happens once the cache thread runs.
 */
package com.zenralix.security.service.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.privacy.HipsManager;

class PackageReceiver extends BroadcastReceiver {
    final CacheService owner;

    PackageReceiver(CacheService service) {
        owner = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.zenralix.security.intent.package_add".equals(action)) {
            String pkg = intent.getStringExtra("pkg_name");
            owner.handler.obtainMessage(11, new PackageFlagEntry(owner, pkg,
                    256, true)).sendToTarget();
        } else if ("com.zenralix.security.intent.package_remove".equals(action)) {
            String pkg = intent.getStringExtra("pkg_name");
            owner.handler.obtainMessage(11, new PackageFlagEntry(owner, pkg,
                    512, true)).sendToTarget();
        } else if ("com.zenralix.security.intent.package_permission".equals(action)) {
            String pkg = intent.getStringExtra("pkg_name");
        	PermissionBits pol = HipsManager.getController().getPackageRecord(pkg);
            if (pol != null) {
        		long perm = pol.getStoredBits();
                long danger = 0;
                long riskdemand = 0;
                long riskrequest = 0;
                int category;
                // Each permission group's mask goes into one set by category: 3 dangerous, 2 risk
                // request, 1 risk demand; other categories are left out.
                for (HipsPermission gr: HipsPermission.getAllGroup().getItems()) {
                	category = pol.getLevelOf(gr);
                	if (category == 3) {
                		danger |= gr.getId();
                	} else if (category == 2) {
                		riskrequest |= gr.getId();
                	} else if (category == 1) {
                		riskdemand |= gr.getId();
                	}
                }
        		PackageInfoEntry ai = new PackageInfoEntry(owner, 
        				pkg,
        				danger, riskdemand, riskrequest, perm);
        		owner.handler.obtainMessage(10, ai).sendToTarget();
        	}
        } else if ("com.zenralix.security.intent.test".equals(intent.getAction())) {
            owner.handler.sendMessageDelayed(owner.handler.obtainMessage(2), 1000L);
            // The forced cleanup uploads and deletes every .inf file, today's included, not only
            // those from older days.
            owner.handler.sendMessageDelayed(owner.handler.obtainMessage(3, Boolean.valueOf(true)), 1000L);
        }
    }

}
