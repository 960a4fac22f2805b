package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Stands in for the Play services NumberedThreadFactory: threads named "name-1", "name-2" ....
 */
public class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public int count;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        return new Thread(runnable, name + "-" + (++count));
    }
}
