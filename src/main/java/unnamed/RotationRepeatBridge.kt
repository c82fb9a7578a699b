/*
 * Edits and inspects the rotation repeats of the layer selected in an EditorFragment. Most
 * mutators change either editor.getLayer() or the live-model layer at editor.getLayerIndex(). Only
 * when that change reports true do they call update(snapshot(), null) on the holder from
 * getRepeatModel(), so edits that change nothing cause no refresh. Query methods compare live
 * entries with base-model entries, or with a default built from the entry's own rotationId.
 */
package unnamed

import androidx.fragment.app.FragmentManager

import com.nordavik.flashlight.service.model.AxisType
import com.nordavik.flashlight.service.model.ContentRotateType
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat

// Applies rotation repeat edits to the editor's current layer and refreshes its model.
class RotationRepeatBridge(val editor: EditorFragment) : RepeatEditBase() {
    override fun setContentRotate(id: Int?, type: ContentRotateType): Boolean {
        val layer = editor.getLayer()
        val changed = layer.setRotationRepeatContentRotateType(id, type)
        // The layer reports whether anything changed, and a false result leaves the model
        // untouched.
        if (changed) {
            val model = getRepeatModel()
            model.update(model.snapshot(), null)
        }
        return changed
    }
    override fun updateRepeatCount(id: Int?, count: Int?): Boolean {
        val layer = editor.getLayer()
        val changed = layer.setRotationRepeatCount(id, count)
        if (changed) {
            val model = getRepeatModel()
            model.update(model.snapshot(), null)
        }
        return changed
    }
    override fun setAxisValue(index: Int, type: AxisType, value: Double?): Boolean {
        val layer = editor
        // A null value skips conversion and is passed on as null; any other percent value is
        // converted to units for this axis by the live model's attributes.
        val convert = if (value == null) null else
            layer.model.liveModel.attr.getUnitsPercent(type, value)
        // This path writes through the color edit view and refreshes the menu and parent instead
        // of republishing the model snapshot.
        val changed = layer.colorEditView.setRotationRepeatPivotAt(index, type, convert)
        if (changed) {
            layer.refreshMenu()
            layer.refreshParent()
        }
        return changed
    }
    override fun insertRepeat(id: Int?, repeat: FlashScreenRotationRepeat): Int? {
        val layer = editor.getLayer()
        val index = layer.addRotationRepeat(id, repeat)
        // A null index means nothing was inserted, so no refresh happens and null is returned.
        if (index != null) {
            val model = getRepeatModel()
            model.update(model.snapshot(), null)
            return index.toInt()
        }
        return null
    }
    override fun hasItemAt(index: Int): Boolean {
        val model = getRepeatModel()
        val id = editor.getLayerIndex()
        // A missing or non-material layer yields null here, which makes the method return false.
        val rotations = model.liveModel.getLayer(id)?.takeIf {
            it.isMaterial
        }
        val repeat = rotations?.getRotationRepeat(index)
        // True only when an entry exists and differs from a fresh FlashScreenRotationRepeat built
        // from the same rotationId.
        return repeat != null && repeat != (FlashScreenRotationRepeat(repeat.rotationId))
    }
    override fun isItemEnabled(index: Int): Boolean {
        val model = getRepeatModel()
        val id = editor.getLayerIndex()
        // True only when the live material layer has an entry at this index whose pivot is
        // non-null and not empty.
        return model.liveModel.getLayer(id)?.takeIf {
            it.isMaterial
        }?.getRotationRepeat(index)?.let { obj ->
            obj.pivot?.takeIf { !it.isEmpty() }
        } != null
    }
    override fun isRepeatSelected(index: Int) : Boolean {
        val snap = getRepeatModel()
        val id = editor.getLayerIndex()
        // Clears the entry in the live material layer. A missing or non-material layer ends the
        // chain in null, which is not equal to true, so nothing is refreshed.
        val changed = snap.liveModel.getLayer(id)?.takeIf {
            it.isMaterial
        }?.clearRotationRepeat(index) == true
        if (changed) {
            snap.update(snap.snapshot(), null)
        }
        return changed
    }
    override fun isItemVisible(index: Int): Boolean {
        val snap = getRepeatModel()
        val id = editor.getLayerIndex()
        val changed = snap.liveModel.getLayer(id)
            ?.takeIf { it.isMaterial }
            ?.clearRotationRepeatPivot(index) == true
        if (changed) {
            snap.update(snap.snapshot(), null)
        }
        return changed
    }
    override fun isItemSelected(index: Int): Boolean {
        val layer = editor.getLayer()
        val changed = layer.deleteRotationRepeat(index)
        if (changed) {
            val model = getRepeatModel()
            model.update(model.snapshot(), null)
        }
        return changed
    }
    override fun canDeleteItem(index: Int): Boolean {
        val snap = getRepeatModel()
        val id = editor.getLayerIndex()
        // The live layer maps index through getRotationRepeatIndex, then pastes the base model's
        // entry there, or a default FlashScreenRotationRepeat(index) when the base has none.
        val changed = snap.liveModel.getLayer(id)?.let {
            it.takeIf { l ->
                l.isMaterial
            }?.getRotationRepeatIndex(index)?.let { i ->
                it.pasteRotationRepeat(i,
                    snap.baseModel.getLayer(id).getRotationRepeat(index)
                        ?: FlashScreenRotationRepeat(index))
            }
        }
        // changed is a nullable Boolean, so null (no layer, not material, or no mapped index)
        // counts as no change.
        return if (changed == true) {
            snap.update(snap.snapshot(), null)
            true
        } else {
            false
        }
    }
    override fun allowsEmptyRepeat(): Boolean {
        return false
    }
    override fun getItemDecorationHelper(): ColorLayerEditor? {
        return editor.getHostActivity() as? ColorLayerEditor
    }
    override fun getPreferences(): FragmentManager {
        return editor.adapterContext
    }
    override fun getRepeatModel(): ModelHolder {
        return editor.model
    }
    override fun getAngle(id: Int?): Float? {
        return editor.getLayer().getRotationRepeatAngle(id)
    }
    override fun getRepeatValue(id: Int?): Int? {
        return editor.getLayer().getRotationRepeatCount(id)
    }
    override fun getAxisValue(type: AxisType, index: Int): Double? {
        val layer = editor
        val value = layer.getLayer()
            .getRotationRepeatPivotValue(type, true, index)?.toDouble()
        // A null from the layer stays null; otherwise the value is converted back to percent, the
        // reverse of setAxisValue.
        return if (value == null) null else
            layer.model.liveModel.attr.getPercentUnits(type, value)
    }
    override fun getRepeatItems(): List<FlashScreenRotationRepeat> {
        return editor.getLayer().rotationRepeats
    }
    override fun isAxisEnabled(index: Int): Boolean {
        val snap = getRepeatModel()
        val id = editor.getLayerIndex()
        // True when the base layer has no entry at this index while the live layer holds one with
        // non-default settings.
        val data = snap.baseModel.getLayer(id).getRotationRepeat(index) == null &&
            snap.liveModel.getLayer(id).getRotationRepeat(index)
                ?.takeIf { it != FlashScreenRotationRepeat(it.rotationId) } != null
        return data
    }
    override fun isRepeatEnabled(index: Int): Boolean {
        val snap = getRepeatModel()
        val id = editor.getLayerIndex()
        // True when the base material layer has an entry that no longer equals the live entry,
        // including when the live entry is null.
        val data = snap.baseModel.getLayer(id)?.takeIf {
            it.isMaterial
        }?.getRotationRepeat(index)
            ?.takeIf { it != snap.liveModel.getLayer(id).getRotationRepeat(index) }
        return data != null
    }
    override fun refresh() {
        val model = getRepeatModel()
        // Republishes the snapshot without checking any change flag.
        model.update(model.snapshot(), null)
    }
    override fun isRepeatValid(index: Int, repeat: FlashScreenRotationRepeat): Boolean {
        val layer = editor.getLayer()
        val changed = layer.pasteRotationRepeat(index, repeat)
        if (changed) {
            val model = getRepeatModel()
            model.update(model.snapshot(), null)
        }
        return changed
    }
    override fun setAngle(id: Int?, angle: Float?): Boolean {
        val layer = editor.getLayer()
        val changed = layer.setRotationRepeatAngle(id, angle)
        if (changed) {
            val model = getRepeatModel()
            model.update(model.snapshot(), null)
        }
        return changed
    }
}
