/*
 * Creates a Typeface through reflection on a hidden static Typeface factory that takes an array of
 * font families. findCreateMethod finds that factory for a given family class and makes it
 * accessible. createTypeface wraps one family object in a one-element array of the parent's
 * fontFamilyClass, then calls the parent's createFromFamiliesMethod with "sans-serif" as the
 * fallback name and -1 for both int arguments.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FamilyTypefaceCreator extends ReflectiveTypefaceCreator
{
    @Override
    public Typeface createTypeface(final Object o) {
        try {
            final Object instance = Array.newInstance(this.fontFamilyClass, 1);
            Array.set(instance, 0, o);
            // The receiver is null because the method is static. The argument must be an instance
            // of fontFamilyClass, or Array.set throws IllegalArgumentException.
            return (Typeface)this.createFromFamiliesMethod.invoke(null, instance, "sans-serif", -1, -1);
        }
        catch (IllegalAccessException | InvocationTargetException ex) {
            // Reflection failures are turned into unchecked exceptions, so callers see no checked
            // exception.
            throw new RuntimeException(ex);
        }
    }
    
    @Override
    public Method findCreateMethod(final Class<?> componentType) throws NoSuchMethodException {
        final Class<Typeface> clazz = Typeface.class;
        // The hidden factory takes an array of the given family type.
        final Object familyArray = Array.newInstance(componentType, 1);
        // The signature must match exactly, or getDeclaredMethod throws NoSuchMethodException to
        // the caller.
        final Method declaredMethod = clazz.getDeclaredMethod("createFromFamiliesWithDefault", familyArray.getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
