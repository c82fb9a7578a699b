package unnamed;

import javax.inject.Provider;

/** A provider of the app graph (App's singleton providers), under the name the editors cast to. */
public interface InstanceProvider extends Provider {
}
