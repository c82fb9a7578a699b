/*
 * Converts java.sql.Date values to and from JSON strings using the "MMM d, yyyy" pattern. The
 * factory returns this adapter only for that exact raw type, and null for every other type.
 * Parsing and formatting share one SimpleDateFormat, so each use holds the instance lock, because
 * that class is not thread-safe.
 */
package unnamed;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateTypeAdapter extends JsonTypeAdapter2
{
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
  {
    @Override
    public final JsonTypeAdapter2 create(GsonContext context, TypeToken typeToken)
    {
      if (typeToken.rawType == Date.class)
        return new SqlDateTypeAdapter(0);
      return null;
    }
  };
  /**
   * The single-argument constructor uses the default locale, so month names follow the device
   * locale.
   */
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateTypeAdapter()
  {
  }

  /**
   * The marker argument is ignored.
   */
  public SqlDateTypeAdapter(int marker)
  {
    this();
  }

  @Override
  public final Object read(ValueReader reader)
  {
    // 9 marks a JSON null
    if (reader.peek() == 9)
    {
      reader.nextNull();
      return null;
    }
    String text = reader.nextString();
    Date date;
    synchronized (this)
    {
      // The time zone saved here is restored in the finally block, whether parsing succeeds or
      // fails.
      TimeZone timeZone = this.dateFormat.getTimeZone();
      try
      {
        java.util.Date parsed = this.dateFormat.parse(text);
        // Only the epoch milliseconds of the parsed java.util.Date are carried into the SQL Date.
        date = new Date(parsed.getTime());
      }
      catch (ParseException e)
      {
        // A parse failure becomes a JsonParseError that carries the text and the reader's current
        // path.
        throw new JsonParseError("Failed parsing '" + text + "' as SQL Date; at path " + reader.getPath(), e);
      }
      finally
      {
        this.dateFormat.setTimeZone(timeZone);
      }
    }
    return date;
  }

  @Override
  public final void write(ValueWriter writer, Object value)
    throws IOException
  {
    Date date = (Date)value;
    // A null value is written as JSON null, not formatted.
    if (date == null)
    {
      writer.nullValue();
      return;
    }
    String text;
    synchronized (this)
    {
      text = this.dateFormat.format(date);
    }
    writer.value(text);
  }
}
