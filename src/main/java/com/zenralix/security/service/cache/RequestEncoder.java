/*
 * Builds a CacheRecord that describes this install and device for a request of type paramInt and
 * returns its encoded bytes.
 */
package com.zenralix.security.service.cache;

import android.content.Context;
import android.os.Build;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.utility.DeviceUtil;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

public class RequestEncoder {
	public static byte[] encodeRequest(Context paramString, int paramInt) {
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		// Any failure is caught and ignored, so the result is whatever reached the stream before
		// it, which is an empty array if the record was never written.
		try {
			CacheRecordBuilder localw = CacheRecord.newBuilder();
			localw.setDeviceId(DeviceUtil.getDeviceId(paramString));
			localw.setPackageName(paramString.getPackageName());
			localw.setVersionCode(DeviceUtil.parseVersionCode(LBEApplication.versionName));
			localw.setChannel(LBEApplication.channel);
			localw.setLanguage(Locale.getDefault().getLanguage());
			localw.setRequestType(paramInt);
			ExtraInfoBuilder localv = ExtraInfo.newBuilder();
			// ExtraInfo is always sent with an empty value.
			localv.setValue("");
			localw.setExtraInfo(localv.build());
			localw.setSdkVersion(Build.VERSION.SDK_INT);
			localw.build().writeTo(localByteArrayOutputStream);
		} catch (Exception localException) {
		}
		return localByteArrayOutputStream.toByteArray();
	}
}
