/*
 * Declares nothing itself; it only extends FlowCollector2.
 */
package unnamed;

public interface Marker extends FlowCollector2 {
}
