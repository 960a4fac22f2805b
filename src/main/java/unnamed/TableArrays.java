/*
 * Helpers for a chained hash table whose bucket array uses the smallest primitive type that fits,
 * read and written as unsigned ints. Each bucket holds an entry index plus one, with 0 meaning
 * empty. Each nextKeyTable slot packs the key's high hash bits above tableMask and the next link
 * below it. findEntry walks one chain and unlinks the first matching entry.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class TableArrays {

  public static int get(Object table, int index) {
    if (table instanceof byte[]) {
      // Masking reads values as unsigned, so the byte -1 is read as 255.
      return ((byte[]) table)[index] & 0xFF;
    } else if (table instanceof short[]) {
      return ((short[]) table)[index] & 0xFFFF;
    } else {
      return ((int[]) table)[index];
    }
  }

  public static void set(Object table, int index, int value) {
    if (table instanceof byte[]) {
      ((byte[]) table)[index] = (byte) value;
    } else if (table instanceof short[]) {
      ((short[]) table)[index] = (short) value;
    } else {
      ((int[]) table)[index] = value;
    }
  }

  public static int tableSize(int expectedSize) {
    // Small sizes get a factor of 4 and larger ones 2, so 10 gives 44 and 100 gives 202.
    int multiplier = (expectedSize < 32) ? 4 : 2;
    return (expectedSize + 1) * multiplier;
  }

  public static Object allocateTable(int expectedSize) {
    if (expectedSize < 2 || expectedSize > (1 << 30) || Integer.highestOneBit(expectedSize) != expectedSize) {
      throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + expectedSize);
    }
    // A size of 256 gives a byte array and 512 a short array.
    if (expectedSize <= 1 << 8) {
      return new byte[expectedSize];
    } else if (expectedSize <= 1 << 16) {
      return new short[expectedSize];
    } else {
      return new int[expectedSize];
    }
  }

  public static int mergeBits(int a, int b, int mask) {
    // With a = 0xF0F0, b = 0x0F0F and mask = 0x00FF the result is 0xF00F.
    return (a & ~mask) | (b & mask);
  }

  public static int findEntry(
    @NullableDecl Object key,
    @NullableDecl Object value,
    int tableMask,
    Object keyTable,
    int[] nextKeyTable,
    Object[] keys,
    @NullableDecl Object[] values) {
    int entryIndex;
    int valueIndex;
    int keyHash = HashUtil.hash(key);
    int bucket = keyHash & tableMask;
    int next = get(keyTable, bucket);
    if (next == 0) {
      return -1;
    }
    int hashPrefix = ~tableMask;
    // Comparing these stored high bits first skips most equality checks on keys that merely share
    // a bucket.
    int keyHashPrefix = keyHash & hashPrefix;
    int lastEntryIndex = -1;
    do {
      entryIndex = next - 1;
      int entry = nextKeyTable[entryIndex];
      if ((entry & hashPrefix) == keyHashPrefix
        && NullSafeEquals.equalsNullSafe(key, keys[entryIndex])
        && (values == null || NullSafeEquals.equalsNullSafe(value, values[entryIndex]))) {
        // This is the matched entry's successor link; storing it in the bucket or in the previous
        // entry removes the match from the chain.
        valueIndex = entry & tableMask;
        if (lastEntryIndex == -1) {
          set(keyTable, bucket, valueIndex);
        } else {
          nextKeyTable[lastEntryIndex] = mergeBits(nextKeyTable[lastEntryIndex], valueIndex, tableMask);
        }
        return entryIndex;
      }
      lastEntryIndex = entryIndex;
      next = entry & tableMask;
    } while (next != 0);
    // Reached when the chain ends without a match, leaving the table unchanged.
    return -1;
  }
}
