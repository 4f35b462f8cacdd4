/*
 * Serves the app's privacy-adapter operations from the HIPS SDK controller obtained at
 * construction. Package calls query the controller for PermissionBits records and turn them into
 * PackageEx objects through buildPackage and fillPackage. Policy setters read a record, change it
 * and save it back. Event calls build a where clause from an EventFilterEx and pass it to the
 * controller's query or delete. Action values are converted between SDK and internal codes with
 * toInternalAction and toSdkAction, with internal 0 meaning no recorded action.
 */
package com.zenralix.security.service.sdkhelper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Binder;

import com.zenralix.security.bean.EventLogEx;
import com.zenralix.security.bean.PackageEx;
import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.privacy.EventFilterEx;
import com.zenralix.security.service.privacy.HipsManager;
import com.zenralix.security.service.privacy.PackageFilterEx;
import com.zenralix.security.service.privacy.PrivacyAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SdkPrivacyAdapter extends PrivacyAdapter
{
	private Context context;
	private SDKFacade sdkManager;

	public SdkPrivacyAdapter(Context context)
	{
		this.context = context;
		// The controller is fetched once here and used by every other method.
		this.sdkManager = HipsManager.getController();
	}

	@Override
	public long getLastUpdateTime()
	{
		return 0;
	}

	@Override
	public PackageEx getPackage(String packageName)
	{
		try {
			// The package is refreshed before the lookup. A missing record leaves bits null, and
			// the exception fillPackage then throws is turned into null by the catch.
			sdkManager.refreshPackage(packageName);
			PermissionBits bits = (PermissionBits) sdkManager.queryPackagesByName(new String[] { packageName }, null, null).get(packageName);
			return buildPackage(packageName, bits);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public List queryEvents(EventFilterEx filter, String orderColumns, boolean useDescending)
	{
		ArrayList results = new ArrayList();

		try
		{
			String order = null;
			// DESC is appended only when a column list is given: "a" with useDescending becomes "a
			// DESC", while null stays null.
			if (useDescending && orderColumns != null) {
				order = orderColumns + " DESC";
			} else {
				order = orderColumns;
			}
			// The filter's SDK action is converted to the internal code before it goes into the
			// where clause, and a null action is passed through as null.
			EventLog[] logs = sdkManager.queryEvents(EventLog.buildWhereClause(filter.packageName, filter.permissionId, filter.fromTime, filter.toTime, filter.action == null ? null : Integer.valueOf(toInternalAction(filter.action.intValue()))).toString(), order);

			for (EventLog l : logs)
			{
				EventLogEx e = new EventLogEx();
				// The long id is narrowed to int here.
				e.setLevel((int)l.getId());
				e.setMessage(l.getPackageName());
				e.setCode(l.getType());
				e.setTime(l.getTimestamp());
				e.setSource(l.getTitle());
				e.setDetail(l.getContent());
				int action = l.getAction();
				// No recorded action: fall back to the permission's default
				if (action == 0)
				{
					HipsPermission permGroup = HipsPermission.getAllGroup().findItem(l.getType());
					if (permGroup != null)
						action = permGroup.getRiskLevel();
					else {
						// Unknown permission types fall back to internal 3, which toSdkAction
						// reports as SDK action 2.
						action = 3;
					}
				}
				e.setStatus(toSdkAction(action));
				results.add(e);
			}
		} catch (Exception e) {
		}
		// Any exception, from the query or a conversion, is swallowed, so the result holds the
		// events converted before the failure, possibly none.
		return results;
	}

	private Set getFilteredPackageNames(PackageFilterEx filter)
	{
		Set packageNames = new HashSet();
		// The candidate set starts as every package the controller lists for the filter's system
		// setting, with null passed for the second filter.
		packageNames.addAll(this.sdkManager.listPackages(filter.system, null));
		if (filter.packageNames != null) {
			Set filtered = new HashSet();
			// Explicit names are intersected with that set: listed {a, b} and requested [b, c]
			// give {b}. "shell" is added only when no names are given and the filter asks for
			// root.
			for (String packageName : filter.packageNames) {
				if (packageNames.contains(packageName)) {
					filtered.add(packageName);
				}
			}
			packageNames = filtered;
		} else if (filter.asksForRoot()) {
			packageNames.add("shell");
		}
		return packageNames;
	}

	@Override
	public List listPackages(PackageFilterEx filter)
	{
		Set packageNames = getFilteredPackageNames(filter);
		List packageList = new ArrayList();
		// The filter's user, enabled flag and flags go to the controller, and each returned
		// PackageInfo's package name becomes one PackageEx.
		Map entries = sdkManager.queryPackages(this.context, (String[])packageNames.toArray(new String[0]), filter.userId, filter.enabled, filter.flags);
		for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
			PermissionBits bits = (PermissionBits)entry.getValue();
			packageList.add(buildPackage(((PackageInfo)entry.getKey()).packageName, bits));
		}
		return packageList;
	}

	@Override
	public void updatePackages(int userId, List packages)
	{
	}

	@Override
	public void logEvent(EventLogEx event)
	{
		// The calls below run with this process's identity instead of the binder caller's.
		Binder.clearCallingIdentity();
		int action = toInternalAction(event.getStatus());
		// An SDK status outside 0 to 2 becomes internal 0. The event is then logged with the
		// permission's risk level, or with 3 when the code matches no known permission.
		if (action == 0)
		{
			HipsPermission permGroup = HipsPermission.getAllGroup().findItem(event.getCode());
			if (permGroup != null)
				action = permGroup.getRiskLevel();
			else {
				action = 3;
			}
		}
		this.sdkManager.logEvent(new EventLog(event.getMessage(), event.getCode(), event.getTime(), event.getSource(), event.getDetail(), action, null));
	}

	@Override
	public void deleteEvents(EventFilterEx filter)
	{
		this.sdkManager.deleteEvents(EventLog.buildWhereClause(filter.packageName, filter.permissionId, filter.fromTime, filter.toTime, filter.action == null ? null : Integer.valueOf(toInternalAction(filter.action.intValue()))).toString());
	}

	@Override
	public void setPolicy(String packageName, int permType)
	{
		Map map = this.sdkManager.queryPackagesByName(new String[] { packageName }, null, null);
		PermissionBits bits = (PermissionBits)map.get(packageName);
		// Nothing is saved when the package has no record; the same holds for the two setters
		// below.
		if (bits != null) {
			bits.addBit(permType);
			this.sdkManager.savePackageRecord(packageName, bits);
		}
	}

	@Override
	public void setPolicyAction(String packageName, int permType, int action)
	{
		Map map = this.sdkManager.queryPackagesByName(new String[] { packageName }, null, null);
		PermissionBits bits = (PermissionBits)map.get(packageName);
		if (bits != null) {
			// The SDK action is converted before it is stored; for example, SDK 1 is stored as
			// level 2.
			bits.setLevel(permType, toInternalAction(action));
			this.sdkManager.savePackageRecord(packageName, bits);
		}
	}

	@Override
	public void setEnabled(String packageName, boolean enabled)
	{
		Map map = this.sdkManager.queryPackagesByName(new String[] { packageName }, null, null);
		PermissionBits bits = (PermissionBits)map.get(packageName);
		if (bits != null) {
			bits.setEnabled(enabled);
			this.sdkManager.savePackageRecord(packageName, bits);
		}
	}

	@Override
	public String[] listPackageNames(boolean enabled, boolean system, int flags)
	{
		// Bit 0x1 of flags turns on the enabled filter and bit 0x2 the system filter, and a clear
		// bit passes null. For example, flags 2 with system true passes (true, null).
		Boolean enabledFilter = (flags & 0x1) != 0 ? Boolean.valueOf(enabled) : null;
		Boolean systemFilter = (flags & 0x2) != 0 ? Boolean.valueOf(system) : null;
		List packageNames = this.sdkManager.listPackages(systemFilter, enabledFilter);
		return (String[]) packageNames.toArray(new String[0]);
	}

	@Override
	public int countEvents(EventFilterEx filter)
	{
		// Runs the full event query without ordering and counts the array it returns.
		return this.sdkManager.queryEvents(EventLog.buildWhereClause(filter.packageName, filter.permissionId, filter.fromTime, filter.toTime, filter.action == null ? null : Integer.valueOf(toInternalAction(filter.action.intValue()))).toString(), (String)null).length;
	}

	@Override
	public int countPackages(PackageFilterEx filter)
	{
		// Uses the same name set and controller query as listPackages, but returns only the size
		// of the result map.
		Set packages = getFilteredPackageNames(filter);
		Map policies = this.sdkManager.queryPackages(this.context, (String[])packages.toArray(new String[0]), filter.userId, filter.enabled, filter.flags);
		return policies.size();
	}

	@Override
	public PackageEx getArchivePackage(String archiveFilename)
	{
		try
		{
			// getPackageArchiveInfo returns null for a file it cannot parse; the resulting
			// exception falls to the catch, which returns null.
			PackageInfo info = this.context.getPackageManager().getPackageArchiveInfo(archiveFilename, 0);
			String packageName = info.packageName;

			// The archive is scanned before its package name is queried, and the record read right
			// after is built into a PackageEx.
			this.sdkManager.scanArchive(archiveFilename);

			Map map = this.sdkManager.queryPackagesByName(new String[] { packageName }, null, null);
			PermissionBits bits = (PermissionBits)map.get(packageName);
			return buildPackage(packageName, bits);
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public List listEvents()
	{
		return new ArrayList();
	}

	@Override
	public PackageEx getPackageInfo(String packageName)
	{
		try
		{
			// Builds from getDefaultPackageRecord rather than queryPackagesByName; any exception
			// yields null.
			PermissionBits bits = this.sdkManager.getDefaultPackageRecord(packageName);
			PackageEx record = new PackageEx();
			record.setPackageName(packageName);
			fillPackage(record, bits);
			return record;
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public void clearPackage(String packageName)
	{
		this.sdkManager.resetPackage(packageName);
	}

	@Override
	public PackageEx getPackageByName(String packageName)
	{
		Map map = this.sdkManager.queryPackagesByName(new String[] { packageName }, null, null);
		PermissionBits bits = (PermissionBits)map.get(packageName);
		// A missing record yields null here instead of an exception.
		return bits == null ? null : buildPackage(packageName, bits);
	}

	private PackageEx buildPackage(String packageName, PermissionBits bits)
	{
		PackageEx record = new PackageEx();
		record.setPackageName(packageName);
		fillPackage(record, bits);
		return record;
	}

	private void fillPackage(PackageEx record, PermissionBits bits)
	{
		long sizeBits = 0L;
		long dataSizeBits = 0L;
		long cacheSizeBits = 0L;
		record.setCodeSize(bits.getStoredBits());
		record.setSystem(bits.isAvailable());
		// Sort every stored permission bit into a mask according to its level
		for (int i = 0; i < 32; ++i) {
			int bit = 1 << i;
			if (bits.hasStoredBit(bit)) {
				// Levels 3, 2 and 1 go into the masks passed to setSize, setDataSize and
				// setCacheSize; any other level leaves the bit out of all three. For example,
				// stored bits 0b101 with levels 3 and 1 give a size mask of 1, a data mask of 0
				// and a cache mask of 4.
				int action = bits.getLevel(bit);
				if (action == 3)
					sizeBits |= bit;
				else if (action == 2)
					dataSizeBits |= bit;
				else if (action == 1) {
					cacheSizeBits |= bit;
				}
				// The setters run only inside this branch, so a record with no stored bits leaves
				// size, data size and cache size unset.
				record.setSize(sizeBits);
				record.setDataSize(dataSizeBits);
				record.setCacheSize(cacheSizeBits);
			}
		}
	}

	// Maps an SDK action code (0..2) to the internal action code (1..3)
	public static int toInternalAction(int action)
	{
		int dstAct;
		if (action == 2)
			dstAct = 3;
		else if (action == 1)
			dstAct = 2;
		else {
			// Any other input, such as -1, yields 0, which logEvent treats as no action and
			// replaces with a risk level.
			dstAct = action == 0 ? 1 : 0;
		}

		return dstAct;
	}

	// Maps an internal action code (1..3) to the SDK action code, -1 if unknown
	public static int toSdkAction(int action)
	{
		int dstAct;
		if (action == 3)
			dstAct = 2;
		else if (action == 2)
			dstAct = 1;
		else {
			// Internal 0 and any other unknown code give -1, which DefaultActionReceiver uses to
			// drop a broadcast.
			dstAct = action == 1 ? 0 : -1;
		}
		return dstAct;
	}
}
