/*
 * Protobuf-lite builder that only passes its message instance to GeneratedMessageLite.Builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SettingsBase extends GeneratedMessageLite.Builder {
   public SettingsBase(final GeneratedMessageLite host) {super(host);}
}
