/*
 * Maps each of the two light modes, flashlight and screen light, to its ActivatedType, its
 * Shortcut and the FlashService calls that move between its screens and slides. Every navigation
 * method launches a coroutine on the service's scope and returns at once, so the move finishes
 * later and callers can't wait on it. Callers choose the mode by picking the enum constant, with
 * no branching of their own.
 */
package com.nordavik.flashlight.service.model

import kotlinx.coroutines.launch
import unnamed.FlashService

enum class FlashScreensItemType {
    Flashlight {
        override val activatedType: ActivatedType
            get() = ActivatedType.Flashlight

        override val shortcut: Shortcut
            get() = Shortcut.Flashlight

        override fun navigateFlashScreenTo(s: FlashService, index: Int, loop: Boolean) {
            // Fire-and-forget: the launched job is not kept, so the caller gets no result or error
            // back.
            s.scope.launch { s.navigateFlashlightTo(index, loop) }
        }

        override fun navigateSlideToNext(s: FlashService, loop: Boolean) {
            s.scope.launch { s.flashlightSlideToNext(loop) }
        }

        override fun navigateSlideToPrevious(s: FlashService, loop: Boolean) {
            s.scope.launch { s.flashlightSlideToPrevious(loop) }
        }
    },
    ScreenLight {
        override val activatedType: ActivatedType
            get() = ActivatedType.ScreenLight

        override val shortcut: Shortcut
            get() = Shortcut.ScreenLight

        override fun navigateFlashScreenTo(s: FlashService, index: Int, loop: Boolean) {
            s.scope.launch { s.navigateScreenLightTo(index, loop) }
        }

        override fun navigateSlideToNext(s: FlashService, loop: Boolean) {
            s.scope.launch { s.screenLightSlideToNext(loop) }
        }

        override fun navigateSlideToPrevious(s: FlashService, loop: Boolean) {
            s.scope.launch { s.screenLightSlideToPrevious(loop) }
        }
    }, ;

    abstract val activatedType: ActivatedType

    abstract val shortcut: Shortcut

    /**
     * The loop flag defaults to true here only; the slide methods below need it passed every time.
     */
    abstract fun navigateFlashScreenTo(s: FlashService, index: Int, loop: Boolean = true)

    abstract fun navigateSlideToNext(s: FlashService, loop: Boolean)

    abstract fun navigateSlideToPrevious(s: FlashService, loop: Boolean)

}
