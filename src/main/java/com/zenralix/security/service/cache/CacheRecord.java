/*
 * Holds one read-only record of eight optional values, with bitField marking which are present:
 * bit 1 name, 2 title, 4 version, 8 description, 16 summary, 32 count, 64 extra, 128 state. The
 * four text values are stored either as String or as ByteString and converted lazily in whichever
 * direction is requested, with the result cached in the same field. a writes only the present
 * values, numbered 2 to 9; b computes and memoizes a size over those same values; isInitialized
 * requires the first six.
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
     * Holds either a String or a ByteString; getName and getNameBytes switch it between the two.
     */
    Object name;
    Object title;
    int version;
    Object description;
    Object summary;
    int count;
    ExtraInfo extra;
    int state;
    /**
     * Cached result of isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached result of b, -1 until first computed.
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
    private ByteString getNameBytes() {
        Object ref = this.name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getTitleBytes() {
        Object ref = this.title;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.title = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getDescriptionBytes() {
        Object ref = this.description;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.description = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getSummaryBytes() {
        Object ref = this.summary;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.summary = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        this.name = "";
        this.title = "";
        this.version = 0;
        this.description = "";
        this.summary = "";
        this.count = 0;
        this.extra = ExtraInfo.getDefaultInstance();
        this.state = 0;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Calls b first so the size is memoized before any value is written.
        getSerializedSize();
        // Each present value is written with its number; bitField 5, for example, writes name as 2
        // and version as 4 and nothing else.
        if ((this.bitField & 1) == 1) {
            output.writeBytes(2, getNameBytes());
        }
        if ((this.bitField & 2) == 2) {
            output.writeBytes(3, getTitleBytes());
        }
        if ((this.bitField & 4) == 4) {
            output.writeInt32(4, this.version);
        }
        if ((this.bitField & 8) == 8) {
            output.writeBytes(5, getDescriptionBytes());
        }
        if ((this.bitField & 16) == 16) {
            output.writeBytes(6, getSummaryBytes());
        }
        if ((this.bitField & 32) == 32) {
            output.writeInt32(7, this.count);
        }
        if ((this.bitField & 64) == 64) {
            output.writeMessage(8, this.extra);
        }
        if ((this.bitField & 128) == 128) {
            output.writeInt32(9, this.state);
        }
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        // Computed once; later calls return the cached sum without checking bitField again.
        if (i == -1) {
            i = 0;
            if ((this.bitField & 1) == 1) {
                i = CodedOutputStream.computeBytesSize(2, getNameBytes()) + 0;
            }
            if ((this.bitField & 2) == 2) {
                i += CodedOutputStream.computeBytesSize(3, getTitleBytes());
            }
            if ((this.bitField & 4) == 4) {
                i += CodedOutputStream.computeInt32Size(4, this.version);
            }
            if ((this.bitField & 8) == 8) {
                i += CodedOutputStream.computeBytesSize(5, getDescriptionBytes());
            }
            if ((this.bitField & 16) == 16) {
                i += CodedOutputStream.computeBytesSize(6, getSummaryBytes());
            }
            if ((this.bitField & 32) == 32) {
                i += CodedOutputStream.computeInt32Size(7, this.count);
            }
            if ((this.bitField & 64) == 64) {
                i += CodedOutputStream.computeMessageSize(8, this.extra);
            }
            if ((this.bitField & 128) == 128) {
                i += CodedOutputStream.computeInt32Size(9, this.state);
            }
            this.memoizedSerializedSize = i;
        }
        return i;
    }

    public boolean hasName() {
        return (this.bitField & 1) == 1;
    }

    public String getName() {
        Object ref = this.name;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Stored bytes are turned into a String on each call. The String replaces them only when
        // Internal.isValidUtf8(bs) is true; otherwise the bytes stay and the conversion repeats
        // next time.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.name = s;
        }
        return s;
    }

    public boolean hasTitle() {
        return (this.bitField & 2) == 2;
    }

    public String getTitle() {
        Object ref = this.title;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.title = s;
        }
        return s;
    }

    public boolean hasVersion() {
        return (this.bitField & 4) == 4;
    }

    public int getVersion() {
        return this.version;
    }

    public boolean hasDescription() {
        return (this.bitField & 8) == 8;
    }

    public String getDescription() {
        Object ref = this.description;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.description = s;
        }
        return s;
    }

    public boolean hasSummary() {
        return (this.bitField & 16) == 16;
    }

    public String getSummary() {
        Object ref = this.summary;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.summary = s;
        }
        return s;
    }

    public boolean hasCount() {
        return (this.bitField & 32) == 32;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasExtra() {
        return (this.bitField & 64) == 64;
    }

    public ExtraInfo getExtra() {
        return this.extra;
    }

    public boolean hasState() {
        return (this.bitField & 128) == 128;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Requires name, title, version, description, summary and count to be present, while extra and
     * state are optional. bitField 63 passes, while 47 fails because summary (16) is missing;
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
        } else if (!hasName()) {
            this.memoizedIsInitialized = 0;
        } else if (!hasTitle()) {
            this.memoizedIsInitialized = 0;
        } else if (!hasVersion()) {
            this.memoizedIsInitialized = 0;
        } else if (!hasDescription()) {
            this.memoizedIsInitialized = 0;
        } else if (!hasSummary()) {
            this.memoizedIsInitialized = 0;
        } else if (!hasCount()) {
            this.memoizedIsInitialized = 0;
        } else {
            this.memoizedIsInitialized = 1;
            result = true;
        }
        return result;
    }
}
