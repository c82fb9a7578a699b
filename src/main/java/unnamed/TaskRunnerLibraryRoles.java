/*
 * Runs one of a fixed set of jobs on payload, chosen by taskKind, and returns that job's value.
 * Each branch casts payload to the type its kind expects, so a payload that does not match its
 * kind throws ClassCastException in invoke. Side-effect kinds return UnitValue.INSTANCE; the
 * others return a step list, an open helper, a boolean, a callback, a database or a UUID string.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * The kinds of TaskRunner that nothing in the app creates, split off by use: library internals
 * (11 a flag of a library flow, 19 and 21 Room's open helper and open state, 25 the activity's
 * back dispatcher, 26 Room's driver, 27 a UUID source, 29 a lifecycle observer), 0, 4, 6 and 7,
 * whose payload classes are absent, and 17, which nothing creates
 * (it clears a ScreenGroup observer, a field ScreenGroup lacks).
 */
public final class TaskRunnerLibraryRoles implements ActionCallback {

	public final Object payload;
	public final byte taskKind;

	public TaskRunnerLibraryRoles(Object payload, byte taskKind) {
		this.taskKind = taskKind;
		this.payload = payload;
	}

	@Override
	public Object invoke() {
		Object result;
		// Any kind without its own case, such as 29, reaches the default branch.
		switch (this.taskKind) {
		case 0:
			((BaseActivatedFragment) this.payload).onFlashUpdated();
			result = UnitValue.INSTANCE;
			break;
			
		case 4:
			try {
				((Dependency) this.payload).latch.await();
			} catch (Throwable thrown) {
				// InterruptedException from await is checked, and sneakyThrow rethrows it
				// unchanged so invoke declares no throws clause.
				throw sneakyThrow(thrown);
			}
			result = UnitValue.INSTANCE;
			break;
			
		case 6:
			ScaleSteps lq = (ScaleSteps) this.payload;
			// There are 51 steps from 0 to scale / 2; with scale 10, i = 50 gives 10 * 50 / 100 =
			// 5.0.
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
			// There are 101 steps from 1 to 1 + scale; with scale 2, i = 0 gives 1.0 and i = 100
			// gives (200 + 100) / 100 = 3.0.
			Float[] fArr2 = new Float[101];
			for (int i2 = 0; i2 < 101; i2++) {
				fArr2[i2] = (ir.scale * i2 + 100) / 100.0f;
			}
			List asList2 = Arrays.asList(fArr2);
			asList2.getClass();
			result = asList2;
			break;
			
		case 11:
			((BooleanFlag) this.payload).value = true;
			result = UnitValue.INSTANCE;
			break;
			
		case 17:
			((ScreenGroup) this.payload).observer = null;
			result = UnitValue.INSTANCE;
			break;
			
		case 19:
			OpenHelperSettings settings = (OpenHelperSettings) this.payload;
			DatabaseFiles databaseFiles = settings.databaseFiles;
			Context context = settings.context;
			String fileName = settings.name;
			SQLiteOpenHelper helper = null;
			// A null name or a settings without useNoBackupDirectory passes the name through as
			// given; otherwise the name is resolved to an absolute path in the no-backup
			// directory.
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
			helper.setWriteAheadLoggingEnabled(settings.writeAheadLoggingEnabled);
			result = helper;
			break;
			
		case 21:
			AppDatabaseHolder appDatabase = ((OpenStateProvider) this.payload).database;
			// This is true while the database is closed or busy.
			result = !appDatabase.isOpen() || appDatabase.isBusy();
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
				// Names that differ only before the slash still match: "files/app.db" requested
				// against "app.db" compares "app.db" with "app.db".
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
			// The provider is only null-checked; each call returns a fresh random UUID string.
			UUID uuidRandomUUID = UUID.randomUUID();
			uuidRandomUUID.getClass();
			result = uuidRandomUUID.toString();
			break;
			
		default:
			((ObservingComponent) this.payload).getObserverRegistry().register(new ComponentObserver((ObservingComponent) this.payload, (byte) 0));
			result = UnitValue.INSTANCE;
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
