/*
 * Captures a full generic Java Type at runtime, either from the type argument of an anonymous
 * subclass or from a Type passed to one of the static factories. Each constructor canonicalizes
 * the type with Gson's internal helpers, then caches the raw class and the hash code. The
 * deprecated isAssignableFrom methods check whether a given type can be assigned to the stored
 * one. They dispatch on the kind of the stored type, and for parameterized types they walk the
 * supertypes of the source class while carrying a map from type-variable names to their bound
 * arguments. Equality and hashing depend only on the canonical type.
 */
package reflect;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import util.StringDecoder;

public class TypeToken<T> {
    /**
     * Canonical form of the captured type, which equals, hashCode and toString use.
     */
    final Type type;
    final Class<? super T> rawType;
    /**
     * Computed once in each constructor, because the type never changes after construction.
     */
    final int hashCode;

    /**
     * Meant to be called through a subclass such as new TypeToken<List<String>>(){}, whose generic
     * superclass records the argument.
     */
    @SuppressWarnings("unchecked")
    protected TypeToken() {
        this.type = getSuperclassTypeParameter(this.getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    /**
     * A null type is rejected by checkNotNull before any other work.
     */
    TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    // Reads the first type argument given to the generic superclass of a subclass.
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            // A subclass that gives no type argument has a plain Class as its superclass, and
            // there is nothing to capture from it.
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
        }
        Type[] typeArguments = ((ParameterizedType) superclass).getActualTypeArguments();
        // TypeToken has one type parameter, so the first argument is the captured type.
        return $Gson$Types.canonicalize(typeArguments[0]);
    }
    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Deprecated public boolean isAssignableFrom(Class<?> cls) {
        return isAssignableFrom((Type) cls);
    }

    /**
     * Returns true when the types are equal, and otherwise dispatches on the kind of the stored
     * type, and a null source returns false.
     */
    @Deprecated public boolean isAssignableFrom(Type from) {
        if (from == null) {
            return false;
        }
        if (type.equals(from)) {
            return true;
        }
        if (type instanceof Class) {
            // A plain class target compares only raw classes, so any type arguments of from are
            // ignored.
            return rawType.isAssignableFrom($Gson$Types.getRawType(from));
        } else if (type instanceof ParameterizedType) {
            return isAssignableFromParameterized(
                    from, (ParameterizedType) type, new HashMap<String, Type>());
        } else if (type instanceof GenericArrayType) {
            return rawType.isAssignableFrom($Gson$Types.getRawType(from)) &&
                    isAssignableFromGenericArray(from, (GenericArrayType) type);
        } else {
            // Any other kind of Type, such as a wildcard or a type variable, is reported as a
            // mismatch.
            throw typeMismatch(type, Class.class, ParameterizedType.class, GenericArrayType.class);
        }
    }

    @Deprecated public boolean isAssignableFromToken(TypeToken<?> token) {
        return isAssignableFrom(token.getType());
    }

    /**
     * When the component type is parameterized, this strips the array layers from from and checks
     * the element against that component, and for any other component the raw-class check in the
     * caller is enough.
     */
    private static boolean isAssignableFromGenericArray(Type from, GenericArrayType to) {
        Type toGenericComponentType = to.getGenericComponentType();
        if (toGenericComponentType instanceof ParameterizedType) {
            Type t = from;
            if (from instanceof GenericArrayType) {
                t = ((GenericArrayType) from).getGenericComponentType();
            } else if (from instanceof Class) {
                Class<?> classType = (Class<?>) from;
                while (classType.isArray()) {
                    classType = classType.getComponentType();
                }
                t = classType;
            }
            return isAssignableFromParameterized(
                    t, (ParameterizedType) toGenericComponentType, new HashMap<String, Type>());
        }
        return true;
    }

    /**
     * Recursive search that climbs from up through its interfaces and superclass until it finds
     * to. For example, from ArrayList<String> to List<String>, the map first gets E→String, and
     * then List<E> from ArrayList's interfaces has its E resolved through the map to String, so
     * the raw List types and String match.
     */
    private static boolean isAssignableFromParameterized(
            Type from, ParameterizedType to, Map<String, Type> typeVarMap) {
        // Stops the climb, because getGenericSuperclass yields null above Object and for
        // interfaces.
        if (from == null) {
            return false;
        }

        if (to.equals(from)) {
            return true;
        }

        Class<?> cls = $Gson$Types.getRawType(from);

        ParameterizedType ptype = null;
        if (from instanceof ParameterizedType) {
            ptype = (ParameterizedType) from;
        }

        if (ptype != null) {
            Type[] tArgs = ptype.getActualTypeArguments();
            TypeVariable<?>[] tParams = cls.getTypeParameters();
            for (int i = 0; i < tArgs.length; i++) {
                Type arg = tArgs[i];
                TypeVariable<?> var = tParams[i];
                // Resolve type variables through the bindings collected so far.
                while (arg instanceof TypeVariable) {
                    TypeVariable<?> v = (TypeVariable<?>) arg;
                    arg = typeVarMap.get(v.getName());
                }
                // Binds the declaring class's own parameter name, so that the supertypes one level
                // up can resolve it.
                typeVarMap.put(var.getName(), arg);
            }

            if (isAssignableFromTypeArguments(ptype, to, typeVarMap)) {
                return true;
            }
        }

        for (Type itype : cls.getGenericInterfaces()) {
            // Each branch gets a copy of the map, so bindings found down one interface do not leak
            // into a sibling or the superclass.
            if (isAssignableFromParameterized(itype, to, new HashMap<>(typeVarMap))) {
                return true;
            }
        }

        Type sType = cls.getGenericSuperclass();
        return isAssignableFromParameterized(sType, to, new HashMap<>(typeVarMap));
    }

    private static boolean isAssignableFromTypeArguments(ParameterizedType from,
                                                         ParameterizedType to, Map<String, Type> typeVarMap) {
        // Arguments are compared only once both sides share the same raw class.
        if (!from.getRawType().equals(to.getRawType())) {
            return false;
        }

        Type[] fromArgs = from.getActualTypeArguments();
        Type[] toArgs = to.getActualTypeArguments();
        for (int i = 0; i < fromArgs.length; i++) {
            // Each argument must match exactly or through its bound type variable, and the first
            // miss rejects the pair.
            if (!matchesTypeVariable(fromArgs[i], toArgs[i], typeVarMap)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lists every expected Type class name, then appends the actual class and value of the type,
     * for the AssertionError.
     */
    private static AssertionError typeMismatch(Type current, Class<?>... expected) {
        StringBuilder exceptionMessage = new StringBuilder(StringDecoder.decode(new byte[]{}, ""));
        for (Class<?> clazz : expected) {
            exceptionMessage.append(clazz.getName()).append(StringDecoder.decode(new byte[]{}, ""));
        }
        exceptionMessage.append(StringDecoder.decode(new byte[]{}, ""))
                .append(current.getClass().getName())
                .append(StringDecoder.decode(new byte[]{}, ""))
                .append(current.toString())
                .append('.');
        return new AssertionError(exceptionMessage.toString());
    }

    private static boolean matchesTypeVariable(
            Type maybeTypeVariable, Type t, Map<String, Type> typeVarMap) {
        // Matches when t equals the argument itself, or when the argument is a type variable whose
        // bound value in the map equals t.
        return t.equals(maybeTypeVariable) || (maybeTypeVariable instanceof TypeVariable &&
                t.equals(typeVarMap.get(((TypeVariable<?>) maybeTypeVariable).getName())));
    }

    @Override
    public final int hashCode() {
        // Returns the value cached at construction instead of hashing the type again.
        return this.hashCode;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares the stored types with Gson's structural equality, so tokens built by different
        // factories can be equal.
        return o instanceof TypeToken &&
                $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

    public static TypeToken<?> fromType(Type type) {
        return new TypeToken<>(type);
    }

    public static <T> TypeToken<T> fromClass(Class<T> type) {
        return new TypeToken<>(type);
    }

    public static TypeToken<?> fromParameterized(Type rawType, Type... typeArguments) {
        // A null owner builds a parameterized type with no enclosing type.
        return new TypeToken<>(
                $Gson$Types.newParameterizedTypeWithOwner(null, rawType, typeArguments));
    }

    public static TypeToken<?> fromArray(Type componentType) {
        return new TypeToken<>($Gson$Types.arrayOf(componentType));
    }
}
