package com.welraren.classic.dex.dex_ble;

/**
 * Control bytes used for DEX/UCS framing. DexUcs pairs DLE with SOH, STX, ETB, ETX or SYN to mark
 * frame boundaries and with '0' or '1' for acknowledgements. It sends ENQ, EOT and NAK on their
 * own.
 */
public class Ascii {
    static byte nul = 0x00;       // Null
    static byte soh = 0x01;       // Start of heading
    static byte stx = 0x02;       // Start of text
    static byte etx = 0x03;       // End of text
    static byte eot = 0x04;       // End of transmission
    static byte enq = 0x05;       // Enquiry
    static byte ack = 0x06;       // Acknowledge
    static byte bel = 0x07;       // Bell
    static byte bs  = 0x08;       // Backspace
    static byte ht  = 0x09;       // Horizontal tab
    static byte lf  = 0x0A;       // Line feed
    static byte vt  = 0x0B;       // Vertical tab
    static byte ff  = 0x0C;       // Form feed
    static byte cr  = 0x0D;       // Carriage return
    static byte so  = 0x0E;       // Shift out
    static byte si  = 0x0F;       // Shift in
    /**
     * A byte only has framing meaning when DLE came just before it, so the parsers track the
     * previous DLE in their state.
     */
    static byte dle = 0x10;       // Data link escape
    static byte dc1 = 0x11;       // Device control 1 (XON)
    static byte dc2 = 0x12;       // Device control 2
    static byte dc3 = 0x13;       // Device control 3 (XOFF)
    static byte dc4 = 0x14;       // Device control 4
    static byte nak = 0x15;       // Negative acknowledge
    static byte syn = 0x16;       // Synchronous idle
    static byte etb = 0x17;       // End of transmission block
    static byte can = 0x18;       // Cancel
    static byte eom = 0x19;       // End of medium
    static byte sub = 0x1A;       // Substitute
    static byte esc = 0x1B;       // Escape
    static byte fs  = 0x1C;       // File separator
    static byte gs  = 0x1D;       // Group separator
    static byte rs  = 0x1E;       // Record separator
    static byte us  = 0x1F;       // Unit separator
    static byte sp  = 0x20;       // Space
    static byte del = 0x7F;       // Delete
}
