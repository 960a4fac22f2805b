/*
 * Validates, decodes and encodes UTF-8 over byte arrays, reading and writing through UnsafeBytes
 * at long positions. checkPartialState scans a range and returns 0 if it ends on a complete
 * character and -1 on a malformed sequence. For a sequence cut off at the end, it returns a value
 * that decodeTrailing builds with Utf8Mask. decodeString turns a byte range into a String and
 * throws the result of zzig.f() on a truncated sequence. encodeUtf8 writes a CharSequence into a
 * buffer and returns the position after the last byte written.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzig;

public final class Utf8Processor2 extends Utf8Coder2 {
    @Override
    public final int checkPartialState(int state, byte[] bytes, int index, int limit) {
        // ORing the three values gives a negative result if any one of them is negative, so a
        // single comparison rejects them all.
        if ((index|limit|bytes.length-limit)<0) {
            throw new ArrayIndexOutOfBoundsException(String.format("Array length=%d, index=%d, limit=%d", bytes.length, index, limit));
        } else {
            long offset = index;
            int len = (int)(limit-offset);
            int asciiCount;
            // Long inputs first skip their ASCII prefix.
            if (len >= 16) {
                asciiCount = 0;
                long pos = offset;

                while(true) {
                    if (asciiCount >= len) {
                        asciiCount = len;
                        break;
                    }

                    long nextPos = pos + 1L;
                    if(UnsafeBytes.getByte(bytes, pos) < 0) {
                        break;
                    }

                    ++asciiCount;
                    pos = nextPos;
                }
            } else {
                asciiCount = 0;
            }

            // The scan resumes right after the skipped prefix; short inputs start at index itself.
            int remaining = len - asciiCount;
            long pos = offset + asciiCount;

            while(true) {
                byte b = 0;
                while(remaining > 0) {
                    long nextPos = pos + 1L;
                    b = UnsafeBytes.getByte(bytes, pos);
                    if (b < 0) {
                        pos = nextPos;
                        break;
                    }

                    --remaining;
                    pos = nextPos;
                }

                // Every byte was consumed without an open sequence, so the range ends on a
                // character boundary.
                if (remaining == 0) {
                    return 0;
                }

                --remaining;
                long nextPos;
                // Read as signed bytes, below -32 means a lead byte under 0xE0, a two-byte
                // sequence. Below -62 means under 0xC2: either a stray continuation byte or an
                // overlong lead, both invalid.
                if (b < -32) {
                    if (remaining == 0) {
                        // The lead byte is at most -33 here, so the state it returns can never be
                        // confused with 0 or -1.
                        return b;
                    }

                    --remaining;
                    if (b < -62) {
                        return -1;
                    }

                    nextPos = pos + 1L;
                    // A continuation byte lies between 0x80 and 0xBF, which as a signed byte is
                    // -128 to -65, so anything above -65 is invalid.
                    if (UnsafeBytes.getByte(bytes, pos) > -65) {
                        return -1;
                    }
                } else {
                    if (b < -16) {
                        if (remaining < 2) {
                            return decodeTrailing(bytes, b, pos, remaining);
                        }

                        remaining -= 2;
                        long thirdPos = pos + 1L;
                        byte second = UnsafeBytes.getByte(bytes, pos);
                        // A three-byte lead of 0xE0 (-32) needs a second byte of at least 0xA0
                        // (-96) to rule out overlong forms. A lead of 0xED (-19) needs one below
                        // 0xA0, which excludes surrogate code points.
                        if (second <= -65 && (b != -32 || second >= -96) && (b != -19 || second < -96)) {
                            pos = thirdPos + 1L;
                            if (UnsafeBytes.getByte(bytes, thirdPos) <= -65) {
                                continue;
                            }
                        }

                        return -1;
                    }

                    if (remaining < 3) {
                        return decodeTrailing(bytes, b, pos, remaining);
                    }

                    remaining -= 3;
                    long thirdPos = pos + 1L;
                    int second = UnsafeBytes.getByte(bytes, pos);
                    if (second > -65) {
                        return -1;
                    }

                    // Combines the four-byte range checks into one shift. For a lead of 0xF0
                    // (-16), b<<28 is 0, so second+112 must be 0 or more, which means a second
                    // byte of at least 0x90. For 0xF4, b<<28 is 1<<30, so second+112 must be
                    // negative, which means a second byte below 0x90. Leads of 0xF5 and above push
                    // the shifted sum past 0.
                    second += 112;
                    if ((b << 28) + second >> 30 != 0) {
                        return -1;
                    }

                    long fourthPos = thirdPos + 1L;
                    if (UnsafeBytes.getByte(bytes, thirdPos) > -65) {
                        return -1;
                    }

                    nextPos = fourthPos + 1L;
                    if (UnsafeBytes.getByte(bytes, fourthPos) > -65) {
                        return -1;
                    }
                }

                pos = nextPos;
            }
        }
    }

    /**
     * remaining is the number of bytes after the lead byte, 0 to 2. The lead and those bytes go to
     * Utf8Mask.mask; larger counts never reach here because the callers check first.
     */
    public static int decodeTrailing(byte[] bytes, int state, long pos, int remaining) {
        switch(remaining) {
            case 0:
                return Utf8Mask.mask(state);
            case 1:
                return Utf8Mask.mask(state, UnsafeBytes.getByte(bytes, pos));
            case 2:
                return Utf8Mask.mask(state, UnsafeBytes.getByte(bytes, pos), UnsafeBytes.getByte(bytes, pos + 1L));
            default:
                throw new AssertionError();
        }
    }

    @Override
    public final String decodeString(byte[] bytes, int index, int size) throws zzig {
        if ((index|size|bytes.length-index-size)<0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", bytes.length, index, size));
        } else {
            int offset = index;
            int limit = index+size;
            // Each input byte yields at most one char, and a four-byte sequence yields two, so
            // size chars are always enough.
            char[] resultArr = new char[size];
            int resultPos = 0;

            // Copies the leading run of single-byte characters before the general loop.
            while(offset < limit) {
                byte first = UnsafeBytes.getByte(bytes, offset);
                if(!Utf8Decoder.isOneByte(first)) {
                    break;
                }

                offset++;
                Utf8Decoder.decodeOneByte(first, resultArr, resultPos++);
            }

            byte b;
            byte b2;
            while(offset < limit) {
                b = UnsafeBytes.getByte(bytes, offset++);
                if(Utf8Decoder.isOneByte(b)) {
                    Utf8Decoder.decodeOneByte(b, resultArr, resultPos++);

                    // After one ASCII byte the loop keeps copying ASCII without dispatching on the
                    // lead byte again.
                    while(offset < limit) {
                        b = UnsafeBytes.getByte(bytes, offset);
                        if(!Utf8Decoder.isOneByte(b)) {
                            break;
                        }

                        offset++;
                        Utf8Decoder.decodeOneByte(b, resultArr, resultPos++);
                    }
                } else if(Utf8Decoder.isTwoByteLeadAlt(b)) {
                    // Each branch first checks that the continuation bytes fit before limit: one
                    // for a two-byte lead, two for three, three for four.
                    if (offset >= limit) {
                        throw zzig.f();
                    }

                    Utf8Decoder.decodeTwoBytesChecked(b, UnsafeBytes.getByte(bytes, offset++), resultArr, resultPos++);
                } else if(Utf8Decoder.isThreeByteLeadAlt(b)) {
                    if (offset >= limit - 1) {
                        throw zzig.f();
                    }

                    b2 = UnsafeBytes.getByte(bytes, offset++);
                    Utf8Decoder.decodeThreeBytesChecked(b, b2, UnsafeBytes.getByte(bytes, offset++), resultArr, resultPos++);
                } else {
                    if (offset >= limit - 2) {
                        throw zzig.f();
                    }

                    b2 = UnsafeBytes.getByte(bytes, offset++);
                    byte b3 = UnsafeBytes.getByte(bytes, offset++);
                    Utf8Decoder.decodeFourBytesChecked(b, b2, b3, UnsafeBytes.getByte(bytes, offset++), resultArr, resultPos++);
                    // A four-byte sequence fills two char slots, a surrogate pair, so resultPos
                    // advances twice.
                    ++resultPos;
                }
            }

            return new String(resultArr, 0, resultPos);
        }
    }

    @Override
    public final int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
        long offsetLong = offset;
        long limit = length + offsetLong;
        int inLength = in.length();
        // The whole input must fit in length bytes at one byte per char, and out must have room
        // for length bytes from offset; otherwise the error names the last char and the end index.
        if (inLength <= length && out.length - length >= offset) {
            int inPos = 0;

            char surrogateChar;
            for(; inPos < inLength; ++inPos) {
                surrogateChar = in.charAt(inPos);
                if (surrogateChar >= 128) {
                    break;
                }

                // Needs no limit check, since each char here takes one byte and inLength is at
                // most length.
                UnsafeBytes.putByte(out, offsetLong++, (byte)surrogateChar);
            }

            if (inPos == inLength) {
                return (int)offsetLong;
            } else {
                while(inPos < inLength) {
                    surrogateChar = in.charAt(inPos);
                    long codePoint;
                    if (surrogateChar < 128 && offsetLong < limit) {
                        UnsafeBytes.putByte(out, offsetLong++, (byte)surrogateChar);
                    } else if (surrogateChar < 2048 && offsetLong <= limit - 2L) {
                        codePoint = offsetLong++;
                        // Cast to byte, only the low eight bits remain, so 960 acts as 0xC0 and
                        // '?' (63) masks six bits. For example, é (233) gives 0xC3 0xA9.
                        UnsafeBytes.putByte(out, codePoint, (byte)(960 | surrogateChar >>> 6));
                        codePoint = offsetLong++;
                        UnsafeBytes.putByte(out, codePoint, (byte)(128 | surrogateChar & '?'));
                    } else if (surrogateChar >= '\ud800' && '\udfff' >= surrogateChar || offsetLong > limit - 3L) {
                        if (offsetLong > limit - 4L) {
                            // With fewer than four bytes left, a surrogate without a valid partner
                            // is an encoding error. Any other char here has simply run out of
                            // room.
                            if ('\ud800' <= surrogateChar && surrogateChar <= '\udfff' && (inPos + 1 == inLength || !Character.isSurrogatePair(surrogateChar, in.charAt(inPos + 1)))) {
                                throw new Utf8EncodeException(inPos, inLength);
                            }

                            throw new ArrayIndexOutOfBoundsException(new StringBuilder(46)
                                    .append("Failed writing ").append(surrogateChar).append(" at index ").append(offsetLong).toString());
                        }

                        if (inPos + 1 != inLength) {
                            char trailingSurrogate = in.charAt(inPos + 1);
                            if (Character.isSurrogatePair(surrogateChar, trailingSurrogate)) {
                                ++inPos;
                                int fullCodePoint = Character.toCodePoint(surrogateChar, trailingSurrogate);
                                codePoint = offsetLong++;
                                // 240 acts as 0xF0. For example, U+1F600 is written as 0xF0 0x9F
                                // 0x98 0x80, and inPos advances past both surrogates before the
                                // continue.
                                UnsafeBytes.putByte(out, codePoint, (byte)(240 | fullCodePoint >>> 18));
                                codePoint = offsetLong++;
                                UnsafeBytes.putByte(out, codePoint, (byte)(128 | fullCodePoint >>> 12 & 63));
                                codePoint = offsetLong++;
                                UnsafeBytes.putByte(out, codePoint, (byte)(128 | fullCodePoint >>> 6 & 63));
                                codePoint = offsetLong++;
                                UnsafeBytes.putByte(out, codePoint, (byte)(128 | fullCodePoint & 63));
                                ++inPos;
                                continue;
                            }

                            inPos++;
                        }

                        throw new Utf8EncodeException(inPos - 1, inLength);
                    } else {
                        codePoint = offsetLong++;
                        // 480 acts as 0xE0 after the cast. For example, € (U+20AC) is written as
                        // 0xE2 0x82 0xAC.
                        UnsafeBytes.putByte(out, codePoint, (byte)(480 | surrogateChar >>> 12));
                        codePoint = offsetLong++;
                        UnsafeBytes.putByte(out, codePoint, (byte)(128 | surrogateChar >>> 6 & 63));
                        codePoint = offsetLong++;
                        UnsafeBytes.putByte(out, codePoint, (byte)(128 | surrogateChar & '?'));
                    }

                    ++inPos;
                }

                return (int)offsetLong;
            }
        } else {
            char c = in.charAt(inLength - 1);
            throw new ArrayIndexOutOfBoundsException(new StringBuilder(37)
                    .append("Failed writing ").append(c).append(" at index ").append(offset + length).toString());
        }
    }
}
