/*
 * The first get() calls the factory under a lock and caches its result; later calls return that
 * result without locking.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Wraps a factory provider so that it is asked once and every later get() returns the same
 * instance.
 */
public final class SingletonProviders {
    private SingletonProviders() {
    }

    public static Provider of(Provider factory) {
        return new Singleton(factory);
    }

    static final class Singleton implements InstanceProvider {
        private Provider factory;
        /**
         * volatile lets other threads see the instance once it is written, so the first unlocked
         * read works.
         */
        private volatile Object instance;

        Singleton(Provider factory) {
            this.factory = factory;
        }

        @Override
        public Object get() {
            Object result = instance;
            if (result == null) {
                synchronized (this) {
                    result = instance;
                    if (result == null) {
                        result = factory.get();
                        instance = result;
                        // Cleared after its single use so the factory can be garbage-collected.
                        factory = null;
                    }
                }
            }
            return result;
        }
    }
}
