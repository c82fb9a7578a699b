/*
 * Collects the screen state flow for one item type and repeat mode into a ScreenStateCollector. It
 * restarts collection each time the fragment's view lifecycle reaches RESUMED and cancels it when
 * the lifecycle drops below RESUMED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.nordavik.flashlight.service.model.FlashScreensItemType
import com.nordavik.flashlight.service.model.Repeat

class ScreenStateFlowCollector(
    private val fragment: BaseActivatedFragment,
    private val flowTable: FlashService,
    private val screenType: FlashScreensItemType,
    private val repeat: Repeat,
) {
    suspend fun collectScreens() {
        // Flows are kept per item type, then per repeat mode
        val flow = (flowTable.screenFlows[screenType.ordinal].flows as Array<ScreenStateFlow>)[repeat.ordinal]
        flow.collect(ScreenStateCollector(fragment, repeat, 0))
    }

    suspend fun collectLifecycle() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            collectScreens()
        }
    }
}
