package unnamed;

import android.graphics.Paint;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/** Initializers of the editors' lazy values; the tag picks the value. */
public final class ByteConfig implements Function0 {
    public final byte kind;
    public final Object owner;

    public ByteConfig(byte kind) {
        this(null, kind);
    }

    public ByteConfig(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Steps 0, 0.01, ..., 1 of a percent seek bar. */
    private static List percentSteps() {
        ArrayList steps = new ArrayList(101);
        for (int i = 0; i <= 100; i++) {
            steps.add(Float.valueOf(i / 100.0f));
        }
        return steps;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                return new Paint(Paint.ANTI_ALIAS_FLAG);
            case 7:
            case 8:
                return percentSteps();
            case 9: {
                ArrayList colors = new ArrayList();
                for (int color : App.instance.getResources().getIntArray(R.array.preset_colors)) {
                    colors.add(Integer.valueOf(color));
                }
                return colors;
            }
            case 11:
                // The rotation repeat angles chosen last (RotationRepeatAdapter).
                return new MutableFloatState();
            case 12:
                // The longest path data a file may give (PathDataEditFragment), as long as the
                // text import's limit.
                return Long.valueOf(16384);
            case 16:
                // The share-as-image sizes, the last chosen first.
                return new ArrayList(((IntegerArrayChoice) ShareImageSizes.setting.getValue()).getValues());
            case 29:
                return (ActivatedRepository) ((Provider) MultiTypeHelper.getAppComponent().activatedRepositoryProvider).get();
            default:
                return null;
        }
    }
}
