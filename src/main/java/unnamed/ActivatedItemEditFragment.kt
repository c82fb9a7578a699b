/*
 * Provides the shared editing screen for an activated item: a pager of flash-screen lists (the
 * item's flash screens and its templates) backed by an EditModel that holds the original, the
 * working copy ("created") and a fresh "newItem". Subclasses supply the flash-screens adapter, the
 * pager adapter and how an imported item is applied; this class wires the pager and tabs and
 * builds the options menu from whether the working copy differs from the original. Because that
 * difference is computed on each check, every change to the working item ends with
 * invalidateOptionsMenu so the menu follows it. The menu actions cover discard, reset, import,
 * share, merge, clear and done. Done normalizes and validates the working item, then finishes the
 * host activity with a result intent. onCreate must run before anything reads item, and bindViews
 * must run before pagerBinding is used.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParseException

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nordavik.flashlight.R
import com.nordavik.flashlight.dialog.ImportDialog
import com.nordavik.flashlight.main.SecondaryActivity
import com.nordavik.flashlight.service.model.ActivatedItem
import com.nordavik.flashlight.service.model.ActivatedType
import com.nordavik.flashlight.service.model.ColorsItem
import com.nordavik.flashlight.service.model.CompositeItem
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreensType
import com.nordavik.flashlight.service.model.FlashType

/**
 * T is the concrete item type that getActivatedItem casts the working item to without a check, so
 * a mismatch only surfaces where a caller uses the result as T.
 */
abstract class ActivatedItemEditFragment<T : ActivatedItem, U : Parcelable> : BaseFragment(),
    StateCallback, MenuListener, ScreenListHost, Activatable {

    /**
     * Reads the working item on every access, so it follows replacements made through
     * editModel.setItem or applyItem.
     */
    val item: ActivatedItem get() = getActivatedItem()

    /**
     * Set only by bindViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var pagerBinding: PagerBinding
    /**
     * Obtained from a fragment-scoped ViewModelProvider, so the same EditModel and the working
     * item it holds survive configuration changes.
     */
    lateinit var editModel: EditModel
        private set
    lateinit var templatesAdapter: FlashScreenTemplateAdapter
        private set
    /**
     * Anything posted here is dropped in onDestroy.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Menu entries depend on the visible page (clear-all is removed when that list is empty), so
     * every page change rebuilds the menu.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            invalidateOptionsMenu()
        }
    }

    /**
     * The map is built only on first read.
     */
    val stateHolder = LazyValue {
        HashMap<FlashScreensType, Int>()
    }

    /**
     * createArguments stores the type as an ordinal; requireArguments throws when there are no
     * arguments, a missing key reads as 0 (the first entry), and an ordinal outside the entries
     * throws.
     */
    fun getFlashType() = FlashType.entries[requireArguments().getInt("flashType")]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editModel = ViewModelProvider(this)[EditModel::class.java]
        // Reads item here, so editModel.created must already be non-null when onCreate runs, or
        // the !! in getActivatedItem throws.
        templatesAdapter = FlashScreenTemplateAdapter(FlashScreensType.Templates, item.getTemplates(), this)
        enableOptionsMenu()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Cleared first so repeated calls start from an empty menu instead of inflating the
        // entries twice.
        menu.clear()
        // setOptionalIconsVisible is a restricted MenuBuilder method, hence the type check and the
        // lint suppression; it makes overflow entries show their icons.
        if (menu is MenuBuilder)
            menu.setOptionalIconsVisible(true)
        menuInflater.inflate(R.menu.menu_activated_item_edit_fragment, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Skips all menu updates while the fragment is being removed or its activity is finishing.
        if (isRemoving || activity?.isFinishing == true) {
            return
        }

        // For example, right after a discard the working copy equals the original again, so
        // discard and done both turn off.
        val dirty = hasUnsavedChanges()
        val action_discard_changes = menu.findItem(R.id.action_discard_changes)
        if (action_discard_changes != null) {
            action_discard_changes.isEnabled = dirty
            action_discard_changes.setTitle(
                if (dirty)
                    R.string.action_discard_changes
                else
                    R.string.action_discard_no_changes
            )
        }
        val action_new_activated_item = menu.findItem(R.id.action_new_activated_item)
        if (action_new_activated_item != null) {
            // Reset is offered only while the working item differs from newItem, so it disables
            // itself right after a reset.
            action_new_activated_item.isEnabled = editModel.created != editModel.newItem
            action_new_activated_item.setTitle(getActivatedType2().newTitleRes)
        }
        val action_done = menu.findItem(R.id.action_done)
        if (action_done != null) {
            action_done.isEnabled = dirty
        }
        // Merging needs more than one flash screen, so the entry is removed rather than disabled
        // otherwise.
        if (!getFlashScreensAdapter().hasMultiple()) {
            menu.removeItem(R.id.action_refactor)
        }
        // Checks the list on the visible page; the page-change callback re-runs this, so the entry
        // follows the page.
        if (getCurrentAdapter().items.isEmpty()) {
            menu.removeItem(R.id.action_clear_all)
        }
    }

    /**
     * Compares by equals, so distinct objects with equal content count as unchanged; a null
     * original against a non-null working item counts as changed.
     */
    override fun hasUnsavedChanges(): Boolean {
        return editModel.created != editModel.original
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_discard_changes -> {
                // A copy of the original is put back, so later edits change the copy while the
                // original stays the reference for hasUnsavedChanges. Templates, subclass views
                // and the menu are then refreshed, and any open message bar on the host is
                // dismissed and cleared.
                editModel.setItem(editModel.original?.copy())
                refreshTemplates()
                onDataChanged()
                invalidateOptionsMenu()
                val editor = activity as? ColorLayerEditor
                if (editor != null) {
                    val messageBar = editor.messageBar
                    if (messageBar != null) {
                        messageBar.dismiss()
                        editor.messageBar = null
                    }
                }
                return true
            }

            R.id.action_new_activated_item -> {
                // Same steps as discard, but with a copy of newItem.
                editModel.setItem(editModel.newItem?.copy())
                refreshTemplates()
                onDataChanged()
                invalidateOptionsMenu()
                val editor = activity as? ColorLayerEditor
                if (editor != null) {
                    val messageBar = editor.messageBar
                    if (messageBar != null) {
                        messageBar.dismiss()
                        editor.messageBar = null
                    }
                }
                return true
            }

            R.id.action_import -> {
                // The dialog arguments carry the item type's title, the JSON input hint and the
                // activated type as an ordinal.
                val atype = getActivatedType2()
                val aid = getActivatedItem().activatedType.titleRes
                val bundle = StringFormat.createBundle(
                    R.string.action_import,
                    aid,
                    "title",
                    "importInputType"
                )
                val justHostActivity = bundle
                justHostActivity.putInt(
                    "importTextHint",
                    R.string.import_input_type_json
                )
                justHostActivity.putInt("activatedType", atype.ordinal)
                val importDialog = ImportDialog()
                importDialog.setArguments(justHostActivity)
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                importDialog.show(childFragmentManager, "importDialog")
                return true
            }


            R.id.action_share -> {
                // Passes the working item, not the original, together with the unsaved-changes
                // flag.
                ShareHelper.share(
                    requireContext(),
                    getActivatedItem(),
                    hasUnsavedChanges()
                )
                return true
            }

            R.id.action_refactor -> {
                // refactor reports whether anything merged; the list and menu are refreshed only
                // on success, and the toast appears only on failure.
                if (getFlashScreensAdapter().refactor()) {
                    getFlashScreensAdapter().notifyDataSetChanged()
                    invalidateOptionsMenu()
                } else {
                    Toast.makeText(context, R.string.no_items_merged, Toast.LENGTH_LONG)
                        .show()
                }
                return true
            }

            R.id.action_clear_all -> {
                // Acts on whichever list the pager is showing.
                getCurrentAdapter().clearAll()
                return true
            }

            // When the activity is not a SecondaryHost, nothing happens beyond returning true.
            R.id.action_done -> {
                (activity as? SecondaryHost)?.let { host ->
                    val list = getFlashScreensAdapter()

                    // The keyboard is hidden before the activity finishes.
                    requireActivity().currentFocus?.let { view ->
                        val imm =
                            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }

                    val atype = getActivatedItem()
                    // Normalization and both validations run before onEditEnd, and onEditEnd is
                    // applied to the original as well, so both objects go through the same end
                    // step before they are compared again below.
                    atype.normalizeData()
                    atype.validateTemplates()
                    atype.validateFlashScreens()
                    atype.onEditEnd(true)
                    editModel.original!!.onEditEnd(true)

                    // Only a changed preset has its id and name cleared; an unchanged preset and
                    // any non-preset item keep them.
                    val cleanId = atype.isPreset() && hasUnsavedChanges()
                    if (cleanId)
                        atype.clearIdAndName()

                    list.notifyDataSetChanged()

                    val flashType = getFlashType()
                    // Read again after normalization and the id clearing, because those steps
                    // change the working item and therefore the flag that is sent back.
                    val modified = hasUnsavedChanges()
                    // The cast requires the SecondaryHost to be a SecondaryActivity; any other
                    // host throws ClassCastException here.
                    val hostActivity: Activity = host as SecondaryActivity
                    val intent = Intent()
                    intent.putExtra("flashType", flashType.ordinal)
                    intent.putExtra("activatedType", atype.activatedType.ordinal)
                    intent.putExtra("modified", modified)
                    hostActivity.setResult(Activity.RESULT_OK, intent)
                    hostActivity.finish()
                }
                return true
            }
        }

        // Unhandled ids return false, so other handlers can take them.
        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun getActivatedItem(): T = editModel.created!! as T

    // The names the entry lists call these by.
    fun editingItem(): ActivatedItem = getActivatedItem()

    /**
     * Materializes the template at that position into flash screens and reports whether it did.
     */
    fun canRemove(position: Int): Boolean = materializeTemplate(position)

    fun k0(): FragmentManager = childFragmentManager

    fun j0(): Activity? = activity
    fun getActivatedType2(): ActivatedType = getActivatedItem().activatedType

    fun getActivatedType(): ActivatedType = getActivatedType2()

    /** The item being edited, which the light-characteristic panel follows. */
    fun getPendingItem(): PendingItem = editModel

    fun getCurrentAdapter(): FlashScreenListAdapter {
        // Indexes the pager adapter's entries by the pager's current page, so both must list the
        // pages in the same order.
        val index = (pagerBinding.pager as ViewPager2).currentItem
        val listId = getPagerAdapter().entries[index]

        // Covers both list types; a new FlashScreensType entry makes this when incomplete.
        return when (listId) {
            FlashScreensType.FlashScreens -> getFlashScreensAdapter()
            FlashScreensType.Templates -> templatesAdapter
        }
    }

    /**
     * Always reports inactive; deactivate and setActivatedType below do nothing.
     */
    override fun isActivated(): Boolean {
        return false
    }

    abstract fun getFlashScreensAdapter(): FlashScreenListAdapter

    abstract fun getPagerAdapter(): ItemEditPagesAdapter

    abstract fun applyItem(item: ActivatedItem)

    override fun deactivate() {}

    override fun setActivatedType(type: ActivatedType) {}

    open fun refreshTemplates() {
        val adapter = templatesAdapter
        // The adapter keeps the list it was given, so after the working item is replaced its
        // templates must be read again.
        adapter.items = getActivatedItem().getTemplates()
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        (pagerBinding.pager as ViewPager2).unregisterOnPageChangeCallback(pageChangeCallback)
        (pagerBinding.pager as ViewPager2).adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(savedState: Bundle) {
        val pagerAdapter = getPagerAdapter()
        // Clear the edit position of every list before the pager state is saved
        for (listId in FlashScreensType.entries) {
            pagerAdapter.setEditPosition(listId, null)
        }
        // Saves the pager adapter's stateInfo under "stateInfo"; the cast requires stateInfo to be
        // an array of Parcelable or a subtype.
        savedState.putParcelableArray(STATE_INFO, pagerAdapter.stateInfo as Array<Parcelable>)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Hook for subclasses to refresh their own views; called after each replacement or import of
     * the working item.
     */
    open fun onDataChanged() {}

    /** The working item changed outside the lists: the summary and the menu follow. */
    fun notifyDataChanged() {
        onDataChanged()
        editModel.update()
        invalidateOptionsMenu()
    }

    fun onScreenTypeSelected(offsetScreenType: FlashScreensType) {
        // Switching to templates also refreshes the flash-screens list; the remaining steps match
        // notifyDataChanged.
        if (offsetScreenType == FlashScreensType.Templates)
            getFlashScreensAdapter().notifyDataSetChanged()
        onDataChanged()
        editModel.update()
        invalidateOptionsMenu()
    }

    override fun onProgress(progress: Int) {}

    override fun getHint(): String = getString(R.string.import_input_type_json)

    /**
     * Takes the item that the JSON text describes as the working item, when the text parses. An
     * import of another type gives what fits this editor's type, and a warning says so (colours
     * items of any type fit each other).
     */
    override fun importText(text: String): Boolean {
        // The repository is fetched only for its Gson instance; the cast throws if the provider
        // returns another type.
        val repository = MultiTypeHelper.getAppComponent().activatedRepositoryProvider.get() as ActivatedRepository
        val type = getActivatedType2()
        // Malformed JSON returns false and leaves the working item unchanged.
        val composite = try {
            repository.gson.fromJson(text, CompositeItem::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: return false
        // JSON that names no light throws here; it fails as bad JSON does.
        val item = (try { composite.newActivatedItem(type) } catch (e: IllegalArgumentException) { null }) ?: return false
        // initForEdit runs before the subclass receives the item.
        applyItem(item.initForEdit())
        onDataChanged()
        invalidateOptionsMenu()
        val found = composite.activatedItem
        // The check uses the parsed item's own type, not the converted item's type.
        if (found.activatedType != type && !(found is ColorsItem && item is ColorsItem)) {
            showIncompleteImportMessage(found.activatedType, type)
        }
        // Returns true even when a warning is shown, because the working item has been replaced.
        return true
    }

    fun showIncompleteImportMessage(found: ActivatedType, expected: ActivatedType) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.incomplete_import_msg, getString(found.titleRes), getString(expected.titleRes)))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun materializeTemplate(templatePosition: Int): Boolean {
        (templatesAdapter.getItem(templatePosition) as FlashScreen.Material?)?.let {
            val templateEditId = it.templateEditId
            // Only a template with an edit id is materialized, and the flash-screens list is
            // refreshed afterwards.
            if (templateEditId != null) {
                getActivatedItem().materializeFlashScreens(templateEditId)
                getFlashScreensAdapter().notifyDataSetChanged()
                return true
            }
        }
        return false
    }

    override fun onResult(event: Int, arg1: Boolean?, arg2: Long?) {
        when (event) {
            // "Skip" on an in-use template: the clearing goes on after it, skipping every further
            // in-use template when the box is checked.
            102 -> {
                if (arg2 != null) {
                    // Resumes at the next position, because the skipped template stays where it
                    // was.
                    val pos = (arg2.toInt()) + 1
                    FlashScreenTemplateAdapter.`showDeleteTemplateDialogs$default`(templatesAdapter, pos, arg1 == true, false, 4)
                }
            }
        }
    }

    override fun onError(event: Int, arg1: Boolean?, arg2: Long?) {
        when (event) {
            // The host finishes without a result being set here.
            100 -> {
                (activity as? SecondaryHost)?.let { host ->
                    (host as SecondaryActivity).finish()
                }
            }

            // "Delete anyway" on an in-use template: it goes, and a clearing goes on from the same
            // position, asking again unless the box is checked.
            101 -> {
                if (arg2 != null) {
                    val pos = (arg2.toInt())
                    // Removes the template at that position; no further dialog follows for this
                    // event.
                    templatesAdapter.removeUnchecked(pos)
                }
            }

            102 -> {
                if (arg2 != null) {
                    val pos = (arg2.toInt())
                    // The position is not advanced, because the removal shifts the next template
                    // into it.
                    templatesAdapter.removeUnchecked(pos)
                    FlashScreenTemplateAdapter.`showDeleteTemplateDialogs$default`(templatesAdapter, pos, false, arg1 == false, 2)
                }
            }
        }
    }

    fun openFlashScreenEditor(
        requestEvent: String,
        requestId: Int,
        screen: FlashScreen,
        listId: FlashScreensType,
        screenId: Int,
        defaultColor: Int,
        templates: List<FlashScreen.Material>?
    ) {
        val editRequest = FragmentFactory.create(
            "flashScreenEditRequest",
            requestId,
            screen,
            listId,
            screenId,
            defaultColor,
            templates
        )

        // Records which entry of which list is open; onSaveInstanceState clears these positions
        // again.
        getPagerAdapter().setEditPosition(listId, screenId)

        ((activity as? ColorLayerEditor))?.let { editor ->
            editor.openFragment(editRequest, null, requestEvent)
        }
    }

    fun bindViews(inflatedView: ConstraintLayout) {
        // missingId tracks the view being looked up, so the exception names the first view that
        // was not found.
        var missingId = R.id.pager
        val pager = ViewBindings.findChildViewById<ViewPager2>(inflatedView, R.id.pager)
        if (pager != null) {
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(inflatedView, R.id.tabLayout)
            if (tabLayout != null) {
                val pagerBinding = PagerBinding(pager, tabLayout)

                // The adapter is set before the mediator is attached, because
                // TabLayoutMediator.attach throws IllegalStateException for a pager without an
                // adapter.
                pager.registerOnPageChangeCallback(pageChangeCallback)
                pager.adapter = getPagerAdapter()

                // autoRefresh is true, so the tabs are rebuilt whenever the pager adapter's data
                // changes.
                TabLayoutMediator(tabLayout, pager, true) { tab, position ->
                    tab.text = getPagerAdapter().getPageTitle(position)
                }.attach()

                // Assigned only after everything is wired, so on failure pagerBinding stays unset.
                this.pagerBinding = pagerBinding
                return
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + inflatedView.resources.getResourceName(missingId)
        )
    }

    companion object {
        val logger = AppLog.getLogger()

        private const val STATE_INFO = "stateInfo"

        /**
         * getFlashType reads the ordinal back, so reordering FlashType entries changes what stored
         * arguments mean.
         */
        @JvmStatic
        fun createArguments(
            type: FlashType
        ): Bundle {
            val bundle = Bundle()
            bundle.putInt(
                "flashType",
                type.ordinal
            )
            return bundle
        }
    }
}
