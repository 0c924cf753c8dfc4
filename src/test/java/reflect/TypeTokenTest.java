/*
 * Checks that reflect.TypeToken captures List<String> from an anonymous subclass and equals the
 * token built by fromParameterized. It also checks that isAssignableFrom matches on both the raw
 * type and the type argument.
 */
package reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TypeTokenTest {

    static class StringList extends ArrayList<String> {
    }

    @Test
    public void aSubclassCapturesItsTypeArgumentAndMatchesOnlyThatType() {
        TypeToken<List<String>> token = new TypeToken<List<String>>() {
        };
        assertEquals(List.class, token.getRawType());
        assertEquals("java.util.List<java.lang.String>", token.toString());
        assertEquals(token, TypeToken.fromParameterized(List.class, String.class));

        // StringList passes because its superclass ArrayList<String> reaches List<String>.
        // ArrayList<Integer> fails on the type argument, and Set<String> fails on the raw type.
        assertTrue(token.isAssignableFrom(StringList.class));
        assertTrue(token.isAssignableFrom(TypeToken.fromParameterized(ArrayList.class, String.class).getType()));
        assertFalse(token.isAssignableFrom(TypeToken.fromParameterized(ArrayList.class, Integer.class).getType()));
        assertFalse(token.isAssignableFrom(TypeToken.fromParameterized(Set.class, String.class).getType()));
    }
}
