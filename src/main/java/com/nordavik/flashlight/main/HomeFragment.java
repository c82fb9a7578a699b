/*
 * Shows the home screen's mode buttons (flashlight, screen light, interval, sound) and a camera
 * label that opens a popup menu of the same modes. A tap, whether on a button or on a popup item,
 * goes through activate and activateWith to the hosting FlashActivity with checkIsOn set to true.
 * A long press instead builds an intent with FlashController.createIntent and starts it directly.
 * The sound entry is hidden when FeatureSupport.isSupported() is false, and the flashlight entry
 * is dropped from both menus for screen-only lights. Controller refreshes go through
 * updateService, and onUpdate and refreshState pass changes on to a MainActivity host through
 * notifyActivity.
 */
package com.nordavik.flashlight.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

import databinding.HomeFragmentBinding;
import flash.FlashController;
import listener.FragmentUpdateListener;
import util.FeatureSupport;

public class HomeFragment extends ActivatedFragment implements FragmentUpdateListener
{
	/**
	 * Set in onCreateView, so the camera-label handlers that read it can only run once the view
	 * exists.
	 */
	private HomeFragmentBinding mBinding;

	/**
	 * Maps each popup item id to the same handler a tap on the matching button uses and returns
	 * true to mark the item consumed; any other id returns false and is left unhandled.
	 */
	protected PopupMenu.OnMenuItemClickListener popupMenuListener = new PopupMenu.OnMenuItemClickListener()
	{
		@Override
		public boolean onMenuItemClick(MenuItem item)
		{
			switch (item.getItemId())
			{
				case R.id.action_flashlight:
					onFlashlightClicked();
					return true;

				case R.id.action_screen_light:
					onScreenLightClicked();
					return true;

				case R.id.action_interval_activated:
					onIntervalActivatedClicked();
					return true;

				case R.id.action_sound_activated:
					onSoundActivatedClicked();
					return true;
			}
			return false;
		}
	};

	/**
	 * FlashType is stored as its ordinal under "flashType", so reordering FlashType's constants
	 * would change which type a stored argument denotes.
	 */
	public static HomeFragment newInstance(FlashType flashType)
	{
		Bundle args = new Bundle();
		args.putInt("flashType", flashType.ordinal());
		HomeFragment fragment = new HomeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Starts the activation intent for the current light itself instead of going through
	 * FlashActivity. The flashlight long press passes stopFirst=true and force=false; the other
	 * three modes pass false and true.
	 */
	private void startActivatedItem(ActivatedType activatedType, boolean stopFirst, boolean force)
	{
		Intent intent = FlashController.createIntent(getContext(), getCurrentLight(), activatedType, stopFirst, force);
		startActivity(intent);
	}

	/**
	 * The menu must contain action_home, because findItem would return null and setEnabled would
	 * throw. Home is disabled rather than removed, so it stays listed but cannot be chosen.
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		menu.removeItem(R.id.action_edit);
		menu.removeItem(R.id.action_copy);
		menu.removeItem(R.id.action_paste);

		menu.findItem(R.id.action_home).setEnabled(false);

		// These removals repeat the ones in showPopupMenu; change both together so the two menus
		// offer the same modes.
		if (getCurrentLight().isScreenOnly())
			menu.removeItem(R.id.action_flashlight);
		if (!FeatureSupport.isSupported())
			menu.removeItem(R.id.action_sound_activated);

		menu.removeItem(R.id.open_as);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (controller != null)
			updateService();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (controller != null)
			controller.bind();
	}

	/**
	 * The controller is updated first; MainActivity is told of the change only when m1() returns
	 * true.
	 */
	@Override
	protected void refreshState()
	{
		super.refreshState();
		updateService();
		if (!m1())
			return;
		notifyActivity();
	}

	@OnClick
	protected void onCameraLabelClicked()
	{
		showPopupMenu(mBinding.cameraLabel);
	}

	/**
	 * Returning true consumes the long press, so no click fires after the popup opens.
	 */
	@OnLongClick
	protected boolean onCameraLabelLongClicked()
	{
		showPopupMenu(mBinding.cameraLabel);
		return true;
	}

	@OnClick
	protected void onFlashlightClicked()
	{
		activate(ActivatedType.Flashlight);
	}

	@OnLongClick
	protected boolean onFlashlightLongClicked()
	{
		startActivatedItem(ActivatedType.Flashlight, true, false);
		return true;
	}

	@OnClick
	protected void onIntervalActivatedClicked()
	{
		activate(ActivatedType.Interval);
	}

	@OnLongClick
	protected boolean onIntervalActivatedLongClicked()
	{
		startActivatedItem(ActivatedType.Interval, false, true);
		return true;
	}

	@OnClick
	protected void onScreenLightClicked()
	{
		activate(ActivatedType.ScreenLight);
	}

	@OnLongClick
	protected boolean onScreenLightLongClicked()
	{
		startActivatedItem(ActivatedType.ScreenLight, false, true);
		return true;
	}

	@OnClick
	protected void onSoundActivatedClicked()
	{
		activate(ActivatedType.Sound);
	}

	@OnLongClick
	protected boolean onSoundActivatedLongClicked()
	{
		startActivatedItem(ActivatedType.Sound, false, true);
		return true;
	}

	@Override
	public void onUpdate()
	{
		notifyActivity();
	}

	@Override
	public void onDataChanged()
	{
	}

	public void updateService()
	{
		if (controller == null)
			return;

		controller.update();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	protected void activate(ActivatedType activatedType)
	{
		activateWith(activatedType, true);
	}

	/**
	 * The cast throws ClassCastException if J0() returns anything other than a FlashActivity.
	 */
	protected void activateWith(ActivatedType activatedType, boolean checkIsOn)
	{
		((FlashActivity)J0()).activateWith(activatedType, checkIsOn);
	}

	/**
	 * The menu is inflated from R.menu.menu_activated_item_popup and then filtered with the same
	 * rules as onPrepareOptionsMenu. It is shown through a MenuPopupHelper built on the
	 * PopupMenu's own MenuBuilder. Those AppCompat classes are library-restricted, which is why
	 * the lint check is suppressed.
	 */
	@SuppressLint("RestrictedApi")
	protected void showPopupMenu(View anchorView)
	{
		PopupMenu popupMenu = new PopupMenu(getContext(), anchorView);

		Menu menu = popupMenu.getMenu();
		popupMenu.getMenuInflater().inflate(R.menu.menu_activated_item_popup, menu);

		if (getCurrentLight().isScreenOnly())
			menu.removeItem(R.id.action_flashlight);
		if (!FeatureSupport.isSupported())
			menu.removeItem(R.id.action_sound_activated);

		menu.removeItem(R.id.open_as);

		// Registered on the PopupMenu that owns the menu, so selections made in the helper's popup
		// still reach popupMenuListener.
		popupMenu.setOnMenuItemClickListener(popupMenuListener);

		// hack to show icons
		MenuPopupHelper menuHelper = new MenuPopupHelper(getContext(), (MenuBuilder)menu, anchorView);
		menuHelper.setForceShowIcon(true);
		showMenuHelper(menuHelper);
		menuHelper.show();
	}

	/**
	 * A null activity or a non-MainActivity host fails the instanceof test, so nothing is
	 * notified.
	 */
	protected void notifyActivity()
	{
		FragmentActivity activity = getActivity();
		if (!(activity instanceof MainActivity))
			return;
		MainActivity mainActivity = (MainActivity)activity;
		mainActivity.onFlashChanged();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		mBinding = HomeFragmentBinding.inflate(inflater);
		// The binding must come before this call, because ButterKnife attaches the @OnClick and
		// @OnLongClick handlers to views under this root.
		ButterKnife.bind(this, mBinding.getRoot());

		// The label is shown only when a resource is found; otherwise it keeps the visibility set
		// in the layout.
		Integer labelRes = FlashController.getLabelRes(prefsKeys);
		if (labelRes != null)
		{
			mBinding.cameraLabel.setText(getString(labelRes));
			mBinding.cameraLabel.setVisibility(View.VISIBLE);
		}

		mBinding.intervalActivatedWrapper.setVisibility(isIntervalHidden() ?
				View.GONE :
				View.VISIBLE);
		mBinding.soundActivatedWrapper.setVisibility(FeatureSupport.isSupported() ?
				View.VISIBLE :
				View.GONE);

		return mBinding.getRoot();
	}
}
