/*
 * Answers menu item clicks in one of two modes, set by the constructor. The no-argument
 * constructor gives mode 0: before any click, target must hold a Method taking one MenuItem and
 * delegate the object to call it on. Mode 1 passes the item through the sx1's A and hands the
 * result to the wrapped listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public static final Class[] PARAMETER_TYPES = {MenuItem.class};
    public final byte mode;
    public Object delegate;
    public Object target;

    public MenuItemClickHandler() {
        this.mode = (byte) 0;
    }

    public MenuItemClickHandler(sx1 wrapper, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.mode = (byte) 1;
        this.target = wrapper;
        this.delegate = onMenuItemClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean booleanValue;
        switch (this.mode) {
            case 0:
                // Invokes the reflected handler method on the delegate object.
                Object obj = this.delegate;
                Method method = (Method) this.target;
                try {
                    // A boolean result is passed back; any other return type counts as handled,
                    // giving true.
                    if (method.getReturnType() == Boolean.TYPE) {
                        booleanValue = ((Boolean) method.invoke(obj, menuItem)).booleanValue();
                    } else {
                        method.invoke(obj, menuItem);
                        booleanValue = true;
                    }
                    return booleanValue;
                } catch (Exception e) {
                    // Any exception from the call goes to TinkKeyProcessor.throwRuntime; false is
                    // returned only if that call returns.
                    TinkKeyProcessor.throwRuntime(e);
                    return false;
                }
            default:
                return ((MenuItem.OnMenuItemClickListener) this.delegate).onMenuItemClick(((sx1) this.target).A(menuItem));
        }
    }
}
