package app.net.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the type argument a class gives a generic supertype, through any chain of superclasses and
 * interfaces: for {@code new DefaultResultListener<User>() {}} and ResultListener it is User.
 */
public final class TypeUtils {

  private TypeUtils() {
  }

  /**
   * @return the first type argument of {@code target} as {@code clazz} binds it, or null when it
   * is not bound (raw use, or still a type variable) or {@code clazz} does not extend it.
   */
  public static Type getTypeArgument(Class<?> clazz, Class<?> target) {
    if (clazz == null || target == null) {
      return null;
    }
    Type type = resolve(clazz, target, new HashMap<>());
    return type instanceof TypeVariable ? null : type;
  }

  private static Type resolve(Type type, Class<?> target, Map<TypeVariable<?>, Type> bound) {
    Class<?> raw;
    Map<TypeVariable<?>, Type> vars = new HashMap<>();
    if (type instanceof ParameterizedType) {
      ParameterizedType parameterized = (ParameterizedType) type;
      raw = (Class<?>) parameterized.getRawType();
      TypeVariable<?>[] params = raw.getTypeParameters();
      Type[] args = parameterized.getActualTypeArguments();
      for (int i = 0; i < params.length; i++) {
        Type arg = args[i];
        vars.put(params[i], arg instanceof TypeVariable && bound.containsKey(arg) ? bound.get(arg) : arg);
      }
      if (raw == target) {
        return params.length > 0 ? vars.get(params[0]) : null;
      }
    } else if (type instanceof Class) {
      raw = (Class<?>) type;
      if (raw == target) {
        return null;
      }
    } else {
      return null;
    }
    for (Type itf : raw.getGenericInterfaces()) {
      Type found = resolve(itf, target, vars);
      if (found != null) {
        return found;
      }
    }
    Type superclass = raw.getGenericSuperclass();
    return superclass == null ? null : resolve(superclass, target, vars);
  }
}
