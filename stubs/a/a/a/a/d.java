/*
 * Stand-in for the obfuscated third-party SMS PDU parser (a.a.a.a) that checkSmsPdu calls: it
 * decodes an SMS-SUBMIT PDU preceded by its SMSC address. d turns PDU bytes into the hex text the parser reads.
 */
package a.a.a.a;

public class d {
    public static String d(byte[] pdu) {
        StringBuilder hex = new StringBuilder(pdu.length * 2);
        for (byte b : pdu) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
