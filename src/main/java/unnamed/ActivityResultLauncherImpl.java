/*
 * Launches a result request for one key in a shared ResultRegistry. launch looks up the integer
 * request code stored for the key, records the key in the registry's launchedKeys, and passes
 * code, contract, input and options to the registry's onLaunch. When the registry holds no code
 * for the key, it reports an illegal-state failure naming the contract and input. unregister
 * passes the same key to the registry's unregister.
 */
package unnamed;

import java.util.ArrayList;

public final class ActivityResultLauncherImpl extends LauncherBase {

  public final ResultRegistry registry;

  public final String key;

  public final ResultHandler contract;
  /**
   * Selects the branch taken in launch; zero and any other value run the same lookup-and-launch
   * steps.
   */
  public final byte kind;

  public ActivityResultLauncherImpl(ResultRegistry registry, String key,
                             ResultHandler contract, byte kind) {
    this.kind = kind;
    this.registry = registry;
    this.key = key;
    this.contract = contract;
  }

  @Override
  public final void launch(Object input, FavoriteInserter options) {
    ResultHandler commonContract = this.contract;
    String commonKey = this.key;
    ResultRegistry registryImpl = this.registry;

    if(kind == 0) {
      ArrayList launchedKeys = registryImpl.launchedKeys;
      // The code is stored boxed as a Number; a null lookup means no code is registered under this
      // key.
      Object requestCode = registryImpl.keyToRequestCode.get(commonKey);
      if (requestCode != null) {
        int intValue = ((Number) requestCode).intValue();
        // The key is added before onLaunch, so it already counts as launched while the request
        // runs; the catch below takes it back out.
        launchedKeys.add(commonKey);
        try {
          registryImpl.onLaunch(intValue, commonContract, input, options);
        } catch (Exception e) {
          // If onLaunch throws, this removes the first equal key from the list and rethrows, so a
          // failed launch is not left recorded.
          launchedKeys.remove(commonKey);
          throw e;
        }
      } else {
        Failures.illegalState("Attempting to launch an unregistered ActivityResultLauncher with contract ", commonContract,
                " and input ", input,
                ". You must ensure the ActivityResultLauncher is registered before calling launch().");
      }
    }
    else {
      ArrayList launchedKeys = registryImpl.launchedKeys;
      Object requestCode = registryImpl.keyToRequestCode.get(commonKey);
      if (requestCode != null) {
        int intValue = ((Number) requestCode).intValue();
        launchedKeys.add(commonKey);
        try {
          registryImpl.onLaunch(intValue, commonContract, input, options);
        } catch (Exception e) {
          launchedKeys.remove(commonKey);
          throw e;
        }
      } else {
        Failures.illegalState("Attempting to launch an unregistered ActivityResultLauncher with contract ", commonContract,
                " and input ", input,
                ". You must ensure the ActivityResultLauncher is registered before calling launch().");
      }
    }
  }

  public final void unregister() {
    registry.unregister(key);
  }
}
