// Stand-in for the Kotlin runtime's string concatenation helper (text.Strings).
package text;

public final class Strings {
    public static String concat(String first, String second) {
        return first + second;
    }
}
