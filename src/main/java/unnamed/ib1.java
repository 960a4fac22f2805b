/*
 * Resolves message metadata by asking a class's default GeneratedMessageLite instance to run its
 * BUILD_MESSAGE_INFO dynamic method. isSupported and messageInfoFor use the same subclass test, so
 * callers can check first. An unsupported class raises IllegalArgumentException, and any failure
 * during the lookup is wrapped in a RuntimeException naming the class.
 */
package unnamed;

/**
 * Supplies message metadata for any GeneratedMessageLite subclass through one shared INSTANCE.
 */
public final class ib1 implements MessageInfoSource {
  public static final ib1 INSTANCE = new ib1();

  public static ib1 getInstance() {
    return INSTANCE;
  }

  @Override
  public final boolean isSupported(Class<?> type) {
    return GeneratedMessageLite.class.isAssignableFrom(type);
  }

  @Override
  public final MessageMetadata messageInfoFor(Class<?> type) {
    if (!GeneratedMessageLite.class.isAssignableFrom(type)) {
      String valueOf = String.valueOf(type.getName());
      throw new IllegalArgumentException(valueOf.length() != 0 ? "Unsupported message type: ".concat(valueOf) : new String("Unsupported message type: "));
    }

    try {
      // The result is cast to MessageMetadata inside the try, so an unexpected return type also
      // ends in the RuntimeException below.
      return (MessageMetadata) GeneratedMessageLite.defaultInstanceOf(type
          .asSubclass(GeneratedMessageLite.class)).dynamicMethod(GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO, null, null);
    } catch (Exception e) {
      String valueOf = String.valueOf(type.getName());
      throw new RuntimeException(valueOf.length() != 0 ? "Unable to get message info for ".concat(valueOf) : new String("Unable to get message info for "), e);
    }
  }
}
