package unnamed;

public final class IgnoreErrorHandler extends JobBase {
   @Override
   public final boolean handlesException(Throwable error) {
      return false;
   }

   public IgnoreErrorHandler(ParentJob parent) {
      super(parent);
   }
}
