/*
 * Splits a CharSequence into lines on \n, \r or \r\n and returns each line as a String without its
 * break. hasNext scans ahead from position and caches the line end in lineEnd and the break length
 * in nextStart, with state 0 meaning not yet scanned, 1 ready and 2 finished. next takes the
 * cached line and moves position past the break; after the last line nextStart holds -1, so the
 * following hasNext ends iteration.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class LineIterator implements Iterator, KMappedMarker {
  public byte state;
  public int position;
  public int lineEnd;
  public int nextStart;
  public final CharSequence text;

  public LineIterator(CharSequence charSequence) {
    this.text = charSequence;
  }

  @Override
  public final boolean hasNext() {
    byte b = this.state;
    if (b != 0) {
      return b == 1;
    }
    // Length of the line break found: 1 or 2, or -1 when the text ends without one.
    int delimiter = 2;
    // -1 was stored after the final line, so nothing is left to return.
    if (this.nextStart < 0) {
      this.state = (byte) 2;
      return false;
    }
    CharSequence text = this.text;
    // end defaults to the full length for a final line that has no break.
    int end = text.length();
    int i = this.position;
    int length = text.length();
    // Empty text still yields one empty line, and text ending in a break yields a trailing empty
    // line.
    while (true) {
      if (i >= length) {
        delimiter = -1;
        break;
      }
      char charAt = text.charAt(i);
      if (charAt != '\n' && charAt != '\r') {
        i++;
        continue;
      }
      int next = i + 1;
      // Example: for "a\r\nb" the break at index 1 is \r followed by \n, so delimiter stays 2,
      // lineEnd is 1 and the next line starts at 3; a lone \r or \n gives 1.
      if (charAt != '\r' || next >= text.length() || text.charAt(next) != '\n') {
        delimiter = 1;
      }
      end = i;
      break;
    }
    this.state = 1;
    this.nextStart = delimiter;
    this.lineEnd = end;
    return true;
  }

  @Override
  public final Object next() {
    if (hasNext()) {
      this.state = (byte) 0;
      int i = this.lineEnd;
      int i2 = this.position;
      // nextStart plus lineEnd is where the next line begins; after the last line this is length -
      // 1, which is never read because nextStart is -1.
      this.position = this.nextStart + i;
      return this.text.subSequence(i2, i).toString();
    }
    ErrorLog.noSuchElement();
    return null;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
