package unnamed;

/**
 * Stands in for the RxJava emitter type the result handler extends; it declares nothing its
 * users call.
 */
public interface ResultSource<T> {
}
