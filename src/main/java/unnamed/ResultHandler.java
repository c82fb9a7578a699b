/*
 * Base class whose subclasses connect to a ResultSink through attach.
 */
package unnamed;

public abstract class ResultHandler {

  public abstract void attach(ResultSink sink);
}
