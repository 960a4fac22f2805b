// Stands in for protobuf-nano's MessageNanoPrinter: prints a message's set public fields, one per line, nested messages in braces.
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class MessagePrinter {

    public static String print(LiteMessage message) {
        if (message == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        try {
            print(message, "", out);
        } catch (IllegalAccessException e) {
            return "Error printing proto: " + e.getMessage();
        }
        return out.toString();
    }

    private static void print(LiteMessage message, String indent, StringBuilder out) throws IllegalAccessException {
        for (Field field : message.getClass().getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || field.getDeclaringClass() != message.getClass()) {
                continue;
            }
            Object value = field.get(message);
            if (value != null && value.getClass().isArray() && !(value instanceof byte[])) {
                for (int i = 0; i < Array.getLength(value); i++) {
                    printValue(field.getName(), Array.get(value, i), indent, out);
                }
            } else {
                printValue(field.getName(), value, indent, out);
            }
        }
    }

    private static void printValue(String name, Object value, String indent, StringBuilder out) throws IllegalAccessException {
        if (value == null) {
            return;
        }
        out.append(indent).append(name);
        if (value instanceof LiteMessage) {
            out.append(" <\n");
            print((LiteMessage) value, indent + "  ", out);
            out.append(indent).append(">\n");
        } else if (value instanceof String) {
            out.append(": \"").append(((String) value).replace("\"", "\\\"")).append("\"\n");
        } else if (value instanceof byte[]) {
            out.append(": \"");
            for (byte b : (byte[]) value) {
                out.append(b >= 0x20 && b < 0x7f && b != '"' && b != '\\' ? String.valueOf((char) b) : String.format("\\%03o", b & 0xff));
            }
            out.append("\"\n");
        } else {
            out.append(": ").append(value).append('\n');
        }
    }
}
