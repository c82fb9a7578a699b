package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import javax.inject.Provider;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

/**
 * Roles of the merged TagDispatcher that nothing in the tree creates: library internals (a byte
 * array copier, appcompat menu callbacks, a TLS socket adapter, byte-string helpers) and the
 * providers of tag 20. Split out by use; stays out of the build.
 */
final class TagDispatcherLibraryRoles implements ay1, gc0, Provider, ByteTransform, ByteArrayCopier {
    public final byte tag;

    public TagDispatcherLibraryRoles(byte b) {
        this.tag = b;
    }

    /**
     * The marker argument is ignored; only the byte is kept.
     */
    public TagDispatcherLibraryRoles(InstanceMarker marker, byte b) {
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
    public final Object get() {
        // Tag 20 builds a Gson and every other tag a clipboard repository; each call makes
        // a new instance.
        return this.tag != 20 ? new ClipboardRepository() : new Gson();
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
