package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.nordavik.flashlight.colorview.ColorEditView
import com.nordavik.flashlight.service.model.AxisType
import com.nordavik.flashlight.service.model.FlashScreenCellShape
import com.nordavik.flashlight.service.model.FlashScreenOrientation
import com.nordavik.flashlight.service.model.FlashLayer
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenCellKey
import com.nordavik.flashlight.service.model.FlashScreensType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the slide editor (FlashScreenEditFragment3), shared with its detail pages: the screen
 * being edited and its original, the template list, the layer shown, and the current cell and
 * cell selection of the slide view. Edits report through the flows below.
 */
class AttrHolder(screen: FlashScreen, templates: List<FlashScreen.Material>?) : EditorViewModel() {

    /** The screen as it was passed in; discard and the unsaved-changes check compare with it. */
    @JvmField
    val originalFlashScreen: FlashScreen = screen

    /** originalFlashScreen under the name the layers strip uses. */
    @JvmField
    val original: FlashScreen = screen

    @JvmField
    var flashScreen: FlashScreen = screen.copy()

    // flashScreen under the names the detail editors read it by; setScreen keeps them the same.
    @JvmField
    var screen: FlashScreen = flashScreen

    @JvmField
    var edited: FlashScreen = flashScreen

    @JvmField
    var editScreen: FlashScreen = flashScreen

    @JvmField
    var initialScreen: FlashScreen = flashScreen

    @JvmField
    var skewHelper: FlashScreen = flashScreen

    @JvmField
    var model: FlashScreen = flashScreen

    /** The screen under the name the fill colour page clears its colour replacement undo by. */
    @JvmField
    var undoStack: FlashScreen = flashScreen

    @JvmField
    var type: FlashScreen = flashScreen

    init {
        // EditorViewModel's layer, the same screen.
        layer = flashScreen
    }

    /** The screen under the name the aspect ratio dialog reads. */
    @JvmField
    var page: FlashScreen = flashScreen

    /** The screen under the name the size page reads its attributes from. */
    @JvmField
    var flashScreenList: FlashScreen = flashScreen

    @JvmField
    val originalTemplates: ArrayList<FlashScreen.Material>? = templates?.let { ArrayList(it) }

    @JvmField
    var templates: ArrayList<FlashScreen.Material>? = templates?.mapTo(ArrayList()) { it.copy() }

    /** templates under the name the alternate orientation page reads; set together with it. */
    @JvmField
    var entries: ArrayList<FlashScreen.Material>? = this.templates

    /** The Material last replaced by an Extension in the templates spinner, to switch back to. */
    @JvmField
    var lastMaterial: FlashScreen.Material? = null

    /** Extensions replaced by a Material in the templates spinner, by template id. */
    @JvmField
    val extensions = HashMap<Int, FlashScreen.Extension>()

    @JvmField
    val layerIndex = MutableStateFlow(0)

    var curCell: FlashScreenCellKey = FlashScreenCellKey.Companion.getFIRST_CELL_KEY()

    @JvmField
    val selection = HashSet<FlashScreenCellKey>()

    var multiSelectMode = false

    /** The committed current cell, selection and mode, as the views last showed them. */
    @JvmField
    val cellState = MutableStateFlow(CellState(curCell, emptySet(), false))

    @JvmField
    val selectedCount = MutableStateFlow(0)

    /** Posted after every edit of the screen. */
    @JvmField
    val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    @JvmField
    val selectionChanges = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    @JvmField
    val layerChanges = MutableSharedFlow<LayerChangeEvent>(extraBufferCapacity = 1)

    @JvmField
    val scope: CoroutineScope = viewModelScope

    /** The last job started on scope for the editor (the dash pattern's parse). */
    @JvmField
    var job: Job? = null

    /** The dash pattern's parse result (a LoadResult, or null once the text is cleared). */
    @JvmField
    val pendingValue = StateHolder()

    fun getLayer(): FlashLayer = flashScreen.getLayer(layerIndex.value)

    fun setLayerIndex(index: Int) {
        layerIndex.value = index
    }

    fun notifyChanged() {
        changes.tryEmit(Unit)
    }

    fun notifySelectionChanged() {
        selectionChanges.tryEmit(Unit)
    }

    override fun notifyLayerChanged() = notifyChanged()

    fun notifyLayerChanged(cellKey: FlashScreenCellKey?, changeType: FlashLayer.ChangeType) {
        layerChanges.tryEmit(LayerChangeEvent(cellKey, changeType))
        notifyChanged()
    }

    fun onCellsMerged(mainKey: FlashScreenCellKey) {
        curCell = mainKey
    }

    /** Publishes the current cell, selection and mode. */
    fun commitChanges() {
        cellState.value = CellState(curCell, HashSet(selection), multiSelectMode)
    }

    /** Replaces the edited screen, as discard and the templates spinner do. */
    fun setScreen(screen: FlashScreen) {
        flashScreen = screen
        this.screen = screen
        edited = screen
        editScreen = screen
        initialScreen = screen
        skewHelper = screen
        model = screen
        undoStack = screen
        type = screen
        layer = screen
        page = screen
        flashScreenList = screen
        layerIndex.value = 0
        layerChanges.tryEmit(LayerChangeEvent(null, FlashLayer.ChangeType.ClearGridAttr))
        notifyChanged()
    }

    // The same members under the names other editors call them by.
    fun getEditLayer(): FlashLayer = getLayer()

    fun getCurrentScreen(): FlashLayer = getLayer()

    fun getEditScreen(): FlashScreen = flashScreen

    fun getSelectedLayerId(): Int = getLayer().layerId

    fun getCurrentState(): CellState = cellState.value

    fun getSelection(): CellState = cellState.value

    fun getCellSelection(): CellState = cellState.value

    fun getSelectedCell(): CellState = cellState.value

    fun getCell(): CellState = cellState.value

    fun getScreenAttr(): FlashLayer = getLayer()

    /** Sets the slide's caption (the monitor page's caption field); a change is reported. */
    fun setText(text: String?) {
        if (flashScreen.setCaption(text)) notifyChanged()
    }

    fun setValue(text: String?) = setText(text)

    /** The screen being edited, as the alternate orientation spinner reads it. */
    val item: FlashScreen get() = flashScreen

    /** Posts a change of the screen (as notifyChanged), as the alternate orientation spinner does. */
    val changeEvents = ChangeEvents()

    inner class ChangeEvents {
        fun post(value: Unit) = notifyChanged()
    }

    /** The changes of the screen, as the monitor page observes them. */
    val stateFlow: MutableSharedFlow<Unit> get() = changes

    /** The screen being edited, under the name the position editor reads. */
    val state: FlashScreen get() = flashScreen

    // The current layer's values, for the editors that read them here.
    fun getCellIndex(cellKey: FlashScreenCellKey): Int = getLayer().getCellIndex(cellKey)

    fun getEffectiveShape(cellKey: FlashScreenCellKey) = getLayer().getEffectiveShape(cellKey)

    fun getCornerRadiusPercent(cellIndex: Int): Float? = getLayer().getCornerRadiusPercent(cellIndex)

    fun getEffectiveCornerRadiusPercent(cellKey: FlashScreenCellKey): Float = getLayer().getEffectiveCornerRadiusPercent(cellKey)

    fun getMarginPercent(cellKey: FlashScreenCellKey, type: AxisType): Float? = getLayer().getMarginPercent(cellKey, type)

    fun getEffectiveMarginPercents(cellKey: FlashScreenCellKey) = getLayer().getEffectiveMarginPercents(cellKey)

    fun refresh() = notifyChanged()

    fun notifyScreenChanged() = notifyChanged()

    fun apply(state: Any?, unused: Any?) = notifyChanged()

    fun update(state: Any?, unused: Any?) = notifyChanged()

    fun notifyChange(layerId: Int, changeType: FlashLayer.ChangeType) = notifyLayerChanged(null, changeType)

    /** The slide view showing this state; the detail pages' spinners edit the cells through it. */
    @JvmField
    var editView: ColorEditView? = null

    fun setShape(shape: FlashScreenCellShape) = editView!!.setShape(shape)

    fun setShapeAttrArcUseCenter(value: Boolean) = editView!!.setShapeAttrArcUseCenter(value)

    fun setShapeAttrArcIsMakeSquareRect(value: Boolean) = editView!!.setShapeAttrArcIsMakeSquareRect(value)

    /** The orientation the slide is shown in. */
    val orientation: FlashScreenOrientation?
        get() = editView!!.orientation

    fun setOrientation(value: FlashScreenOrientation?) = editView!!.setOrientation(value)

    class CellState(
        @JvmField val cellKey: FlashScreenCellKey,
        @JvmField val selection: Set<FlashScreenCellKey>,
        @JvmField val multiSelectMode: Boolean,
    ) {
        /** cellKey under the name the detail editors read. */
        @JvmField
        val key: FlashScreenCellKey = cellKey

        /** The current cell, under the name the position editor reads. */
        val shape: FlashScreenCellKey = cellKey
    }

    companion object {
        @JvmField
        val SCREEN_KEY = object : CreationExtras.Key<FlashScreen> {}

        @JvmField
        val LIST_KEY = object : CreationExtras.Key<List<FlashScreen.Material>> {}

        @JvmField
        val TYPE_KEY = object : CreationExtras.Key<FlashScreensType> {}

        /** Templates are not offered while the templates list itself is edited. */
        @JvmField
        val INITIALIZER = viewModelFactory {
            initializer {
                val screen = this[SCREEN_KEY]!!
                val list = if (this[TYPE_KEY] != FlashScreensType.Templates) this[LIST_KEY] ?: ArrayList() else null
                AttrHolder(screen, list)
            }
        }
    }
}
