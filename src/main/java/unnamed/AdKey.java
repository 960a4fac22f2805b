/*
 * Key made of a name and major and minor numbers; when either side's major is -1, equality ignores
 * the major.
 */
package unnamed;

import android.text.TextUtils;

public class AdKey implements KeyIdentity {

    public String name;
    public int major;
    public int minor;

    public AdKey(String name,
                 int major,
                 int minor) {
        this.name = name;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdKey)) {
            return false;
        }

        AdKey other = (AdKey) obj;
        boolean areEqual;
        // Example: ("a", -1, 2) equals ("a", 7, 2), while ("a", 3, 2) and ("a", 7, 2) differ
        // because both majors are set.
        if (this.major == -1 || other.major == -1) {
            areEqual = TextUtils.equals(name, other.name)
                    && this.minor == other.minor;
        } else {
            areEqual = TextUtils.equals(name, other.name)
                    && this.major == other.major
                    && this.minor == other.minor;
        }

        return areEqual;
    }

    @Override
    public int hashCode() {
        // Major is left out because -1 matches any major; hashing it would give equal keys
        // different hashes.
        return ObjectUtils.hashObjects(name, minor);
    }
}
