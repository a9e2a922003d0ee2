package com.calbetor.print_blue;

import java.util.Arrays;

/**
 * A row-major run of pixels packed for a printer raster: bit i goes to byte i/8, and the first
 * bit of each byte is its top (most significant) bit, so the leftmost pixel prints first.
 */
public class BitArray {

    private final int nbits;
    private final byte[] bytes;

    public BitArray(int nbits) {
        this.nbits = nbits;
        bytes = new byte[(nbits + 7) / 8];
    }

    public void set(int index, boolean value) {
        int mask = 0x80 >>> (index % 8);
        if (value)
            bytes[index / 8] |= (byte) mask;
        else
            bytes[index / 8] &= (byte) ~mask;
    }

    /**
     * nbits/8 bytes; the bits of a last partial byte are left out, as the callers size their
     * buffers to whole bytes.
     */
    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, nbits / 8);
    }
}
