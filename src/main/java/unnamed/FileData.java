/*
 * Value type that pairs a file name with its raw bytes. Equality, hashing and text output all use
 * both fields.
 */
package unnamed;

import java.util.Arrays;

public final class FileData extends FileRecord {

  public final byte[] contents;
  public final String fileName;

  public FileData(String fileName, byte[] contents) {
    this.fileName = fileName;
    this.contents = contents;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FileRecord) {
      FileRecord file = (FileRecord) o;
      // Names are compared with String.equals and contents element by element with Arrays.equals,
      // so two distinct arrays with the same bytes are equal.
      return fileName.equals(((FileData) file).fileName)
              && Arrays.equals(
                      contents, (o instanceof FileData) ? ((FileData) o).contents : ((FileData) file).contents
              );
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The name hash is XORed with 1000003, multiplied by 1000003, then XORed with the array hash,
    // so values equal under equals hash alike.
    return (((fileName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(contents));
  }

  @Override
  public final String toString() {
    return "File{filename=" + fileName + ", contents=" + Arrays.toString(contents) + "}";
  }
}
