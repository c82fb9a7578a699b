/*
 * Holds one shared map-entry descriptor with string keys and message values.
 */
package unnamed;

public abstract class DefaultFieldInfos {
  public static final MapEntryDescriptor defaultInfo = new MapEntryDescriptor(FieldKind.STRING, FieldKind.MESSAGE, StoredMessage.defaultInstance());
}
