/*
 * Calls the inherited reflected method with no target, unboxes its Long and records it in the
 * shared data under that object's lock.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class SyncTimeTask extends BaseTask2 {

    public long startOffset;

    public SyncTimeTask(TaskContext client, String jobId, String uniqueName, TaskListener taskListener, long startOffset, int smallPeriod, int timeout) {
        super(client, jobId, uniqueName, taskListener, smallPeriod, timeout);
        this.startOffset = startOffset;


    }

    @Override
    public final void invokeMethod() throws IllegalAccessException, InvocationTargetException {
        long timeNow = ((Long) method.invoke(null)).longValue();
        synchronized (data) {

            data.currentTime = timeNow;


            // With a nonzero offset, elapsed = now - offset and start = now - elapsed, so start
            // equals the offset; now 5000 and offset 2000 give elapsed 3000 and start 2000.
            if (startOffset != 0) {
                data.elapsedTime = data.currentTime - startOffset;
                data.startTime = timeNow - data.elapsedTime;
            }

        }

    }
}
