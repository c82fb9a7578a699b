/*
 * Names the light a repeat thread serves in its log lines.
 */
package unnamed;

public enum RepeatThreadType {
    Flashlight,
    ScreenLight
}
