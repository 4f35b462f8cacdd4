/*
 * Stand-in for the obfuscated third-party SMS PDU parser (a.a.a.a) that checkSmsPdu calls: it
 * decodes an SMS-SUBMIT PDU preceded by its SMSC address. c parses the hex text of such a PDU:
 * SMSC, first octet, message reference, destination address, protocol id, data coding scheme,
 * validity period and user data (GSM 7-bit, 8-bit or UCS-2, with or without a user data header).
 */
package a.a.a.a;

import java.nio.charset.StandardCharsets;

public class c {
    private static final String GSM7 = "@\u00a3$\u00a5\u00e8\u00e9\u00f9\u00ec\u00f2\u00c7\n\u00d8\u00f8\r\u00c5\u00e5"
            + "\u0394_\u03a6\u0393\u039b\u03a9\u03a0\u03a8\u03a3\u0398\u039e\u001b\u00c6\u00e6\u00df\u00c9"
            + " !\"#\u00a4%&'()*+,-./0123456789:;<=>?"
            + "\u00a1ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c4\u00d6\u00d1\u00dc\u00a7"
            + "\u00bfabcdefghijklmnopqrstuvwxyz\u00e4\u00f6\u00f1\u00fc\u00e0";
    private static final String GSM7_EXT_CODES = "\n\u0014()/<=>@e";
    private static final String GSM7_EXT_CHARS = "\f^{}\\[~]|\u20ac";

    private byte[] pdu;
    private int pos;

    public a_2 a(String hex) {
        pdu = new byte[hex.length() / 2];
        for (int i = 0; i < pdu.length; i++) {
            pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        pos = 0;
        a_2 message = new a_2();
        int smscLength = next();
        if (smscLength > 0) {
            int type = next();
            message.smsc = address(type, (smscLength - 1) * 2, smscLength - 1);
        }
        int first = next();
        next(); // message reference
        int digits = next();
        int type = next();
        message.recipient = address(type, digits, (digits + 1) / 2);
        next(); // protocol identifier
        int dcs = next();
        int vpf = (first >> 3) & 3;
        pos += vpf == 2 ? 1 : (vpf == 0 ? 0 : 7);
        int length = next();
        boolean header = (first & 0x40) != 0;
        int coding = (dcs & 0xC0) == 0 ? (dcs >> 2) & 3 : ((dcs & 0xF0) == 0xF0 ? (dcs >> 2) & 1 : 0);
        if (coding == 0) {
            message.text = septets(length, header);
        } else {
            int start = pos;
            int skip = header ? (pdu[pos] & 0xFF) + 1 : 0;
            message.text = new String(pdu, start + skip, length - skip, coding == 2 ? StandardCharsets.UTF_16BE : StandardCharsets.ISO_8859_1);
        }
        return message;
    }

    private int next() {
        return pdu[pos++] & 0xFF;
    }

    /** Semi-octet digits, low nibble first; a leading + for international numbers. */
    private String address(int type, int digits, int octets) {
        StringBuilder number = new StringBuilder();
        if ((type & 0x70) == 0x50) {
            int septetCount = digits * 4 / 7;
            int start = pos;
            pos += octets;
            return decodeSeptets(start, 0, septetCount);
        }
        if ((type & 0x70) == 0x10) {
            number.append('+');
        }
        for (int i = 0; i < octets; i++) {
            int b = next();
            number.append(semiOctet(b & 0x0F));
            number.append(semiOctet(b >> 4));
        }
        return number.toString();
    }

    private static String semiOctet(int nibble) {
        return nibble == 0x0F ? "" : "0123456789*#abc".substring(nibble, nibble + 1);
    }

    private String septets(int count, boolean header) {
        int start = pos;
        int skipSeptets = 0;
        if (header) {
            int headerBits = ((pdu[pos] & 0xFF) + 1) * 8;
            skipSeptets = (headerBits + 6) / 7;
        }
        return decodeSeptets(start, skipSeptets, count);
    }

    private String decodeSeptets(int start, int from, int count) {
        StringBuilder text = new StringBuilder();
        boolean escape = false;
        for (int i = from; i < count; i++) {
            int bit = i * 7;
            int index = start + bit / 8;
            int shift = bit % 8;
            int value = (pdu[index] & 0xFF) >> shift;
            if (shift > 1 && index + 1 < pdu.length) {
                value |= (pdu[index + 1] & 0xFF) << (8 - shift);
            }
            value &= 0x7F;
            if (escape) {
                int ext = GSM7_EXT_CODES.indexOf((char) value);
                text.append(ext >= 0 ? GSM7_EXT_CHARS.charAt(ext) : ' ');
                escape = false;
            } else if (value == 0x1B) {
                escape = true;
            } else {
                text.append(GSM7.charAt(value));
            }
        }
        return text.toString();
    }
}
