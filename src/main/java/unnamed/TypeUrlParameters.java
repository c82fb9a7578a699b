package unnamed;

public final class TypeUrlParameters extends KeyParameters {
  public final String typeUrl;
  public final PrefixType outputPrefixType;

  public TypeUrlParameters(String typeUrl, PrefixType outputPrefixType) {
    this.typeUrl = typeUrl;
    this.outputPrefixType = outputPrefixType;
  }

  @Override
  public final boolean hasOutputPrefix() {
    return outputPrefixType != PrefixType.RAW;
  }

  @Override
  public final String toString() {
    String name;
    int i = this.outputPrefixType.ordinal();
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
