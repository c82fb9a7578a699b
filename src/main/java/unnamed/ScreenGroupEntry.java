/*
 * Abstract ScreenGroup subtype that adds nothing and passes its screen type, screens and edit
 * fragment straight to ScreenGroup.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensType;

import java.util.List;

public abstract class ScreenGroupEntry extends ScreenGroup {

    public ScreenGroupEntry(FlashScreensType screenType, List screens, ActivatedItemEditFragment editFragment) {
        super(screenType, screens,editFragment);
    }
}
