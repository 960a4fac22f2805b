/*
 * STRING_CACHE supplies a FrozenMap built from a FrozenMapBuilder with no entries added.
 */
package unnamed;

public final class StringCacheHolder {

    public static final ValueSupplier<FrozenMap<String,String>> STRING_CACHE = LazySuppliers.constant(() -> {
        FrozenMapBuilder<String, String> builder = new FrozenMapBuilder<>();
        return builder.build();
    });

}
