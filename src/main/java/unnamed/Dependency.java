/*
 * Value object describing one injected dependency: an interface class, a kind code (0 optional, 1
 * required, 2 set) and a direct flag where 0 means direct. Equality and hashing use all three
 * fields, with the class compared by reference.
 */
package unnamed;

public final class Dependency {
    public final Class<?> dependencyClass;
    public final int injectType;
    public final int direct;

    /**
     * The class must be non-null; type and direct are stored as given, so codes outside 0 to 2 are
     * not rejected.
     */
    public Dependency(Class<?> anInterface, int type, int direct) {
        NullChecks.checkNotNull(anInterface, "Null dependency anInterface.");
        this.dependencyClass = anInterface;
        this.injectType = type;
        this.direct = direct;
    }

    public static Dependency optional(Class<?> anInterface) {
        return new Dependency(anInterface, 0, 0);
    }

    public static Dependency required(Class<?> anInterface) {
        return new Dependency(anInterface, 1, 0);
    }

    public static Dependency set(Class<?> anInterface) {
        return new Dependency(anInterface, 2, 0);
    }

    public Class<?> getInterface() {
        return this.dependencyClass;
    }

    /**
     * The factories all pass 0 here, so dependencies they build are direct.
     */
    public boolean isDirect() {
        return this.direct == 0;
    }

    public boolean isRequired() {
        return this.injectType == 1;
    }

    public boolean isSet() {
        return this.injectType == 2;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if(obj instanceof Dependency) {
            Dependency other = (Dependency)obj;
            if(this.dependencyClass == other.dependencyClass && this.injectType == other.injectType && this.direct == other.direct) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares using the 1000003 multiplier, so equal
        // dependencies hash alike.
        return ((1 * 1000003 ^ this.dependencyClass.hashCode()) * 1000003 ^ this.injectType) * 1000003 ^ this.direct;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("Dependency{anInterface=").append(this.dependencyClass).append(", type=");
        int v = this.injectType;
        String print;
        if(v == 1) {
            print = "required";
        } else if(v == 0) {
            print = "optional";
        } else {
            // Any type other than 0 or 1 prints as set.
            print = "set";
        }
        return stringBuilder.append(print).append(", direct=").append(this.direct == 0).append("}").toString();
    }
}
