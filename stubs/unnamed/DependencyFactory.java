package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Stands in for the Firebase components Component: the interfaces a component provides, the
 * dependencies it needs and the factory that makes its instance.
 */
public final class DependencyFactory<T> {
    public final Set<Class<? super T>> providedInterfaces;
    public final Set<Dependency> dependencies;
    public final Mapper factory;

    public DependencyFactory(Set<Class<? super T>> providedInterfaces, Set<Dependency> dependencies, Mapper factory) {
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.factory = factory;
    }

    /** A component with no dependencies whose factory always hands back the given instance. */
    public static <T> DependencyFactory<T> of(T instance, Class<T> anInterface) {
        return new DependencyFactory<T>(Collections.<Class<? super T>>singleton(anInterface),
                Collections.<Dependency>emptySet(), ConstantWrapper.of(instance));
    }

    /** The body of an instance component's factory: the container is not consulted. */
    public static Object bind(Object instance, Source source) {
        return instance;
    }
}
