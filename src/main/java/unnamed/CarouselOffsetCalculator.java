/*
 * Gives a carousel offset chosen by the mode byte, where mode 0 always gives 0.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOffsetCalculator {
    public final boolean enabled;
    public byte mode;
    public CarouselLayoutManager manager;

    public CarouselOffsetCalculator(CarouselLayoutManager carouselLayoutManager, byte b) {
        // Mode 1 maps to flag 0, so enabled is false; any other mode, such as 0, maps to 1 and
        // gives true.
        this(b != 1 ? 1 : 0);
        mode = b;
        manager = carouselLayoutManager;
    }

    public CarouselOffsetCalculator(int enabledFlag) {
        enabled = enabledFlag != 0;
    }

    public final int getOffset() {
        switch (mode) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = manager;
                // Other modes return manager.n only when J0() is true, and 0 otherwise.
                return !carouselLayoutManager.J0() ? 0 : carouselLayoutManager.n;
        }
    }
}
