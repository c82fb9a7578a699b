/*
 * Runs one of several small actions selected by taskKind, casting payload to the type that kind
 * expects. Most kinds clear a reference held by a fragment, adapter or controller, or reset some
 * UI or repository state, and return UnitValue.INSTANCE. The rest compute and return a value, such
 * as a new FavoriteDao, a resource integer or an EditTextInfo. A kind with no case throws
 * IllegalStateException, and a payload of the wrong type fails with ClassCastException at its
 * cast.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.GotIt;
import com.nordavik.flashlight.service.persistence.room.AppDatabase_Impl;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class TaskRunner implements ActionCallback {
	
	/**
	 * Target of the action; its runtime type must match the cast in the case that taskKind
	 * selects.
	 */
	public final Object payload;
	public final byte taskKind;

	public TaskRunner(Object payload, byte taskKind) {
		this.taskKind = taskKind;
		this.payload = payload;
	}

	@Override
	public Object invoke() {
		Object result;
		switch (this.taskKind) {
		case 1:
			AppDatabase_Impl dbImpl = (AppDatabase_Impl) this.payload;
			// A new FavoriteDao is built on every call; nothing here caches it.
			result = new FavoriteDao(dbImpl);
			break;
			
		case 2:
			EditText editText = (EditText) this.payload;
			editText.requestFocus();
			editText.setText(null);
			editText.setTag(new ValueTag(null, null, ""));
			result = UnitValue.INSTANCE;
			break;
			
		case 3:
			ActivatedRepository repository = ((BaseMainActivity) this.payload).getRepository();
			PendingValue pendingClipboard = repository.pendingClipboard;
			Favorite clipboardFavorite = (Favorite) pendingClipboard.value;
			// Acts only when a favorite is pending. It launches an UndoDelete task on the
			// repository scope with the stored flag, then clears the value and the flag, so a
			// second invoke finds nothing and does nothing.
			if (clipboardFavorite != null) {
				boolean migrateWifi = pendingClipboard.flag;
				CoroutineScope scope = repository.scope;
				FavoriteAction op = FavoriteAction.UndoDelete;
				CoroutineLauncher.launch(scope, null, new FavoriteActionTask(repository, clipboardFavorite, op, migrateWifi, null), 3);
				pendingClipboard.value = null;
				pendingClipboard.flag = false;
			}
			result = UnitValue.INSTANCE;
			break;
			
		case 5:
			((LayerEditController) this.payload).activePopup = null;
			result = UnitValue.INSTANCE;
			break;
			
		case 8:
			FlashScreenGridFragment fSGF = (FlashScreenGridFragment) this.payload;
			int i3 = FlashScreenGridFragment.DEFAULT_VALUE;
			// The integer resource is returned autoboxed, since invoke returns Object.
			result = fSGF.requireContext().getResources().getInteger(R.integer.flash_screen_max_dimension);
			break;
			
		case 9:
			((AlternateOrientationFragment) this.payload).helper = null;
			result = UnitValue.INSTANCE;
			break;
			
		case 10:
			// If the argument bundle has no defaultFillColor, the default color of FlashState.On
			// is used.
			result = ((FlashScreenEditFragment3) this.payload).requireArguments().getInt("defaultFillColor", FlashState.On.getDefaultColor());
			break;
			
		case 12:
			ScreenButtonSet holder3 = ((StrokeDashesEditFragment) this.payload).binding;
			// A null binding is reported through Preconditions2.throwUninitialized; should that
			// call return, throw null still raises a NullPointerException.
			if (holder3 == null) {
				Preconditions2.throwUninitialized("binding");
				throw null;
			}
			TextInputLayout dashLengthsInputLayout = (TextInputLayout) holder3.inputLayout;
			if (holder3 == null) {
				Preconditions2.throwUninitialized("binding");
				throw null;
			}
			TextInputEditText dashLengthsEditText = (TextInputEditText) holder3.phaseEdit;
			result = new EditTextInfo(dashLengthsInputLayout, dashLengthsEditText);
			break;
			
		case 13:
			((AbstractShapeAttrEditFragment) this.payload).editorHost = null;
			result = UnitValue.INSTANCE;
			break;
			
		case 14:
			RegularPolygonSidesFragment rPSF = (RegularPolygonSidesFragment) this.payload;
			int i4 = RegularPolygonSidesFragment.NO_SELECTION;
			result = rPSF.requireContext().getResources().getInteger(R.integer.flash_screen_regular_polygon_max_sides);
			break;
			
		case 15:
			((FlipController) this.payload).activePopup = null;
			result = UnitValue.INSTANCE;
			break;
			
		case 16:
			ShareAsImageViewModel model = ((ShareAsImageDialogFragment) this.payload).model;
			if (model != null) {
				// With null as the expected value, this installs an empty ShareAsState only if no
				// state is set yet, leaving an existing state untouched.
				model.state.compareAndSet(null, new ShareAsState(null, null));
				result = UnitValue.INSTANCE;
				break;
			} else {
				Preconditions2.throwUninitialized("model");
				throw null;
			}
			
		case 18:
			((FlashScreenAdapter) this.payload).subscription = null;
			result = UnitValue.INSTANCE;
			break;
			
		case 20:
			result = GotIt.createSetting((GotIt) this.payload);
			break;
			
		case 22:
			((FlashScreenListAdapter) this.payload).navigator = null;
			result = UnitValue.INSTANCE;
			break;
			
		case 23:
			Activatable activatable = ((BaseCharacteristicFragment) this.payload).getActivatable();
			// getActivatable may yield null, in which case this kind just returns
			// UnitValue.INSTANCE.
			if (activatable != null) {
				activatable.deactivate();
			}
			result = UnitValue.INSTANCE;
			break;
			
		case 24:
			((NavigationAdapter) this.payload).pendingCallback = null;
			result = UnitValue.INSTANCE;
			break;
			
		case 28:
			result = Preconditions2.unwrap((ValueHolder) this.payload);
			break;

		// Kinds 0, 4, 6, 7, 11, 19, 21, 25, 26, 27 and 29 (the old default) are in
		// TaskRunnerLibraryRoles: nothing in the app creates them.
		default:
			throw new IllegalStateException();
			
		}
		return result;
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased, so the original throwable propagates unchanged; the
		// RuntimeException return type only lets a call site write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
