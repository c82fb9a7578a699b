package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import javax.inject.Provider;

import android.os.Bundle;

import com.google.gson.Gson;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeWidth;

import java.util.Arrays;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

/**
 * One class serves several interfaces, and the tag picks the behaviour wherever a method switches
 * on it. The shared TAG_ instances carry 0 to 15, so they always take the default branch of each
 * switch below.
 */
public final class TagDispatcher implements ay1, gc0, Provider, ByteTransform, ByteArrayCopier, CellPropertyAccessor {
    public static final TagDispatcher TAG_0 = new TagDispatcher((byte) 0);
    public static final TagDispatcher TAG_1 = new TagDispatcher((byte) 1);
    public static final TagDispatcher TAG_2 = new TagDispatcher((byte) 2);
    public static final TagDispatcher TAG_3 = new TagDispatcher((byte) 3);
    public static final TagDispatcher TAG_4 = new TagDispatcher((byte) 4);
    public static final TagDispatcher TAG_5 = new TagDispatcher((byte) 5);
    public static final TagDispatcher TAG_6 = new TagDispatcher((byte) 6);
    public static final TagDispatcher TAG_7 = new TagDispatcher((byte) 7);
    public static final TagDispatcher TAG_8 = new TagDispatcher((byte) 8);
    public static final TagDispatcher TAG_9 = new TagDispatcher((byte) 9);
    public static final TagDispatcher TAG_10 = new TagDispatcher((byte) 10);
    public static final TagDispatcher TAG_11 = new TagDispatcher((byte) 11);
    public static final TagDispatcher TAG_12 = new TagDispatcher((byte) 12);
    public static final TagDispatcher TAG_13 = new TagDispatcher((byte) 13);
    public static final TagDispatcher TAG_14 = new TagDispatcher((byte) 14);
    public static final TagDispatcher TAG_15 = new TagDispatcher((byte) 15);
    public final byte tag;

    public TagDispatcher(byte b) {
        this.tag = b;
    }

    /**
     * The marker argument is ignored; only the byte is kept.
     */
    public TagDispatcher(InstanceMarker marker, byte b) {
        this.tag = b;
    }

    @Override
    public final byte[] transform(byte[] bytes, int offset, int length) {
        // Tag 22 uses copyOfRange, which zero-pads when offset + length runs past the end; the
        // default copy throws there instead. Both throw on a negative length.
        switch (this.tag) {
            case 22:
                return Arrays.copyOfRange(bytes, offset, offset + length);
            default:
                byte[] copy = new byte[length];
                System.arraycopy(bytes, offset, copy, 0, length);
                return copy;
        }
    }

    @Override
    public final void b(MenuBuilder menu, boolean z) {
    }

    @Override
    public final boolean c(SSLSocket socket) {
        // Decides from the socket's runtime class name and the Play services Conscrypt package
        // name; no reflection happens here.
        return m03.W(socket.getClass().getName(), Preconditions2.F(".", "com.google.android.gms.org.conscrypt"), false);
    }

    @Override
    public final zw2 f(SSLSocket socket) throws NoSuchMethodException {
        Class<?> socketClass = socket.getClass();
        Class<?> cls = socketClass;
        // Walk up the hierarchy until the OpenSSL socket implementation is found
        while (!cls.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls = cls.getSuperclass();
            // Matching is by simple name, so a class of that name in any package is accepted.
            // Running out of superclasses means no match: the failure is reported and null
            // returned.
            if (cls == null) {
                Assertions.c(Preconditions2.F(socketClass, "No OpenSSLSocketImpl superclass of socket of type "));
                return null;
            }
        }
        return new ib(cls);
    }

    @Override
    public final boolean o(MenuBuilder menu) {
        return false;
    }

    @Override
    public final void apply(FlashScreenCellInfo flashScreenCellInfo, Object obj) {
        switch (this.tag) {
            case 26:
                Integer num = (Integer) obj;
                // A null colour falls back to black for the fill and to white for the stroke in
                // the next case.
                int intValue = num != null ? num.intValue() : ColorView.colorBlack;
                flashScreenCellInfo.setColor(intValue);
                return;
            case 27:
                Integer num2 = (Integer) obj;
                int intValue2 = num2 != null ? num2.intValue() : ColorView.colorWhite;
                flashScreenCellInfo.updateStrokeColor(intValue2);
                return;
            default:
                // The Float is passed through as is, null included.
                flashScreenCellInfo.updateStrokeWidthUnits((Float) obj);
                return;
        }
    }

    @Override
    public final boolean matches(FlashScreenCellInfo flashScreenCellInfo, Object obj) {
        FlashScreenCellStrokeWidth flashScreenCellStrokeWidth;
        switch (this.tag) {
            case 26:
                Integer num = (Integer) obj;
                int color = flashScreenCellInfo.getColor();
                // A null value never matches a colour.
                return (num != null && color == num.intValue()) || false;
            case 27:
                Integer num2 = (Integer) obj;
                int effectiveStrokeColor = flashScreenCellInfo.getEffectiveStrokeColor();
                return (num2 != null && effectiveStrokeColor == num2.intValue()) || false;
            default:
                Float f = (Float) obj;
                FlashScreenCellStrokeInfo strokeInfo = flashScreenCellInfo.getStrokeInfo();
                // A missing stroke info or stroke width compares as null units.
                return Preconditions2.k(strokeInfo != null ? (flashScreenCellStrokeWidth = strokeInfo.getStrokeWidth()) == null ? null : flashScreenCellStrokeWidth.getUnits() : null, f);
        }
    }

    @Override
    public final Object get() {
        // Tag 20 builds a Gson and every other tag a clipboard repository; each call makes
        // a new instance.
        return this.tag != 20 ? new ClipboardRepository() : new Gson();
    }

    public static ColorPickerDialog newColorPickerDialog(int i) {
        Bundle bundle = StringFormat.m(0, R.string.color, "dialogId", "title");
        bundle.putInt("color", i);
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.a1(bundle);
        return dialog;
    }

    public static xq encodeUtf8(String str) {
        // Forces a NullPointerException on null input before any bytes are built.
        str.getClass();
        xq byteString = new xq(Objects.requireNonNull(str.getBytes(ut.a)));
        // The source string is kept alongside the bytes.
        byteString.c = str;
        return byteString;
    }

    public static xq decodeHex(String str) {
        int i = 0;
        // Odd lengths are reported and yield null; an empty string gives an empty array.
        if (str.length() % 2 != 0) {
            Assertions.m("Unexpected hex string: ".concat(str));
            return null;
        }
        byte[] bytes = new byte[str.length() / 2];
        int i2 = 0;
        // Each pair of characters forms one byte: the first character's value shifted left by four
        // plus the second's, so a six-character string gives three bytes.
        while (i < bytes.length) {
            int i3 = i2 + 1;
            int high = dc4.h(str.charAt(i2)) << 4;
            i2 += 2;
            bytes[i] = (byte) (dc4.h(str.charAt(i3)) + high);
            i++;
        }
        return new xq(bytes);
    }
}
