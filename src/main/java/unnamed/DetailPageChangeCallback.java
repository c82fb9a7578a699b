package unnamed;

import android.content.SharedPreferences;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page changes of the flash-screen editor's detail pagers (split from the merged
 * ListenerDispatcher, its tags 4, 5 and 6): the detail type shown is kept per edit type.
 */
public final class DetailPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final byte type;
    public final Object target;

    public DetailPageChangeCallback(final Object target, final byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.type) {
            // Key example: "flashScreenEdit.lastDetailType.<editType name>.FlashScreenDetailType".
            // Entries of another type are skipped and nothing is saved. Case 6 follows the same
            // pattern with its own detail class.
            case 4: {
                final FlashScreenFragment fragment = (FlashScreenFragment) this.target;
                final AdapterEntry entry = fragment.getPageAdapter().getEntry(position);
                final FlashScreenDetailType detailType = entry instanceof FlashScreenDetailType ? (FlashScreenDetailType) entry : null;
                if (detailType != null) {
                    final ActivatedRepository repository = fragment.getRepository();
                    final FlashScreenEditType editType = fragment.getLayerModel();
                    final SharedPreferences.Editor editor = repository.getPrefs().edit();
                    final String key = StringConcat.concat("flashScreenEdit.lastDetailType.", editType.name(), ".", KotlinReflection.getKotlinClass(FlashScreenDetailType.class).getSimpleName());
                    editor.putInt(key, detailType.ordinal());
                    editor.apply();
                }
                return;
            }
            case 5: {
                final BaseDetailEditFragment fragment = (DetailEditFragment) this.target;
                fragment.onDetailPageSelected();
                return;
            }
            // Unlike case 4, the adapter is read from a field, so it is checked for null
            // first.
            case 6: {
                final FlashScreenEditFragment3 fragment = (FlashScreenEditFragment3) this.target;
                final DetailPagerAdapter detailAdapter = fragment.detailPagerAdapter;
                if (detailAdapter == null) {
                    LateinitChecks.throwUninitialized("detailAdapter");
                    throw null;
                }
                final DetailType detailType = detailAdapter.getEntry(position);
                if (detailType != null) {
                    final ActivatedRepository repository = fragment.getRepo();
                    final FlashScreenEditType editType = fragment.getEditType();
                    final SharedPreferences.Editor editor = repository.getPrefs().edit();
                    final String key = StringConcat.concat("flashScreenEdit.lastDetailType.", editType.name(), ".", KotlinReflection.getKotlinClass(DetailType.class).getSimpleName());
                    editor.putInt(key, detailType.ordinal());
                    editor.apply();
                }
                return;
            }
            default: {
                return;
            }
        }
    }
}
