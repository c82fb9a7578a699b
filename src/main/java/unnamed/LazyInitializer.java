package unnamed;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenStrokeAlign;

import kotlin.jvm.functions.Function0;

/**
 * The lazy values of the stroke page, by tag: the adapters of its align (17), line cap (18) and
 * line join (19) spinners, in the order of FlashScreenStrokeAlign, Paint.Cap and Paint.Join.
 */
public final class LazyInitializer implements Function0<Object> {
    public final byte tag;

    public LazyInitializer(byte tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        switch (tag) {
            case 17: {
                FlashScreenStrokeAlign[] aligns = FlashScreenStrokeAlign.values();
                int[] descRes = new int[aligns.length];
                for (int i = 0; i < aligns.length; i++) {
                    descRes[i] = aligns[i].getDescRes();
                }
                return new OptionAdapter(descRes);
            }
            case 18:
                return new OptionAdapter(new int[]{R.string.flash_screen_stroke_line_cap_butt,
                        R.string.flash_screen_stroke_line_cap_round, R.string.flash_screen_stroke_line_cap_square});
            default:
                return new OptionAdapter(new int[]{R.string.flash_screen_stroke_line_join_miter,
                        R.string.flash_screen_stroke_line_join_round, R.string.flash_screen_stroke_line_join_bevel});
        }
    }
}
