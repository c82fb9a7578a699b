/*
 * Base page for a full-screen flash screen shown inside FullScreenActivity, linking the page's
 * controls, the host's show/hide and inactivity timers, and a screen wake lock. The host's UI
 * state drives everything: isActivityActive is true only while the host UI is hidden, and
 * hasFlashScreen, canShowFineTune and isControlsVisible are derived from it. setFullScreenVisible
 * applies one visibility to all controls through updateButtonVisibility. It also releases the wake
 * lock when the controls show and acquires it when they hide, so the screen is held bright only
 * while the controls are hidden. Touches on the flash view either go to the service as a cell
 * click or toggle the host UI. Most user actions reset the host's inactivity timer first.
 * bindViews must run before updateButtonVisibility, and onCreate before any wake-lock call.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.os.PowerManager
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.nordavik.flashlight.R
import com.nordavik.flashlight.fullscreen.FullScreenActivity
import com.nordavik.flashlight.service.model.ActivatedItem
import com.nordavik.flashlight.service.model.ActivatedType
import com.nordavik.flashlight.service.model.BaseKey
import com.nordavik.flashlight.service.model.FlashScreensItem
import com.nordavik.flashlight.service.model.FlashViewCellOnClickData
import com.nordavik.flashlight.service.model.PresetType
import com.nordavik.flashlight.service.model.Shortcut
import com.nordavik.flashlight.service.model.StockPreset
import kotlinx.coroutines.launch

/**
 * Subclasses supply page-specific behaviour through the open members onBackPressed,
 * onFullScreenChanged, updateButtonVisibility and defaultSleepTime.
 */
abstract class FullScreenFragment : PowerButtonFragment() {
    @JvmField
    var isFullScreenSetUp = false
    /**
     * Created in onCreate. Any acquire or release before then reaches an uninitialized lateinit.
     */
    lateinit var mWakeLock: PowerManager.WakeLock
    /**
     * Wall-clock milliseconds of the last acquireWakeLock call. It stays 0 until the first
     * acquire.
     */
    var wakeLockAcquiredAt: Long = 0

    /** Back first goes to the page (onBackPressed); when the page does not take it, the activity gets it. */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!onBackPressed()) {
                // Disabling the callback before re-dispatching makes the dispatcher skip it and
                // reach the next handler. Without this the call would come straight back here. The
                // callback stays disabled afterwards, so later back presses no longer reach
                // onBackPressed.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
    lateinit var lockFullscreenButton: View

    /** Set while two fingers hold the page, which shows its fine-tune controls. */
    var twoFingerHold = false

    /** The power button shows with the other controls. */
    var powerButtonVisible = true

    /** The LED strength bar shows with the other controls. */
    var flashStrengthVisible = true

    /**
     * Null once the fragment is detached, or when the activity does not implement FullScreenHost.
     * Callers cast the result to FullScreenActivity, so every host call becomes a no-op while
     * detached.
     */
    val fullScreenHost: FullScreenHost?
        get() = if (!isAdded) {
            null
        } else {
            activity as? FullScreenHost
        }

    /** How long the controls stay without input before they hide, from the settings. */
    open val defaultSleepTime: Long
        get() {
            // The cast throws ClassCastException if the factory returns a preference that is not a
            // LongPreference.
            return (DefaultSettingsFactory(8.toByte()).invoke() as LongPreference).longValue
        }

    override fun getScheduledUpdates(): MutableSet<Any?>? {
        return null
    }

    override fun getTabViews(): MutableList<Any?>? {
        return null
    }

    /**
     * Fine-tune is available only while the host UI is hidden.
     */
    override fun isFineTuneAvailable(): Boolean {
        return isActivityActive
    }

    final override fun usesSimpleLayout(): Boolean {
        return true
    }

    final override fun canToggleFlash(): Boolean {
        return true
    }

    /** Hidden controls keep the fine-tune button hidden, as updateButtonVisibility left it. */
    final override fun canShowFineTune(): Boolean {
        // With the host UI hidden, hasFlashScreen is false, so this is false whatever super
        // returns.
        return super.canShowFineTune() && hasFlashScreen()
    }

    /**
     * True while the host UI is visible, and also when there is no activity, because
     * isActivityActive is then false.
     */
    fun isControlsVisible(): Boolean {
        return hasFlashScreen()
    }

    final override fun getTitle(): String = "Flash Screen"

    final override fun onSetupComplete() {
        AppLog.logVerbose("FlashView two fingers long press")
        // The hold only takes effect with the host UI hidden, and only if the service accepts the
        // flash screen and fine-tune text exists.
        if (!hasFlashScreen()) {
            if (flashService?.checkFlashScreen(activatedType) == true && hasFineTuneText(true)) {
                twoFingerHold = true
                updateFineTuneVisibility(true)
            }
        }
    }

    fun onFlashReset() {
        AppLog.logVerbose("FlashView two fingers long press end")
        // Cleared unconditionally, even if onSetupComplete never set it.
        twoFingerHold = false
        updateFineTuneVisibility(true)
    }

    final override fun notifyUserInteraction() {
        fullScreenHost?.also {
            (it as FullScreenActivity).resetInactivityTimer()
        }
    }

    /**
     * A partial refresh (fullRefresh false) empties the page's selection and publishes the new
     * size to selectionCount. Both kinds of refresh then recompute the host's auto-hide.
     */
    override fun refreshState(
        savedInstanceState: Bundle?,
        flashService: FlashService,
        fullRefresh: Boolean,
    ) {
        super.refreshState(savedInstanceState, flashService, fullRefresh)
        if (!fullRefresh) {
            val flashScreenOptions = flashService.getFlashScreenOptions(activatedType)
            val selection = flashScreenOptions.selection as SelectionMap
            val selectionCount = flashScreenOptions.selectionCount as MutableValueFlow
            selection.clear()
            selectionCount.updateState(null, selection.size)
        }
        fullScreenHost?.also {
            FullScreenActivity.updateAutoHide(it as FullScreenActivity)
        }
    }

    final override fun updateScreenButtons(disableAnimations: Boolean) {
        super.updateScreenButtons(disableAnimations)
        updateFineTuneVisibility(true)
    }

    /**
     * The argument is ANDed with hasFlashScreen(). With the host UI hidden, both super and
     * setAutoHideVisible receive false even when true was passed.
     */
    final override fun updateFineTuneControls(disableAnimations: Boolean) {
        val showButtons = disableAnimations && hasFlashScreen()
        super.updateFineTuneControls(showButtons)
        (activity as FullScreenActivity?)?.setAutoHideVisible(showButtons)
    }

    override fun onStateChanged(flashService: FlashService) {
        super.onStateChanged(flashService)
    }

    /**
     * Called from setFullScreenVisible after the buttons are updated. The default does nothing.
     */
    open fun onFullScreenChanged(visible: Boolean) = Unit

    final override fun updateFineTuneVisibility(disableAnimations: Boolean) {
        val newShowFineTune = shouldShowFineTune(disableAnimations)
        // flashView gets a new layout pass only when setTabVisibility returns true, fine-tune is
        // being shown, and the host UI is hidden.
        if (setTabVisibility(disableAnimations, newShowFineTune) && newShowFineTune) {
            if (isActivityActive) {
                flashView.requestLayout()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFullScreenSetUp = wasActive()
        val powerManager = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen bright while held. ON_AFTER_RELEASE keeps it on
        // a little longer after release. The tag carries the activated type's name, so each page
        // type logs its own lock.
        mWakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
            "Strobe:fullScreen." + activatedType.name
        )
        // Registered against the fragment's lifecycle, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
    }

    override fun onStopReceiver() {
        super.onStopReceiver()
        // Stopping the receiver drops the screen lock and then stops progress updates.
        releaseWakeLock()
        cancelProgressUpdates(true)
    }

    fun releaseWakeLock() {
        try {
            // The isHeld check avoids releasing an unheld lock, which throws. The catch logs any
            // other failure instead of crashing.
            if (mWakeLock.isHeld) {
                AppLog.logInfo("full screen wake lock releasing")
                mWakeLock.release()
            }
        } catch (e: Exception) {
            AppLog.logThrowableWithMessage(e, "release full screen wake lock %s", activatedType.name)
        }
    }

    /**
     * The default lets every back press pass on to the activity.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Turning off goes through a service intent when the active preset can be rebuilt as one, and
     * otherwise stops the flash directly and finishes the activity.
     */
    open fun turnOffFlash() {
        notifyUserInteraction()
        val context = context
        val service = flashService
        val item: ActivatedItem? = activatedItem
        var intent: Intent? = null
        if (context != null && service != null && item != null && item.isPreset) {
            val isFlashOnly = service.isFlashOnly
            val activeItem: ActivatedItem = service.getActivatedItem(item.activatedType)
            val name = activeItem.name
            // A named-only item is looked up by name: as a Shortcut when the service is
            // flash-only, otherwise as a StockPreset. Other items need a PresetType from
            // FlashUtils. A failed lookup leaves intent null.
            if (activeItem.isNamedOnly && name != null) {
                intent = if (isFlashOnly) {
                    Shortcut.getFromName(name)?.getToggleIntent(context, service.flashType)
                } else {
                    StockPreset.getFromName(name)?.getToggleIntent(context, service.flashType)
                }
            } else {
                val presetType: PresetType? = FlashUtils.getPresetType(activeItem)
                if (presetType != null) {
                    val key: BaseKey = activeItem
                    intent = FlashUtils.createPresetIntent(
                        context,
                        key.id,
                        key.name,
                        service.flashType,
                        presetType,
                        false
                    )
                }
            }
            // The three extras mark the intent as an in-app request to turn the preset off and
            // leave full screen.
            intent?.also {
                it.putExtra("turnOff", true)
                it.putExtra("exitFullScreen", true)
                it.putExtra("appAction", true)
            }
        }
        // On the intent path the activity is not finished here. The fallback is taken when there
        // is no context, service or item, the item is not a preset, or no intent could be built.
        intent?.also {
            requireActivity().startService(it)
        } ?: run {
            // The flash is toggled off from the screen only if it is on. The service then stops
            // the flash for this type, and the activity is finished either way.
            if (isFlashOn) {
                toggleFromScreen()
            }
            flashService?.stopFlash(activatedType, false, null, null)
            requireActivity().finish()
        }
    }

    fun onHostPaused() {
        fullScreenHost?.also {
            (it as FullScreenActivity).onHostPaused()
        }
    }

    fun setFullScreenVisible(visible: Boolean) {
        // With powerButtonVisible false, the controls keep whatever visibility they had; only the
        // hook and the wake lock respond.
        if (powerButtonVisible) {
            updateButtonVisibility(visible)
        }
        onFullScreenChanged(visible)

        // Visible controls release the wake lock; hidden controls acquire it. The screen is
        // therefore held bright only while the page shows just the flash.
        if (visible) {
            releaseWakeLock()
        } else {
            acquireWakeLock()
        }
    }

    fun onHostShow() {
        fullScreenHost?.also {
            (it as FullScreenActivity).onHostShow()
        }
    }

    fun onHostHide() {
        fullScreenHost?.also {
            (it as FullScreenActivity).onHostHide()
        }
    }

    fun onHostTap() {
        fullScreenHost?.also {
            (it as FullScreenActivity).onHostTap()
        }
    }

    fun onFlashUpdated() {
        fullScreenHost?.also {
            (it as FullScreenActivity).apply {
                // Resetting the timer before recomputing auto-hide means the recomputation starts
                // from fresh user activity.
                resetInactivityTimer()
                FullScreenActivity.updateAutoHide(this)
            }
        }
    }

    final override fun onFlashCleanup() {
        super.onFlashCleanup()
        activity as FullScreenActivity?
    }

    /**
     * Without a FullScreenActivity, binding does nothing.
     */
    final override fun onBindFlashViews() {
        (activity as FullScreenActivity?)?.handleUiToggle()
    }

    // The full-screen views stay bound for the fragment's whole view life.
    override fun onUnbindFlashViews() = Unit

    override fun onFlashViewsReady() = Unit

    final override fun onCreateFlashLayout() {
        activity as FullScreenActivity?
    }

    /**
     * When the page becomes active with auto-hide enabled and the UI showing, a hide is scheduled
     * after the defaultSleepTime of the host's current page, or of this page if there is none.
     * Every other case cancels a pending hide. For example, active=false with auto-hide on cancels
     * the hide.
     */
    final override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        fullScreenHost?.also {
            val activity = it as FullScreenActivity
            if (activity.isAutoHideEnabled && activity.isUiVisible && active) {
                val fragment = activity.currentFullScreenFragment()
                activity.scheduleHideUi(
                    (fragment ?: this@FullScreenFragment).defaultSleepTime
                )
                return
            }
            activity.cancelInactivityHide()
        }
    }

    final override fun adjustFlashStrength(progress: Float) {
        // The timer is reset before the strength changes, so dragging the bar keeps the controls
        // up.
        notifyUserInteraction()
        super.adjustFlashStrength(progress)
    }

    final override fun slideToNext(next: Boolean) {
        notifyUserInteraction()
        super.slideToNext(next)
    }

    override fun updateMenuState(menu: Menu) {
        super.updateMenuState(menu)
        fullScreenHost?.also {
            (it as FullScreenActivity).resetInactivityTimer()
            // The cancel runs after the reset, so no inactivity hide is left pending while the
            // menu is updated.
            it.cancelInactivityHide()
        }
    }

    fun acquireWakeLock() {
        // Wake locks are reference-counted by default, so releasing first keeps at most one
        // acquire outstanding.
        releaseWakeLock()
        val sleepTime = activatedType.fullScreenSleep
        AppLog.logInfo("full screen wake lock acquire for $sleepTime")
        wakeLockAcquiredAt = System.currentTimeMillis()
        // A null fullScreenSleep holds the lock until releaseWakeLock. Otherwise the lock frees
        // itself after sleepTime milliseconds.
        if (sleepTime == null) {
            mWakeLock.acquire()
        } else {
            mWakeLock.acquire(sleepTime)
        }
    }

    val isActivityActive: Boolean
        get() {
            // The cast throws if the activity is not a FullScreenActivity. A null activity counts
            // as not active.
            val activity = activity as FullScreenActivity?
            return activity != null && !activity.isUiVisible
        }

    /** The LED strength can be set only where the service has a torch. */
    fun isFlashStrengthSupported(): Boolean = flashService?.isTorchAvailable == true

    open fun updateButtonVisibility(visible: Boolean) {
        // The power and extra buttons become INVISIBLE rather than GONE, so they keep their layout
        // space. For a screen-only flash type, the main extra button takes their place. Example:
        // visible=true with a screen-only type gives power button INVISIBLE and main extra button
        // VISIBLE.
        val viewVisibility = if (visible && !flashType.isScreenOnly) View.VISIBLE else View.INVISIBLE
        with(powerButtonBinding.button) {
            visibility = viewVisibility
        }
        with(screenButtonsBinding.extraButton) {
            visibility = viewVisibility
        }
        with(screenButtonsMainBinding.extraButton) {
            visibility = if (visible && flashType.isScreenOnly) View.VISIBLE else View.GONE
        }
        with(fineTuneButtonBinding.button) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        with(flashStrengthSeekbarBinding.container) {
            // The strength bar needs all three: the controls visible, a torch on the service, and
            // flashStrengthVisible.
            visibility =
                if (visible && isFlashStrengthSupported() && flashStrengthVisible) View.VISIBLE else View.GONE
        }
        val fullscreenViewVisibility = if (visible) View.VISIBLE else View.GONE

        contentView.visibility = fullscreenViewVisibility
        activatedItemInfoBinding.infoContainer.visibility = fullscreenViewVisibility
        activatedItemInfoBinding.infoLayout.visibility = fullscreenViewVisibility
        // Tabs are forced off whenever the controls hide. updateFineTuneVisibility then recomputes
        // them without animation.
        setTabVisibility(false, visible && shouldShowFineTune(false))
        updateFineTuneVisibility(true)
        lockFullscreenButton.visibility = fullscreenViewVisibility
        with(bottomContentBinding.tabs) {
            visibility = fullscreenViewVisibility
        }
        with(bottomContentBinding.pager) {
            visibility = fullscreenViewVisibility
        }
    }

    fun bindViews(contentView: FrameLayout) {
        // Overdraw is shown only for the Interval type.
        flashView.setShowOverDraw(activatedType == ActivatedType.Interval)
        powerButtonBinding = PowerButtonBinding.bindPowerButton(contentView)
        screenButtonsBinding = ScreenButtonsBinding.bindScreenButtons(contentView)
        screenButtonsMainBinding = ScreenButtonsBinding.bindScreenButtonsMain(contentView)

        initScreenButtons()

        with(contentView) {
            activatedItemInfoBinding = ActivatedItemInfoBinding.bind(this)
            fineTuneButtonBinding = PowerButtonBinding.bindFineTuneButton(this)
            flashStrengthSeekbarBinding = FlashStrengthSeekbarBinding.bind(this)

            bottomContentBinding = BottomContentBinding.bind(this)
        }

        // The !! throws if the layout has no lockFullscreen view. The listener's byte code selects
        // its action inside ScreenClickListener.
        lockFullscreenButton = contentView.findViewById<View>(R.id.lockFullscreen)!!
        lockFullscreenButton.setOnClickListener(ScreenClickListener(this, 14.toByte()))
    }

    final override fun hasFlashScreen(): Boolean {
        return !isActivityActive
    }

    final override fun onFlashTouch(event: MotionEvent) {
        val activity = activity as FullScreenActivity? ?: return
        // Touches are ignored while the activity is finishing, or while the fragment is detached
        // or not resumed.
        if (activity.isFinishing || !isAdded || !isResumed) return
        val service = flashService
        var data: FlashViewCellOnClickData? = null
        // Cells are tested in list order, and the first cell whose rectangle contains the touch
        // wins.
        for (cell in flashView.cells as List<CellOnClickInfo>) {
            val cellRect: RectF = cell.cellRect
            val point = PointF(event.x, event.y)
            if (cellRect.contains(point.x, point.y)) {
                data = cell.onClickData
                break
            }
        }
        // A cell hit with a service is consumed even when the active item is not a
        // FlashScreensItem, so it never toggles the UI. With no service, a hit falls through to
        // the toggle below.
        if (data != null && service != null) {
            val type = activatedType
            val flashData = data.data
            val flashItem = service.getActivatedItem(type) as? FlashScreensItem
            if (flashItem != null) {
                // The click runs in the service's coroutine scope, so it is not cancelled with
                // this fragment.
                service.serviceScope.launch {
                    service.onFlashScreenCellClicked(type, flashItem, flashData)
                }
            }
            return
        }
        // A locked full screen ignores taps outside cells. Otherwise each tap toggles the host UI
        // with a 300 ms transition.
        if (!activity.lockFullScreen) {
            if (activity.isUiVisible) {
                activity.hideUi(300)
            } else {
                activity.showUi(300)
            }
        }
    }

    final override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu is pruned without calling super.
        menu.removeItem(R.id.action_remove_ads)
    }
}
