// Stands in for the library's base helper class that FragmentHelper extends.
package unnamed;

public class BaseHelper {
    public BaseHelper() {
    }
}
