// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns objects into rows and rows into objects through their declared fields (private ones too,
 * and those of superclasses), so classes with getters only are filled as well. Field and column
 * names match ignoring case. A null or missing column leaves the field as the constructor set
 * it, which keeps Kotlin defaults for non-null properties.
 */
final class Rows {
    private Rows() {
    }

    /** A row map whose keys match ignoring case, like the store's columns. */
    static TreeMap<String, Object> newRow() {
        return new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    }

    /** The object's fields as a row, or the map's entries when it is a map. */
    static Map<String, Object> toRow(Object entity) {
        Map<String, Object> row = new LinkedHashMap<>();
        if (entity instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) entity).entrySet()) {
                row.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return row;
        }
        for (Field field : fields(entity.getClass())) {
            try {
                row.put(field.getName(), field.get(entity));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return row;
    }

    /** A new instance of type filled from the row. */
    static <E> E toObject(Map<String, Object> row, Class<E> type) {
        E entity = newInstance(type);
        for (Field field : fields(type)) {
            Object value = convert(row.get(field.getName()), field.getType());
            if (value != null) {
                try {
                    field.set(entity, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return entity;
    }

    /** A value the store may keep: dates and collections are copied so callers can't change stored rows. */
    static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof Collection) {
            return new ArrayList<>((Collection<?>) value);
        }
        return value;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Uses the no-argument constructor, else the shortest one with nulls, zeros and false. */
    private static <E> E newInstance(Class<E> type) {
        try {
            Constructor<?> chosen = null;
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                if (chosen == null || constructor.getParameterCount() < chosen.getParameterCount()) {
                    chosen = constructor;
                }
            }
            if (chosen == null) {
                throw new IllegalStateException("No constructor for " + type.getName());
            }
            chosen.setAccessible(true);
            Class<?>[] types = chosen.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == boolean.class ? Boolean.FALSE
                        : types[i] == char.class ? Character.valueOf((char) 0)
                        : types[i].isPrimitive() ? convert(0, types[i]) : null;
            }
            return type.cast(chosen.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    /** The value as the field's type, or null when it is null or does not convert. */
    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        Class<?> boxed = box(type);
        if (boxed.isInstance(value)) {
            return copyValue(value);
        }
        if (value instanceof Number || value instanceof String) {
            String text = value.toString().trim();
            try {
                Number n = value instanceof Number ? (Number) value : Double.valueOf(text);
                if (boxed == Integer.class) return n.intValue();
                if (boxed == Long.class) return n.longValue();
                if (boxed == Double.class) return n.doubleValue();
                if (boxed == Float.class) return n.floatValue();
                if (boxed == Short.class) return n.shortValue();
                if (boxed == Byte.class) return n.byteValue();
                if (boxed == Date.class && value instanceof Number) return new Date(n.longValue());
            } catch (NumberFormatException e) {
                // a string that is not a number
            }
            if (boxed == Date.class) return Where.parseDate(text);
            if (boxed == Boolean.class && value instanceof String) return Boolean.valueOf(text);
        }
        if (boxed == String.class && (value instanceof Number || value instanceof Boolean)) {
            return value.toString();
        }
        return null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
