package unnamed;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine block picked by tag (ConfigCoroutine's kinds under another name). Tag 9 undoes the last color replacement on a flashlight's or
 * screen light's current screen: the monitors are shown the screen again, the item is saved and
 * the color listeners are told.
 */
public final class SuspendTaskLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlashService service;
    public final FlashScreensItem item;
    public final byte tag;
    /** Tag 4 (the dash pattern's parse): the editor state and the text; it runs as ConfigCoroutine kind 4. */
    public final AttrHolder model;
    public final String text;

    public SuspendTaskLambda(AttrHolder model, String text, Continuation continuation, byte tag) {
        super(2, continuation);
        this.service = null;
        this.item = null;
        this.model = model;
        this.text = text;
        this.tag = tag;
    }

    public SuspendTaskLambda(FlashService service, FlashScreensItem item, Continuation continuation, byte tag) {
        // Arity 2: scope and continuation.
        super(2, continuation);
        this.service = service;
        this.item = item;
        this.tag = tag;
        this.model = null;
        this.text = null;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        if (tag == 4) {
            return new ConfigCoroutine(model, text, continuation, (byte) 4);
        }
        return new SuspendTaskLambda(service, item, continuation, tag);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        if (tag == 4) {
            return new ConfigCoroutine(model, text, null, (byte) 4).invoke(scope, continuation);
        }
        return ((SuspendTaskLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FlashScreen screen = item.getCurrentFlashScreen();
        if (screen != null && screen.undoReplaceColor()) {
            service.showFlashScreen(item, item.getCurrentFlashScreen());
            ActivatedType type = item.getActivatedType();
            if (type == ActivatedType.Flashlight) {
                service.saveFlashlight();
            } else if (type == ActivatedType.ScreenLight) {
                service.saveScreenLight();
            }
            service.notifyColorChanged(type);
        }
        service.updateCanUndo(item);
        return Unit.INSTANCE;
    }
}
