/*
 * RecyclerView adapter for the navigation list. rebuildItems flattens the sections into one list
 * of ItemSlot rows: a header, favorites, widgets, shortcuts, slideshows and sample-light
 * categories with their presets, with folder rows and separators between them. Each row's ItemType
 * ordinal is its view type, which onCreateViewHolder uses to inflate a holder and onBindViewHolder
 * uses to fill it. The constructor loads each folder's expanded state and the chosen stock
 * category from shared preferences, then builds the list, so mItems is only read after
 * construction. Edit mode attaches the drag helper and shows the per-row menu buttons.
 * showItemMenu keeps the open popup so that detaching the adapter can dismiss it.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

import javax.inject.Provider;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.Slideshow;
import com.nordavik.flashlight.service.model.StockCategory;
import com.nordavik.flashlight.service.model.StockPreset;
import com.nordavik.flashlight.service.model.Widget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both the registry and the repository are obtained from the app component's providers when
     * the adapter is constructed.
     */
    public final ActivatedItemRegistry services;
    public final ActivatedRepository repo;
    /**
     * This is the one sample category whose presets are listed, and null means no category is
     * expanded. The value is persisted under "stockCategory" as an ordinal.
     */
    public StockCategory stockCategory;

    /**
     * rebuildItems treats a null list the same as an empty one, so its section is left out of the
     * list.
     */
    public ArrayList favorites;
    public ArrayList widgets;

    public RecyclerView recyclerView;

    /**
     * The host is held weakly, so getHost can return null once the fragment is gone. exitEditMode
     * and showItemMenu both check for that.
     */
    public final WeakReference hostRef;
    public boolean editMode;
    /**
     * Indexed by NavSection ordinal. rebuildItems reads it at fixed indices 0 to 4, in the order
     * Favorites, Widgets, Shortcuts, Slideshows, SampleLights.
     */
    public final boolean[] sectionExpanded = new boolean[NavSection.values().length];
    public final SwipeTouchHelper itemTouchHelper = new SwipeTouchHelper(new ReorderCallback(this));
    /** The more-options menu of a row while it is open. */
    public PopupMenu pendingCallback;

    /**
     * This is the id of the row that shows the modified marker. It is restored from the saved
     * bundle and cleared whenever the registry reports an active key.
     */
    public Long modifiedPresetId;

    /**
     * The list stays null until rebuildItems runs, and every accessor throws while it is null.
     */
    public ArrayList mItems;
    public BaseKey selectedKey;

    public NavigationAdapter(NavigationMainFragment host, Bundle savedInstanceState) {
        ActivatedRepository clipboardRepository;
        App app = App.instance;
        RepeatDetailBinding appComponent = MultiTypeHelper.getAppComponent();
        Provider create = appComponent.activatedRepositoryProvider;
        this.repo = (ActivatedRepository) create.get();
        Provider create2 = appComponent.activatedItemRegistryProvider;

        ActivatedItemRegistry activatedItemRegistry = ((ActivatedItemRegistry) create2.get());
        this.services = activatedItemRegistry;
        this.hostRef = new WeakReference<>(host);
        // The bundle stores -1 to mean that no row was modified, so only other values are
        // restored.
        if (savedInstanceState != null) {
            long j = savedInstanceState.getLong("modifiedPresetId", -1);
            if (j != -1) {
                this.modifiedPresetId = j;
            }
        }
        for (NavSection navSection : NavSection.values()) {
            boolean[] expanded = this.sectionExpanded;
            int ordinal = navSection.ordinal();
            SharedPreferences sharedPreferences = getRepo().getPrefs();
            // When no preference has been saved yet, only the Shortcuts folder starts expanded.
            boolean isExpanded = sharedPreferences.getBoolean(StringFormat.concat("navFolder.", navSection.name()), navSection == NavSection.Shortcuts);

            expanded[ordinal] = isExpanded;
        }

        ActivatedRepository repository = getRepo();

        StockCategory category;
        if (repository.getPrefs().contains("stockCategory")) {
            int i = repository.getPrefs().getInt("stockCategory", 0);
            // If a stored ordinal is out of range, category 0 is used instead. For example, a
            // stored 9 with five categories selects index 0.
            if (i >= StockCategory.getEntries().size()) {
                i = 0;
            }
            category = (StockCategory) StockCategory.getEntries().get(i);
        } else {
            // The stored key is missing but the initialized flag is set, which means the user
            // collapsed every category, so no category is chosen.
            if (repository.getPrefs().getBoolean("stockCategoryInitialized", false)) {
                category = null;
            } else {
                // On first run, General is stored and the flag is set, so that a later removal of
                // the key reads back as null and not as General.
                category = StockCategory.General;
                SharedPreferences.Editor edit = repository.getPrefs().edit();

                if (category == null) {
                    edit.remove("stockCategory");
                } else {
                    edit.putInt("stockCategory", category.ordinal());
                }
                edit.apply();
                SharedPreferences.Editor edit2 = repository.getPrefs().edit();

                edit2.putBoolean("stockCategoryInitialized", true);
                edit2.apply();
            }
        }

        this.stockCategory = category;

        ActivatedItemRegistry services = this.services;
        if (services != null) {
            BaseKey activeKey = services.findActiveKey();
            this.selectedKey = activeKey;
            // A preset that is currently active takes precedence over a restored modified marker.
            if (activeKey != null) {
                this.modifiedPresetId = null;
            }
            clipboardRepository = getRepo();
            CoroutineLauncher.launch(clipboardRepository.scope, null, new ConfigCoroutine(clipboardRepository, null, (byte) 15), 3);
            // The list must be built before the constructor returns, because RecyclerView calls
            // getItemCount as soon as the adapter is attached.
            rebuildItems();
            return;
        }
        Preconditions2.throwUninitialized("services");

        throw null;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.mItems;
        if (arrayList != null) {
            return arrayList.size();
        }
        Preconditions2.throwUninitialized("mItems");
        throw null;
    }

    @Override
    public final int getItemViewType(int i) {
        ArrayList arrayList = this.mItems;
        if (arrayList != null) {
            // The ordinal is turned back into an ItemType through ItemType.entries in both
            // onCreateViewHolder and onBindViewHolder.
            return ((ItemSlot) arrayList.get(i)).type.ordinal();
        }
        Preconditions2.throwUninitialized("mItems");
        throw null;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The drag helper is only attached while editing. exitEditMode and
        // onDetachedFromRecyclerView both detach it again.
        if (this.editMode) {
            this.itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        View recyclerView = this.recyclerView;
        String str = null;
        Context context;
        if (recyclerView != null) {
            context = recyclerView.getContext();
        } else {
            context = null;
        }
        // If the adapter is not attached to a RecyclerView there is no context, so the holder is
        // left unbound.
        if (context != null) {
            ItemSlot item = getItem(position);
            int viewType = getItemViewType(position);
            List<ItemType> itemTypes = ItemType.entries;
            ItemType itemType = (ItemType) itemTypes.get(viewType);
            switch (itemType.ordinal()) {
                // The header, placeholder and separator rows that onCreateViewHolder inflates have
                // no data to bind.
                case 0:
                case 1:
                case 12:
                    break;
                // These are the preset-style rows: Favorite, Widget, Shortcut and StockPreset, all
                // of which share the preset binding.
                case 2:
                case 3:
                case 4:
                case 5: {
                    ItemSlot item2 = getItem(position);
                    // A row counts as selected when its own key, built from its type and data,
                    // equals the adapter's selected key.
                    boolean compareResult = Preconditions2.areEqual(this.selectedKey, item2.type.toKey(item2.data));
                    PositionProvider base2 = (PositionProvider) itemHolder;
                    boolean isFavorite = itemType == ItemType.Favorite;
                    boolean isWidget = itemType == ItemType.Widget;
                    App app = App.instance;
                    App applicationInstance = MultiTypeHelper.getApp();
                    Object object = getItem(position).data;
                    switch (((ItemType) itemTypes.get(getItemViewType(position))).ordinal()) {
                        case 2:
                            str = ((Favorite) object).getName();
                            break;
                        case 3:
                            str = ((Widget) object).getName();
                            break;
                        case 4:
                            str = ((Shortcut) object).getStockPreset().getDisplayName(applicationInstance);
                            break;
                        case 5:
                            str = ((StockPreset) object).getDisplayName(applicationInstance);
                            break;
                        default:
                            break;
                    }
                    String label = "";
                    // The display name is used only in the icon's content description. The visible
                    // title comes from item.getLabel further down.
                    String name = str == null ? "" : str;
                    NavigationviewItemPresetBinding binding = base2.binding;
                    ImageView icon = (ImageView) binding.icon;
                    ImageView menuButton = (ImageView) binding.menuButton;
                    View activeIndicator = (View) binding.activeIndicator;
                    Object data = item.data;
                    icon.setImageResource(item.type.getIconRes(data));
                    icon.setContentDescription(context.getString(R.string.space_separated,
                            context.getString(item.type.getDescriptionRes(data)), name));

                    // A sound activated widget shows an error icon when sound is unavailable
                    boolean showError = false;
                    // An error icon appears on a widget that reacts to sound when sound is not
                    // available on this device.
                    if (isWidget && ((Widget) data).hasActivatedType(ActivatedType.Sound)) {
                        Set supportedModes = SoundMeterController.SUPPORTED_MODES;
                        if (!EmptyResults.isSoundAvailable(context)) {
                            showError = true;
                        }
                    }
                    ImageView errorIcon = (ImageView) binding.errorIcon;
                    errorIcon.setVisibility(showError ? 0 : 8);
                    String errorDescription = "";
                    // Every widget row gets an error description even while its icon is hidden.
                    // All other rows get an empty description.
                    if (isWidget) {
                        String widgetError = context.getString(R.string.widget_error);
                        String widgetName = ((Widget) data).getName();
                        errorDescription = context.getString(R.string.space_separated, widgetError, widgetName == null ? "" : widgetName);
                    }
                    errorIcon.setContentDescription(errorDescription);
                    String itemLabel = item.getLabel(context);
                    if (itemLabel != null) {
                        label = itemLabel;
                    }
                    base2.title.setText(label);
                    Long id = getItem(position).id;
                    boolean isModified = false;
                    if (id != null && this.modifiedPresetId != null && id.longValue() == this.modifiedPresetId.longValue()) {
                        isModified = true;
                    }
                    // In these visibility calls, 0 and 8 are View.VISIBLE and View.GONE. For
                    // example, a row with id 42 that is not selected, with modifiedPresetId equal
                    // to 42, shows a disabled indicator and, outside edit mode, the modified icon
                    // if it is a favorite or a widget.
                    boolean showIndicator = compareResult || isModified;
                    activeIndicator.setVisibility(showIndicator ? 0 : 8);
                    activeIndicator.setEnabled(compareResult && !isModified);
                    boolean showModified = !this.editMode && showIndicator && isModified && (isFavorite || isWidget);
                    ((ImageView) binding.modifiedIcon).setVisibility(showModified ? 0 : 8);
                    ((View) binding.endSpace).setVisibility(!this.editMode && !showModified ? 0 : 8);
                    menuButton.setVisibility(this.editMode ? 0 : 8);
                    // The placeholder name is used only in the menu button's description. The
                    // title itself stays empty.
                    if (label.length() == 0) {
                        label = context.getString(R.string.preset_no_name_place_holder);
                    }
                    menuButton.setContentDescription(context.getString(R.string.space_separated, label,
                            context.getString(R.string.more_options)));
                    break;
                }
                case 6:
                case 7:
                case 8:
                case 9:
                case 10: {
                    FolderViewHolder folderHolder = (FolderViewHolder) itemHolder;
                    NavSection section = itemType.section;
                    // Only folder types that have a section get bound. Any others fall through to
                    // the break without a title or an icon.
                    if (section != null) {
                        folderHolder.title.setText(item.getLabel(context));
                        boolean expanded = sectionExpanded[section.ordinal()];
                        FolderBinding binding = folderHolder.binding;
                        ((ImageView) binding.expandCollapseIcon).setImageResource(expanded ? R.drawable.ic_collapse : R.drawable.ic_expand);
                        ((ImageView) binding.expandCollapseIcon).setContentDescription(context.getString(expanded
                                ? R.string.accordion_collapse : R.string.accordion_expand));
                        return;
                    }
                    break;
                }
                case 11: {
                    CategoryViewHolder categoryHolder = (CategoryViewHolder) itemHolder;
                    StockCategory category = (StockCategory) item.data;
                    categoryHolder.title.setText(category.getDisplayName(context));
                    return;
                }
                default:
                    ErrorLog.unreachable();
                    return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        ItemType itemType = (ItemType) ItemType.entries.get(position);
        // The missing id defaults to the text view, and the folder case switches it to the expand
        // icon when that is the view that could not be found.
        int missingId = R.id.itemText;
        switch (itemType.ordinal()) {
            case 0: {
                View itemView = layoutInflater.inflate(R.layout.navigationview_item_header, viewGroup, false);
                if (itemView != null) {
                    return new ViewHolder((LinearLayout) itemView);
                }
                ErrorLog.throwNullPointer("rootView");
                return null;
            }
            case 1: {
                View itemView = layoutInflater.inflate(R.layout.navigationview_item_place_holder, viewGroup, false);
                if ((TextView) ViewBindings.findChildViewById(itemView, R.id.itemText) != null) {
                    return new ViewHolder((FrameLayout) itemView);
                }
                // A layout that lacks a required child view raises an error that names the missing
                // resource, so no holder is returned.
                ErrorLog.throwNullPointer("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.itemText)));
                return null;
            }
            case 2:
                return new CellViewHolder(this, NavigationviewItemPresetBinding.inflate(layoutInflater, viewGroup));
            case 3:
                return new PresetHolder(this, NavigationviewItemPresetBinding.inflate(layoutInflater, viewGroup));
            case 4:
                // Shortcut and stock preset rows share one holder class, and the trailing byte
                // tells the two kinds apart.
                return new PresetViewHolder(this, NavigationviewItemPresetBinding.inflate(layoutInflater, viewGroup), (byte) 0);
            case 5:
                return new PresetViewHolder(this, NavigationviewItemPresetBinding.inflate(layoutInflater, viewGroup), (byte) 1);
            case 6:
            case 7:
            case 8:
            case 9:
            case 10: {
                View itemView = layoutInflater.inflate(R.layout.navigationview_item_folder, viewGroup, false);
                // Both child views are looked up before the binding is built, so a missing child
                // is reported and no partly built holder is created.
                ImageView expandCollapseIcon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.expandCollapseIcon);
                if (expandCollapseIcon != null) {
                    if ((TextView) ViewBindings.findChildViewById(itemView, R.id.itemText) != null) {
                        LinearLayout root = (LinearLayout) itemView;
                        FolderBinding folderBinding = new FolderBinding(root, expandCollapseIcon, (byte) 7);
                        return new FolderViewHolder(this, folderBinding);
                    }
                } else {
                    missingId = R.id.expandCollapseIcon;
                }
                ErrorLog.throwNullPointer("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
                return null;
            }
            case 11: {
                View itemView = layoutInflater.inflate(R.layout.navigationview_item_category, viewGroup, false);
                if ((TextView) ViewBindings.findChildViewById(itemView, R.id.itemText) != null) {
                    LinearLayout root = (LinearLayout) itemView;
                    return new CategoryViewHolder(this, root);
                }
                ErrorLog.throwNullPointer("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.itemText)));
                return null;
            }
            case 12: {
                View itemView = layoutInflater.inflate(R.layout.navigationview_item_separator, viewGroup, false);
                if (itemView != null) {
                    return new ViewHolder((FrameLayout) itemView);
                }
                ErrorLog.throwNullPointer("rootView");
                return null;
            }
            default:
                ErrorLog.unreachable();
                return null;
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
        // Detaching the helper and dismissing an open popup stop either of them from holding on to
        // the RecyclerView that is being released.
        this.itemTouchHelper.attachToRecyclerView(null);
        PopupMenu popupMenu = this.pendingCallback;
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    public final NavigationMainFragment getHost() {
        return (NavigationMainFragment) this.hostRef.get();
    }

    public final ItemSlot getItem(int i) {
        ArrayList arrayList = this.mItems;
        if (arrayList != null) {
            return (ItemSlot) arrayList.get(i);
        }
        Preconditions2.throwUninitialized("mItems");
        throw null;
    }

    public final void d() {
        // This redraws every row against the current list without rebuilding it.
        notifyDataSetChanged();
    }

    public final NavPreferences getPreferences() {
        // A new wrapper over the repository's preferences is returned on each call.
        return new NavPreferences(getRepo().getPrefs());
    }

    public final void refresh() {
        rebuildItems();
    }

    public final ActivatedRepository getRepo() {
        ActivatedRepository clipboardRepository = this.repo;
        if (clipboardRepository != null) {
            return clipboardRepository;
        }
        Preconditions2.throwUninitialized("repo");
        throw null;
    }

    /**
     * Rebuilds the flat item list from the sections and their expanded state.
     */
    public final void rebuildItems() {
        boolean isEmpty;
        boolean isEmpty2;
        Long l;
        ItemType itemType;
        ArrayList arrayList = new ArrayList<>();
        // The list always starts with a header, so addSeparator never puts a separator in first
        // position.
        arrayList.add(new ItemSlot(ItemType.Header, null, null, null));
        List favorites = this.favorites;
        ItemType separator = ItemType.Separator;
        boolean[] expanded = this.sectionExpanded;
        if (favorites != null) {
            isEmpty = favorites.isEmpty();
        } else {
            isEmpty = true;
        }
        // A section folder is added only when the section has entries. A collapsed folder is
        // followed by a separator in place of its items.
        if (isEmpty ^ true) {
            NavSection navSection = NavSection.Favorites;
            arrayList.add(new ItemSlot(navSection));
            if (expanded[0]) {
                for (Iterator it = favorites.iterator(); it.hasNext(); ) {
                    Favorite favorite = (Favorite) it.next();
                    itemType = ItemType.Favorite;
                    l = favorite.getId();
                    arrayList.add(new ItemSlot(itemType, l, null, favorite));
                }
            } else {
                arrayList.add(new ItemSlot(separator));
            }
        }
        ArrayList widgets = this.widgets;
        if (widgets != null) {
            isEmpty2 = widgets.isEmpty();
        } else {
            isEmpty2 = true;
        }
        if (isEmpty2 ^ true) {
            addSeparator(arrayList);
            NavSection navSection2 = NavSection.Widgets;
            arrayList.add(new ItemSlot(navSection2));
            if (expanded[1]) {
                for (Iterator it2 = widgets.iterator(); it2.hasNext(); ) {
                    Widget widget = (Widget) it2.next();
                    itemType = ItemType.Widget;
                    l = widget.getId();
                    arrayList.add(new ItemSlot(itemType, l, null, widget));
                }
            } else {
                arrayList.add(new ItemSlot(separator));
            }
        }
        // The placeholder is shown only when favorites and widgets are both null or empty.
        if (isEmpty && isEmpty2) {
            arrayList.add(new ItemSlot(ItemType.PlaceHolder, null, null, null));
        }
        addSeparator(arrayList);
        NavSection navSection3 = NavSection.Shortcuts;
        arrayList.add(new ItemSlot(navSection3));
        if (expanded[2]) {
            for (Iterator it3 = Shortcut.getEntries().iterator(); it3.hasNext(); ) {
                Shortcut shortcut = (Shortcut) it3.next();
                // Only the shortcuts that report themselves applicable are listed. The remaining
                // sections are always present, even when collapsed.
                if (shortcut.isApplicable()) {
                    shortcut.ordinal();
                    arrayList.add(new ItemSlot(ItemType.Shortcut, null, null, shortcut));
                }
            }
        } else {
            arrayList.add(new ItemSlot(separator));
        }

        addSeparator(arrayList);
        NavSection navSection5 = NavSection.Slideshows;
        arrayList.add(new ItemSlot(navSection5));

        if (expanded[3]) {
            Iterator it4 = Slideshow.getEntries().iterator();
            int i6 = 0;
            while (it4.hasNext()) {
                Slideshow slideshow = (Slideshow) it4.next();
                StockPreset stockPreset = slideshow.getStockPreset();
                Integer n2 = slideshow.getTextRes();
                // Each slideshow row carries its position within the section, counted from 0.
                arrayList.add(new ItemSlot(stockPreset, i6, n2));
                i6++;
            }
        } else {
            arrayList.add(new ItemSlot(separator));
        }

        addSeparator(arrayList);
        NavSection navSection7 = NavSection.SampleLights;
        arrayList.add(new ItemSlot(navSection7));
        if (expanded[4]) {
            List entries = StockPreset.getEntries();
            App app = App.instance;
            // Without a microphone, the sound-activated category is hidden, and so is every
            // sound-activated preset in the other categories.
            boolean hasSystemFeature = MultiTypeHelper.getApp().getPackageManager().hasSystemFeature("android.hardware.microphone");
            for (Iterator it5 = StockCategory.getEntries().iterator(); it5.hasNext(); ) {
                StockCategory stockCategory = (StockCategory) it5.next();
                if (stockCategory.isSampleCategory()) {
                    if (hasSystemFeature || stockCategory != StockCategory.SoundActivated) {

                        ItemType stockCategory2 = ItemType.StockCategory;
                        arrayList.add(new ItemSlot(stockCategory2, null, null, stockCategory));
                        // Presets are listed only under the chosen category. The index counts only
                        // the presets that are added, so hidden sound presets leave no gaps.
                        if (stockCategory == this.stockCategory) {
                            int i7 = 0;
                            for (Iterator it7 = entries.iterator(); it7.hasNext(); ) {
                                StockPreset stockPreset2 = (StockPreset) it7.next();
                                if (stockPreset2.getCategory() == stockCategory && (!stockPreset2.isSoundActivated() || hasSystemFeature)) {
                                    arrayList.add(new ItemSlot(stockPreset2, i7, null));
                                    i7++;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // For example, with no favorites or widgets and every folder collapsed except
            // Shortcuts, the list ends in the Slideshows folder, a separator, the SampleLights
            // folder and a separator, with no doubled separators.
            arrayList.add(new ItemSlot(separator));
        }

        // The new list replaces the old one in a single step, and a full refresh follows because
        // the rows may have moved in any way.
        this.mItems = arrayList;
        notifyDataSetChanged();
    }

    public static void addSeparator(ArrayList arr) {
        // A separator is appended only after a row that is not already a separator. Since a
        // collapsed section already ends in one, this call then adds nothing.
        if (arr.size() > 0) {
            ItemSlot slot = (ItemSlot) arr.get(arr.size() - 1);
            if (slot.type != ItemType.Separator) {
                arr.add(new ItemSlot(ItemType.Separator));
            }
        }
    }

    public final void exitEditMode() {
        // Calling this when not editing does nothing. Otherwise it detaches the drag helper,
        // redraws the rows so the menu buttons disappear, and disables the host's back callback.
        if (this.editMode) {
            this.editMode = false;
            this.itemTouchHelper.attachToRecyclerView(null);
            notifyDataSetChanged();
            NavigationMainFragment nmf = this.getHost();

            if (nmf != null) {
                nmf.backCallback.setEnabled(false);
            }
        }
    }

    /**
     * Opens the more-options menu of a favorite row in edit mode: rename asks for the new name,
     * delete removes the favorite and offers undo.
     */
    public final void showItemMenu(PositionProvider holder) {
        int position = holder.getBindingAdapterPosition();
        NavigationMainFragment host = getHost();
        // A holder with no position, a host that is gone, or a row that is not a favorite gets no
        // menu.
        if (position == RecyclerView.NO_POSITION || host == null || !(getItem(position).item instanceof Favorite)) {
            return;
        }
        // The favorite is captured when the menu opens, so rename and delete act on that object
        // even if the list is rebuilt while the menu is open.
        Favorite favorite = (Favorite) getItem(position).item;
        PopupMenu popup = new PopupMenu(holder.itemView.getContext(), holder.binding.menuButton);
        popup.inflate(R.menu.menu_navigation_item_popup);
        popup.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.action_rename) {
                Bundle args = new Bundle();
                args.putInt("dialogId", PresetNameDialog.RENAME_FAVORITE);
                args.putInt("title", R.string.action_rename);
                args.putString("name", favorite.getName());
                args.putParcelable("favorite", favorite);
                PresetNameDialog dialog = new PresetNameDialog();
                dialog.setArguments(args);
                dialog.show(host.getParentFragmentManager(), "presetNameDialog");
            } else if (menuItem.getItemId() == R.id.action_delete) {
                ActivatedRepository repository = getRepo();
                // Deletion runs as a coroutine on the repository's scope and does not block the
                // click handler.
                CoroutineLauncher.launch(repository.scope, null, new FavoriteActionTask(repository, favorite, FavoriteAction.Delete, false, null), 3);
            }
            return true;
        });
        // Clearing the field on dismiss means onDetachedFromRecyclerView only ever dismisses a
        // menu that is still open.
        popup.setOnDismissListener(menu -> pendingCallback = null);
        pendingCallback = popup;
        popup.show();
    }
}
