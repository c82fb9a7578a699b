/*
 * Abstract record type with no members beyond those of BaseRecord.
 */
package unnamed;

public abstract class BaseModel extends BaseRecord {}
