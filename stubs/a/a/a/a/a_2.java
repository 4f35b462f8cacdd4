/*
 * Stand-in for the obfuscated third-party SMS PDU parser (a.a.a.a) that checkSmsPdu calls: it
 * decodes an SMS-SUBMIT PDU preceded by its SMSC address. a_2 is a parsed message: i() the recipient, b() the SMSC (null when the PDU names none),
 * p() the text.
 */
package a.a.a.a;

public class a_2 {
    String recipient;
    String smsc;
    String text;

    public String i() {
        return recipient;
    }

    public String b() {
        return smsc;
    }

    public String p() {
        return text;
    }
}
