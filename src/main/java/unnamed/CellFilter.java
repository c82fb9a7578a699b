package unnamed;

import kotlin.jvm.functions.Function1;

import com.nordavik.flashlight.service.model.FlashScreenCellKey;

/** Which selected cells an "apply to selection" writes to; the tag picks the rule (3: every cell). */
public final class CellFilter implements Function1<FlashScreenCellKey, Boolean> {
    public final byte kind;

    public CellFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke(FlashScreenCellKey key) {
        key.getClass();
        return Boolean.TRUE;
    }
}
