// Stands in for the library's holder of a value computed later (by DeferredAssignTask).
package unnamed;

import java.util.function.Supplier;

public class AssignmentOwner {
    public Object computedValue;
    private final Supplier<Object> computation;

    public AssignmentOwner(Supplier<Object> computation) {
        this.computation = computation;
    }

    public static Object compute(AssignmentOwner owner) {
        return owner.computation.get();
    }
}
