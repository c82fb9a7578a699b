/*
 * A Preconditions subclass whose only behavior is printing IN_PROGRESS.
 */
package unnamed;

public final class InProgressState extends Preconditions {

  @Override
  public String toString() {
    return "IN_PROGRESS";
  }
}
