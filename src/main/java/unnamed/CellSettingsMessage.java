/*
 * Protobuf lite message with a label, shape attributes and a view box, plus a bit field for
 * presence. The static block creates and registers the single default instance. dynamicMethod
 * subtracts one from the code it gets, so code 1 returns the byte 1, 4 a new empty message, 5 a
 * ProxyHolder around the default and 6 the default itself; code 2 and any unlisted code throw.
 */
package unnamed;

public final class CellSettingsMessage extends GeneratedMessageBase {
   private static final CellSettingsMessage DEFAULT_INSTANCE;
   private int bitField0;
   private String label;
   private ProtoMessage4 shapeAttrs;
   private SubMessage viewBox;

   static {
      CellSettingsMessage instance = new CellSettingsMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(CellSettingsMessage.class, instance);
   }

   public CellSettingsMessage() {
      this.label = "";
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            Object[] objects = new Object[]{"", "", "", ""};
            CellSettingsMessage defaultInstance = DEFAULT_INSTANCE;
            return new i55(defaultInstance, "", objects);
         case 3:
            return new CellSettingsMessage();
         case 4:
            return new ProxyHolder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
