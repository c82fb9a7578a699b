/*
 * Wraps a non-null Throwable as a serializable value whose equality and hash follow the wrapped
 * cause.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable
{
public final Throwable cause;

public Failure(Throwable cause)
{
// Calling getClass on a null cause throws NullPointerException, so construction rejects null.
cause.getClass();
this.cause = cause;
}

@Override
public final boolean equals(Object obj)
{
if (obj instanceof Failure)
  {
  Throwable cause = ((Failure) obj).cause;
  if (Preconditions2.areEqual(this.cause, cause))
    {
    return true;
    }
  }
return false;
}

@Override
public final int hashCode()
{
return cause.hashCode();
}

@Override
public final String toString()
{
StringBuilder builder = new StringBuilder("Failure(");
builder.append(cause);
builder.append(")");
return builder.toString();
}
}
