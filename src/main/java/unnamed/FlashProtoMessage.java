/*
 * Protobuf lite message with two int fields, registered with its default instance in the static
 * block. dynamicMethod answers the runtime's requests for this type.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class FlashProtoMessage extends GeneratedMessageLite {
   private int flags_;
   private int status_;
   private static final FlashProtoMessage DEFAULT_INSTANCE = new FlashProtoMessage();

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      // Cases follow GeneratedMessageLite.MethodToInvoke ordinals: 0 reports the message as
      // initialized, 2 builds the message info, 3 makes a new instance, 4 a builder, and 5 returns
      // the default; other ordinals throw.
      switch (method.ordinal()) {
      case 0:
         return (byte) 1;
      case 2:
         Object[] objects = new Object[]{"", "", TagDispatcher.TAG_4};
         return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new FlashProtoMessage();
      case 4:
         return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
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
