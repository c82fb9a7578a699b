/*
 * Orders values in one of several ways chosen by kind; each branch casts both arguments, so
 * mismatched types throw ClassCastException. Kinds other than 0 to 4 compare by name.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public final class SortComparator
implements Comparator {
    public final byte kind;

    public SortComparator(byte b) {
        this.kind = b;
    }

    @Override
    public final int compare(Object first, Object second) {
        byte kind = this.kind;
        switch (kind) {
            default: {
                ProfileHolder profileHolder = (ProfileHolder)first;
                ProfileHolder otherProfileHolder = (ProfileHolder)second;
                return ((Customized)profileHolder).name.compareTo(((Customized)otherProfileHolder).name);
            }
            case 4: {
                Map.Entry entry = (Map.Entry)first;
                Map.Entry otherEntry = (Map.Entry)second;
                return ((String)entry.getKey()).compareTo((String)otherEntry.getKey());
            }
            case 3: {
                byte[] bytes = (byte[])first;
                byte[] otherBytes = (byte[])second;
                if (bytes.length != otherBytes.length) {
                    // Shorter arrays sort first whatever their contents; equal lengths then
                    // compare as signed bytes, so -1 sorts before 1.
                    return bytes.length - otherBytes.length;
                }
                int index = 0;
                while (index < bytes.length) {
                    int left = bytes[index];
                    int right = otherBytes[index];
                    if (left != right) {
                        return left - right;
                    }
                    ++index;
                }
                return 0;
            }
            case 2: {
                File file = (File)first;
                File otherFile = (File)second;
                String name = file.getName();
                int prefixLength = FileNames.prefixLength;
                // Files whose names share the first prefixLength characters compare equal, and a
                // name shorter than that makes substring throw StringIndexOutOfBoundsException.
                String prefix = name.substring(0, prefixLength);
                String otherPrefix = otherFile.getName().substring(0, prefixLength);
                return prefix.compareTo(otherPrefix);
            }
            case 1: {
                File file = (File)first;
                File otherFile = (File)second;
                // The arguments are swapped, giving descending name order.
                return otherFile.getName().compareTo(file.getName());
            }
            // Kind 0 falls through to the comparison after the switch.
            case 0: 
        }
        File file = (File)first;
        File otherFile = (File)second;
        // Swapped arguments put the most recently modified file first.
        return Long.compare(otherFile.lastModified(), file.lastModified());
    }
}
