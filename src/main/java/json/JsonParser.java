/*
 * Each parser builds its Gson on first use from the static settings and then keeps it. Field names
 * come from a Serialized value when it is non-empty, or else the Java name. Nulls are written only
 * when serializeNulls was configured.
 */
package json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

import annotations.Serialized;

// JSON reading and writing for the socket messages, on Gson.
public class JsonParser {
    private static String datePattern;
    private static boolean serializeNulls;

    private Gson gson;

    // Settings for every parser; read when a parser first serializes.
    public static void configure(String datePattern, boolean serializeNulls) {
        JsonParser.datePattern = datePattern;
        JsonParser.serializeNulls = serializeNulls;
    }

    /**
     * Also built on the first fromJson. The settings are copied into the Gson at that moment, so a
     * later configure leaves an existing parser as it was.
     */
    private synchronized Gson gson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder()
                    .setDateFormat(datePattern)
                    .setFieldNamingStrategy(new FieldNamingStrategy() {
                        @Override
                        public String translateName(Field field) {
                            Serialized serialized = field.getAnnotation(Serialized.class);
                            // A field marked @Serialized("user_id") appears in JSON as user_id,
                            // for both writing and reading.
                            return serialized == null || serialized.value().isEmpty()
                                    ? field.getName() : serialized.value();
                        }
                    });
            if (serializeNulls) {
                builder.serializeNulls();
            }
            gson = builder.create();
        }
        return gson;
    }

    public String toJson(Object object) {
        return gson().toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson().fromJson(json, type);
    }
}
