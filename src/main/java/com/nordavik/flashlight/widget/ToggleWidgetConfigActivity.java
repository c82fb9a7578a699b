/*
 * Configuration screen for one app widget: it reads the widget id from the launching intent, lets
 * the user name the widget and pick flash items in a flash-type pager, and on Done saves them
 * through the repository and returns the id as a success result. The repository, preference store
 * and item registry come from the app component in onCreate. The view bindings created there back
 * the title, drawer and menu methods that the base activity calls. Leaving through the clear
 * button turns the light off and keeps the cancel result.
 */
package com.nordavik.flashlight.widget;

import androidx.appcompat.app.ActionBar;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.GotIt;

import java.util.ArrayList;

import unnamed.ActivatedItemRegistry;
import unnamed.BaseConfigActivity;
import unnamed.ActivatedRepository;
import unnamed.ConfigureWidgetHelpDialog;
import unnamed.CoroutineLauncher;
import unnamed.EditTextValidator;
import unnamed.ErrorLog;
import unnamed.FlashTypePagerFragment;
import unnamed.MultiRoleHolder;
import unnamed.MultiTypeHelper;
import unnamed.PreferenceStore;
import unnamed.Preconditions2;
import javax.inject.Provider;
import unnamed.RepeatDetailBinding;
import unnamed.SaveWidgetJob;
import unnamed.StringFormat;
import unnamed.StringUtils;
import unnamed.TypedHolder;
import androidx.viewbinding.ViewBindings;
import unnamed.WidgetAction;

public final class ToggleWidgetConfigActivity extends BaseConfigActivity {
    /**
     * Widget id from the launch extras; it stays 0 when absent, and then onCreate finishes at
     * once.
     */
    public int appWidgetId;
    /**
     * Holds the inflated views: first is the drawer root, second the name field, third the
     * toolbar, as the casts below read them.
     */
    public MultiRoleHolder binding;
    /**
     * Custom title views: primary is the title text, secondary its card.
     */
    public TypedHolder customTitleBinding;
    public final boolean drawerEnabled;

    public ToggleWidgetConfigActivity() {
        drawerEnabled = true;
    }

    @Override
    public final TextView getTitleView() {
        // Before onCreate sets customTitleBinding this reaches Preconditions2.fail and never
        // returns a view; the other accessors follow the same rule for their field.
        TypedHolder typedHolder = this.customTitleBinding;
        if (typedHolder != null) {
            return (TextView) typedHolder.primary;
        }
        Preconditions2.fail("customTitleBinding");
        throw null;
    }

    @Override
    public final DrawerLayout getDrawerLayout() {
        MultiRoleHolder multiRoleHolder = this.binding;
        if (multiRoleHolder != null) {
            DrawerLayout drawerLayout = (DrawerLayout) multiRoleHolder.first;
            drawerLayout.getClass();
            return drawerLayout;
        }
        Preconditions2.fail("binding");
        throw null;
    }

    @Override
    public final CardView getTitleCardView() {
        TypedHolder typedHolder = this.customTitleBinding;
        if (typedHolder != null) {
            return (CardView) typedHolder.secondary;
        }
        Preconditions2.fail("customTitleBinding");
        throw null;
    }

    @Override
    public final boolean isCustomTitleEnabled() {
        return false;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return drawerEnabled;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        App app = App.instance;
        RepeatDetailBinding appComponent = MultiTypeHelper.getAppComponent();
        // Dependencies are pulled here rather than at construction, so the fields they fill stay
        // empty until onCreate runs.
        this.repo = (ActivatedRepository) ((Provider) appComponent.activatedRepositoryProvider).get();
        this.toggleWidget = (PreferenceStore) ((Provider) appComponent.preferenceStoreProvider).get();
        this.activatedItemRegistry = (ActivatedItemRegistry) ((Provider) appComponent.activatedItemRegistryProvider).get();
        // 0 is RESULT_CANCELED, which stays in place for every exit except Done.
        setResult(0);
        View inflate = getLayoutInflater().inflate(R.layout.toggle_widget_config_activity, null, false);
        // i tracks the id being looked up, so if any required child is missing the message at the
        // end names that one.
        int i = R.id.content;
        if (((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.content)) != null) {
            DrawerLayout drawerLayout = (DrawerLayout) inflate;
            i = R.id.name;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.name);
            if (editText != null) {
                i = R.id.navigationContainer;
                if (((NavigationView) ViewBindings.findChildViewById(inflate, R.id.navigationContainer)) != null) {
                    i = R.id.seekBarsContentSpace;
                    if (((Space) ViewBindings.findChildViewById(inflate, R.id.seekBarsContentSpace)) != null) {
                        i = R.id.startCenter;
                        if (((Space) ViewBindings.findChildViewById(inflate, R.id.startCenter)) != null) {
                            i = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                            if (toolbar != null) {
                                this.binding = new MultiRoleHolder(drawerLayout, drawerLayout, editText, toolbar, (byte) 24);
                                drawerLayout.getClass();
                                setContentView(drawerLayout);
                                // The custom title views are bound from the same root, after
                                // setContentView.
                                this.customTitleBinding = TypedHolder.bindCustomTitle(drawerLayout);
                                MultiRoleHolder multiRoleHolder = this.binding;
                                if (multiRoleHolder != null) {
                                    // The toolbar becomes the support action bar so the setup
                                    // below applies to it; its own title is cleared and the custom
                                    // title view shows the text instead.
                                    setSupportActionBar((Toolbar) multiRoleHolder.third);
                                    ActionBar actionBar = getSupportActionBar();
                                    if (actionBar != null) {
                                        actionBar.setTitle(null);
                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                        actionBar.setHomeButtonEnabled(true);
                                        // The up button shows as a clear icon described as turn
                                        // off and exit, matching what onOptionsItemSelected does
                                        // for home.
                                        actionBar.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material);
                                        actionBar.setHomeActionContentDescription(R.string.turn_off_and_exit);
                                    }
                                    getTitleView().setText(R.string.widget_configure);
                                    BaseBundle extras = getIntent().getExtras();
                                    // With no extras the id keeps its 0 default.
                                    if (extras != null) {
                                        this.appWidgetId = extras.getInt("appWidgetId", 0);
                                    }
                                    int widgetId = this.appWidgetId;
                                    // Without a valid id there is nothing to configure, so control
                                    // drops to finish() with the cancel result.
                                    if (widgetId != 0) {
                                        // Only on a fresh start: when a preset is stored for this
                                        // id, its name (empty if null) fills the field and the
                                        // preset is loaded; a recreated activity keeps its
                                        // restored state.
                                        if (bundle == null) {
                                            PreferenceStore preferenceStore = this.toggleWidget;
                                            if (preferenceStore != null) {
                                                BaseKey key = preferenceStore.getPreset(widgetId);
                                                if (key != null) {
                                                    MultiRoleHolder multiRoleHolder2 = this.binding;
                                                    if (multiRoleHolder2 != null) {
                                                        EditText nameText = (EditText) multiRoleHolder2.second;
                                                        String name = key.getName();
                                                        if (name == null) {
                                                            name = "";
                                                        }
                                                        nameText.setText(name);
                                                        loadPreset(widgetId, true);
                                                    } else {
                                                        Preconditions2.fail("binding");
                                                        throw null;
                                                    }
                                                }
                                            } else {
                                                Preconditions2.fail("toggleWidget");
                                                throw null;
                                            }
                                        }
                                        MultiRoleHolder multiRoleHolder3 = this.binding;
                                        if (multiRoleHolder3 != null) {
                                            EditTextValidator.attachClearButton((EditText) multiRoleHolder3.second, this, null);
                                            // The fragment manager restores the pager after
                                            // recreation, so a new one is created only when no
                                            // home fragment exists; it starts on the back flash
                                            // type, passed as the enum's ordinal under flashType.
                                            if (findHomeFragment() == null) {
                                                FlashType flashType = FlashType.Back;
                                                String tag = FlashTypePagerFragment.TAG;
                                                Bundle bundle2 = new Bundle();
                                                if (flashType != null) {
                                                    bundle2.putInt("flashType", flashType.ordinal());
                                                }
                                                FlashTypePagerFragment flashTypePagerFragment = new FlashTypePagerFragment();
                                                flashTypePagerFragment.setArguments(bundle2);
                                                replaceFragment(flashTypePagerFragment, "homeFragment", false);
                                            }
                                            if (bundle == null) {
                                                // The help dialog appears only on a fresh start and
                                                // only until its GotIt setting is set; its arguments
                                                // carry the dialog id, title, message, OK label, a
                                                // negative value of -1 and the GotIt ordinal.
                                                GotIt gotIt = GotIt.ConfigureWidgetHelp;
                                                if (!gotIt.getSetting().isSet()) {
                                                    int msgRes = gotIt.getMsgRes();
                                                    Bundle bundle3 = StringFormat.bundleOf(100, R.string.widget_configure, "dialogId", "title");
                                                    bundle3.putInt("messageResId", msgRes);
                                                    bundle3.putInt("positive", R.string.ok);
                                                    bundle3.putInt("negative", -1);
                                                    bundle3.putInt("gotIt", gotIt.ordinal());
                                                    ConfigureWidgetHelpDialog configureWidgetHelpDialog = new ConfigureWidgetHelpDialog();
                                                    configureWidgetHelpDialog.setArguments(bundle3);
                                                    configureWidgetHelpDialog.show(getSupportFragmentManager(), "ConfigureWidgetHelp");
                                                    return;
                                                }
                                                return;
                                            }
                                            return;
                                        }
                                        Preconditions2.fail("binding");
                                        throw null;
                                    }
                                    finish();
                                    return;
                                }
                                Preconditions2.fail("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message names the resource whose id i
        // last held.
        ErrorLog.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        int itemId = menuItem.getItemId();
        // Home asks the flash service to turn off, if getServiceIntent gives an intent, and closes
        // with the cancel result set in onCreate.
        if (itemId == android.R.id.home) {
            Intent serviceIntent = getServiceIntent();
            if (serviceIntent != null) {
                serviceIntent.putExtra("turnOff", true);
                startService(serviceIntent);
            }
            finish();
            return true;
        } else if (itemId != R.id.action_done) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // A null selection keeps the screen open, while the event is still reported as
            // handled.
            ArrayList selectedItems = getSelectedItems();
            if (selectedItems == null) {
                return true;
            }
            MultiRoleHolder multiRoleHolder = this.binding;
            if (multiRoleHolder != null) {
                // The typed name is trimmed before saving, and the int widget id is widened to
                // long for the job.
                String name = StringUtils.trim(((EditText) multiRoleHolder.second).getText().toString()).toString();
                ActivatedRepository repository = getRepo();
                long widgetId = this.appWidgetId;
                CoroutineLauncher.launch(repository.scope, null, new SaveWidgetJob(widgetId, name, selectedItems, null, repository, WidgetAction.Add, null, null), 3);
                Intent intent = new Intent();
                intent.putExtra("appWidgetId", this.appWidgetId);
                // -1 is RESULT_OK, and the widget host expects the widget id back in the result
                // intent to accept the configuration.
                setResult(-1, intent);
                finish();
                return true;
            }
            Preconditions2.fail("binding");
            throw null;
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        menu.getClass();
        super.onPrepareOptionsMenu(menu);
        // The menu is prepared again whenever it is invalidated, so Done is added only if absent;
        // 2 is SHOW_AS_ACTION_ALWAYS, which keeps it in the bar.
        if (menu.findItem(R.id.action_done) == null) {
            MenuItem add = menu.add(0, R.id.action_done, 0, R.string.action_done);
            add.setIcon(R.drawable.ic_done);
            add.setShowAsAction(2);
        }
        MenuItem findItem = menu.findItem(R.id.action_done);
        if (findItem != null) {
            // Done is enabled only when a flash type is selected and the item store holds a
            // non-empty list for it; with no type, or with an empty or null list, it stays
            // disabled.
            FlashType flashType = getFlashType();
            boolean z = false;
            if (flashType != null) {
                ArrayList items = getFlashItemStore().getItems(flashType, 0);
                if (items != null && !items.isEmpty()) {
                    z = true;
                }
            }
            findItem.setEnabled(z);
        }
        return true;
    }
}
