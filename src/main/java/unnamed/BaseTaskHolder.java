/*
 * Empty abstract subclass of BaseRecord that adds no state or behavior.
 */
package unnamed;

public abstract class BaseTaskHolder extends BaseRecord {

}
