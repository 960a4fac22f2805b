/*
 * A shared, stateless Mapper whose create hands the source straight to MappingUtil.map.
 */
package unnamed;

public final class ValueMapper implements Mapper {
    public static final ValueMapper INSTANCE = new ValueMapper();

    public static Mapper getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object create(Source source) {
        return MappingUtil.map(source);
    }
}
