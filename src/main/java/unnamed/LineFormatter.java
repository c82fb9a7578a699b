/*
 * Helpers for format strings whose only escapes are "%%" and "%n". appendFormatted copies a range
 * while expanding these escapes. indexOfFormatSpecifier finds the first '%' that starts any other
 * sequence. LINE_SEPARATOR is fixed once, when the class loads.
 */
package unnamed;

public abstract class LineFormatter {

    /** Appends source[offset, limit), turning "%%" into "%" and "%n" into the line separator. */
    public static void appendFormatted(int offset, int limit, String source, StringBuilder builder) {
        // lastIndex marks where the text not yet copied begins; plain runs are appended in bulk
        // only when an escape or the end is reached.
        int lastIndex = offset;
        while (offset < limit) {
            char c1 = source.charAt(offset++);
            if (c1 == '%') {
                // A lone '%' at the limit is left in place and copied by the final append.
                if (offset == limit) {
                    break;
                }
                char c2 = source.charAt(offset);
                if (c2 == '%') {
                    // Appends up to and including the first '%', so "a%%b" emits "a%" and copying
                    // resumes after the second '%'.
                    builder.append(source, lastIndex, offset);
                    offset++;
                    lastIndex = offset;
                } else if (c2 == 'n') {
                    // Drops the '%' and inserts the separator, so "a%nb" becomes "a", the
                    // separator, then "b".
                    builder.append(source, lastIndex, offset - 1);
                    builder.append(LINE_SEPARATOR);
                    offset++;
                    lastIndex = offset;
                }
            }
        }
        if (lastIndex < limit) {
            builder.append(source, lastIndex, limit);
        }
    }

    /** Returns the index of the first '%' that starts neither "%%" nor "%n", or -1. */
    public static int indexOfFormatSpecifier(int start, String source) {
        while (start < source.length()) {
            int i = start;
            start++;
            if (source.charAt(i) == '%') {
                // A '%' as the last character throws ContextException instead of returning its
                // index.
                if (start >= source.length()) {
                    throw new ContextException(ContextException.formatContext(i, -1, "trailing unquoted '%' character", source), (byte) 14);
                }
                char c;
                if ((c = source.charAt(start)) != '%' && c != 'n') {
                    return i;
                }
                // Skips the escape's second character, so "%%d" is not read as a specifier and
                // returns -1.
                start++;
            }
        }
        return -1;
    }

    /** The line separator string of the operating system. */
    public static final String LINE_SEPARATOR;

    /** Platform line sep. */
    static {
        String newLine;
        try {
            newLine = System.getProperty("line.separator");
            // Only "\n", "\r" or "\r\n" are accepted; any other value falls back to "\n".
            if(!newLine.matches("\\n|\\r(?:\\n)?")) newLine = "\n";
        } catch(SecurityException ignored) {
            /** use default line sep "\n". */
            newLine = "\n";
        }
        LINE_SEPARATOR = newLine;
    }
}
