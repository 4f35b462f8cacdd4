/*
 * Holds one read-only record of eight optional values, with bitField marking which are present:
 * bit 1 deviceId, 2 packageName, 4 versionCode, 8 channel, 16 language, 32 requestType, 64
 * extraInfo, 128 sdkVersion. The four text values are stored either as String or as ByteString and converted lazily in whichever
 * direction is requested, with the result cached in the same field. writeTo writes only the
 * present values, numbered 2 to 9; getSerializedSize computes and memoizes a size over those same
 * values; isInitialized requires the first six.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import java.io.IOException;

public final class CacheRecord extends GeneratedMessageLite {

    /**
     * 创建基本的CacheRecord对象
     */
    private static final CacheRecord defaultInstance;

    static {
        // The default instance skips the builder and only gets empty values from initFields, so
        // bitField stays 0 and every has method returns false.
        defaultInstance = new CacheRecord(true);
        defaultInstance.initFields();
    }

    /**
     * Presence bits for the fields below; the getters return the stored value even when its bit is
     * clear.
     */
    int bitField;
    /**
     * Holds either a String or a ByteString; getDeviceId and getDeviceIdBytes switch it between the
     * two.
     */
    Object deviceId;
    Object packageName;
    int versionCode;
    Object channel;
    Object language;
    int requestType;
    ExtraInfo extraInfo;
    int sdkVersion;
    /**
     * Cached result of isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached result of getSerializedSize, -1 until first computed.
     */
    private int memoizedSerializedSize;

    CacheRecord(CacheRecordBuilder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private CacheRecord(boolean init) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static CacheRecord getDefaultInstance() {
        return defaultInstance;
    }

    public static CacheRecordBuilder newBuilder() {
        return CacheRecordBuilder.create();
    }

    @Override
    public CacheRecord getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public CacheRecordBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public CacheRecordBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    /**
     * A String value is converted with ByteString.copyFromUtf8 and stored back, so later calls to
     * writeTo and getSerializedSize reuse the converted form.
     */
    private ByteString getDeviceIdBytes() {
        Object ref = this.deviceId;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.deviceId = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getPackageNameBytes() {
        Object ref = this.packageName;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.packageName = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getChannelBytes() {
        Object ref = this.channel;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.channel = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getLanguageBytes() {
        Object ref = this.language;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.language = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        this.deviceId = "";
        this.packageName = "";
        this.versionCode = 0;
        this.channel = "";
        this.language = "";
        this.requestType = 0;
        this.extraInfo = ExtraInfo.getDefaultInstance();
        this.sdkVersion = 0;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Calls b first so the size is memoized before any value is written.
        getSerializedSize();
        // Each present value is written with its number; bitField 5, for example, writes deviceId
        // as 2 and versionCode as 4 and nothing else.
        if ((this.bitField & 1) == 1) {
            output.writeBytes(2, getDeviceIdBytes());
        }
        if ((this.bitField & 2) == 2) {
            output.writeBytes(3, getPackageNameBytes());
        }
        if ((this.bitField & 4) == 4) {
            output.writeInt32(4, this.versionCode);
        }
        if ((this.bitField & 8) == 8) {
            output.writeBytes(5, getChannelBytes());
        }
        if ((this.bitField & 16) == 16) {
            output.writeBytes(6, getLanguageBytes());
        }
        if ((this.bitField & 32) == 32) {
            output.writeInt32(7, this.requestType);
        }
        if ((this.bitField & 64) == 64) {
            output.writeMessage(8, this.extraInfo);
        }
        if ((this.bitField & 128) == 128) {
            output.writeInt32(9, this.sdkVersion);
        }
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        // Computed once; later calls return the cached sum without checking bitField again.
        if (i == -1) {
            i = 0;
            if ((this.bitField & 1) == 1) {
                i = CodedOutputStream.computeBytesSize(2, getDeviceIdBytes()) + 0;
            }
            if ((this.bitField & 2) == 2) {
                i += CodedOutputStream.computeBytesSize(3, getPackageNameBytes());
            }
            if ((this.bitField & 4) == 4) {
                i += CodedOutputStream.computeInt32Size(4, this.versionCode);
            }
            if ((this.bitField & 8) == 8) {
                i += CodedOutputStream.computeBytesSize(5, getChannelBytes());
            }
            if ((this.bitField & 16) == 16) {
                i += CodedOutputStream.computeBytesSize(6, getLanguageBytes());
            }
            if ((this.bitField & 32) == 32) {
                i += CodedOutputStream.computeInt32Size(7, this.requestType);
            }
            if ((this.bitField & 64) == 64) {
                i += CodedOutputStream.computeMessageSize(8, this.extraInfo);
            }
            if ((this.bitField & 128) == 128) {
                i += CodedOutputStream.computeInt32Size(9, this.sdkVersion);
            }
            this.memoizedSerializedSize = i;
        }
        return i;
    }

    public boolean hasDeviceId() {
        return (this.bitField & 1) == 1;
    }

    public String getDeviceId() {
        Object ref = this.deviceId;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Stored bytes are turned into a String on each call. The String replaces them only when
        // Internal.isValidUtf8(bs) is true; otherwise the bytes stay and the conversion repeats
        // next time.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.deviceId = s;
        }
        return s;
    }

    public boolean hasPackageName() {
        return (this.bitField & 2) == 2;
    }

    public String getPackageName() {
        Object ref = this.packageName;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.packageName = s;
        }
        return s;
    }

    public boolean hasVersionCode() {
        return (this.bitField & 4) == 4;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public boolean hasChannel() {
        return (this.bitField & 8) == 8;
    }

    public String getChannel() {
        Object ref = this.channel;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.channel = s;
        }
        return s;
    }

    public boolean hasLanguage() {
        return (this.bitField & 16) == 16;
    }

    public String getLanguage() {
        Object ref = this.language;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.language = s;
        }
        return s;
    }

    public boolean hasRequestType() {
        return (this.bitField & 32) == 32;
    }

    public int getRequestType() {
        return this.requestType;
    }

    public boolean hasExtraInfo() {
        return (this.bitField & 64) == 64;
    }

    public ExtraInfo getExtraInfo() {
        return this.extraInfo;
    }

    public boolean hasSdkVersion() {
        return (this.bitField & 128) == 128;
    }

    public int getSdkVersion() {
        return this.sdkVersion;
    }

    /**
     * Requires deviceId, packageName, versionCode, channel, language and requestType to be present,
     * while extraInfo and sdkVersion are optional. bitField 63 passes, while 47 fails because language (16) is missing;
     * either answer is cached.
     */
    public final boolean isInitialized() {
        boolean result = false;
        byte isInitialized = this.memoizedIsInitialized;
        // A cached answer is returned directly; -1 falls through to the presence checks below.
        if (isInitialized != -1) {
            if (isInitialized == 1) {
                result = true;
            }
        } else if (!hasDeviceId()) {
            this.memoizedIsInitialized = 0;
        } else if (!hasPackageName()) {
            this.memoizedIsInitialized = 0;
        } else if (!hasVersionCode()) {
            this.memoizedIsInitialized = 0;
        } else if (!hasChannel()) {
            this.memoizedIsInitialized = 0;
        } else if (!hasLanguage()) {
            this.memoizedIsInitialized = 0;
        } else if (!hasRequestType()) {
            this.memoizedIsInitialized = 0;
        } else {
            this.memoizedIsInitialized = 1;
            result = true;
        }
        return result;
    }
}
