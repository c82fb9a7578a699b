package unnamed;

import android.content.SharedPreferences;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page changes of the slide editor's slide pager (tag 8, FlashScreenEditFragment2): the tab shown
 * is kept per edit type, where the pager's onViewCreated reads it back.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final Object target;
    public final byte tag;

    public PageChangeCallback(Object target, byte tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void onPageSelected(int position) {
        FlashScreenEditFragment2 fragment = (FlashScreenEditFragment2) target;
        AdapterEntry entry = fragment.getPageAdapter().getEntry(position);
        if (!(entry instanceof EditDetailType)) {
            return;
        }
        SharedPreferences.Editor editor = fragment.getRepository().getPrefs().edit();
        String key = "flashScreenEdit.lastDetailType." + fragment.getLayerModel().name() + '.'
                + KotlinReflectionManager.getKotlinClass(EditDetailType.class).getSimpleName();
        editor.putInt(key, ((EditDetailType) entry).ordinal());
        editor.apply();
    }
}
