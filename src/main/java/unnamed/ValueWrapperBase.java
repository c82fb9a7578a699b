/*
 * Empty abstract subclass of BaseRecord that adds no members.
 */
package unnamed;

public abstract class ValueWrapperBase extends BaseRecord {}
