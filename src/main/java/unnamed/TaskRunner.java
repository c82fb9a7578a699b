package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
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

/**
 * Runs one of many small actions chosen by taskKind. The payload's runtime type must match the
 * kind, or the cast throws ClassCastException. Kinds above 28 or below 0 fall to the default
 * branch.
 */
public final class TaskRunner implements Function0 {
	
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
		case 0:
			((BaseActivatedFragment) this.payload).onFlashUpdated();
			result = Unit.INSTANCE;
			break;
			
		case 1:
			AppDatabase_Impl dbImpl = (AppDatabase_Impl) this.payload;
			result = new FavoriteDao(dbImpl);
			break;
			
		case 2:
			EditText editText = (EditText) this.payload;
			editText.requestFocus();
			editText.setText(null);
			editText.setTag(new CornerRadiusTag(null, null, ""));
			result = Unit.INSTANCE;
			break;
			
		case 3:
			ActivatedRepository repository = ((BaseMainActivity) this.payload).getRepository();
			PendingValue pendingClipboard = repository.pendingClipboard;
			Favorite clipboardFavorite = (Favorite) pendingClipboard.value;
			// Replays only when the clipboard holds a favorite. Clearing it after the launch makes
			// a second call do nothing.
			if (clipboardFavorite != null) {
				boolean migrateWifi = pendingClipboard.flag;
				CoroutineScope scope = repository.scope;
				FavoriteAction op = FavoriteAction.UndoDelete;
				CoroutineLauncher.launch(scope, null, new FavoriteActionTask(repository, clipboardFavorite, op, migrateWifi, null), 3);
				pendingClipboard.value = null;
				pendingClipboard.flag = false;
			}
			result = Unit.INSTANCE;
			break;
			
		case 4:
			try {
				((Dependency) this.payload).latch.await();
			} catch (Throwable thrown) {
				// invoke declares no checked exceptions, so an InterruptedException from await is
				// rethrown unchecked.
				throw sneakyThrow(thrown);
			}
			result = Unit.INSTANCE;
			break;
			
		case 5:
			((LayerEditController) this.payload).callback = null;
			result = Unit.INSTANCE;
			break;
			
		case 6:
			ScaleSteps lq = (ScaleSteps) this.payload;
			// 51 values from 0 to scale/2 in steps of scale/100. For example, scale 10 gives 0,
			// 0.1, …, 5.0.
			Float[] fArr = new Float[51];
			for (int i = 0; i < 51; i++) {
				fArr[i] = lq.scale * i / 100.0f;
			}
			List asList = Arrays.asList(fArr);
			asList.getClass();
			result = asList;
			break;
			
		case 7:
			OffsetSteps ir = (OffsetSteps) this.payload;
			// 101 values from 1.0 to 1 + scale. For example, scale 2 gives 1.0, 1.02, …, 3.0.
			Float[] fArr2 = new Float[101];
			for (int i2 = 0; i2 < 101; i2++) {
				fArr2[i2] = (ir.scale * i2 + 100) / 100.0f;
			}
			List asList2 = Arrays.asList(fArr2);
			asList2.getClass();
			result = asList2;
			break;
			
		case 8:
			FlashScreenGridFragment fSGF = (FlashScreenGridFragment) this.payload;
			int i3 = FlashScreenGridFragment.DEFAULT_VALUE;
			result = fSGF.requireContext().getResources().getInteger(R.integer.flash_screen_max_dimension);
			break;
			
		case 9:
			((AlternateOrientationFragment) this.payload).helper = null;
			result = Unit.INSTANCE;
			break;
			
		case 10:
			result = ((FlashScreenEditFragment3) this.payload).requireArguments().getInt("defaultFillColor", FlashState.On.getDefaultColor());
			break;
			
		case 11:
			((BooleanFlag) this.payload).value = true;
			result = Unit.INSTANCE;
			break;
			
		case 12:
			ScreenButtonSet holder3 = ((StrokeDashesEditFragment) this.payload).binding;
			if (holder3 == null) {
				Preconditions2.throwUninitialized("binding");
				// If throwUninitialized ever returned, throw null would still end the branch with
				// a NullPointerException.
				throw null;
			}
			TextInputLayout dashLengthsInputLayout = (TextInputLayout) holder3.inputLayout;
			if (holder3 == null) {
				Preconditions2.throwUninitialized("binding");
				throw null;
			}
			TextInputEditText dashLengthsEditText = (TextInputEditText) holder3.editText;
			result = new EditTextInfo(dashLengthsInputLayout, dashLengthsEditText);
			break;
			
		case 13:
			((AbstractShapeAttrEditFragment) this.payload).editorHost = null;
			result = Unit.INSTANCE;
			break;
			
		case 14:
			RegularPolygonSidesFragment rPSF = (RegularPolygonSidesFragment) this.payload;
			int i4 = RegularPolygonSidesFragment.NO_SELECTION;
			result = rPSF.requireContext().getResources().getInteger(R.integer.flash_screen_regular_polygon_max_sides);
			break;
			
		case 15:
			((FlipController) this.payload).listener = null;
			result = Unit.INSTANCE;
			break;
			
		case 16:
			ShareAsImageViewModel model = ((ShareAsImageDialogFragment) this.payload).model;
			if (model != null) {
				// Sets the state only if none exists yet; an existing state is kept.
				model.state.compareAndSet(null, new ShareAsState(null, null));
				result = Unit.INSTANCE;
				break;
			} else {
				Preconditions2.throwUninitialized("model");
				throw null;
			}
			
		case 17:
			((ScreenGroup) this.payload).observer = null;
			result = Unit.INSTANCE;
			break;
			
		case 18:
			((FlashScreenAdapter) this.payload).subscription = null;
			result = Unit.INSTANCE;
			break;
			
		case 19:
			OpenHelperSettings settings = (OpenHelperSettings) this.payload;
			DatabaseFiles databaseFiles = settings.databaseFiles;
			Context context = settings.context;
			String fileName = settings.name;
			SQLiteOpenHelper helper = null;
			// A null name, or no-backup storage turned off, passes the name through unchanged.
			// Otherwise the file is placed in the no-backup directory by absolute path.
			if (fileName == null || !settings.useNoBackupDirectory) {
				FavoriteInserter databaseErrorHandler = new FavoriteInserter((byte) 25);
				helper = new FrameworkOpenHelper(context, fileName, databaseErrorHandler, databaseFiles);
			} else {
				context.getClass();
				File noBackupFilesDir = context.getNoBackupFilesDir();
				String absolutePath = new File(Objects.requireNonNull(noBackupFilesDir), fileName).getAbsolutePath();
				FavoriteInserter databaseErrorHandler2 = new FavoriteInserter((byte) 25);
				helper = new FrameworkOpenHelper(context, absolutePath, databaseErrorHandler2, databaseFiles);
			}
			// The write-ahead logging choice is set before the helper is returned.
			helper.setWriteAheadLoggingEnabled(settings.writeAheadLoggingEnabled);
			result = helper;
			break;
			
		case 20:
			result = GotIt.createSetting((GotIt) this.payload);
			break;
			
		case 21:
			AppDatabaseHolder appDatabase = ((OpenStateProvider) this.payload).database;
			// True when the database is closed or still busy.
			result = !appDatabase.isOpen() || appDatabase.isBusy();
			break;
			
		case 22:
			((FlashScreenListAdapter) this.payload).navigator = null;
			result = Unit.INSTANCE;
			break;
			
		case 23:
			Activatable activatable = ((BaseCharacteristicFragment) this.payload).getActivatable();
			if (activatable != null) {
				// With no activatable there is nothing to deactivate.
				activatable.deactivate();
			}
			result = Unit.INSTANCE;
			break;
			
		case 24:
			((NavigationAdapter) this.payload).pendingCallback = null;
			result = Unit.INSTANCE;
			break;
			
		case 25:
			BackNavigationHandler backNavigationHandler = (BackNavigationHandler) this.payload;
			result = new BackNavigationCallback(backNavigationHandler);
			break;
			
		case 26:
			ResourceHolder resourceHolder = (ResourceHolder) this.payload;
			SupportDatabase sDB = (SupportDatabase) resourceHolder.source.value;
			String requestedName = resourceHolder.name;
			requestedName.getClass();
			String databaseName2 = sDB.getDatabaseName();
			if (databaseName2 != null) {
				// On a mismatch, only the part after the slash found by StringUtils.indexOf is
				// compared. For example, "dir/app.db" matches a request for "app.db".
				if (!databaseName2.equals(requestedName)) {
					int slashIndex = StringUtils.indexOf(databaseName2, '/', 0, 6);
					if (slashIndex != -1) {
						databaseName2 = databaseName2.substring(slashIndex + 1, databaseName2.length());
					}
					int requestedSlashIndex = StringUtils.indexOf(requestedName, '/', 0, 6);
					if (!databaseName2.equals(requestedSlashIndex == -1 ? requestedName : requestedName.substring(requestedSlashIndex + 1, requestedName.length()))) {
						ErrorReporter.raise("This driver is configured to open a database named '", sDB.getDatabaseName(), "' but '", requestedName, "' was requested.");
						result = null;
						break;
					}
				}
			} else if (!requestedName.equals(":memory:")) {
				Assertions.reject(StringFormat.concat("This driver is configured to open an in-memory database but a file-based named '", requestedName, "' was requested."));
				result = null;
				break;
			}
			DatabaseWrapper databaseWrapperP = sDB.openDatabase();
			result = new SqlDatabase(databaseWrapperP);
			break;
			
		case 27:
			((UuidProvider) this.payload).getClass();
			UUID uuidRandomUUID = UUID.randomUUID();
			uuidRandomUUID.getClass();
			result = uuidRandomUUID.toString();
			break;
			
		case 28:
			result = Preconditions2.unwrap((ValueHolder) this.payload);
			break;
			
		// Registers an observer that holds the same component as its payload.
		default:
			((ObservingComponent) this.payload).getObserverRegistry().register(new ComponentObserver((ObservingComponent) this.payload, (byte) 0));
			result = Unit.INSTANCE;
			break;
		}
		return result;
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
