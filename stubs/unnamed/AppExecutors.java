package unnamed;

import android.os.Process;

import java.util.concurrent.Executor;

/** Stands in for Fast Android Networking's Core: the network pool and the main-thread executor. */
public class AppExecutors {
    public static AppExecutors instance;
    public final Supplier supplier = new Supplier();

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Supplier networkIO() {
        return supplier;
    }

    /** Stands in for Fast Android Networking's ExecutorSupplier. */
    public static class Supplier {
        public final PriorityThreadPool network = new PriorityThreadPool(
                Math.max(2, Runtime.getRuntime().availableProcessors()), runnable -> {
                    Thread thread = new Thread(() -> {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        runnable.run();
                    });
                    thread.setDaemon(true);
                    return thread;
                });
        public final Executor mainThread = new MainThreadExecutor();

        public PriorityThreadPool network() {
            return network;
        }

        public Executor mainThread() {
            return mainThread;
        }
    }
}
