// Stand-in for the maker's helper library (com.ideal.library): makes an instance of a class's i-th type argument.
package com.ideal.library.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TClassUtil {
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            Type type = o.getClass().getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                return null;
            }
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
            return arg instanceof Class ? (T) ((Class<?>) arg).newInstance() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
