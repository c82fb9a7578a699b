package com.nordavik.flashlight.service.model

import kotlinx.coroutines.launch
import unnamed.FlashService
import unnamed.RepeatAction
import unnamed.RepeatCommand

/**
 * Each constant sends navigation to its own set of service calls and carries its own activated
 * type and shortcut.
 */
enum class FlashScreensItemType {
    Flashlight {
        override val activatedType: ActivatedType
            get() = ActivatedType.Flashlight

        override val shortcut: Shortcut
            get() = Shortcut.Flashlight

        override fun navigateFlashScreenTo(s: FlashService, index: Int, loop: Boolean) {
            // Launched on the service scope, so this returns before the navigation runs and
            // callers cannot wait for it.
            s.scope.launch { s.requestMoveToSlide(s.flashlight, index, loop) }
        }

        override fun navigateSlideToNext(s: FlashService, loop: Boolean) {
            s.scope.launch { s.interruptRepeat(s.flashlight, RepeatCommand(RepeatAction.MoveToNext, null)) { s.showNextSlide(s.flashlight, loop, null) } }
        }

        override fun navigateSlideToPrevious(s: FlashService, loop: Boolean) {
            s.scope.launch { s.interruptRepeat(s.flashlight, RepeatCommand(RepeatAction.MoveToPrevious, null)) { s.showPreviousSlide(s.flashlight, loop, null) } }
        }
    },
    ScreenLight {
        override val activatedType: ActivatedType
            get() = ActivatedType.ScreenLight

        override val shortcut: Shortcut
            get() = Shortcut.ScreenLight

        override fun navigateFlashScreenTo(s: FlashService, index: Int, loop: Boolean) {
            s.scope.launch { s.requestMoveToSlide(s.screenLight, index, loop) }
        }

        override fun navigateSlideToNext(s: FlashService, loop: Boolean) {
            s.scope.launch { s.interruptRepeat(s.screenLight, RepeatCommand(RepeatAction.MoveToNext, null)) { s.showNextSlide(s.screenLight, loop, null) } }
        }

        override fun navigateSlideToPrevious(s: FlashService, loop: Boolean) {
            s.scope.launch { s.interruptRepeat(s.screenLight, RepeatCommand(RepeatAction.MoveToPrevious, null)) { s.showPreviousSlide(s.screenLight, loop, null) } }
        }
    }, ;

    abstract val activatedType: ActivatedType

    abstract val shortcut: Shortcut

    /**
     * Only this call defaults to looping. The slide calls below always need an explicit loop flag.
     */
    abstract fun navigateFlashScreenTo(s: FlashService, index: Int, loop: Boolean = true)

    abstract fun navigateSlideToNext(s: FlashService, loop: Boolean)

    abstract fun navigateSlideToPrevious(s: FlashService, loop: Boolean)

}
