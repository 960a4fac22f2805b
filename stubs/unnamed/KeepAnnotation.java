package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stands in for the Google Mobile Ads keep annotation: marks classes the shrinker must keep.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepAnnotation {
}
