/*
 * Each instance handles one kind of value, chosen by kind: 0 takes a Configuration, 1 an Integer
 * memory level, 2 a MultiWindowInfo, and any other value a PictureInPictureInfo. accept casts the
 * value to that type, so a value of another type throws ClassCastException. No dispatch is made
 * unless host.isReady() returns true at the moment the value arrives.
 */
package unnamed;

import android.content.res.Configuration;

/** Forwards configuration, memory, multi-window and picture-in-picture changes to the host while it is ready. */
public final class ConfigChangeConsumer implements ValueConsumer {

    public final byte kind;

    public final AdapterContext host;

    public ConfigChangeConsumer(AdapterContext host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override public final void accept(Object value) {
        byte kind = this.kind;
        AdapterContext host = this.host;
        if(kind == 0) {
            Configuration configuration = (Configuration)value;
            if(host.isReady()) {
                host.dispatchConfigurationChanged(false);
            }
        } else if(kind == 1) {
            Integer level = (Integer)value;
            // Only a level of exactly 80 reaches the low-memory dispatch; every other level is
            // dropped.
            if(host.isReady() && level.intValue() == 80) {
                host.dispatchLowMemory(false);
            }
        } else if(kind == 2) {
            MultiWindowInfo info = (MultiWindowInfo)value;
            if(host.isReady()) {
                boolean result = info.isInMultiWindowMode;
                host.dispatchMultiWindowModeChanged(false);
            }
        } else {
            PictureInPictureInfo info = (PictureInPictureInfo)value;
            if(host.isReady()) {
                boolean result = info.isInPictureInPictureMode;
                host.dispatchPictureInPictureModeChanged(false);
            }
        }
    }
}
