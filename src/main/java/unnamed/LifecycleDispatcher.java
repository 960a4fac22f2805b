/*
 * Feeds lifecycle events into a LifecycleRegistry by posting each one to the front of a Handler's
 * queue. Before posting, dispatch runs the still-pending previous task directly, so events reach
 * the registry in call order. Each DispatchTask's hasRun flag makes its later queued run a no-op.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifecycleDispatcher {
    public final Handler handler;
    public final LifecycleRegistry registry;
    public DispatchTask currentTask;

    public LifecycleDispatcher(final LifecycleOwner lifecycleOwner) {
        this.registry = new LifecycleRegistry(lifecycleOwner);
        // new Handler() binds to the constructing thread's Looper, so construction must happen on
        // a thread that has one.
        this.handler = new Handler();
    }

    /**
     * Example: onStopAndDestroy posts ON_STOP, then the ON_DESTROY call runs that ON_STOP task at
     * once and posts ON_DESTROY in front of it. When the looper reaches the ON_STOP task, it does
     * nothing.
     */
    public final void dispatch(final Lifecycle.Event lifecycleEvent) {
        // A pending event is delivered before the next one is queued
        if (this.currentTask != null) {
            this.currentTask.run();
        }
        this.currentTask = new DispatchTask(this.registry, lifecycleEvent);
        this.handler.postAtFrontOfQueue(this.currentTask);
    }

    public void onStart() {
        this.dispatch(Lifecycle.Event.ON_START);
    }

    public void onCreate() {
        this.dispatch(Lifecycle.Event.ON_CREATE);
    }

    public void onStopAndDestroy() {
        this.dispatch(Lifecycle.Event.ON_STOP);
        this.dispatch(Lifecycle.Event.ON_DESTROY);
    }

    public void restart() {
        this.dispatch(Lifecycle.Event.ON_START);
    }

    public Lifecycle getLifecycle() {
        return this.registry;
    }

    public static class DispatchTask implements Runnable {
        public final Lifecycle.Event event;
        public final LifecycleRegistry registry;
        public boolean hasRun;

        public DispatchTask(final LifecycleRegistry registry, final Lifecycle.Event event) {
            this.hasRun = false;
            this.registry = registry;
            this.event = event;
        }

        @Override
        public void run() {
            if (!this.hasRun) {
                this.registry.handleLifecycleEvent(this.event);
                this.hasRun = true;
            }
        }
    }
}
