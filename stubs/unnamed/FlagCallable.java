package unnamed;

import java.util.concurrent.Callable;

/**
 * Stands in for the Google Mobile Ads flag read: the flag's value from the flags' preferences.
 */
public final class FlagCallable<T> implements Callable<T> {
    public final Flags flags;
    public final Flag<T> flag;

    public FlagCallable(Flags flags, Flag<T> flag) {
        this.flags = flags;
        this.flag = flag;
    }

    @Override
    public T call() {
        return flag.readFrom(Flags.getPreferences(flags));
    }
}
