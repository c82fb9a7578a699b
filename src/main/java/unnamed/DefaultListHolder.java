/*
 * Concrete BaseListHolder with no added fields or behavior.
 */
package unnamed;

public final class DefaultListHolder extends BaseListHolder {}
