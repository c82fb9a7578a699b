/*
 * Mutable holder of five SourceHolder references and eleven ListenerInterfaceF states with no
 * logic of its own. Every field starts as null until some code assigns it.
 */
package unnamed;

public final class SettingsHolder implements ComponentHolder {
    public SourceHolder primaryRef;
    public SourceHolder secondaryRef;
    public ListenerInterfaceF primaryState;
    public ListenerInterfaceF secondaryState;
    public SourceHolder tertiaryRef;
    public ListenerInterfaceF tertiaryState;
    public SourceHolder quaternaryRef;
    public ListenerInterfaceF quaternaryState;
    public SourceHolder quinaryRef;
    public ListenerInterfaceF quinaryState;
    public ListenerInterfaceF senaryState;
    public ListenerInterfaceF septenaryState;
    public ListenerInterfaceF octonaryState;
    public ListenerInterfaceF nonaryState;
    public ListenerInterfaceF denaryState;
    public ListenerInterfaceF undenaryState;
}
