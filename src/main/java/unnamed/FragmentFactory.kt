package unnamed

import android.os.Bundle
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreensType

/** Builds the slide editor for one flash screen of an item's list. */
object FragmentFactory {
    /**
     * The editor hands its result to requestKey with dialogId and data (the position of the
     * screen in its list) back, so the item editor knows where the screen goes.
     */
    @JvmStatic
    fun create(
        requestKey: String,
        dialogId: Int,
        screen: FlashScreen,
        screensType: FlashScreensType,
        data: Int,
        defaultColor: Int,
        templates: List<FlashScreen.Material>?,
    ): FlashScreenEditFragment3 {
        val args = Bundle()
        args.putString("requestKey", requestKey)
        args.putInt("dialogId", dialogId)
        args.putInt("flashScreenType", screen.flashScreenType.ordinal)
        args.putParcelable("flashScreen", screen)
        if (templates != null) {
            args.putParcelableArrayList("templates", ArrayList(templates))
        }
        args.putInt("flashScreensType", screensType.ordinal)
        args.putInt("data", data)
        args.putInt("defaultFillColor", defaultColor)
        val fragment = FlashScreenEditFragment3()
        fragment.arguments = args
        return fragment
    }
}
