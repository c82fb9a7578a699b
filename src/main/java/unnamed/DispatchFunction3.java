package unnamed;

import kotlinx.coroutines.Job;

import androidx.core.os.BundleCompat;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensType;
import com.nordavik.flashlight.service.model.FlashState;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/* Two-argument function whose behaviour is selected by kind. */
public final class DispatchFunction3 implements Function2 {
    public final byte kind;
    public final Object target;

    public DispatchFunction3(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Function2 function = (Function2) this.target;
                    Integer index = (Integer) obj;
                    index.getClass();
                    Float fraction = (Float) obj2;
                    fraction.getClass();
                    return (Paint) function.invoke(index, fraction);
                }
            case 1:
                {
                    DispatchFunction3 inner = (DispatchFunction3) this.target;
                    Integer index = (Integer) obj;
                    index.getClass();
                    Float fraction = (Float) obj2;
                    fraction.getClass();
                    return (Paint) inner.invoke(index, fraction);
                }
            case 2:
                {
                    FlashScreensItemEditBaseFragment flashScreensItemEditBaseFragment = (FlashScreensItemEditBaseFragment) this.target;
                    String requestKey = (String) obj;
                    Bundle result = (Bundle) obj2;
                    requestKey.getClass();
                    result.getClass();
                    FlashScreen flashScreen = (FlashScreen) BundleCompat.getParcelable(result, "flashScreen", FlashScreen.class);
                    if (flashScreen == null) {
                        return Unit.INSTANCE;
                    }
                    Integer position;
                    if (result.containsKey("data")) {
                        position = result.getInt("data", -1);
                    } else {
                        position = null;
                    }
                    if (position == null || position.intValue() < 0) {
                        return Unit.INSTANCE;
                    }
                    List templates = flashScreensItemEditBaseFragment.getActivatedItem().getTemplates();
                    if (templates != null) {
                        List restoredTemplates = BundleCompat.getParcelableArrayList(result, "templates", FlashScreen.class);
                        if (restoredTemplates != null && restoredTemplates.size() > templates.size()) {
                            int size = templates.size();
                            int added = restoredTemplates.size() - size;
                            for (int i = 0; i < added; i++) {
                                Object template = restoredTemplates.get(size + i);
                                template.getClass();
                                templates.add(template);
                            }
                        }
                    }
                    FlashScreensType flashScreensType = (FlashScreensType) FlashScreensType.getEntries().get(result.getInt("flashScreensType", -1));
                    FlashScreenListAdapter setTemplate;
                    switch (flashScreensType) {
                        case FlashScreens:
                            setTemplate = flashScreensItemEditBaseFragment.getFlashScreensAdapter();
                            break;
                        case Templates:
                            setTemplate = flashScreensItemEditBaseFragment.getTemplatesAdapter();
                            break;
                        default:
                            Assertions.fail();
                            return null;
                    }
                    if (setTemplate.setItem(position, flashScreen)) {
                        setTemplate.notifyDataSetChanged();
                        FlashScreen.Material material = flashScreen instanceof FlashScreen.Material ? (FlashScreen.Material) flashScreen : null;
                        if (material != null) {
                            material.getTemplateEditId();
                        }
                        flashScreensItemEditBaseFragment.onScreenTypeSelected(flashScreensType);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    FlashStateScreensFragment fragment = (FlashStateScreensFragment) this.target;
                    String requestKey = (String) obj;
                    Bundle result = (Bundle) obj2;
                    requestKey.getClass();
                    result.getClass();
                    int dialogId = result.getInt("dialogId", -1);
                    FlashScreen flashScreen = (FlashScreen) BundleCompat.getParcelable(result, "flashScreen", FlashScreen.class);
                    if (flashScreen == null) {
                        return Unit.INSTANCE;
                    }
                    Integer position;
                    if (result.containsKey("data")) {
                        position = result.getInt("data", -1);
                    } else {
                        position = null;
                    }
                    if (position == null || position.intValue() < 0) {
                        return Unit.INSTANCE;
                    }
                    FlashState flashState = (FlashState) FlashState.getEntries().get(dialogId);
                    FlashScreensType flashScreensType = (FlashScreensType) FlashScreensType.getEntries().get(result.getInt("flashScreensType", -1));
                    List templates = fragment.getActivatedItem().getTemplates();
                    if (templates != null) {
                        List restoredTemplates = BundleCompat.getParcelableArrayList(result, "templates", FlashScreen.class);
                        if (restoredTemplates != null && restoredTemplates.size() > templates.size()) {
                            int size = templates.size();
                            int added = restoredTemplates.size() - size;
                            for (int i = 0; i < added; i++) {
                                Object template = restoredTemplates.get(size + i);
                                template.getClass();
                                templates.add(template);
                            }
                        }
                    }
                    switch (flashScreensType) {
                        case FlashScreens:
                            {
                                FlashScreenAdapter flashScreensAdapter = fragment.getFlashScreensAdapter();
                                if (flashScreensAdapter.applyScreen(position, flashState, flashScreen)) {
                                    flashScreensAdapter.notifyItemRangeChanged(position, 1);
                                    fragment.onScreenTypeSelected(flashScreensType);
                                }
                                break;
                            }
                        case Templates:
                            {
                                FlashScreenTemplateAdapter templatesAdapter = fragment.getTemplatesAdapter();
                                if (templatesAdapter.setItem(position, flashScreen)) {
                                    templatesAdapter.notifyItemRangeChanged(position, 1);
                                    FlashScreen.Material material = flashScreen instanceof FlashScreen.Material ? (FlashScreen.Material) flashScreen : null;
                                    if (material != null) {
                                        material.getTemplateEditId();
                                    }
                                    fragment.onScreenTypeSelected(flashScreensType);
                                }
                                break;
                            }
                        default:
                            Assertions.fail();
                            return null;
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    RgbEditColorHelper rgbEditColorHelper = (RgbEditColorHelper) this.target;
                    View view = (View) obj;
                    boolean hasFocus = (Boolean) obj2;
                    view.getClass();
                    if (!hasFocus) {
                        rgbEditColorHelper.guard.skipNext = false;
                        ColorHost colorHost = rgbEditColorHelper.getHost();
                        if (colorHost != null) {
                            rgbEditColorHelper.updateCurColor(colorHost.getColor());
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    SoundActivatedFragment soundActivatedFragment = (SoundActivatedFragment) this.target;
                    View view = (View) obj;
                    boolean hasFocus = (Boolean) obj2;
                    view.getClass();
                    if (!hasFocus) {
                        soundActivatedFragment.revertFlashHoldEdit();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    char[] delimiters = (char[]) this.target;
                    CharSequence text = (CharSequence) obj;
                    int startIndex = (Integer) obj2;
                    text.getClass();
                    int index = StringUtils.indexOfAny(text, delimiters, startIndex, false);
                    return index < 0 ? null : new kotlin.Pair(Integer.valueOf(index), Integer.valueOf(1));
                }
            default:
                {
                    List list = (List) this.target;
                    CharSequence text = (CharSequence) obj;
                    int startIndex = (Integer) obj2;
                    text.getClass();
                    kotlin.Pair match = null;
                    if (list.size() == 1) {
                        Iterable iterable = list;
                        Object single;
                        if (iterable instanceof List) {
                            List singleList = (List) iterable;
                            int size = singleList.size();
                            if (size == 0) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            if (size != 1) {
                                Failures.illegalArgument("List has more than one element.");
                                return null;
                            }
                            single = singleList.get(0);
                        } else {
                            Iterator iterator = iterable.iterator();
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException("Collection is empty.");
                            }
                            single = iterator.next();
                            if (iterator.hasNext()) {
                                Failures.illegalArgument("Collection has more than one element.");
                                return null;
                            }
                        }
                        String string = (String) single;
                        int index = StringUtils.indexOf(text, string, startIndex, false, 4);
                        if (index >= 0) {
                            match = new kotlin.Pair(Integer.valueOf(index), string);
                        }
                    } else {
                        startIndex = startIndex < 0 ? 0 : startIndex;
                        kotlin.ranges.IntProgression range = new kotlin.ranges.IntRange(startIndex, text.length());
                        boolean isString = text instanceof String;
                        int step = range.getStep();
                        int last = range.getLast();
                        if (isString) {
                            if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                                while (true) {
                                    String found = null;
                                    for (Object candidate : list) {
                                        String prefix = (String) candidate;
                                        if (prefix.regionMatches(0, (String) text, startIndex, prefix.length())) {
                                            found = prefix;
                                            break;
                                        }
                                    }
                                    if (found != null) {
                                        match = new kotlin.Pair(Integer.valueOf(startIndex), found);
                                        break;
                                    }
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                            }
                        } else if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                            while (true) {
                                String found = null;
                                for (Object candidate : list) {
                                    String prefix = (String) candidate;
                                    if (StringUtils.regionMatchesImpl(prefix, 0, text, startIndex, prefix.length(), false)) {
                                        found = prefix;
                                        break;
                                    }
                                }
                                if (found != null) {
                                    match = new kotlin.Pair(Integer.valueOf(startIndex), found);
                                    break;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                        }
                    }
                    if (match != null) {
                        return new kotlin.Pair(match.getFirst(), Integer.valueOf(((String) match.getSecond()).length()));
                    }
                    return null;
                }
        }
    }
}
