/*
 * Listens to one list item's ViewPropertyAnimator in one of two modes, fixed by which constructor
 * built it: mode 0 for a removal, mode 1 for an addition. When the animation ends it detaches
 * itself from the animator and tells the owning ListItemAnimator the holder is finished. It then
 * drops the holder from the owner's matching removeAnimations or addAnimations collection and lets
 * the owner check whether everything is done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
	public final byte animationType;
	public final ListItemAnimator owner;
	public final ItemHolder viewHolder;
	public final View view;
	public final ViewPropertyAnimator animator;

	public ItemAnimatorListener(ListItemAnimator owner, ItemHolder viewHolder, ViewPropertyAnimator animator, View view) {
		super();
		this.animationType = 0;
		this.owner = owner;
		this.viewHolder = viewHolder;
		this.animator = animator;
		this.view = view;
	}

	/**
	 * Differs from the other constructor only in taking the view before the animator, and that
	 * argument order is what selects mode 1.
	 */
	public ItemAnimatorListener(ListItemAnimator owner, ItemHolder viewHolder, View view, ViewPropertyAnimator animator) {
		super();
		this.animationType = 1;
		this.owner = owner;
		this.viewHolder = viewHolder;
		this.view = view;
		this.animator = animator;
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
		byte animationType = this.animationType;
		View view = this.view;
		switch (animationType) {
			case 0:
				super.onAnimationCancel(animator);
				break;
			default:
				// Mode 1 sets alpha back to fully opaque on cancel, so an interrupted animation
				// cannot leave the view partly transparent.
				view.setAlpha(1.0F);
				break;
		}
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		byte animationType = this.animationType;
		ItemHolder viewHolder = this.viewHolder;
		ListItemAnimator owner = this.owner;
		ViewPropertyAnimator animator_ = this.animator;
		View view = this.view;
		switch (animationType) {
			case 0:
				animator_.setListener(null);
				view.setAlpha(1.0f);
				owner.dispatchFinished(viewHolder);
				owner.removeAnimations.remove(viewHolder);
				// Runs after the holder is removed, so the owner's check sees the collection
				// without it.
				owner.dispatchFinishedWhenDone();
				break;
			default:
				animator_.setListener(null);
				owner.dispatchFinished(viewHolder);
				owner.addAnimations.remove(viewHolder);
				owner.dispatchFinishedWhenDone();
				break;
		}
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		switch (this.animationType) {
			case 0:
				this.owner.getClass();
				break;
			default:
				this.owner.getClass();
				break;
		}
	}
}
