/*
 * Keeps one full schema, loaded by reflection, and one lite schema; the full one is null whenever
 * that class cannot be found or constructed.
 */
package unnamed;

public final class ProtoSchemas {
  public static final InstanceSchema FULL_SCHEMA = createFullSchema();

  public static final InstanceSchema LITE_SCHEMA = new LiteInstanceSchema();

  public static InstanceSchema getFullSchema() {
    return FULL_SCHEMA;
  }

  public static InstanceSchema getLiteSchema() {
    return LITE_SCHEMA;
  }

  public static InstanceSchema createFullSchema() {
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
      return (InstanceSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
