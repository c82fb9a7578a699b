/*
 * Runtime exception tagged with a byte kind that also controls whether a stack trace is captured.
 * Its static helpers build messages that quote a slice of a subject string in brackets, with a
 * little context on each side, and tag them kind 14.
 */
package unnamed;

public class ContextException extends RuntimeException
{
  /**
   * Is 12 for the int-code constructor and 14 from withIndex and withRange; fillInStackTrace reads
   * it.
   */
  public final byte kind;

  public ContextException(int code)
  {
    // Kind is set before the superclass constructor runs, because Throwable's constructor calls
    // fillInStackTrace, which reads kind.
    this.kind = 12;
    super(Equality.withPrefix(code, "r: "));
  }

  public ContextException(String message, byte kind)
  {
    this.kind = kind;
    super(message);
  }

  public ContextException(String message, Throwable cause, byte kind)
  {
    this.kind = kind;
    super(message, cause);
  }

  public ContextException(Throwable cause, byte kind)
  {
    this.kind = kind;
    super(cause);
  }

  public ContextException(byte kind)
  {
    this.kind = kind;
    super();
  }

  public static ContextException withIndex(int index, String label, String subject)
  {
    // Marks exactly one character, since end is index + 1.
    String str = formatContext(index, index + 1, label, subject);
    return new ContextException(str, (byte)14);
  }

  public static ContextException withRange(int start, int end, String label, String subject)
  {
    return new ContextException(formatContext(start, end, label, subject), (byte)14);
  }

  /**
   * For example, label "bad", subject "abcdefghijklmnop", start 10 and end 11 give "bad:
   * ...fghij[k]lmnop". More than 8 characters before start are cut to 5 with "..." in front, and
   * only 5 characters after end remain, so they are shown in full.
   */
  public static String formatContext(int start, int end, String label, String subject)
  {
    // A negative end brackets everything from start to the end of the subject.
    if (end < 0)
      end = subject.length();
    StringBuilder sb = new StringBuilder(label);
    sb.append(": ");
    if (start > 8)
    {
      sb.append("...");
      sb.append(subject, start - 5, start);
    }
    else
    {
      sb.append(subject, 0, start);
    }
    sb.append('[');
    sb.append(subject.substring(start, end));
    sb.append(']');
    if (subject.length() - end > 8)
    {
      sb.append(subject, end, end + 5);
      sb.append("...");
    }
    else
    {
      sb.append(subject, end, subject.length());
    }
    return sb.toString();
  }

  @Override
  public final Throwable fillInStackTrace()
  {
    switch (this.kind)
    {
    // Kind 14 skips stack-trace capture and returns this unchanged.
    case 14:
      synchronized (this)
      {
      }
      return this;
    default:
      return super.fillInStackTrace();
    }
  }
}
