package unnamed;

import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/** View binding of toggle_widget_config_activity: the drawer root, the widget's name field and the toolbar. */
public final class ToggleWidgetConfigActivityBinding {
    public final DrawerLayout root;
    public final EditText name;
    public final Toolbar toolbar;

    public ToggleWidgetConfigActivityBinding(DrawerLayout root, EditText name, Toolbar toolbar) {
        this.root = root;
        this.name = name;
        this.toolbar = toolbar;
    }
}
