/*
 * Abstract timer with a required name, which toString returns; deadline starts at -1 and
 * subclasses supply duration.
 */
package unnamed;

public abstract class NamedTimer {
   public long deadline;
   public TaskQueue owner;
   public final boolean persistent;
   public final String name;

   public NamedTimer(String name, boolean persistent) {
      name.getClass();
      this.name = name;
      this.persistent = persistent;
      this.deadline = -1L;
   }

   public abstract long duration();

   @Override
   public final String toString() {
      return this.name;
   }
}
