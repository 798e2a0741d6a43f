/*
 * Renders a message as indented text. c reflects over the message class's own methods, chooses
 * which getters to print and passes each name and value to b. b writes a line per value and
 * recurses into c for nested messages, two spaces deeper. a supplies the indentation from a shared
 * buffer of 80 spaces, filled once in the static block. Every printed field starts with a newline,
 * so the text appended to the caller's StringBuilder begins with one.
 */
package com.google.protobuf;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class z0_2 {
    public static final char[] a = new char[80];

    static {
        Arrays.fill(a, ' ');
    }

    // Appends the given number of spaces, at most 80 at a time.
    public static void a(int indent, StringBuilder buf) {
        // For indent 170 the loop appends 80, 80 and then 10 spaces; an indent of zero or less
        // appends nothing.
        while (indent > 0) {
            int spaces = Math.min(indent, a.length);
            buf.append(a, 0, spaces);
            indent -= spaces;
        }
    }

    // Prints one field; lists and maps print one entry per element, nested messages in braces.
    public static void b(StringBuilder buf, int indent, String name, Object object) {
        // Lists and maps print no header of their own: each element is printed under the same name
        // at the same indent, and a map becomes one key/value block per entry.
        if (object instanceof List) {
            for (Object o : (List<?>) object) {
                b(buf, indent, name, o);
            }
        } else if (object instanceof Map) {
            for (Map.Entry<?, ?> o : ((Map<?, ?>) object).entrySet()) {
                b(buf, indent, name, o);
            }
        } else {
            buf.append('\n');
            a(indent, buf);

            // camelCase field names are printed as snake_case
            if (!name.isEmpty()) {
                // For example, "fooBarBaz" becomes "foo_bar_baz" and "URL" becomes "u_r_l"; the
                // first character is only lowercased and never gets an underscore in front.
                StringBuilder sb = new StringBuilder();
                sb.append(Character.toLowerCase(name.charAt(0)));
                for (int idx = 1; idx < name.length(); idx++) {
                    char c = name.charAt(idx);
                    if (Character.isUpperCase(c)) {
                        sb.append("_");
                    }
                    sb.append(Character.toLowerCase(c));
                }
                name = sb.toString();
            }

            buf.append(name);

            if (object instanceof String) {
                buf.append(": \"");
                buf.append(q1_2.q(ByteString.i((String) object)));
                buf.append('"');
            } else if (object instanceof ByteString) {
                buf.append(": \"");
                buf.append(q1_2.q((ByteString) object));
                buf.append('"');
            } else if (object instanceof b0_2) {
                buf.append(" {");
                // Nested messages are printed two spaces deeper, and the closing brace goes on its
                // own line at the outer indent.
                c((b0_2) object, buf, indent + 2);
                buf.append("\n");
                a(indent, buf);
                buf.append("}");
            } else if (object instanceof Map.Entry<?, ?>) {
                buf.append(" {");
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
                b(buf, indent + 2, "key", entry.getKey());
                b(buf, indent + 2, "value", entry.getValue());
                buf.append("\n");
                a(indent, buf);
                buf.append("}");
            } else {
                buf.append(": ").append(object);
            }
        }
    }

    // Prints the fields of a message, found through its declared accessor methods.
    public static void c(b0_2 debug, StringBuilder buf, int indent) {
        // Setter names are gathered before the public and no-parameter filters, so any non-static
        // set method, of any visibility or arity, counts when the code below decides whether a
        // getter is printed.
        Set<String> setters = new HashSet<>();
        Map<String, Method> hasser = new HashMap<>();
        // A TreeMap keeps getters sorted by name, so fields print in alphabetical order of their
        // getter, not in declaration order.
        Map<String, Method> getters = new TreeMap<>();
        // getDeclaredMethods sees only this class's own methods, so accessors declared in a
        // superclass are not printed.
        Method[] methods = debug.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isStatic(method.getModifiers())) {
                continue;
            }

            if (method.getName().length() < 3) {
                continue;
            }

            if (method.getName().startsWith("set")) {
                setters.add(method.getName());
                continue;
            }

            if (!Modifier.isPublic(method.getModifiers())) {
                continue;
            }

            if (method.getParameterTypes().length != 0) {
                continue;
            }

            if (method.getName().startsWith("has")) {
                hasser.put(method.getName(), method);
            } else if (method.getName().startsWith("get")) {
                getters.put(method.getName(), method);
            }
        }
        for (Map.Entry<String, Method> entry : getters.entrySet()) {
            String suffix = entry.getKey().substring(3);
            // For example, getItemsList returning exactly List prints each element as "items";
            // getItemsOrBuilderList and a bare getList fall through to the later checks.
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List")) {
                Method listGetter = entry.getValue();
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    b(buf, indent,
                            suffix.substring(0, suffix.length() - "List".length()),
                            b0_2.o(listGetter, debug));
                    continue;
                }
            }
            // Likewise, a getTagsMap that is public, not deprecated and returns exactly Map prints
            // as "tags", with one key/value block per entry.
            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                Method mapGetter = entry.getValue();
                if (mapGetter != null
                        && mapGetter.getReturnType().equals(Map.class)
                        && !mapGetter.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(mapGetter.getModifiers())) {
                    b(buf, indent,
                            suffix.substring(0, suffix.length() - "Map".length()),
                            b0_2.o(mapGetter, debug));
                    continue;
                }
            }
            // Any other getter is printed only when a set method with the same suffix was found
            // above.
            if (!setters.contains("set" + suffix)) {
                continue;
            }
            // getNameBytes is skipped when getName also exists, so the same field is not printed
            // twice.
            if (suffix.endsWith("Bytes") && getters.containsKey("get" + suffix.substring(0, suffix.length() - "Bytes".length()))) {
                continue;
            }
            Method getter = entry.getValue();
            Method has = hasser.get("has" + suffix);
            if (getter != null) {
                Object value = b0_2.o(getter, debug);
                boolean print;
                if (has == null) {
                    // Without a has-method only values other than the default are printed
                    if (value instanceof Boolean) {
                        print = (Boolean) value;
                    } else if (value instanceof Integer) {
                        print = (Integer) value != 0;
                    } else if (value instanceof Float) {
                        // Raw bits are compared, so -0.0f counts as set and prints while 0.0f does
                        // not; the Double case below works the same way.
                        print = Float.floatToRawIntBits((Float) value) != 0;
                    } else if (value instanceof Double) {
                        print = Double.doubleToRawLongBits((Double) value) != 0;
                    } else if (value instanceof String) {
                        print = !value.equals("");
                    } else if (value instanceof ByteString) {
                        print = !value.equals(ByteString.b);
                    } else if (value instanceof a_2) {
                        // The value is compared by identity with the object m returns for
                        // GET_DEFAULT_INSTANCE, so an equal but separate instance still prints.
                        print = value != ((b0_2) value).m(GeneratedMessageLite$MethodToInvoke.GET_DEFAULT_INSTANCE);
                    } else if (value instanceof Enum<?>) {
                        print = ((Enum<?>) value).ordinal() != 0;
                    } else {
                        // Any other type, Long included, prints whatever its value, zero too.
                        print = true;
                    }
                } else {
                    // With a has-method, its result alone decides, even when the value equals the
                    // default.
                    print = (Boolean) b0_2.o(has, debug);
                }
                if (!print) {
                    continue;
                }

                b(buf, indent, suffix, value);
            }
        }

        // Unknown fields are printed under their field number
        x1_2 unknown = debug.unknownFields;
        if (unknown != null) {
            for (int i = 0; i < unknown.a; ++i) {
                // Each tag is shifted right by three before printing, so 42 prints as "5"; the
                // value comes from the matching slot of c.
                b(buf, indent, String.valueOf(unknown.b[i] >>> 3), unknown.c[i]);
            }
        }
    }
}
