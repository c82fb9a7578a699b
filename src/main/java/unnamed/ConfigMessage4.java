/*
 * A protobuf-lite message with a presence bit field and two nested message fields; dynamicMethod
 * answers the runtime's numeric method codes with the shared default instance, a new instance, a
 * builder, the schema info or an initialized marker.
 */
package unnamed;

public final class ConfigMessage4 extends GeneratedMessageBase {
   private static final ConfigMessage4 DEFAULT_INSTANCE;
   private int bitField0_;
   private SettingsConfig settings_;
   private CounterMessage2 metadata_;

   static {
      ConfigMessage4 defaultInstance = new ConfigMessage4();
      DEFAULT_INSTANCE = defaultInstance;
      registerDefaultInstance(ConfigMessage4.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The code is shifted down by one: code 1 returns 1, 3 the schema, 4 a new message, 5 a
      // builder and 6 the default; code 2 or any other value reaches throw null, which raises
      // NullPointerException.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2: {
            Object[] objects = new Object[]{"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
         case 3:
            return new ConfigMessage4();
         case 4:
            return new MessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
      throw null;
   }
}
