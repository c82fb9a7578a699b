/*
 * Describes a request by URL, method, headers, body and tags. toBuilder copies these into a
 * mutable Holder, and toString renders a readable summary. Only url and method are null-checked at
 * construction.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest
{
public final kd1 url;
public final String method;
public final db1 headers;
public final wc2 body;
public final Map tags;
public br cacheControl;

public HttpRequest(kd1 url, String method, db1 headers, wc2 body, Map tags)
{
url.getClass();
method.getClass();
this.url = url;
this.method = method;
this.headers = headers;
this.body = body;
this.tags = tags;
}

public final Holder toBuilder()
{
Holder holder = new Holder(false);
holder.pending = new LinkedHashMap();
holder.client = url;
holder.receiverMap = method;
holder.service = body;
Map tags = this.tags;
// Tags go into a fresh LinkedHashMap, so edits made through the builder do not reach this
// request's map, and insertion order is kept.
holder.pending = tags.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(tags);
holder.builder = headers.d();
return holder;
}

@Override
public final String toString()
{
StringBuilder builder = new StringBuilder("Request{method=");
builder.append(method);
builder.append(", url=");
builder.append(url);
db1 headers = this.headers;
// The headers and tags sections are left out when empty, giving for example Request{method=GET,
// url=...}.
if (headers.size() != 0)
  {
    builder.append(", headers=[");
    Iterator iterator = headers.iterator();
    int index = 0;
    while (true) 
    {
        MultiIterator cursor = (MultiIterator)iterator;
        if (! cursor.hasNext())
          break;
        Object element = cursor.next();
        int nextIndex = index + 1;
        // Guards against the index wrapping negative after Integer.MAX_VALUE pairs.
        if (index < 0)
          {
          CollectionOpsKt.throwIndexOverflow();
          throw null;
          }
        ObjectPair pair = (ObjectPair)element;
        String key = (String)pair.first;
        String value = (String)pair.second;
        // Puts ", " before every pair but the first, so headers a:1 and b:2 give [a:1, b:2].
        if (index > 0)
          {
          builder.append(", ");
          }
        builder.append(key);
        builder.append(':');
        builder.append(value);
        index = nextIndex;
      }
    builder.append(']');
  }
Map tags = this.tags;
if (! tags.isEmpty())
  {
  builder.append(", tags=");
  builder.append(tags);
  }
  builder.append('}');
  return builder.toString();
}
}
