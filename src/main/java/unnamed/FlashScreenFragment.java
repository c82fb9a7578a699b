/*
 * Flash screen detail-pager fragment. On a fresh view it opens the tab whose index is stored in
 * preferences for the current layer model. The preference key joins a fixed prefix, the layer
 * model's name and FlashScreenDetailType's simple class name. The page-change callback is
 * registered in onViewStateRestored and removed in onDestroyView, so it is attached only while a
 * view exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class FlashScreenFragment extends FlashScreenDetailPagerFragment {
  public static final int DEFAULT_TYPE = 0;

  public final DetailPageChangeCallback pageChangeCallback;

  public FlashScreenFragment() {
    this.pageChangeCallback = new DetailPageChangeCallback(this, (byte) 4);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // getClass() throws NullPointerException at once on a null view.
    view.getClass();
    super.onViewCreated(view, savedInstanceState);

    // With a saved state the stored-tab lookup is skipped entirely.
    if (savedInstanceState == null) {
      ActivatedRepository repo = getRepository();
      String typeKey =
        StringConcat.join(
          "flashScreenEdit.lastDetailType.",
          getLayerModel().name(),
          ".",
          KotlinReflection.getKotlinClass(FlashScreenDetailType.class).getSimpleName());
      int index = repo.getPrefs().getInt(typeKey, 0);

      Enum v = null;
      // An index outside the entries, such as -1 or one equal to e.b(), leaves v null.
      if (index >= 0 && index < FlashScreenDetailType.e.b()) {
        v = (Enum) FlashScreenDetailType.e.get(index);
      }

      // Falls back to Shape when the key was never stored or the stored index was out of range.
      FlashScreenDetailType type =
        (FlashScreenDetailType) (!repo.getPrefs().contains(typeKey) || v == null ? FlashScreenDetailType.Shape : v);
      // Passing false jumps straight to the page without a smooth-scroll animation.
      getViewPager().setCurrentItem(type.ordinal(), false);
    }
  }

  @Override
  public boolean isBottomTabLayout() {
    return false;
  }

  @Override
  public ArcTypeValues createTabStyle() {
    return FlashScreenDetailType.e;
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    getViewPager().registerOnPageChangeCallback(this.pageChangeCallback);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ViewPager2 viewPager = getViewPager();
    viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
    // The adapter is cleared after unregistering, so the pager no longer holds it once the view is
    // gone.
    viewPager.setAdapter(null);
  }
}
