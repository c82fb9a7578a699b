/*
 * Immutable holder that joins one FirstPart and one SecondPart, both set once in the constructor.
 */
package unnamed;

public final class AddressPair {

  public final SecondPart second;
  public final FirstPart first;

  public AddressPair(FirstPart first, SecondPart second) {
    this.first = first;
    this.second = second;
  }
}
