package unnamed;

import android.widget.EditText;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The path data page's collectors while its view lives. kind 1: each result of a file read
 * (ConfigCoroutine 6 shows it); kind 3: the current cell, whose path the text field shows.
 */
public final class PathDataEditCollector implements Function2<CoroutineScope, Continuation<? super Unit>, Object>, FlowCollector<Object> {
    public final byte kind;
    public final PathDataEditFragment fragment;

    public PathDataEditCollector(PathDataEditFragment fragment, Continuation continuation, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Flow flow = kind == 1 ? fragment.readUriModel.readResult.flow : fragment.getModel().cellState;
        return flow.collect(this, continuation);
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        if (kind == 1) {
            return new ConfigCoroutine(fragment, null, (byte) 6).invoke(value, continuation);
        }
        // As the dash editor does: the field is set only when the cell's path differs from what
        // it last showed, so typing is not undone; the hint is the base layer's path or a sample.
        Triple state = fragment.buildEditState(fragment.getCellKey());
        if (state != null) {
            EditText editText = fragment.getEditText();
            editText.setHint((String) state.getThird());
            Integer hash = (Integer) state.getFirst();
            String text = (String) state.getSecond();
            Object tag = editText.getTag();
            ValueTag shown = tag instanceof ValueTag ? (ValueTag) tag : null;
            if (!Preconditions2.areEqual(shown != null ? shown.value1 : null, hash)
                    && (shown != null || text != null)) {
                editText.setTag(new ValueTag(hash, hash, text != null ? text : ""));
                editText.setText(text);
            }
        }
        return Unit.INSTANCE;
    }
}
