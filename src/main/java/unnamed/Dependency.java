/*
 * Value object pairing a CountDownLatch with an optional Subscriber. Equality and hashing both use
 * the two fields.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class Dependency {
    public final CountDownLatch latch;
    /**
     * Mutable and null at first. Setting it changes equals and hashCode, so it should not change
     * while the object is a hash key.
     */
    public Subscriber subscriber;

    public Dependency(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) obj;
        return this.latch.equals(dependency.latch) && Preconditions2.equal(this.subscriber, dependency.subscriber);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.latch.hashCode() * 31;
        Subscriber subscriber = this.subscriber;
        // A null subscriber adds 0, so the hash is then the latch hash times 31.
        return hashCode + (subscriber != null ? subscriber.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Dependency(latch=" + this.latch + ", subscriber=" + this.subscriber + ")";
    }
}
