/*
 * Tink Parameters that hold only a type URL and an output prefix type. An ID requirement exists
 * for every prefix type except RAW, and toString names the prefix type by its ordinal.
 */
package unnamed;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.proto.OutputPrefixType;

public final class TypeUrlParameters extends Parameters {
  public final String typeUrl;
  public final OutputPrefixType outputPrefixType;

  public TypeUrlParameters(String typeUrl, OutputPrefixType outputPrefixType) {
    this.typeUrl = typeUrl;
    this.outputPrefixType = outputPrefixType;
  }

  @Override
  public final boolean hasIdRequirement() {
    return outputPrefixType != OutputPrefixType.RAW;
  }

  @Override
  public final String toString() {
    String name;
    int i = this.outputPrefixType.ordinal();
    // Ordinals 1 to 4 map to TINK, LEGACY, RAW and CRUNCHY; any other, such as 0, prints UNKNOWN.
    if (i != 1) {
      if (i != 2) {
        if (i != 3) {
          name = i != 4 ? "UNKNOWN" : "CRUNCHY";
        } else {
          name = "RAW";
        }
      } else {
        name = "LEGACY";
      }
    } else {
      name = "TINK";
    }
    return StringConcat.concat("(typeUrl=", this.typeUrl, ", outputPrefixType=", name, ")");
  }
}
