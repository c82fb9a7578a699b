/*
 * Wraps an InputConnection so content that an input method commits becomes a ClipData payload,
 * which is offered to the view held in the callback's b field through oc3.f. The wrapped
 * connection handles the commit instead when the permission request fails or oc3.f hands back a
 * non-null leftover. When flag bit 1 is set, read permission is requested first and the content
 * info is added to a copy of the extras.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitInputConnection extends InputConnectionWrapper {
	public final p3 callback;

	public ContentCommitInputConnection(InputConnection inputConnection, p3 listener) {
		super(inputConnection, false);
		callback = listener;
	}

	public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
		f3 compatInfo = inputContentInfo == null ? null : new f3(new k91(inputContentInfo), (byte) 23);
		md view = (md) callback.b;
		Bundle extras = opts;

		// Flag bit 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION; the receiver can read the content
		// URI only after requestPermission succeeds, so a failure passes the commit down
		// unchanged.
		if ((flags & 1) != 0) {
			try {
				((InputContentInfo) ((k91) compatInfo.b).a).requestPermission();
			} catch (Exception e) {
				Log.w("InputConnectionCompat", "Can\'t insert content from IME; requestPermission() failed", e);
				return super.commitContent(inputContentInfo, flags, opts);
			}

			InputContentInfo grantedInfo = (InputContentInfo) ((k91) compatInfo.b).a;
			if (opts == null) {
				extras = new Bundle();
			} else {
				// Copies the caller's bundle so adding the content info leaves opts untouched.
				extras = new Bundle(opts);
			}

			extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", grantedInfo);
		}

		InputContentInfo contentInfo = (InputContentInfo) ((k91) compatInfo.b).a;
		ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
		v20 builder;
		// API 31 and up builds with u20, older levels fill a w20 directly; both get source value
		// 2, then the link URI and the extras.
		if (Build.VERSION.SDK_INT >= 31) {
			builder = new u20(clipData, 2);
		} else {
			w20 compatBuilder = new w20();
			builder = compatBuilder;
			compatBuilder.b = clipData;
			compatBuilder.c = 2;
		}

		builder.b(contentInfo.getLinkUri());
		builder.setExtras(extras);

		// A null result from oc3.f counts as fully consumed and returns true; a non-null leftover
		// sends the original commit to the wrapped connection.
		if (oc3.f(view, builder.build()) == null) {
			return true;
		}

		return super.commitContent(inputContentInfo, flags, opts);
	}
}
