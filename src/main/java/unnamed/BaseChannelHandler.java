/*
 * Handler base that passes null, null and 0 to its superclass.
 */
package unnamed;

public abstract class BaseChannelHandler extends AbstractHandler implements CollapsibleView {
    protected BaseChannelHandler() {
        super(null, null, 0);
    }
}
