package unnamed;

import android.view.View;

/**
 * Told of taps (show the slide) and long presses (the slide popup) on a slide navigator's slides.
 */
public interface FlashScreenClickListener {
    void onFlashScreenClick(int position);

    void onFlashScreenMenu(View view, int position);
}
