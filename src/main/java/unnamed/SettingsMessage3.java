/*
 * A message with a string label, a byte payload, a string source, two repeated lists, a boolean
 * and a long. A shared default instance, created and registered at class load, backs newBuilder
 * and the dispatch hooks. Each singular setter sets a presence bit in bitField: label 0x1, payload
 * 0x2, source 0x4, enabled 0x8 and timestamp 0x10. Each list starts as a shared empty list and is
 * swapped for a mutable copy on the first add.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage3 extends EditorHost2 {
    private static final SettingsMessage3 DEFAULT_INSTANCE;

    private int bitField;

    private String label;

    private ByteData payload;

    private String source;

    private ProtoList2 items;

    private ProtoList2 tags;

    private boolean enabled;

    private long timestamp;
    {
        // These defaults match an unset message: empty strings, ByteData.EMPTY and the shared
        // empty list; bitField stays 0 until a setter runs.
        this.label = "";
        this.payload = ByteData.EMPTY;
        this.source = "";
        // Both lists start out as the same EmptyProtoList.EMPTY; addItems and addTags replace it
        // with a mutable copy before adding.
        this.tags = this.items = EmptyProtoList.EMPTY;
    }

    public static SettingsMessage3Builder newBuilder() {
        return (SettingsMessage3Builder) SettingsMessage3.DEFAULT_INSTANCE.createBuilder();
    }

    static {
        // The instance is created before registration, so the registry and newBuilder see the same
        // default object.
        final SettingsMessage3 settingsMessage3 = new SettingsMessage3();
        DEFAULT_INSTANCE = settingsMessage3;
        EditorHost2.registerDefaultInstance(SettingsMessage3.class, SettingsMessage3.DEFAULT_INSTANCE);
    }

    public final void setLabel(final String label) {
        // A null argument throws before the bit is set, so a failed call leaves the message
        // unchanged; setPayload and setSource follow the same order.
        Objects.requireNonNull(label);
        this.bitField |= 0x1;
        this.label = label;
    }

    public final void setPayload(final LiteralByteData payload) {
        Objects.requireNonNull(payload);
        this.bitField |= 0x2;
        this.payload = payload;
    }

    public final void setSource(final String source) {
        Objects.requireNonNull(source);
        this.bitField |= 0x4;
        this.source = source;
    }

    public final void addItems(final ScalarValue e) {
        ProtoList2 items = this.items;
        if (!((AbstractProtoList) items).isMutable) {
            // The copy is asked for twice the current size, for example 6 when 3 items exist, and
            // it replaces the field so later adds skip the copy.
            items = items.mutableCopy(items.size() << 1);
            this.items = items;
        }
        items.add(e);
    }

    public final void addTags(final String e) {
        // Null tags are rejected here, while addItems performs no null check.
        Objects.requireNonNull(e);
        ProtoList2 tags = this.tags;
        if (!((AbstractProtoList) tags).isMutable) {
            tags = tags.mutableCopy(tags.size() << 1);
            this.tags = tags;
        }
        tags.add(e);
    }

    public final void setEnabled(final boolean enabled) {
        // Setting false still marks the field as present through bit 0x8.
        this.bitField |= 0x8;
        this.enabled = enabled;
    }

    public final void setTimestamp(final long timestamp) {
        this.bitField |= 0x10;
        this.timestamp = timestamp;
    }

    // n - 1: 2 message info, 3 new instance, 4 builder, 5 default instance, 6 class-level lookup
    @Override
    public final Object dispatch(final int n) {
        switch (n - 1) {
            case 2: {
                return new RawMessageInfo2(SettingsMessage3.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", ScalarValue.class, "", "", "" });
            }
            case 3: {
                return new SettingsMessage3();
            }
            case 4: {
                return new SettingsMessage3Builder(SettingsMessage3.DEFAULT_INSTANCE);
            }
            case 5: {
                return SettingsMessage3.DEFAULT_INSTANCE;
            }
            case 6: {
                return EditorHost2.parserFor(SettingsMessage3.class);
            }
            // Any other code, including n of 1 or 2, returns null.
            default: {
                return null;
            }
        }
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Only the payload exposes presence; label and source return their value, and an unset one
     * reads as the empty default.
     */
    public final boolean hasPayload() {
        return (this.bitField & 0x2) != 0x0;
    }

    public final ByteData getPayload() {
        return this.payload;
    }

    public final String getSource() {
        return this.source;
    }

    public final ProtoList2 getItems() {
        return this.items;
    }

    /**
     * An unset timestamp reads 0, the same as one explicitly set to 0; only bit 0x10 tells them
     * apart, and nothing here reads it.
     */
    public final long getTimestamp() {
        return this.timestamp;
    }
}
