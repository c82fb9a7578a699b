/*
 * Constraint controller built on a tracker group; loading the class calls Logger2.tag with its tag
 * name.
 */
package unnamed;

public final class NetworkMeteredController extends ConstraintBase {
    static {
        Logger2.tag("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(TrackerGroup trackerGroup) {
        super(trackerGroup);
    }
}
