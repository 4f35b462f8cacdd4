/*
 * Round-trips protobuf lite messages through their wire bytes and checks how parsing treats
 * merged, unknown, required and truncated input. The helpers bytes, ruleField and concat build raw
 * byte streams by hand, so a test can feed the parsers input that no builder would produce, such
 * as a rule set put together from two separately serialized pieces. PermissionBits is checked
 * against a policy written by the generated builder.
 */
package com.zenralix.security.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zenralix.security.service.cache.CacheRecord;
import com.zenralix.security.service.cache.ExtraInfo;
import com.zenralix.security.service.core.proto.PermissionPolicy;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageWireTest {
    /**
     * Collects the message's serialized form in memory; it takes the lite base type so every
     * message in these tests can share it.
     */
    private static byte[] bytes(GeneratedMessageLite message) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.writeTo(out);
        return out.toByteArray();
    }

    @Test
    public void ruleSetParsesBackWithItsNestedRules() throws Exception {
        // The negative updated time and the 2^40 size, beyond the int range, check that 64-bit
        // fields keep their sign and width through the round trip.
        Rule rule = RuleBuilder.create().setName("com.example.app").setCreatedTime(7L).setUpdatedTime(-3L)
                .setSizeBytes(1L << 40).setHits(5L).setNote("n").build();
        // buildPartial lets the version-only rule set be built as a standalone piece. Its bytes
        // are followed by one hand-made rule field, and the parser merges both into a single
        // message because concatenated protobuf streams merge field by field.
        RuleSet written = RuleSet.newBuilder().setVersion(9).buildPartial();
        RuleSet set = RuleSet.parseFrom(new ByteArrayInputStream(concat(bytes(written), ruleField(rule))));
        assertEquals(9, set.getVersion());
        assertEquals(1, set.getRuleCount());
        Rule back = set.getRule(0);
        assertEquals("com.example.app", back.getName());
        assertEquals(-3L, back.getUpdatedTime());
        assertEquals(1L << 40, back.getSizeBytes());
        assertTrue(set.isInitialized());
        // Without the version bytes the stream lacks a field the parser demands, so parseFrom must
        // throw rather than return a partial set.
        try {
            RuleSet.parseFrom(new ByteArrayInputStream(ruleField(rule)));
            fail("a rule set without its version parsed");
        } catch (InvalidProtocolBufferException expected) {
        }
    }

    /**
     * Encodes the rule as field 1 with wire type 2, so the tag byte is (1 << 3) | 2 = 10, followed
     * by the length and the body. The length goes out as one raw byte, which is a valid varint
     * only while the body is under 128 bytes, so rules passed here must stay that small.
     */
    private static byte[] ruleField(Rule rule) throws Exception {
        byte[] body = bytes(rule);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(10);
        out.write(body.length);
        out.write(body);
        return out.toByteArray();
    }

    /**
     * Joins the arrays with a first and b second, by growing a copy of a and copying b in behind
     * it.
     */
    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    public void cacheRecordKeepsItsNestedExtraInfoAndSkipsUnknownFields() throws Exception {
        CacheRecord record = CacheRecord.newBuilder().setDeviceId("dev").setPackageName("pkg").setVersionCode(12)
                .setChannel("A1").setLanguage("en").setRequestType(2)
                .setExtraInfo(ExtraInfo.newBuilder().setValue("extra").build()).setSdkVersion(35).build();
        byte[] unknown = {(byte) 0xF8, 0x01, 0x05}; // field 31, varint 5
        // mergeFrom reads the record and then the trailing field 31, which CacheRecord does not
        // define.
        CacheRecord back = CacheRecord.newBuilder().mergeFrom(concat(bytes(record), unknown)).build();
        assertEquals("dev", back.getDeviceId());
        assertEquals("A1", back.getChannel());
        assertEquals(2, back.getRequestType());
        assertEquals("extra", back.getExtraInfo().getValue());
        assertEquals(35, back.getSdkVersion());
        // Byte equality with the original means the unknown field was read past and not written
        // back out.
        assertTrue(Arrays.equals(bytes(record), bytes(back)));
    }

    @Test
    public void permissionBitsReadsAStoredPolicy() throws Exception {
        // SEND_SMS (bit 1) at level 1 (reject), LOCATION (bit 32) at level 2 (prompt)
        long levels = 1L | (2L << (2 * 5));
        // levels works out to 1 | 2048 = 2049. Each permission takes two bits starting at twice
        // its bit index, so bit 32 (index 5) starts at bit 10, while bit 1 (index 0) takes the
        // lowest two. The flag bits 33 mark those same two permissions as stored.
        byte[] stored = PermissionPolicy.newBuilder().setLevelBits(levels).setFlagBits(1 | 32).setEnabled(false).build().toByteArray();
        PermissionBits bits = new PermissionBits(stored);
        assertEquals(1, bits.getLevel(1));
        assertEquals(2, bits.getLevel(32));
        assertTrue(bits.hasStoredBit(32));
        // Bit 2 is absent from the flag bits, so it reads as not stored.
        assertFalse(bits.hasStoredBit(2));
        // toBytes must reproduce the stored policy byte for byte.
        assertTrue(Arrays.equals(stored, bits.toBytes()));
        // an id the registry does not know keeps the fallback level when the policy is enabled
        assertEquals(3, new PermissionBits(PermissionPolicy.newBuilder().setEnabled(true).build().toByteArray()).getLevel(1 << 30));
    }

    @Test
    public void aTruncatedStreamIsAParseError() throws Exception {
        // As a 64-bit varint, -1L takes ten bytes, so the full record is longer than five bytes
        // and the five-byte prefix ends partway through it.
        byte[] whole = PermissionPolicy.newBuilder().setLevelBits(-1L).setFlagBits(3).build().toByteArray();
        try {
            PermissionPolicy.parseFrom(Arrays.copyOf(whole, 5));
            fail("truncated record parsed");
        } catch (InvalidProtocolBufferException expected) {
        }
    }
}
