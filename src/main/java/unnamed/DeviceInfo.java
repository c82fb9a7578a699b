/*
 * Protobuf-lite message holding device details: OS type, OS version, model and SDK level. Static
 * setters fill a given instance and record each field's presence as a bit in bitField.
 * dynamicMethod answers the runtime's requests for new instances, builders, the default instance
 * and the message layout, and these all share one default instance.
 */
package unnamed;

import android.os.Build;

import com.google.protobuf.GeneratedMessageLite;

public final class DeviceInfo extends GeneratedMessageLite {
    private static final DeviceInfo DEFAULT_INSTANCE;
    private String osVersion;
    /**
     * Presence bits: 1 for OS type, 2 for OS version, 4 for model, 8 for SDK level.
     */
    private int bitField;
    private int osType;
    private int sdkInt;
    private String model;

    public DeviceInfo() {
        osVersion = "";
        model = "";
    }

    static {
        DEFAULT_INSTANCE = new DeviceInfo();
        registerDefaultInstance(DeviceInfo.class, DEFAULT_INSTANCE);
    }

    public static AdSdkSettingsWrapper newBuilder() {
        return (AdSdkSettingsWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSdkInt(DeviceInfo info, int sdkInt) {
        info.bitField |= 0x8;
        info.sdkInt = sdkInt;
    }

    public static void setModel(DeviceInfo info) {
        String value = Build.MODEL;
        // getClass() throws NullPointerException if the build value is null, before any bit or
        // field changes.
        value.getClass();
        info.bitField |= 4;
        info.model = value;
    }

    public static void setOsVersion(DeviceInfo info) {
        String rel = Build.VERSION.RELEASE;
        rel.getClass();
        info.bitField |= 2;
        info.osVersion = rel;
    }

    public static void setOsType(DeviceInfo info) {
        info.osType = 1;
        info.bitField |= 1;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodType, Object arg0, Object arg1) {
        switch (methodType.ordinal()) {
            case 0:
                // Ordinal 0 reports the message as initialized without checking any field.
                return Byte.valueOf((byte) 1);
            case 2:
                break;
            case 3:
                return new DeviceInfo();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
        // Ordinal 2 builds the message info from the default instance, an info string and a
        // five-entry object array.
        Object[] args = new Object[5];
        args[0] = "";
        args[1] = "";
        args[2] = "";
        args[3] = "";
        args[4] = "";
        return newMessageInfo(DEFAULT_INSTANCE, "", args);
    }
}
