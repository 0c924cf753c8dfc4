/*
 * Marks fields for JSON naming; it is kept at runtime so JsonParser's naming strategy can read it
 * by reflection.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Names a field in JSON; an empty value keeps the field's own name.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Serialized {
    String value();
}
