/*
 * Base for checks that report whether an API is supported and which features it requires.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class FeatureChecker extends FieldDescriptor {
    public FeatureChecker(int value) {
        super(value);
    }

    abstract public boolean isSupported(StatusCodes.Api<?> api);

    abstract public Feature[] getRequiredFeatures(StatusCodes.Api<?> api);
}
