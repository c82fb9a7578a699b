/*
 * Wraps a platform View.AccessibilityDelegate and passes each callback straight to it, except
 * performAccessibilityAction, which adds its own handling. That method tries three sources in
 * order: an action entry with the same id stored in a tag on the host view, then the wrapped
 * delegate, then a click on a ClickableSpan kept by weak reference in another tag on the host. The
 * bridge adapter is built around this instance in the constructor.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import com.nordavik.flashlight.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {

	/**
	 * Shared platform delegate used by the no-argument constructor, so that callbacks get the
	 * platform's default behavior.
	 */
	public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();

	public final View.AccessibilityDelegate compatDelegate;

	public final AccessibilityDelegateAdapter bridge;

	public AccessibilityDelegateCompat() {
		this(DEFAULT_DELEGATE);
	}

	public AccessibilityDelegateCompat(
			View.AccessibilityDelegate delegate) {
		compatDelegate = delegate;
		bridge = new AccessibilityDelegateAdapter(this);
	}

	public boolean dispatchPopulateAccessibilityEvent(View host,
													  AccessibilityEvent event) {
		return compatDelegate.dispatchPopulateAccessibilityEvent(host, event);
	}

	/**
	 * Returns null when the wrapped delegate supplies no provider; otherwise it builds a new
	 * wrapper on every call.
	 */
	public AccessibilityNodeProviderWrapper getAccessibilityNodeProvider(View host) {
		AccessibilityNodeProvider provider = compatDelegate
				.getAccessibilityNodeProvider(host);
		if (provider != null) {
			return new AccessibilityNodeProviderWrapper(
					provider);
		}
		return null;
	}

	public void onInitializeAccessibilityEvent(View host,
											   AccessibilityEvent event) {
		compatDelegate.onInitializeAccessibilityEvent(host, event);
	}

	/**
	 * Only the platform node info held inside the compat object reaches the delegate.
	 */
	public void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {
		compatDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
	}

	public void onPopulateAccessibilityEvent(View host,
											 AccessibilityEvent event) {
		compatDelegate.onPopulateAccessibilityEvent(host, event);
	}

	public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child,
												   AccessibilityEvent event) {
		return compatDelegate.onRequestSendAccessibilityEvent(host, child, event);
	}

	public boolean performAccessibilityAction(View host, int action, Bundle args) {
		boolean result = false;

		// The tag holds the action entries registered on the view. A missing tag is treated as an
		// empty list, so the loop does not run.
		List<AccessibilityActionEntry> actions =
				(List<AccessibilityActionEntry>) host
						.getTag(R.id.tag_accessibility_actions);
		if (actions == null) {

			actions = Collections.emptyList();
		}

		for (int i = 0; i < actions.size(); i++) {
			AccessibilityActionEntry entry = actions.get(i);
			// Only the first entry with a matching id is used. The break ends the search even when
			// that entry has no command, which leaves result false for the fallbacks below.
			if (entry.getActionId() == action) {
				// Run the action
				ViewCommand command = entry.command;
				if (command != null) {
					Class<?> argumentClass = entry.commandArgumentClass;
					if (argumentClass != null) {
						// creating the argument always ends in a logged exception here
						try {
							if (argumentClass.getDeclaredConstructor().newInstance() == null) {
								throw null;
							}
							throw new ClassCastException();
						} catch (Exception e) {
							Log.e("A11yActionCompat",
									"Failed to execute command with argument class ViewCommandArgument: "
											.concat(argumentClass.getName()), e);
						}
					}
					// The command runs with only the host view, whether or not creating the
					// argument failed above.
					result = command.perform(host);
				}
				break;
			}
		}

		// An action that no entry handled goes to the wrapped delegate.
		if (!result) {
			result = compatDelegate.performAccessibilityAction(host, action, args);
		}
		// This path runs only for the clickable-span action id and only when arguments are given.
		// If the span id key is absent, it reads as -1.
		if (!result && action == R.id.accessibility_action_clickable_span && args != null) {
			boolean clicked = false;
			int spanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
			SparseArray<WeakReference<ClickableSpan>> spanReferences =
					(SparseArray<WeakReference<ClickableSpan>>) host
							.getTag(R.id.tag_accessibility_clickable_spans);
			if (spanReferences != null) {
				// A span counts only when its weak reference is still live and the same span is
				// still present in the host's current node text. For example, if the text was
				// replaced and the span dropped, nothing is clicked and result stays false.
				WeakReference<ClickableSpan> reference = spanReferences.get(spanId);
				if (reference != null) {
					ClickableSpan span = reference.get();
					if (span != null) {
						ClickableSpan[] spans = null;
						CharSequence text = host.createAccessibilityNodeInfo().getText();
						if (text instanceof Spanned) {
							spans = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
						}
						for (int i = 0; spans != null && i < spans.length; i++) {
							if (span.equals(spans[i])) {
								span.onClick(host);
								clicked = true;
								break;
							}
						}
					}
				}
			}
			// Result was false on entry to this block, so it now just records whether a span was
			// clicked.
			result = clicked;
		}
		return result;
	}

	public void sendAccessibilityEvent(View host, int eventType) {
		compatDelegate.sendAccessibilityEvent(host, eventType);
	}

	public void sendAccessibilityEventUnchecked(View host,
												AccessibilityEvent event) {
		compatDelegate.sendAccessibilityEventUnchecked(host, event);
	}

}
