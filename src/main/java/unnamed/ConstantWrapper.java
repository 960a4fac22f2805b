/*
 * Mapper that hands back the same fixed object on every create call, first passing it and the
 * source to DependencyFactory.bind.
 */
package unnamed;

public final class ConstantWrapper implements Mapper {
   public static Mapper of(Object constant) {
      return new ConstantWrapper(constant);
   }

   public final Object value;

   public ConstantWrapper(Object value) {
      this.value = value;
   }

   @Override
   public Object create(Source source) {
      Object value = this.value;
      DependencyFactory.bind(value, source);
      return value;
   }
}
