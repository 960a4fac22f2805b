package unnamed;

/**
 * Stands in for the Play services base that carries one int value (the checker's id).
 */
public abstract class FieldDescriptor {
    public final int value;

    public FieldDescriptor(int value) {
        this.value = value;
    }
}
