/*
 * Abstract base for a screen that controls one ActivatedType. It manages a fine-tune panel with a
 * flash-strength seek bar and a fullscreen button, handles broadcasts, and sends mode taps to
 * FlashActivity.activate. Whether the fine-tune panel is open is kept per activated type in
 * SharedPreferences, under a key built by prefsKeys. That value is restored in onViewCreated and
 * written back on every toggle. The controller may be null, and most methods then return early.
 * onStart binds the controller and onStop unbinds it, while refreshState and onResume report
 * readiness and updates to a host that implements MainFragmentCallbacks.
 */
package com.nordavik.flashlight.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.ControlSet;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;

import flash.FlashController;

public abstract class MainFragment extends PowerFragment
{
	/**
	 * Filled by App.getInstance().inject(this) in onCreate. onCreate runs before onViewCreated,
	 * which reads the field.
	 */
	@Inject
	protected SharedPreferences sharedPreferences;

	@BindView(R.id.fineTuneOff)
	protected ImageView mFineTuneOff;
	@BindView(R.id.fineTuneOn)
	protected ImageView mFineTuneOn;
	@BindView(R.id.fineTuneButtonWrapper)
	protected View mFineTuneWrapper;
	@BindView(R.id.fineTuneControlsContainer)
	protected View mFineTuneControlsView;
	@BindView(R.id.flashStrengthLevel)
	protected SeekBar mFlashStrengthLevel;
	@BindView(R.id.flashStrengthLevelWrapper)
	protected View mFlashStrengthLevelWrapper;

	/**
	 * Kept equal to the saved preference; onFineTuneButtonClicked flips it and saves it right
	 * away.
	 */
	protected boolean fineTuneVisible;

	/**
	 * Seek bar progress starts at 0, while strength levels start at 1, so progress 0 writes level
	 * 1. Changes not made by the user are ignored, so setProgress in updateFlashStrength does not
	 * write the level back.
	 */
	private SeekBar.OnSeekBarChangeListener flashStrengthListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			if (controller == null)
				return;

			if (!fromUser)
				return;

			getActivatedType().setFlashStrengthLevel(controller, progress + 1);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
		}
	};

	/**
	 * Implemented by the host activity if at all; callers check with instanceof, so a host without
	 * it is simply skipped.
	 */
	public interface MainFragmentCallbacks
	{
		void onFragmentReady();

		void onFragmentUpdated();
	}

	/**
	 * Returns null without a controller; otherwise the intent's start flag follows the current
	 * power state.
	 */
	private Intent createFullscreenIntent()
	{
		if (controller == null)
			return null;

		boolean isOn = isPowerOn();
		return createActivatedIntent(isOn);
	}

	/**
	 * Reads the 1-based level, subtracts one and calls setProgress only when the value differs. If
	 * flash is unsupported, the bar is left as it is.
	 */
	private void updateFlashStrength(boolean checkActive)
	{
		if (controller == null)
			return;

		if (!controller.isFlashSupported())
			return;

		int level = getActivatedType().getFlashStrengthLevel(controller) - 1;
		if (mFlashStrengthLevel.getProgress() != level)
			mFlashStrengthLevel.setProgress(level);
	}

	/**
	 * Both actions are added to the parent's filter so that handleBroadcast receives them.
	 */
	@Override
	protected IntentFilter createIntentFilter()
	{
		IntentFilter filter = super.createIntentFilter();
		filter.addAction("toggleComplete");
		filter.addAction("applyFlashMethodFinished");
		return filter;
	}

	@Override
	protected ControlSet getDefaultSeekBarsType()
	{
		return getActivatedType().defaultSeekBarsType;
	}

	/**
	 * The parent gets the first chance at the broadcast. "toggleComplete" is always reported as
	 * handled, but state changes only for intents meant for this power and type. For a non-screen
	 * toggle, the "screen" extra (default false) is passed to setScreenOn before
	 * updateState(true). "applyFlashMethodFinished" refreshes the fine-tune UI yet returns false.
	 */
	@Override
	protected boolean handleBroadcast(Intent intent, String action)
	{
		if (super.handleBroadcast(intent, action))
			return true;

		switch (action)
		{
			case "toggleComplete":
				if (isPowerIntent(intent) && isActivatedTypeIntent(intent))
				{
					boolean isScreenOn = FlashController.isScreenIntent(intent);
					if (!isScreenOn)
					{
						boolean powerOn = intent.getBooleanExtra("screen", false);
						setScreenOn(powerOn);
					}
					updateState(true);
				}
				return true;
			case "applyFlashMethodFinished":
				refreshFineTuneUi();
				break;
		}
		return false;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		FragmentActivity activity = getActivity();
		if (activity instanceof MainFragmentCallbacks)
			((MainFragmentCallbacks)activity).onFragmentUpdated();
	}

	/**
	 * INVISIBLE rather than GONE keeps the flash view's space in the layout while the service is
	 * stopped.
	 */
	@Override
	protected void updatePlayStopButtons(boolean isServiceRunning)
	{
		super.updatePlayStopButtons(isServiceRunning);

		mFlashView.setVisibility(isServiceRunning ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Pairs with onStop: the controller is bound here and unbound there.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		refreshFineTuneUi();
		if (controller != null)
			controller.bind();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if (controller != null)
			controller.unbind();
	}

	@Override
	protected boolean canShowTop()
	{
		return true;
	}

	/**
	 * The key combines the activated type with "showFineTuneControls", and the panel starts closed
	 * when no value is stored.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		fineTuneVisible = sharedPreferences.getBoolean(prefsKeys.getPrefsKey(getActivatedType(), "showFineTuneControls"),
				false);
		setupFlashStrengthSeekBar();
	}

	@Override
	protected boolean isProgressUpdateEnabled()
	{
		return m1();
	}

	@Override
	protected void updateState(boolean checkActive)
	{
		super.updateState(checkActive);
		updateFlashStrength(checkActive);
	}

	/**
	 * Throws ClassCastException if J0() is not a FlashActivity.
	 */
	@Override
	public boolean isActive2()
	{
		FlashActivity activity = (FlashActivity)J0();
		return activity.isActive();
	}

	@Override
	protected void onSwipeDown()
	{
	}

	@Override
	protected void onSwipeLeft()
	{ // N/A
	}

	@Override
	protected void onSwipeRight()
	{ // N/A
	}

	protected String getTitle()
	{
		ActivatedType activatedType = getActivatedType();
		int res = activatedType.getTitleRes();
		return getString(res);
	}

	/**
	 * The seek-bar setup is repeated here after onViewCreated, so the bar gets its max and
	 * listener once the controller is non-null and supports flash. The host's onFragmentReady runs
	 * only when m1() returns true.
	 */
	@Override
	protected void refreshState()
	{
		super.refreshState();

		setupFlashStrengthSeekBar();
		refreshFineTuneUi();

		if (!m1())
			return;

		FragmentActivity activity = getActivity();
		if (activity instanceof MainFragmentCallbacks)
			((MainFragmentCallbacks)activity).onFragmentReady();
	}

	/**
	 * The force argument to createIntent is always true here.
	 */
	protected Intent createActivatedIntent(boolean isStart)
	{
		return FlashController.createIntent(getContext(), getCurrentLight(), getActivatedType(), isStart, true);
	}

	/**
	 * Does nothing without a controller. Otherwise the flag is flipped, saved, and then applied to
	 * the views.
	 */
	@OnClick
	protected void onFineTuneButtonClicked()
	{
		if (controller == null)
			return;

		fineTuneVisible = !fineTuneVisible;
		saveFineTuneState(fineTuneVisible);
		updateFineTuneVisibility(fineTuneVisible);
	}

	/**
	 * These mode overrides all go through startActivated, which calls FlashActivity.activate.
	 */
	@Override
	public void onFlashlightClicked()
	{
		startActivated(ActivatedType.Flashlight);
	}

	/**
	 * Does nothing when either the intent or the controller is null. If the controller can monitor
	 * this type, the intent gets "autoPopMonitor" and monitoring starts before the activity is
	 * launched.
	 */
	@OnClick
	protected void onFullscreenButtonClicked()
	{
		Intent intent = createFullscreenIntent();
		if (intent == null || controller == null)
			return;
		ActivatedType activatedType = getActivatedType();
		if (controller.canMonitor(activatedType))
		{
			intent.putExtra("autoPopMonitor", true);
			controller.startMonitoring(activatedType);
		}
		startActivity(intent);
	}

	/**
	 * Starts the flashlight service with the current power state instead of opening fullscreen.
	 * The press is consumed even when there is no controller.
	 */
	@OnLongClick
	protected boolean onFullscreenButtonLongClick()
	{
		if (controller == null)
			return true;

		boolean isStart = isPowerOn();
		startFlashlightService(isStart);
		return true;
	}

	@Override
	public void onIntervalActivatedClicked()
	{
		startActivated(ActivatedType.Interval);
	}

	@Override
	public void onScreenLightClicked()
	{
		startActivated(ActivatedType.ScreenLight);
	}

	@Override
	public void onSoundActivatedClicked()
	{
		startActivated(ActivatedType.Sound);
	}

	/**
	 * The recent-colors list is redrawn only while colors are being edited. Seek-bar types are
	 * synced every time, and views are refreshed when e1() returns true.
	 */
	@Override
	public void onUpdate()
	{
		super.onUpdate();

		if (isEditingColors())
			recentColorsAdapter.notifyDataSetChanged();

		syncSeekBarsType();
		if (e1())
			refreshViews();
	}

	/**
	 * With no controller, the title is the MainActivity host's title, or "" for any other host.
	 * Otherwise the current item's display name wins when its type is active or matches this
	 * fragment's type. For example, a Sound item shown in a Flashlight fragment is used only while
	 * Sound is active; in every other case the type's title resource is used.
	 */
	public String getDisplayTitle()
	{
		if (controller == null)
		{
			FragmentActivity activity = getActivity();
			return activity instanceof MainActivity ? ((MainActivity)activity).getActivityTitle() : "";
		}

		ActivatedItem currentItem = controller.getCurrentItem();
		if (currentItem != null && (controller.isActiveType(currentItem.getActivatedType()) || currentItem.getActivatedType() == getActivatedType()))
			return currentItem.getDisplayName();
		return getTitle();
	}

	/**
	 * Requires a controller that exists, is not starting and supports flash. Both the strength bar
	 * and the fine-tune button depend on this check.
	 */
	final protected boolean hasActiveFlash()
	{
		return controller != null && !controller.isStarting() && controller.isFlashSupported();
	}

	protected boolean canShowFineTune()
	{
		return hasActiveFlash();
	}

	/**
	 * Returns quietly when the cast result is null.
	 */
	protected void startActivated(ActivatedType activatedType)
	{
		FlashActivity activity = (FlashActivity)J0();
		if (activity == null)
			return;
		activity.activate(activatedType);
	}

	/**
	 * apply() writes in the background, and the key matches the one read in onViewCreated.
	 */
	protected void saveFineTuneState(boolean fineTuneVisible)
	{
		SharedPreferences.Editor editor = sharedPreferences
				.edit();
		editor.putBoolean(prefsKeys.getPrefsKey(getActivatedType(), "showFineTuneControls"), fineTuneVisible);
		editor.apply();
	}

	/**
	 * The max is the level count minus one; with five levels, progress runs 0 to 4 and maps to
	 * levels 1 to 5.
	 */
	protected void setupFlashStrengthSeekBar()
	{
		if (controller == null || !controller.isFlashSupported())
			return;

		mFlashStrengthLevel.setMax(controller.getMaxFlashLevel() - 1);
		mFlashStrengthLevel.setOnSeekBarChangeListener(flashStrengthListener);
	}

	/**
	 * After a data change, the permission helper is reset and cancelAll() is called.
	 */
	@Override
	public void onDataChanged()
	{
		super.onDataChanged();
		permissionHelper.reset();
		cancelAll();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		App.getInstance().inject(this);
		setHasOptionsMenu(true);
	}

	/**
	 * Visibility must come before the wrapper update, because both read hasActiveFlash.
	 */
	protected void refreshFineTuneUi()
	{
		updateFineTuneVisibility(fineTuneVisible);
		updateFineTuneWrapper();
	}

	/**
	 * The strength row appears only when flash is active and the panel is open. The on and off
	 * icons swap using INVISIBLE, so they keep their space.
	 */
	protected void updateFineTuneVisibility(boolean visible)
	{
		mFlashStrengthLevelWrapper.setVisibility(hasActiveFlash() && visible ? View.VISIBLE : View.GONE);

		mFineTuneOff.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
		mFineTuneOn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	protected final void startFlashlightService(boolean isOn)
	{
		startActivity(FlashController.createFlashlightServiceIntent(getContext(), getCurrentLight(), isOn));
	}

	/**
	 * Subclasses can override canShowFineTune to hide the whole fine-tune button.
	 */
	protected void updateFineTuneWrapper()
	{
		mFineTuneWrapper.setVisibility(canShowFineTune() ? View.VISIBLE : View.GONE);
	}
}
