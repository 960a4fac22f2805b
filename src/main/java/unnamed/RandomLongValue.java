/*
 * Holds a random long that is chosen at construction and can be redrawn under a lock. getValue
 * returns the most recent value.
 */
package unnamed;

import java.util.Random;

@KeepAnnotation
public final class RandomLongValue extends LongValueSource {
    public Object lock = new Object();
    public long value;
    public final Random random = new Random();

    public RandomLongValue() {
        regenerateValue();
    }

    // Picks a non-zero value that differs from the current one, with up to two attempts
    public final void regenerateValue() {
        synchronized (this.lock) {
            int iter = 3;
            long seed = 0;
            while (--iter > 0) {
                // Adding 2147483648 shifts nextInt into 0 through 4294967295; for example,
                // -2147483648 becomes 0 and 5 becomes 2147483653.
                seed = 2147483648L + this.random.nextInt();
                if (seed != this.value && seed != 0) {
                    break;
                }
            }
            // If both draws are rejected, the second one is kept even when it is zero or equal to
            // the old value.
            value = seed;
        }
    }

    @Override
    public final long getValue() {
        return this.value;
    }
}
