// Stand-in for the B4A runtime's Bit keyword: bitwise operations and radix parsing.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int Or(int a, int b) {
        return a | b;
    }

    // Parses an unsigned value, so "FFFFFFFF" gives -1.
    public static int ParseInt(String value, int radix) {
        return (int) Long.parseLong(value, radix);
    }
}
