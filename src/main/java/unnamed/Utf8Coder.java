package unnamed;

/**
 * Utf8 validation and encoding.
 */
public final class Utf8Coder extends Utf8Processor {

  /**
   * Returns 0 for complete valid UTF-8, -1 for invalid input, or another value for a sequence cut
   * off by limit.
   */
  @Override
  public final int isValidUtf8Partial(int state, final byte[] bytes, int index, final int limit) {
    // A non-zero state holds the bytes of a sequence cut off at the previous limit: finish it first
    if (state != 0) {
      if (index >= limit) {
        return state;
      }
      final byte b = (byte) state;
      if (b < (byte) 0xE0) {
        // Two-byte sequence
        if (b < (byte) 0xC2 || bytes[index++] > (byte) 0xBF) {
          return -1;
        }
      } else if (b < (byte) 0xF0) {
        // Three-byte sequence; the state may hold its second byte
        byte b1 = (byte) (state >> 8);
        if (b1 == 0) {
          b1 = bytes[index++];
          if (index >= limit) {
            return Utf8Mask.mask(b, b1);
          }
        }
        if (b1 > (byte) 0xBF
            || (b == (byte) 0xE0 && b1 < (byte) 0xA0)
            || (b == (byte) 0xED && b1 >= (byte) 0xA0)
            || bytes[index++] > (byte) 0xBF) {
          return -1;
        }
      } else {
        // Four-byte sequence; the state may hold its second and third bytes
        byte b1 = (byte) (state >> 8);
        byte b2 = (byte) (state >> 16);
        if (b1 == 0) {
          b1 = bytes[index++];
          if (index >= limit) {
            return Utf8Mask.mask(b, b1);
          }
        }
        if (b2 == 0) {
          b2 = bytes[index++];
          if (index >= limit) {
            return Utf8Mask.mask(b, b1, b2);
          }
        }
        if (b1 > (byte) 0xBF
            || (b << 28) + (b1 - (byte) 0x90) >> 30 != 0
            || b2 > (byte) 0xBF
            || bytes[index++] > (byte) 0xBF) {
          return -1;
        }
      }
    }
    // Skip over the leading ASCII bytes
    while (index < limit && bytes[index] >= 0) {
      index++;
    }
    if (index >= limit) {
      return 0;
    }
    while (index < limit) {
      final byte b = bytes[index++];
      if (b < 0) {
        // As signed bytes, continuation bytes 0x80..0xBF are -128..-65, so "> (byte) 0xBF" rejects
        // both ASCII and lead bytes.
        if (b < (byte) 0xE0) {
          // Two-byte sequence
          if (index >= limit) {
            // The lead byte itself is the state. For 0x80..0xDF this is -128..-33, so it never
            // equals -1.
            return b;
          }
          // Reject overlong forms (lead byte below 0xC2) and a bad continuation byte
          if (b < (byte) 0xC2 || bytes[index++] > (byte) 0xBF) {
            return -1;
          }
        } else if (b < (byte) 0xF0) {
          // Three-byte sequence
          if (index >= limit - 1) {
            return ByteUtils.handleIncomplete(bytes, index, limit);
          }
          final byte b1 = bytes[index++];
          if (b1 > (byte) 0xBF
              // overlong form
              || (b == (byte) 0xE0 && b1 < (byte) 0xA0)
              // surrogate code points must not be encoded in UTF-8
              || (b == (byte) 0xED && b1 >= (byte) 0xA0)
              || bytes[index++] > (byte) 0xBF) {
            return -1;
          }
        } else {
          // Four-byte sequence
          if (index >= limit - 2) {
            return ByteUtils.handleIncomplete(bytes, index, limit);
          }
          final byte b1 = bytes[index++];
          // Rejects overlong forms and code points above U+10FFFF
          if (b1 > (byte) 0xBF
              || (b << 28) + (b1 - (byte) 0x90) >> 30 != 0
              || bytes[index++] > (byte) 0xBF
              || bytes[index++] > (byte) 0xBF) {
            return -1;
          }
        }
      }
    }
    return 0;
  }

  @Override
  public final int encodeUtf8(
      final CharSequence in,
      final byte[] bytes,
      final int arrayOffset,
      final int length) {
    int offset = arrayOffset;
    final int limit = offset + length;

    final int inLimit = in.length();
    int inIx = 0;

    // Copy the leading ASCII characters directly
    for (char c; inIx < inLimit && inIx + offset < limit && (c = in.charAt(inIx)) < 0x80; ++inIx) {
      bytes[offset + inIx] = (byte) c;
    }
    if (inIx == inLimit) {
      // We're done, it was ASCII.
      return offset + inLimit;
    }
    offset += inIx;

    for (; inIx < inLimit; ++inIx) {
      final char c = in.charAt(inIx);
      if (c < 0x80 && offset < limit) {
        bytes[offset++] = (byte) c;
      } else if (c < 0x800 && offset <= limit - 2) { // 11 bits, two UTF-8 bytes
        // Example: U+00E9 becomes C3 A9.
        bytes[offset++] = (byte) ((0xF << 6) | (c >>> 6));
        bytes[offset++] = (byte) (0x80 | (0x3F & c));
      } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) &&
          offset <= limit - 3) {
        // Maximum single-char code point is 0xFFFF, 16 bits, three UTF-8 bytes
        bytes[offset++] = (byte) ((0xF << 5) | (c >>> 12));
        bytes[offset++] = (byte) (0x80 | (0x3F & (c >>> 6)));
        bytes[offset++] = (byte) (0x80 | (0x3F & c));
      } else if (offset <= limit - 4) {
        // Minimum code point represented by a surrogate pair is 0x10000, 17 bits,
        // four UTF-8 bytes
        final char low;
        // A valid pair consumes the low surrogate too.
        if (inIx + 1 == inLimit || !Character.isSurrogatePair(c, (low = in.charAt(++inIx)))) {
          throw new EncodeException(inIx - 1, inLimit);
        }
        final int codePoint = Character.toCodePoint(c, low);
        // Example: U+1F600 becomes F0 9F 98 80.
        bytes[offset++] = (byte) ((0xF << 4) | (codePoint >>> 18));
        bytes[offset++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
        bytes[offset++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
        bytes[offset++] = (byte) (0x80 | (0x3F & codePoint));
      } else {
        // An unpaired surrogate always throws EncodeException instead of an
        // ArrayIndexOutOfBoundsException.
        if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE)
            && (inIx + 1 == inLimit
              || !Character.isSurrogatePair(c, in.charAt(inIx + 1)))) {
          throw new EncodeException(inIx, inLimit);
        }
        // Reached only when the output has no room for the current char.
        throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + offset);
      }
    }

    return offset;
  }
}
