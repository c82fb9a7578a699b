/*
 * Equality key that wraps a token string; two keys are equal exactly when their tokens are equal.
 */
package unnamed;

public final class TokenKey {

  public final String token;

  public TokenKey(String token) {
    this.token = token;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof TokenKey) {
      TokenKey that = (TokenKey) o;
      return this.token.equals(that.token);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes in KeyType.DEFAULT's hash, a constant for all keys, so equal tokens still give equal
    // hashes.
    return KeyType.DEFAULT.hashCode() ^ token.hashCode();
  }
}
