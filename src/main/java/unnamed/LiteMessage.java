/*
 * Message type with one default instance, registered with GeneratedMessageBase when the class
 * loads. dispatch answers per-operation requests for it.
 */
package unnamed;

public final class LiteMessage extends GeneratedMessageBase {
   private static final LiteMessage DEFAULT_INSTANCE;
   private int bitField;
   private Object payload;
   private int status;
   private int flags;
   private ValueList firstValue;
   private ValueList secondValue;
   private int count;
   private int mode = 0;

   static {
      LiteMessage instance = new LiteMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefault(LiteMessage.class, instance);
   }

   @Override
   public final Object dispatch(int method) {
      Object result;
      // Operation codes are shifted down by one. Code 1 returns the byte 1, 3 returns message info
      // built from the default instance and the object table, 4 a new empty message, 5 a
      // ProxyHolder around the default, and 6 the default itself. Code 2 and any other code throw
      // NullPointerException.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            throw null;
         case 2:
            Object[] objects = new Object[]{"", "", "", "", TagDispatcher.TAG_8, "", MultiTypeHelper.KIND_9, "", "", "", TagDispatcher.TAG_9, EntryMessage.class};
            result = DEFAULT_INSTANCE;
            return new RawMessageInfo(result, "", objects);
         case 3:
            result = new LiteMessage();
            break;
         case 4:
            result = new ProxyHolder(DEFAULT_INSTANCE);
            break;
         case 5:
            result = DEFAULT_INSTANCE;
            break;
      }

      return result;
   }
}
