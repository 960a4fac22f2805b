/*
 * Swaps the coordinator's target for what zzas.zza returns from the current target, the
 * coordinator's settings and this task's latch, doing both the read and the write under the
 * coordinator's lock.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzas;

import java.util.concurrent.CountDownLatch;

public final class AdInitTask implements Runnable {
    public final CountDownLatch latch;
    public final AdInitCoordinator parent;

    public AdInitTask(AdInitCoordinator coordinator, CountDownLatch countDownLatch) {
        this.parent = coordinator;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        synchronized (this.parent.lock) {
            AdInitCoordinator.setTarget(this.parent, zzas.zza(AdInitCoordinator.getTarget(this.parent), this.parent.settings, this.latch));
        }
    }
}
