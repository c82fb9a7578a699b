/*
 * Shows one radio item per applicable FlashMethod and switches the flash method when one is
 * chosen. A click runs tryApplyFlashMethod, which may first ask for confirmation (dialog 100,
 * answered through onValueSet) or for CAMERA permission (codes 101 and 102, answered through
 * onRequestPermissionsResult or onActivityResult). Applying disables the items, shows the spinner
 * if the work outlasts refreshDelay, and hands the method to FlashController. The
 * applyFlashMethodFinished broadcast, received between S1 and T1, re-enables the items and hides
 * the spinner.
 */
package com.nordavik.flashlight.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.PermissionHelper;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.main.FlashController;
import com.nordavik.flashlight.service.model.FlashMethod;

import flash.FlashSource;
import util.DialogHelper;
import util.StringUtils;
import widget.IntervalSeekBarsHost;

import java.util.Set;

public class FlashMethodFragment extends ScrollViewRadioGroupFragment implements IntervalSeekBarsHost.IntervalSeekBarsListener
{
	@BindView(R.id.swipeLayout)
	protected SwipeRefreshLayout mSwipeLayout;

	protected FlashController flashController;
	/**
	 * Indexed by FlashMethod ordinal; entries stay null for methods that are not applicable, and
	 * both arrays are refilled in onCreateView.
	 */
	protected RadioButton[] radioButtons = new RadioButton[FlashMethod.values().length];
	protected TextView[] descriptionViews = new TextView[FlashMethod.values().length];

	protected BroadcastReceiver applyFinishedReceiver;

	protected PermissionHelper cameraPermission = new PermissionHelper(PermissionHelper.Permission.Camera);

	/**
	 * Milliseconds before the spinner appears; an apply that finishes sooner removes the pending
	 * post, so no spinner shows.
	 */
	protected final int refreshDelay = 250;
	protected Handler handler = new Handler();

	protected View.OnClickListener onMethodClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The radio button and its description both carry the ordinal as tag. For example, tag
			// 2 gives CameraAppFlash, given the declared order LegacyFlash, FlashlightFlash,
			// CameraAppFlash.
			Integer id = (Integer)v.getTag();
			FlashMethod method = FlashMethod.values()[id];
			// Button view ids equal ordinals, so clicking the method already checked in the group
			// does nothing.
			if(mRadioGroup.getCheckedRadioButtonId() != id)
			{
				if(tryApplyFlashMethod(method))
				{
					// Selection follows a successful apply. On refusal only a RadioButton is
					// unchecked, since description views have no checked state.
					selectFlashMethod(method);
				}
				else if (v instanceof RadioButton)
				{
					((RadioButton)v).setChecked(false);
				}
			}
		}
	};

	private boolean hasActiveCamera()
	{
		// Returns true as soon as one flash source uses the camera; an empty source set gives
		// false.
		for(FlashSource flash : flashController.getFlashSources())
		{
			if(flash.usesCamera())
			{
				return true;
			}
		}
		return false;
	}

	public static FlashMethodFragment newInstance()
	{
		return new FlashMethodFragment();
	}

	private boolean tryApplyFlashMethod(FlashMethod newMethod)
	{
		switch(newMethod)
		{
			case FlashlightFlash:
				// Confirmation is only asked when the preference is on and some source uses the
				// camera. When showDialog returns true, the switch is left to onValueSet with id
				// 100.
				if(Prefs.ConfirmFlashlightFlash.instance().getValue() && hasActiveCamera())
				{
					if(DialogHelper.showDialog(100,false,v0(),null))
					{
						return false;
					}
				}
				break;
			case LegacyFlash:
			case CameraAppFlash:
				Set<FlashSource> flashList = flashController.getFlashSources();
				// With no flash sources nothing is applied and the click is refused.
				if(flashList.isEmpty())
				{
					return false;
				}
				for(FlashSource flash : flashList)
				{
					// Only camera-using sources need CAMERA permission. The first one lacking it
					// triggers a single request, 101 for LegacyFlash and 102 for CameraAppFlash,
					// which applyFromPermissionResult maps back.
					if(flash.usesCamera() && ContextCompat.checkSelfPermission(i0(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)
					{
						requestPermissions(	new String[]{"android.permission.CAMERA"},newMethod == FlashMethod.LegacyFlash ? 101 : 102);
						return false;
					}
				}
				break;
		}

		applyFlashMethod(newMethod);
		return true;
	}

	@Override
	public void C1()
	{
		super.C1();
		cameraPermission.dismiss();
	}

	@Override
	public void onValueChanged(int id, Long newHz)
	{

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == 101 || requestCode == 102)
		{
			// An empty grantResults array counts as denied, so the request code goes to
			// handleDenied.
			if(grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
				cameraPermission.handleDenied(this, requestCode);
			else
			{
				applyFromPermissionResult(requestCode);
				cameraPermission.dismiss();
			}
		}
	}

	@Override
	public void S1()
	{
		super.S1();
		cameraPermission.dismiss();

		applyFinishedReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if(intent == null)
				{
					return;
				}

				// A null action becomes empty because switching on a null String throws
				// NullPointerException.
				String action = StringUtils.nullToEmpty(intent.getAction());
				switch (action)
				{
					case "applyFlashMethodFinished":
					{
						setMethodsEnabled(true);
						// Removing the pending post keeps the delayed spinner from appearing after
						// the work has finished.
						handler.removeCallbacksAndMessages(null);
						mSwipeLayout.setRefreshing(false);
						break;
					}
				}
			}
		};

		IntentFilter filter = new IntentFilter();
		filter.addAction("applyFlashMethodFinished");
		n0.a_2.b(w0()).c(applyFinishedReceiver, filter);
	}

	@Override
	public void T1()
	{
		super.T1();
		// Clears a pending spinner post; the null check covers T1 running when no receiver is
		// registered.
		handler.removeCallbacksAndMessages(null);
		if (applyFinishedReceiver != null)
		{
			n0.a_2.b(w0()).e(applyFinishedReceiver);
			applyFinishedReceiver = null;
		}
	}

	@Override
	public void onValueReset(int id, Long newHz)
	{

	}

	protected void applyFlashMethod(FlashMethod method)
	{
		setMethodsEnabled(false);

		// Posted before the controller call, so the spinner waits refreshDelay milliseconds and
		// shows only if no finish broadcast removes the post first.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mSwipeLayout.setRefreshing(true);
			}
		}, refreshDelay);

		flashController.applyFlashMethod(method);
	}

	protected void applyFromPermissionResult(int requestCode)
	{
		// Only 101 yields LegacyFlash; any other code yields CameraAppFlash, and the callers here
		// pass only 101 or 102.
		FlashMethod method = requestCode == 101 ? FlashMethod.LegacyFlash :  FlashMethod.CameraAppFlash;
		selectAndApply(method);
	}

	protected void selectAndApply(FlashMethod method)
	{
		selectFlashMethod(method);
		applyFlashMethod(method);
	}

	protected void checkRadioButton(int id)
	{
		// clearCheck comes first because RadioGroup.check ignores an id that is already checked.
		mRadioGroup.clearCheck();
		mRadioGroup.check(id);
	}

	protected void selectFlashMethod(FlashMethod method)
	{
		checkRadioButton(method.ordinal());
	}

	@Override
	public void onValueSet(int id, Long newValue)
	{
		// Id 100 is the confirmation dialog shown by tryApplyFlashMethod; other ids are ignored.
		if(id == 100)
		{
			selectAndApply(FlashMethod.FlashlightFlash);
		}
	}

	protected void setMethodsEnabled(boolean enabled)
	{
		for (FlashMethod flashMethod : FlashMethod.values())
		{
			int id = flashMethod.ordinal();
			View b = radioButtons[id];
			if (b != null)
			{
				b.setEnabled(enabled);
			}
			TextView v = descriptionViews[id];
			if (v != null)
			{
				v.setEnabled(enabled);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 101 || requestCode == 102)
		{
			// This path carries no grant array, so the permission is read again; if it is still
			// missing, nothing is applied.
			if(ContextCompat.checkSelfPermission(i0(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)
			{
				applyFromPermissionResult(requestCode);
				cameraPermission.dismiss();
			}
		}
	}

	@Override
	public void v1(Bundle savedInstanceState)
	{
		super.v1(savedInstanceState);
		App.getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.settings_flash_method_fragment, container, false);
		ButterKnife.bind(this, v);

		Spannable defaultSuffix = buildDefaultSuffix();
		FlashMethod defaultValue = FlashMethod.FlashlightFlash;
		FlashMethod selectedValue = FlashMethod.getCurrentValue();

		int id = 0;
		for(FlashMethod flashMethod : FlashMethod.values())
		{
			id = flashMethod.ordinal();
			// Entries are reset first so a recreated view keeps no buttons from the previous one.
			radioButtons[id] = null;
			descriptionViews[id] = null;
			if(!flashMethod.isApplicable())
			{
				continue;
			}

			ViewGroup radioButtonContainer = (ViewGroup)inflater.inflate(R.layout.settings_flash_method_item, null);
			RadioButton b = (RadioButton)radioButtonContainer.findViewById(R.id.radioButton);
			TextView vDescription = (TextView)radioButtonContainer.findViewById(R.id.radioButtonInfo);

			radioButtons[id] = b;
			descriptionViews[id] = vDescription;

			CharSequence title = getString(flashMethod.title);
			// Only FlashlightFlash, the default, gets three spaces and the styled suffix from
			// buildDefaultSuffix after its title.
			if(flashMethod == defaultValue)
			{
				CharSequence spacer = "   ";
				title = TextUtils.concat(TextUtils.concat(title, spacer),defaultSuffix);
			}

			b.setText(title);
			vDescription.setText(flashMethod.description);

			b.setId(id);
			b.setTag(Integer.valueOf(id));
			vDescription.setTag(Integer.valueOf(id));

			b.setOnClickListener(onMethodClickListener);
			vDescription.setOnClickListener(onMethodClickListener);

			mRadioGroup.addView(radioButtonContainer);

			// If the stored method is not applicable, its item is skipped and no button ends up
			// checked.
			if(flashMethod == selectedValue)
			{
				mRadioGroup.check(id);
			}
		}

		// The pull gesture is disabled, while setRefreshing still drives the spinner.
		mSwipeLayout.setEnabled(false);

		if(flashController.isApplyingFlashMethod())
		{
			setMethodsEnabled(false);
			mSwipeLayout.setRefreshing(true);
		}

		// The final enabled state comes from isFlashMethodChangeAllowed and is applied after the
		// applying check above.
		setMethodsEnabled(flashController.isFlashMethodChangeAllowed());

		return v;
	}
}
