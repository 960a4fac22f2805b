/*
 * Map from int keys to Values, kept in two parallel arrays. Keys ascend in the first size slots,
 * lookups binary-search them, and inserts shift later entries right. A DELETED marker lets put
 * reuse a slot and reads as null through get. clone deep-copies values, and equals and hashCode
 * compare keys and values over the first size entries in order.
 */
package unnamed;

public final class ValueSparseArray implements Cloneable {
    /**
     * get and put compare against this marker by identity.
     */
    public static final Value DELETED = new Value();
    public int[] keys;
    public Value[] values;
    public int size;

    public ValueSparseArray() {
        this(10);
    }

    public ValueSparseArray(int initialCapacity) {
        int capacity = idealIntArraySize(initialCapacity);
        this.keys = new int[capacity];
        this.values = new Value[capacity];
        this.size = 0;
    }

    // Rounds the capacity up so that the backing array fills an allocation bucket.
    public static int idealIntArraySize(int need) {
        // Works in bytes at four per int. For need 10, bucket 40 rounds up to 52 (64 minus 12),
        // giving capacity 13.
        int bucket = need << 2;
        for (int nextLargerBucket = 4; nextLargerBucket < 32; nextLargerBucket++) {
            int targetBucket = (1 << nextLargerBucket) - 12;
            if (bucket <= targetBucket) {
                bucket = targetBucket;
                break;
            }
        }
        return bucket / 4;
    }

    public final int size() {
        return this.size;
    }

    public final Value get(int key) {
        int i = indexOfKey(key);
        return (i < 0 || this.values[i] == DELETED) ? null : this.values[i];
    }

    public final void put(int key, Value value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // ~index recovers the insertion point from indexOfKey's negative result.
        int insertAt = ~index;
        // Reuses a DELETED slot at the insertion point without shifting, since the key order still
        // holds there.
        if (insertAt < this.size && this.values[insertAt] == DELETED) {
            this.keys[insertAt] = key;
            this.values[insertAt] = value;
            return;
        }
        // Grows only when full, using idealIntArraySize(size + 1) for the new length; for example,
        // size 13 grows to 29.
        if (this.size >= this.keys.length) {
            int n = idealIntArraySize(this.size + 1);
            int[] iArr = new int[n];
            Value[] dArr = new Value[n];
            System.arraycopy(this.keys, 0, iArr, 0, this.keys.length);
            System.arraycopy(this.values, 0, dArr, 0, this.values.length);
            this.keys = iArr;
            this.values = dArr;
        }
        // Shifts the entries at and after insertAt one place right to open the slot.
        if (this.size - insertAt != 0) {
            int[] iArr = this.keys;
            System.arraycopy(iArr, insertAt, iArr, insertAt + 1, this.size - insertAt);
            Value[] dArr2 = this.values;
            System.arraycopy(dArr2, insertAt, dArr2, insertAt + 1, this.size - insertAt);
        }
        this.keys[insertAt] = key;
        this.values[insertAt] = value;
        this.size++;
    }

    public final Value valueAt(int index) {
        return this.values[index];
    }

    // Binary search; returns the bitwise complement of the insertion point when absent.
    public final int indexOfKey(int key) {
        int low = 0;
        int high = this.size - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even if low + high overflows.
            int guess = (low + high) >>> 1;
            int midVal = this.keys[guess];
            if (midVal < key) {
                low = guess + 1;
            } else if (midVal <= key) {
                return guess;
            } else {
                high = guess - 1;
            }
        }
        // Example: keys {2, 5, 9} and key 6 end with low 2, returning -3, which put turns back
        // into insertion point 2.
        return ~low;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        int i = this.size;
        // The copy's capacity is derived from the current size, so spare capacity is not kept.
        ValueSparseArray copy = new ValueSparseArray(i);
        System.arraycopy(this.keys, 0, copy.keys, 0, i);
        for (int i2 = 0; i2 < i; i2++) {
            // Null values stay null, and the others are copied through Value.clone.
            if (this.values[i2] != null) {
                copy.values[i2] = (Value) this.values[i2].clone();
            }
        }
        copy.size = i;
        return copy;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ValueSparseArray)) {
            return false;
        }
        ValueSparseArray other = (ValueSparseArray) o;
        if (this.size != other.size) {
            return false;
        }
        int[] iArr = this.keys;
        int[] iArr2 = other.keys;
        for (int i2 = 0; i2 < this.size; i2++) {
            if (iArr[i2] != iArr2[i2]) {
                return false;
            }
        }
        Value[] dArr = this.values;
        Value[] dArr2 = other.values;
        for (int i3 = 0; i3 < this.size; i3++) {
            if (!dArr[i3].equals(dArr2[i3])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 17;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Folds each key and value hash in order, so arrays that equals treats as equal
            // produce equal hashes.
            i = (i * 31 + this.keys[i2]) * 31 + this.values[i2].hashCode();
        }
        return i;
    }
}
