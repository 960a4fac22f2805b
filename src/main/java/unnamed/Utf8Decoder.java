package unnamed;

import com.google.android.gms.internal.measurement.zzig;

/**
 * Static helpers that check UTF-8 byte sequences and write the UTF-16 result into a caller-owned
 * array. The caller picks the decoder from the lead byte, and no method checks array bounds.
 */
public final class Utf8Decoder {
    /**
     * Returns {@code true} if the given byte is a one byte encoded character.
     * @param b the byte to check
     */
    public static boolean isOneByte(final byte b) {
        // the character must be in the range 0 - 7F.
        return isAscii(b);
    }
    
    /**
     * Put the given ASCII byte as a character into the given character array at the index {@code lastWriteIndex}.
     *  
     * @param b the byte encoded character
     * @param chars the character array to fill
     * @param lastWriteIndex the current index where to write the next character in the array
     */
    public static void putAscii(final byte b, final char[] chars, final int lastWriteIndex) {
        // Only valid for non-negative bytes. A negative byte would sign-extend, so (char) of byte
        // 0x80 gives 0xFF80, not 0x80.
        chars[lastWriteIndex] = (char) b;
    }

    /**
     * Returns {@code true} if the given byte is below {@code 0xF0}, i.e. it is not the lead of a four byte
     * encoded character.
     * @param b the byte to check
     */
    public static boolean isThreeByteLeadAlt(final byte b) {
        // Also true for every byte below 0xE0, so this only identifies a three byte lead once
        // isTwoByteLead has returned false.
        return isThreeByteLead(b);
    }
    
    /**
     * Decode the given one byte encoded character and write the result into the given character array at the index 
     * {@code lastWriteIndex}.
     *  
     * @param b the byte encoded character
     * @param chars the character array to fill
     * @param lastWriteIndex the current index where to write the next character in the array
     */
    public static void decodeOneByte(final byte b, final char[] chars, final int lastWriteIndex) {
        // the character must be in the range 0 - 7F.
        putAscii(b, chars, lastWriteIndex);
    }
    
    /**
     * Decode the given two byte encoded character and write the result into the given character array at the index 
     * {@code lastWriteIndex}.
     *  
     * @param b0 the lead byte of the encoded character
     * @param b1 the continuation byte of the encoded character
     * @param chars the character array to fill
     * @param lastWriteIndex the current index where to write the next character in the array
     * @throws zzig if the given two bytes cannot be decoded to a character because the first byte
     * is not a valid two byte lead or the second byte is not a valid continuation byte.
     */
    public static void decodeTwoBytes(final byte b0, final byte b1, final char[] chars, final int lastWriteIndex) 
        throws zzig {
        // Comparison is on signed bytes, where 0xC2 is -62. Bytes 80..C1 all fall below it; C0 and
        // C1 could only encode 00..7F, so they are overlong. The upper bound below E0 is left to
        // the caller.
        if (
            // b0 < C2 like b0 = C0, C1, 80, BF should be caught and signaled as error
            b0 < (byte) 0xc2 ||
            // must start with b10
            isNotContinuation(b1)) {
            throw zzig.f();
        } else {
            // Worked example: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
            chars[lastWriteIndex] = (char) ((b0 & 0x1F) << 6 | (b1 & 0x3F));
        }
    }

    /**
     * Decode the given two byte encoded character and write the result into the given character array at the index 
     * {@code lastWriteIndex}. Same as {@link #decodeTwoBytes}.
     *  
     * @param b0 the lead byte of the encoded character
     * @param b1 the continuation byte of the encoded character
     * @param chars the character array to fill
     * @param lastWriteIndex the current index where to write the next character in the array
     * @throws zzig if the given two bytes cannot be decoded to a character
     */
    public static void decodeTwoBytesChecked(final byte b0, final byte b1, final char[] chars, final int lastWriteIndex) 
            throws zzig {
        decodeTwoBytes(b0, b1, chars, lastWriteIndex);
    }

    /**
     * Decode the given three byte encoded character and write the result into the given character array at the index 
     * {@code lastWriteIndex}. Same as {@link #decodeThreeBytes}.
     *  
     * @param b0 the lead byte of the encoded character
     * @param b1 the first continuation byte of the encoded character
     * @param b2 the second continuation byte of the encoded character
     * @param chars the character array to fill
     * @param lastWriteIndex the current index where to write the next character in the array
     * @throws zzig if the given three bytes cannot be decoded to a character
     */
    public static void decodeThreeBytesChecked(
        final byte b0, 
        final byte b1, 
        final byte b2, 
        final char[] chars, 
        final int lastWriteIndex) throws zzig {
        decodeThreeBytes(b0, b1, b2, chars, lastWriteIndex);
    }

    /**
     * Decode the given four byte encoded character and write the result into the given character array at the index 
     * {@code lastWriteIndex}. Same as {@link #decodeFourBytes}.
     *  
     * @param b0 the lead byte of the encoded character
     * @param b1 the first continuation byte of the encoded character
     * @param b2 the second continuation byte of the encoded character
     * @param b3 the third continuation byte of the encoded character
     * @param chars the character array to fill
     * @param lastWriteIndex the current index where to write the next character in the array
     * @throws zzig if the given four bytes cannot be decoded to a character
     */
    public static void decodeFourBytesChecked(
        final byte b0, 
        final byte b1, 
        final byte b2, 
        final byte b3, 
        final char[] chars, 
        final int lastWriteIndex) throws zzig {
        decodeFourBytes(b0, b1, b2, b3, chars, lastWriteIndex);                
    }

    /**
     * Decodes the given three bytes and writes the resulting character into the given character array at the
     * index {@code lastWriteIndex}.
     *  
     * @param b0 the lead byte of the encoded character
     * @param b1 the first continuation byte of the encoded character
     * @param b2 the second continuation byte of the encoded character
     * @param chars the character array to fill
     * @param lastWriteIndex the current index where to write the next character in the array
     * @throws zzig if a continuation byte is invalid, the encoding is overlong or the bytes encode a surrogate.
     */
    public static void decodeThreeBytes(final byte b0, final byte b1, final byte b2, final char[] chars, final int lastWriteIndex)
        throws zzig {
        // The b1 continuation check runs first, so the signed comparisons below only see b1 in
        // 80..BF (-128..-65). Here 0xA0 is -96, so "b1 < 0xA0" means 80..9F.
        if (
            isNotContinuation(b1) ||
            // E0 followed by a byte below A0 is an overlong encoding
            (b0 == (byte) 0xe0 && b1 < (byte) 0xa0) ||
            // ED followed by a byte of A0 or above encodes a surrogate
            (b0 == (byte) 0xed && b1 >= (byte) 0xa0) ||
            // continuation bit check for second trailing byte 10******
            isNotContinuation(b2)) {
            throw zzig.f();
        } else {
            // The result always fits a char, since b0 & 0x0F is at most 0xF. Worked example: E2 82
            // AC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
            chars[lastWriteIndex] = (char) ((b0 & 0x0F) << 12 | (b1 & 0x3F) << 6 | b2 & 0x3F);
        }
    }

    /**
     * Decodes the given four bytes and writes the resulting surrogate pair into the given character array at the
     * index {@code lastWriteIndex} and the following index, i.e. two slots.
     * 
     * @param b0 the lead byte of the encoded character
     * @param b1 the first continuation byte of the encoded character
     * @param b2 the second continuation byte of the encoded character
     * @param b3 the third continuation byte of the encoded character
     * @param chars the character array to fill
     * @param lastWriteIndex the current index where to write the next character in the array
     * @throws zzig if a continuation byte is invalid, the encoding is overlong or the code point is
     * above U+10FFFF.
     */
    public static void decodeFourBytes(
            final byte b0, 
            final byte b1, 
            final byte b2, 
            final byte b3, 
            final char[] chars, 
            final int lastWriteIndex)
        throws zzig {
        // The low nibble of b0 lands in the top four bits, and b1 + 0x70 maps 0x90 to 0. The top
        // two bits of the sum must be 00. F0 8F gives -16 and is rejected as overlong; F4 8F gives
        // 0x3FFFFFFF and passes; F4 90 gives 0x40000000 and is rejected; F5 and above are always
        // rejected.
        if (
                    isNotContinuation(b1) ||
                    // rejects overlong forms and code points above U+10FFFF
                    (b0 << 28) + (b1 + 0x70) >> 30 != 0 ||
                    isNotContinuation(b2) || isNotContinuation(b3)) {
            throw zzig.f();
        } else {
            // Worked example: F0 9F 98 80 gives 0x1F000 | 0x600 | 0x00 = 0x1F600.
            final int decoded = (b0 & 0x07) << 18 | (b1 & 0x3F) << 12 | (b2 & 0x3F) << 6 | b3 & 0x3F;
            // high and low surrogate of the supplementary code point
            chars[lastWriteIndex] = (char) ((decoded >>> 10) + 0xD7C0);
            // 0xD7C0 above is 0xD800 - (0x10000 >>> 10), so the subtraction of 0x10000 is folded
            // in. 0x1F600 becomes D83D DE00. Two slots are written, so lastWriteIndex + 1 must be
            // in bounds and the caller advances by 2.
            chars[lastWriteIndex + 1] = (char) ((decoded & 0x03FF) + 0xDC00);
        }
    }

    /**
     * Returns {@code true} if the given byte is below {@code 0xE0}, i.e. it is not the lead of a three or
     * four byte encoded character.
     * @param b the byte to check
     */
    public static boolean isTwoByteLeadAlt(final byte b) {
        return isTwoByteLead(b);
    }

    /**
     * A signed byte is non-negative exactly for 00..7F.
     */
    public static boolean isAscii(final byte b) {
        return b >= 0;
    }

    /**
     * -32 is 0xE0. This also holds for continuation bytes 80..BF and for C0/C1, which
     * decodeTwoBytes then rejects.
     */
    public static boolean isTwoByteLead(final byte b) {
        return b < -32;
    }

    /**
     * -16 is 0xF0.
     */
    public static boolean isThreeByteLead(final byte b) {
        return b < -16;
    }

    // continuation bytes lie in the range 80 - BF
    public static boolean isNotContinuation(final byte b) {
        // -65 is 0xBF. Anything above is either 00..7F or C0..FF.
        return b > -65;
    }
}
