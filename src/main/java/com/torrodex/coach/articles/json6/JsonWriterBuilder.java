/*
 * Collects per-type encoders and a pretty-print flag, then produces encoder objects that write
 * values as JSON through JsonObjectWriter. A type lives in at most one of the two maps, because
 * registering it in one removes it from the other. The constructor preloads value encoders for
 * String, Boolean and Date, and the fallback, unsupportedEncoder, throws with the type's canonical
 * name in its message. Each call of a produced encoder reads the maps, fallback and flag when it
 * runs, so registrations made before that call take effect.
 */
package com.torrodex.coach.articles.json6;

import com.torrodex.coach.articles.encoding.a;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.util.TimeZone;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class JsonWriterBuilder implements com.torrodex.coach.articles.ve0.b<JsonWriterBuilder> {

    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    // Used when no encoder is registered for a type.
    private ObjectEncoder<Object> fallbackEncoder = unsupportedEncoder;
    private boolean prettyPrint = false;

    public JsonWriterBuilder() {
        registerValueEncoder(String.class, stringEncoder);
        registerValueEncoder(Boolean.class, booleanEncoder);
        registerValueEncoder(Date.class, dateEncoder);
    }

    private static final ObjectEncoder<Object> unsupportedEncoder = (it, writer) -> {
        throw new com.torrodex.coach.articles.ue0.b("Couldn't find encoder for type " + it.getClass().getCanonicalName());
    };

    private static final ValueEncoder<String> stringEncoder = (it, writer) -> writer.add(it);
    private static final ValueEncoder<Boolean> booleanEncoder = (it, writer) -> writer.add(it);

    private static final class DateSerializer implements ValueEncoder<Date> {

        /**
         * The pattern writes milliseconds and a literal Z, and setting UTC in the static block
         * makes that Z accurate; for example, epoch millisecond 0 becomes
         * "1970-01-01T00:00:00.000Z".
         */
        private static final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Date it, ValueEncoderContext writer) throws IOException {
            writer.add(formatter.format(it));
        }
    }

    private static final DateSerializer dateEncoder = new DateSerializer();

    public a newEncoder() {
        return new a() {
            @Override
            public void a(Object object, Writer writer) throws IOException {
                JsonObjectWriter objectWriter = new JsonObjectWriter(
                    writer,
                    objectEncoders,
                    valueEncoders,
                    fallbackEncoder,
                    prettyPrint
                );
                objectWriter.writeObject(object, false);
                objectWriter.finish();
            }

            @Override
            public String encode(Object object) {
                StringWriter writer = new StringWriter();
                // Any IOException is caught here, so encode returns whatever text reached the
                // StringWriter before it.
                try {
                    a(object, writer);
                } catch (IOException e) {
                }
                return writer.toString();
            }
        };
    }

    /**
     * Passes this builder to configurator.a and returns it for chaining.
     */
    public JsonWriterBuilder configure(com.torrodex.coach.articles.ve0.a configurator) {
        configurator.a(this);
        return this;

    }

    /**
     * The flag is read each time an encoding starts, not when newEncoder is called.
     */
    public JsonWriterBuilder setPrettyPrint(boolean prettyPrint) {
        this.prettyPrint = prettyPrint;
        return this;
    }

    @Override
    public <T> JsonWriterBuilder a(Class<T> type, ObjectEncoder<? super T> encoder) {
        // The last registration for a class wins: for example, a(String.class, enc) drops the
        // default stringEncoder, so enc handles strings.
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }

    public <T> JsonWriterBuilder registerValueEncoder(Class<T> type, ValueEncoder<? super T> encoder) {
        valueEncoders.put(type, encoder);
        objectEncoders.remove(type);
        return this;
    }
}
