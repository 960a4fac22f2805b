/*
 * Abstract step acting on a mutable Config of bounds, step, limit and count.
 */
package unnamed;

public abstract class Processor {

    public static final class Config {
        public int minValue;
        public int maxValue;
        public int step;
        public int limit;
        public int count = 0;
    }

    public abstract void process(Config op);
}
