/*
 * Maps each argument of the form type/name to a public static field of the matching nested R class
 * by reflection. It prints the field's value as 0x-prefixed eight-digit hex, listing every element
 * when the field holds an int array.
 */
import java.lang.reflect.Field;

/**
 * Looks up resource ids by name, as R.<type>.<name>, and prints them in hex.
 * Run after the build: java -cp target/classes examples/ResourceLookup.java layout/main_remote styleable/numberpicker
 */
public class ResourceLookup {

    public static void main(String[] args) throws IllegalAccessException {
        for (String arg : args) {
            int slash = arg.indexOf('/');
            // No slash, an unknown type or an unknown name all give null, so that argument prints
            // a message and the loop moves on.
            Field field = slash < 0 ? null : find(arg.substring(0, slash), arg.substring(slash + 1));
            if (field == null) {
                System.out.println("no such resource: " + arg);
                continue;
            }
            Object value = field.get(null);
            StringBuilder line = new StringBuilder(arg).append(" =");
            if (value instanceof int[]) {
                for (int id : (int[]) value) {
                    line.append(String.format(" 0x%08x", id));
                }
            } else {
                line.append(String.format(" 0x%08x", (Integer) value));
            }
            System.out.println(line);
        }
    }

    private static Field find(String type, String name) {
        try {
            return Class.forName("com.norrivia.remote.R$" + type).getField(name);
        } catch (ClassNotFoundException | NoSuchFieldException e) {
            return null;
        }
    }
}
