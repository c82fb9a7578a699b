/*
 * Writes a ProcessInfo into an EventWriter as four named fields, in fixed order: process name,
 * pid, importance and the default-process flag.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements TaskMarker {

    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();

    /**
     * Created once in the static block below and shared by every encode call.
     */
    public static final FieldDescriptor2 processNameKey;
    public static final FieldDescriptor2 pidKey;
    public static final FieldDescriptor2 importanceKey;
    public static final FieldDescriptor2 defaultProcessKey;

    @Override
    public final void encode(Object payload, Object context) throws IOException {
        // Each field is read through a ProcessInfoData cast, so the payload must be that type
        // underneath.
        ProcessInfo value = (ProcessInfo)payload;
        EventWriter writer = (EventWriter)context;

        String processName = ((ProcessInfoData)value).processName;
        writer.add(processNameKey, processName);
        int pid = ((ProcessInfoData)value).pid;
        // pid and importance go through addInt and the flag through addBoolean, while the name
        // uses the general add.
        writer.addInt(pidKey, pid);
        int importance = ((ProcessInfoData)value).importance;
        writer.addInt(importanceKey, importance);
        boolean defaultProcess = ((ProcessInfoData)value).defaultProcess;
        writer.addBoolean(defaultProcessKey, defaultProcess);
    }
    static {
        processNameKey = FieldDescriptor2.of("processName");
        pidKey = FieldDescriptor2.of("pid");
        importanceKey = FieldDescriptor2.of("importance");
        defaultProcessKey = FieldDescriptor2.of("defaultProcess");
    }
}
