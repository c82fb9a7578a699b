package unnamed;

import android.view.View;

import com.nordavik.flashlight.colorview.ColorView;

/**
 * Role of the merged MenuLongClickHandler that no class in the tree creates (kind 3, a slide
 * navigator holder; FlashScreenNavViewHolder handles its long press itself). Split out by use;
 * stays out of the build.
 */
final class MenuLongClickHandlerLibraryRoles implements View.OnLongClickListener {
    final byte kind;
    final Object target;

    MenuLongClickHandlerLibraryRoles(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 3: {
                NavItemHolder holder = (NavItemHolder) target;
                int pos = holder.getPosition();
                if (pos != -1) {
                    ColorView colorView = holder.colorView;
                    NavAdapter a = holder.navAdapter;
                    a.selectedIndex = pos;
                    a.refreshSelection();
                    NavListener cb = (NavListener) a.listener.get();
                    if (cb != null) {
                        cb.onItemSelected(colorView, pos);
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }
}
