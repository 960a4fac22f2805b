package unnamed;

/**
 * Stands in for the Firebase components factory (ComponentFactory): makes a component's instance
 * from the container.
 */
public interface Mapper {
    Object create(Source source);
}
