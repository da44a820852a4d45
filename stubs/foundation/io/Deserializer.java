// Stand-in for the maker's IO library: turns the bytes of a response into an object of getType().
package foundation.io;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class Deserializer<T> {

    private Type type;

    public abstract T deserialize(InputStream is) throws IOException;

    public T parse(InputStream is) throws IOException {
        return deserialize(is);
    }

    /** The type set by the RPC client, else the subclass's type argument, else Object. */
    public Type getType() {
        if (type != null) {
            return type;
        }
        for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() == Deserializer.class) {
                Type arg = ((ParameterizedType) s).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
            }
        }
        return Object.class;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
