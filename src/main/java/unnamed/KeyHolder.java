/*
 * Pairs key parameters with key material. create builds a holder only when the parameters' keySize
 * equals the material's byte length. Otherwise it reports "Key size mismatch" through
 * ErrorLog.fail and returns null if that call returns.
 */
package unnamed;

public final class KeyHolder extends AdsInternalUtils {

  public final SizedKeyParameters parameters;

  public final KeyMaterial key;

  public KeyHolder(SizedKeyParameters parameters, KeyMaterial key) {
    this.parameters = parameters;
    this.key = key;
  }

  public static KeyHolder create(SizedKeyParameters parameters, KeyMaterial key) {
    if (parameters.keySize == ((ImmutableBytes) key.material).bytes.length) return new KeyHolder(parameters, key);
    ErrorLog.fail("Key size mismatch");
    return null;
  }

  @Override
  public final KeyParameters getController() { return this.parameters; }
}
