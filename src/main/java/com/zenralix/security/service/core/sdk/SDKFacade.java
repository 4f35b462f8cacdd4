/*
 * Wraps an IAppController and an IEventController behind methods that catch every exception from
 * the controller calls and return a default instead: -1, false, 0, null, an empty list or array,
 * or whatever a map held so far. Optional Boolean filters are passed down as -1 for null, 1 for
 * true and 0 for false. Byte blobs from the package controller are decoded into PermissionBits or
 * PolicyState. Changed objects are written back through savePackageRecord and savePackageConfig,
 * which call reload or rollback on the object only after the write succeeds.
 */
package com.zenralix.security.service.core.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.proto.PackageSettings;
import com.zenralix.security.service.core.sdk.controllers.IAppController;
import com.zenralix.security.service.core.sdk.controllers.IEventController;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.core.sdk.model.PolicyState;
import com.zenralix.security.service.core.sdk.storage.AppIdentity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SDKFacade {

    private IAppController packageController;
    private IEventController logController;

    public SDKFacade(IAppController packageController, IEventController logController) {
        this.packageController = packageController;
        this.logController = logController;
    }

    /**
     * Unboxes each Integer into the array in the set's iteration order, which HashSet leaves
     * unspecified. An element that is not an Integer throws ClassCastException, and
     * savePackageConfig calls this outside its try block.
     */
    private static int[] toIntArray(HashSet res) {
        int[] array = new int[res.size()];
        int i = 0;
        Iterator it = res.iterator();
        while (it.hasNext()) {
            Integer val = (Integer) it.next();
            array[i++] = val.intValue();
        }
        return array;
    }

    /**
     * Works like toIntArray for String elements; an empty set gives a zero-length array.
     */
    private static String[] toStringArray(HashSet res) {
        String[] array = new String[res.size()];
        int i = 0;
        Iterator it = res.iterator();
        while (it.hasNext()) {
            String val = (String) it.next();
            array[i++] = val;
        }
        return array;
    }

    public final long logEvent(EventLog log) {
        // -1 is returned when insertEvent throws, so callers can tell a failed insert from a real
        // id.
        long id = -1;
        try {
            id = logController.insertEvent(log);
        } catch (Exception e) {
        }
        return id;
    }

    public final HashMap queryPackages(Context context, String[] names, Integer uid, Boolean isSystem, int[] permissionIds) {
        int flags = 0;
        if (permissionIds != null) {
            int i = 0;
            while (i < permissionIds.length) {
                flags |= permissionIds[i];
                i++;
            }
        }
        HashMap result = new HashMap();
        try {
            // isSystem becomes -1 when null, 1 when true and 0 when false; the permissionIds array
            // is passed through as given.
            Map<String, byte[]> origin = packageController.getPermissionPolicies(names, isSystem != null ? (isSystem ? 1 : 0) : -1, permissionIds);
            for (Map.Entry<String, byte[]> e : origin.entrySet()) {
                try {
                    PackageInfo info;
                    // A package registered in AppIdentity is looked up under its identity's
                    // signature field and then has the identity applied to the PackageInfo. Other
                    // packages are looked up by their own name.
                    AppIdentity appIdentity = (AppIdentity) AppIdentity.getAll().get(e.getKey());
                    if (appIdentity == null) {
                        info = context.getPackageManager().getPackageInfo(e.getKey(), PackageManager.GET_UNINSTALLED_PACKAGES);
                    } else {
                        info = context.getPackageManager().getPackageInfo(appIdentity.signature, PackageManager.GET_UNINSTALLED_PACKAGES);
                        AppIdentity.applyToPackageInfo(info, appIdentity);
                    }
                    // When uid is given, only the package whose application uid equals it is
                    // kept. For example, uid 10057 drops every entry whose uid is not 10057.
                    if (uid != null) {
                        if (uid.intValue() != info.applicationInfo.uid) {
                            continue;
                        }
                    }
                    result.put(info, new PermissionBits(e.getValue()));
                } catch (Exception ignored) {
                    continue;
                }
            }
            return result;
        } catch (Exception ignored) {
            return result;
        }

    }

    /**
     * Works like queryPackages but is keyed by package name, with no PackageManager lookup and no
     * uid filter.
     */
    public final HashMap queryPackagesByName(String[] names, Boolean isSystem, int[] permissionIds) {
        HashMap result = new HashMap();
        try {
            Map<String, byte[]> appPkgs = packageController.getPermissionPolicies(names, isSystem != null ? (isSystem ? 1 : 0) : -1, permissionIds);
            for (Map.Entry<String, byte[]> e : appPkgs.entrySet()) {
                try {
                    result.put(e.getKey(), new PermissionBits(e.getValue()));
                } catch (Exception ignored) {
                    continue;
                }
            }
            return result;
        } catch (Exception ignored) {
            return result;
        }
    }

    public final List listPackages(Boolean isSystem, Boolean enable) {
        try {
            // Both filters use the same -1/1/0 encoding; a failure yields an empty list, not null.
            List pkgs = packageController.listPackages(isSystem != null ? (isSystem ? 1 : 0) : -1, enable != null ? (enable ? 1 : 0) : -1);
            return pkgs;
        } catch (Exception ignored) {
            return new ArrayList();
        }
    }

    /**
     * Acts only when the permission bit is not yet stored in the record. It adds the bit and, if
     * the record is not available, seeds a level from the package's AppIdentity or, failing that,
     * from its stored PackageSettings. With save true the updated record is then saved; if the bit
     * is already stored, nothing changes.
     */
    public final void applyPolicyFlag(String packageName, PermissionBits record, int permission, boolean save) {
        if (!record.hasStoredBit(permission)) {
            record.addBit(permission);
            if (!record.isAvailable()) {
                AppIdentity identity = AppIdentity.getByPackage(packageName);
                if (identity == null) {
                    PackageSettings appSettings = null;
                    try {
                        byte[] e = packageController.getSignatureEntry(packageName);
                        appSettings = PackageSettings.parseFrom(e);
                    } catch (Exception ignored) {
                        ;
                    }

                    if (appSettings != null) {
                        // Masks are tested in the order accept, reject, prompt, and the first
                        // match wins. For permission 4 with acceptMask 0 and rejectMask 6: 0 & 4 is
                        // 0 and 6 & 4 is 4, giving level 1. If no mask has the bit, or the data
                        // could not be read or parsed, no level is set.
                        if ((appSettings.getAcceptMask() & permission) != 0) {
                            record.setLevel(permission, 3);
                        } else if ((appSettings.getRejectMask() & permission) != 0) {
                            record.setLevel(permission, 1);
                        } else if ((appSettings.getPromptMask() & permission) != 0) {
                            record.setLevel(permission, 2);
                        }
                    }
                } else if ((identity.mode & permission) != 0) {
                    record.setLevel(permission, 3);
                } else if ((identity.flagBits & permission) != 0) {
                    record.setLevel(permission, 1);
                }
            }

            if (save) {
                savePackageRecord(packageName, record);
            }

        }
    }

    public final boolean refreshPackage(String packageName) {
        try {
            return packageController.refreshPackage(packageName);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Sends the serialized config, its changed flag and the four sets as arrays. rollback is
     * called only after the report succeeds, and true is returned only then.
     */
    public final boolean savePackageConfig(String packageName, PolicyState config) {
        boolean saved = false;
        HashSet allowed = config.getAllowSet();
        HashSet denied = config.getDenySet();
        HashSet prompt = config.getPromptSet();
        HashSet inherited = config.getIgnoreSet();
        int[] allowedIds = toIntArray(allowed);
        int[] deniedIds = toIntArray(denied);
        String[] promptNames = toStringArray(prompt);
        String[] ignoredNames = toStringArray(inherited);

        try {
            packageController.setAdwarePolicy(packageName, config.toBytes(), config.isChanged(), allowedIds, deniedIds, promptNames, ignoredNames);
            config.rollback();
            saved = true;
        } catch (Exception ignored) {
            ;
        }

        return saved;
    }

    public final boolean savePackageRecord(String packageName, PermissionBits config) {
        boolean saved = false;

        try {
            // On success, reload is called on the record and true is returned. On failure the
            // record is left as it was and false is returned.
            packageController.setPermissionPolicy(packageName, config.toBytes(), config.isModified(), config.getExplicitBits(), config.getMaskBits(), config.getOverrideBits());
            config.reload();
            saved = true;
        } catch (Exception ignored) {
            ;
        }

        return saved;
    }

    public EventLog[] queryEvents(String selection, String sortOrder) {
        try {
            return logController.queryEvents(selection, sortOrder);
        } catch (Exception ignored) {
            return new EventLog[0];
        }
    }

    /**
     * Returns what scanArchive reports for archivePath, or false if that call throws.
     */
    public final boolean scanArchive(String archivePath) {
        try {
            return packageController.scanArchive(archivePath);
        } catch (Exception ignored) {
            return false;
        }
    }

    public final void resetPackage(String packageName) {
        try {
            packageController.resetPackage(packageName);
        } catch (Exception e) {
            ;
        }
    }

    public final PermissionBits getDefaultPackageRecord(String packageName) {
        try {
            // Decodes the bytes from getDefaultPermissionPolicy into PermissionBits; null means the
            // lookup or the decoding failed.
            return new PermissionBits(packageController.getDefaultPermissionPolicy(packageName));
        } catch (Exception ignored) {
            return null;
        }
    }

    public final PermissionBits getPackageRecord(String packageName) {
        try {
            // Decodes the bytes from getPermissionPolicy into PermissionBits; null on any failure.
            return new PermissionBits(packageController.getPermissionPolicy(packageName));
        } catch (Exception ignored) {
            return null;
        }
    }

    public final PolicyState getPackageConfig(String packageName) {
        try {
            // Builds a PolicyState from the bytes returned by getAdwarePolicy; null on any failure.
            return new PolicyState(packageController.getAdwarePolicy(packageName));
        } catch (Exception ignored) {
            return null;
        }
    }

    public int deleteEvents(String selection) {
        try {
            // Returns how many events were removed; 0 when the call fails, which callers cannot
            // tell apart from an empty match.
            return logController.deleteEvents(selection);
        } catch (Exception ignored) {
            return 0;
        }
    }
}
