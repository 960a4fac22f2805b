package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builder for creating {@link DataEncoder} instances that encode data of arbitrary types in JSON format.
 */
public final class JsonDataEncoderBuilder implements EncoderConfig {
  /**
   * These fields are read on every encode() of a built encoder, so changing the builder later also
   * changes encoders already built.
   */
  public boolean ignoreNullValues;
  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, TypedCallback<?>> valueEncoders;
  public ObjectEncoder<Object> fallbackEncoder;

  /**
   * Used as the default fallback, so an unregistered type fails with its class name in the
   * message.
   */
  public static final ObjectEncoder<Object> NULL_ENCODER = JsonDataEncoderBuilder::throwNoEncoder;
  public static final TypedCallback<String> STRING_ENCODER = JsonDataEncoderBuilder::encodeString;
  public static final TypedCallback<Boolean> BOOLEAN_ENCODER = JsonDataEncoderBuilder::encodeBoolean;
  public static final DateEncoder DATE_ENCODER = new DateEncoder();

  public JsonDataEncoderBuilder() {
    objectEncoders = new HashMap<>();
    valueEncoders = new HashMap<>();
    fallbackEncoder = NULL_ENCODER;
    ignoreNullValues = false;
    // Defaults go through registerValueEncoder, so registering an ObjectEncoder for String,
    // Boolean or Date later replaces them.
    registerValueEncoder(String.class, STRING_ENCODER);
    registerValueEncoder(Boolean.class, BOOLEAN_ENCODER);
    registerValueEncoder(Date.class, DATE_ENCODER);
  }

  /**
   * Registers a ObjectEncoder to handle the mapping for the given type. Registering a ObjectEncoder for a type will
   * remove the TypedCallback for the same type.
   *
   * @param type     the {@link Class} of the type that will be encoded with the
   *                 supplied encoder
   * @param encoder  the encoder to use for objects of the given type
   * @param <T>      encoded type
   * @return this builder
   */
  @Override
  public <T> JsonDataEncoderBuilder registerEncoder(
          Class<T> type, ObjectEncoder<? super T> encoder) {
    // Each type keeps at most one encoder across both maps. The later registration wins.
    objectEncoders.put(type, encoder);
    valueEncoders.remove(type);
    return this;
  }

  /**
   * Registers a TypedCallback to handle the mapping for the given type. Registering a TypedCallback for a type will
   * remove the configured ObjectEncoder for the same type.
   *
   * @param type     the {@link Class} of the type that will be encoded with the
   *                 supplied encoder
   * @param encoder  the encoder to use for objects of the given type
   * @param <T>      encoded type
   * @return this builder
   */
  public <T> JsonDataEncoderBuilder registerValueEncoder(
          Class<T> type, TypedCallback<? super T> encoder) {
    valueEncoders.put(type, encoder);
    objectEncoders.remove(type);
    return this;
  }

  /**
   * Apply all configuration of the given configurator to the builder.
   *
   * @param configurator an object that will apply multiple configuration to this builder
   * @return this builder
   */
  public JsonDataEncoderBuilder configure(Configurator configurator) {
    configurator.configure(this);
    return this;
  }

  /**
   * Sets whether it should ignore properties with null values. Default is false.
   *
   * @param ignoreNullValues boolean true if it should ignore null values
   * @return this builder
   */
  public JsonDataEncoderBuilder setIgnoreNullValues(boolean ignoreNullValues) {
    this.ignoreNullValues = ignoreNullValues;
    return this;
  }

  /**
   * @return a new DataEncoder instance with the current configuration.
   */
  public DataEncoder build() {
    return new DataEncoder() {
      @Override
      public void encode(Object o, Writer writer) throws IOException {
        JsonEncoderContext ctx = new JsonEncoderContext(
                writer,
                objectEncoders,
                valueEncoders,
                fallbackEncoder,
                ignoreNullValues
        );

        ctx.encode(o, false);
        ctx.finish();
      }

      @Override
      public String encodeToString(Object o) {
        StringWriter stringWriter = new StringWriter();
        try {
          // StringWriter itself does not throw IOException. One raised by an encoder is dropped,
          // and the text written before it is returned.
          encode(o, stringWriter);
        } catch (IOException ignored) {
          // Suppress exception
        }
        return stringWriter.toString();
      }
    };
  }

  public static void throwNoEncoder(Object o, ObjectEncoderContext ctx) throws IOException {
    throw new EncodingException(
            "Couldn't find encoder for type " + o.getClass().getCanonicalName());
  }

  public static void encodeString(String str, ValueEncoderContext ctx) throws IOException {
    ctx.add(str);
  }

  public static void encodeBoolean(Boolean bool, ValueEncoderContext ctx) throws IOException {
    ctx.add(bool.booleanValue());
  }

  public static final class DateEncoder implements TypedCallback<Date> {
    public DateEncoder() {
    }

    @Override
    public void encode(Date date, ValueEncoderContext ctx) throws IOException {
      ctx.add(DATE_FORMAT.format(date));
    }

    public static final DateFormat DATE_FORMAT;

    static {
      // Locale.US keeps the digits ASCII. The zone is set to UTC so the literal 'Z' suffix matches
      // the printed time. One instance is shared by every DateEncoder call.
      DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
  }
}
