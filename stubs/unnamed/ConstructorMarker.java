// Stands in for the compiler's synthetic constructor-access marker that MapEntrySet and WrappedIterable take (always passed null).
package unnamed;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
