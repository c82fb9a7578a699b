/*
 * Handles pager callbacks by the type tag given at construction. Tag 10 clears the target's active
 * flag on any scroll-state change. Tag 1 tells a PagerFragment its page changed. Tags 7 and 8 save
 * the selected page's effect or transition detail type in the repository's preferences. Any other
 * tag clears the active flag when a page is selected. Each branch casts target unchecked, so a
 * target not of the class its tag expects throws ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

/**
 * Roles of the merged ListenerDispatcher that no class in the tree creates (tags 1, 7, 8 and
 * 10): page-change callbacks of screens that are absent (effect and transition details). Split out by use; stays out of the build.
 */
final class ListenerDispatcherLibraryRoles {
    final byte type;
    final Object target;

    ListenerDispatcherLibraryRoles(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Only tag 10 reacts here, and the state value is ignored, so idle, dragging and settling all
     * clear the flag alike.
     */
    void onPageScrollStateChanged(int state) {
        switch (this.type) {
            case 10: {
                ((ActiveStateHolder) this.target).setActive(false);
                return;
            }
            default:
                return;
        }
    }

    void onPageSelected(int position) {
        switch (this.type) {
            case 1: {
                ((PagerFragment) this.target).onPageChanged();
                return;
            }
            case 7: {
                final EffectDetailFragment fragment = (EffectDetailFragment) this.target;
                final DetailEntry entry = fragment.getDetailAdapter().getEntry(position);
                // A page whose entry is not an EffectDetailType, a null entry included, saves
                // nothing.
                final EffectDetailType detailType = entry instanceof EffectDetailType ? (EffectDetailType) entry : null;
                if (detailType != null) {
                    final ActivatedRepository repository = fragment.getRepository();
                    final FlashScreenEditType editType = fragment.getLayerModel();
                    final SharedPreferences.Editor editor = repository.getPrefs().edit();
                    // The key holds both the edit type's name and the detail enum's simple name,
                    // e.g. "flashScreenEdit.lastDetailType." + name + ".EffectDetailType", so
                    // effect and transition choices of one layer keep separate keys.
                    final String key = StringConcat.concat("flashScreenEdit.lastDetailType.", editType.name(), ".", ClassReflection.getKotlinClass(EffectDetailType.class).getSimpleName());
                    // The saved value is the ordinal, so reordering EffectDetailType changes which
                    // type an already saved number names.
                    editor.putInt(key, detailType.ordinal());
                    editor.apply();
                }
                return;
            }
            case 8: {
                final TransitionDetailFragment fragment = (TransitionDetailFragment) this.target;
                final DetailEntry entry = fragment.getDetailAdapter().getEntry(position);
                final TransitionDetailType detailType = entry instanceof TransitionDetailType ? (TransitionDetailType) entry : null;
                if (detailType != null) {
                    final ActivatedRepository repository = fragment.getRepository();
                    final FlashScreenEditType editType = fragment.getLayerModel();
                    final SharedPreferences.Editor editor = repository.getPrefs().edit();
                    final String key = StringConcat.concat("flashScreenEdit.lastDetailType.", editType.name(), ".", ClassReflection.getKotlinClass(TransitionDetailType.class).getSimpleName());
                    editor.putInt(key, detailType.ordinal());
                    editor.apply();
                }
                return;
            }
            // Every tag other than 1, 7 and 8, tag 10 included, lands here.
            default: {
                ((ActiveStateHolder) this.target).setActive(false);
                return;
            }
        }
    }
}
