/*
 * create() makes a root builder with parallel on and zero flags; chain() makes a child linked back
 * through parent that shares this builder's steps array and flags, and it requires this builder to
 * have a parent, which a create() result lacks.
 */
package unnamed;

public final class CommandBuilder {
   public short flags;
   public boolean parallel;
   public Step[] steps;
   public Object parent;

   public static final CommandBuilder create() {
      CommandBuilder receiver = new CommandBuilder();
      receiver.parallel = true;
      receiver.flags = (short)0;
      return receiver;
   }

   public final CommandBuilder chain() {
      Requirements.require("execute parameter required", null != this.parent);
      CommandBuilder receiver = new CommandBuilder();
      receiver.parent = this;
      receiver.steps = this.steps;
      receiver.parallel = receiver.steps != null && this.parallel;
      receiver.flags = (short)this.flags;
      return receiver;
   }
}
