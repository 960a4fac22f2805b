/*
 * Task that calls a reflected static method with the task context's Context and stores the
 * returned Long in result.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveLongSetter extends BaseTask2 {
    public ReflectiveLongSetter(TaskContext taskContext,
                                String taskName,
                                String primaryDependency,
                                TaskListener taskListener,
                                int initialState,
                                int maxState) {
        super(
                taskContext,
                taskName,
                primaryDependency,
                taskListener,
                initialState,
                12);
    }

    @Override
    public final void invokeMethod() throws IllegalAccessException, InvocationTargetException {
        // Preset so that result stays -1 when invoke throws or the cast to Long fails; the null
        // target means method must be static.
        result.value = -1L;
        result.value = (Long) method.invoke(null, taskContext.getContext());
    }
}
