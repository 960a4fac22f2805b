package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Method;

/**
 * Stands in for the androidx TypefaceCompat implementation that builds a Typeface from the
 * platform's hidden font family class through reflection: it looks the class and the factory
 * method up once, and leaves both null where the platform lacks them.
 */
public abstract class ReflectiveTypefaceCreator {
    public final Class<?> fontFamilyClass;
    public final Method createFromFamiliesMethod;

    public ReflectiveTypefaceCreator() {
        Class<?> familyClass;
        Method createMethod;
        try {
            familyClass = Class.forName("android.graphics.FontFamily");
            createMethod = findCreateMethod(familyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            familyClass = null;
            createMethod = null;
        }
        this.fontFamilyClass = familyClass;
        this.createFromFamiliesMethod = createMethod;
    }

    public abstract Typeface createTypeface(Object family);

    public abstract Method findCreateMethod(Class<?> fontFamilyClass) throws NoSuchMethodException;
}
