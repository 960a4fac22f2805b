// Stands in for the descriptor base of a numbered field or feature (ExtensionEntry's descriptor, FeatureChecker's base).
package unnamed;

public class FieldDescriptor {
    public final int number;

    public FieldDescriptor(int number) {
        this.number = number;
    }
}
