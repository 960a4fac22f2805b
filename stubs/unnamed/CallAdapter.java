package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Stands in for a Retrofit converter: turns a value of type F (a response body) into a T, and the
 * factory that makes one for a requested type.
 */
public interface CallAdapter<F, T> {
    T convert(F value) throws IOException;

    abstract class Factory {
        public abstract CallAdapter<ResponseBody, ?> createCallAdapter(Type type);
    }
}
