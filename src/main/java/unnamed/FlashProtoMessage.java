package unnamed;

public final class FlashProtoMessage extends ProtoMessageBaseV2 {
   private int flags_;
   private int status_;
   private static final FlashProtoMessage DEFAULT_INSTANCE = new FlashProtoMessage();

   @Override
   public final Object dispatch(int method) {
      switch (method - 1) {
      case 0:
         return (byte) 1;
      case 2:
         Object[] objects = new Object[]{"", "", TagDispatcher.TAG_4};
         return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new FlashProtoMessage();
      case 4:
         return new DataSourceModule(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         throw null;
      }
   }

   static {
      registerDefaultInstance(FlashProtoMessage.class, DEFAULT_INSTANCE);
   }
}
