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
	public static byte[] encodeRequest(Context context, int requestType) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Any failure is caught and ignored, so the result is whatever reached the stream before
		// it, which is an empty array if the record was never written.
		try {
			CacheRecordBuilder record = CacheRecord.newBuilder();
			record.setDeviceId(DeviceUtil.getDeviceId(context));
			record.setPackageName(context.getPackageName());
			record.setVersionCode(DeviceUtil.parseVersionCode(LBEApplication.versionName));
			record.setChannel(LBEApplication.channel);
			record.setLanguage(Locale.getDefault().getLanguage());
			record.setRequestType(requestType);
			ExtraInfoBuilder extraInfo = ExtraInfo.newBuilder();
			// ExtraInfo is always sent with an empty value.
			extraInfo.setValue("");
			record.setExtraInfo(extraInfo.build());
			record.setSdkVersion(Build.VERSION.SDK_INT);
			record.build().writeTo(output);
		} catch (Exception e) {
		}
		return output.toByteArray();
	}
}
