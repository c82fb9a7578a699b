/*
 * Holds a key and value string pair whose equality, hash and text form all come from both strings.
 */
package unnamed;

public final class CustomAttribute extends AttributeBase
{
public final String key;
public final String value;

public CustomAttribute(String key, String value)
{
this.key = key;
this.value = value;
}

@Override
public final boolean equals(Object obj)
{
if (obj != this)
  {
  if (obj instanceof AttributeBase)
    {
    AttributeBase base = (AttributeBase) obj;
    String name = (String)((CustomAttribute)base).key;
    // Identical references return true early; otherwise the objects are equal when both key and
    // value match, compared with String.equals.
    if (key.equals(name) && value.equals((String)((CustomAttribute)base).value))
      {
      return true;
      }
    }
  return false;
  }
return true;
}

@Override
public final int hashCode()
{
// Mixes the key hash with a constant and a multiplier, then XORs in the value hash, so both
// strings affect the result.
int hash = (key.hashCode() ^ 0xf4243) * 1000003;
return value.hashCode() ^ hash;
}

@Override
public final String toString()
{
StringBuilder builder = new StringBuilder("CustomAttribute{key=");
builder.append(key);
builder.append(", value=");
return StringFormat.appendTail(builder, value, "}");
}

}
