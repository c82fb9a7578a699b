/*
 * A function object whose invoke picks one of three actions by its kind byte and reads the
 * captured value and target differently for each. Kind 18 applies a padding value, and kind 22
 * takes a runner's callbacks off a handler; both return Unit. Kind 15 inserts one favorite row and
 * returns its row id as a Long, or -1 if no row was inserted.
 */
package unnamed;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;

/**
 * Kind 15 of ColorEditCallback, split off by use: Room 2.7's driver-style insert of a favorite
 * (SqlDatabase, SqlStatement). FavoriteDao inserts through Room 2.6's EntityInsertionAdapter, so
 * nothing in the app creates this kind. Kinds 18 (a PaddingEditor's padding, which exists nowhere)
 * and 22 (removing a library task runner from its handler) are not created either.
 */
public final class ColorEditCallbackLibraryRoles implements Function1 {
    /**
     * Any kind other than 15, 18 or 22 makes invoke throw IllegalStateException.
     */
    public final byte kind;
    public final Object target;
    public final Object value;

    /**
     * The arguments come in the order value, target, kind. For kind 15, value is the DAO and
     * target is the favorite.
     */
    public ColorEditCallbackLibraryRoles(Object value, Object target, byte kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        Object value = this.value;
        Object target = this.target;
        switch (this.kind) {
            case 18: {
                PaddingEditor paddingEditor = (PaddingEditor) value;
                FlashScreenCellInfo.PaddingType paddingType = (FlashScreenCellInfo.PaddingType) target;
                Float f2 = (Float) arg;
                // The float argument first becomes the value on the padding type's own axis, and
                // then it is applied.
                AbstractPaddingFragment.applyPadding(paddingEditor, paddingType, paddingEditor.getAxisValue(paddingType.getAxisType(), f2));
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                HandlerHolder handlerHolder = (HandlerHolder) value;
                TaskRunner2 taskRunner2 = (TaskRunner2) target;
                Throwable th = (Throwable) arg;
                // The throwable argument is not read. Only the callback removal happens.
                handlerHolder.handler.removeCallbacks(taskRunner2);
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                FavoriteDao favoriteDao = (FavoriteDao) value;
                Favorite favorite = (Favorite) target;
                SqlDatabase sqlDatabase = (SqlDatabase) arg;
                // Calling getClass dereferences the argument, so a null database throws
                // NullPointerException before any statement is prepared.
                sqlDatabase.getClass();
                FavoriteInserter favoriteInserter = favoriteDao.consumer;
                long rowId;
                // A null favorite skips the insert and gives -1.
                if (favorite != null) {
                    SqlStatement insertStatement = sqlDatabase.prepare("INSERT OR FAIL INTO `Favorite` (`guid`,`flash_items`,`sort_seq`,`last_update`,`id`,`name`) VALUES (?,?,?,?,?,?)");
                    try {
                        favoriteInserter.bind(insertStatement, favorite);
                        insertStatement.step();
                    } catch (Throwable e) {
                        // On failure, closeFinally closes the statement with the cause passed in,
                        // so any close error is added as suppressed. The original failure is then
                        // rethrown.
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(insertStatement, e);
                        }
                    }
                    CloseableKt.closeFinally(insertStatement, null);
                    // Only read the new row id when the insert actually changed a row
                    if (SqlConnectionUtil.getTotalChangedRows(sqlDatabase) != 0) {
                        // SQLite's last_insert_rowid gives the rowid of the latest successful
                        // insert on this connection, which here is the favorite just written.
                        SqlStatement idStatement = sqlDatabase.prepare("SELECT last_insert_rowid()");
                        try {
                            idStatement.step();
                            rowId = idStatement.getLong(0);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(idStatement, e);
                            }
                        }
                        CloseableKt.closeFinally(idStatement, null);
                    } else {
                        rowId = -1L;
                    }
                } else {
                    rowId = -1L;
                }
                // The long is boxed, so callers get a Long.
                return rowId;
            }
            default:
                throw new IllegalStateException();
        }
    }
}
