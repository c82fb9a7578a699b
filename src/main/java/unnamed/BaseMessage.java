/*
 * Declares no members of its own, so subclasses get exactly BaseRecord's behaviour.
 */
package unnamed;

public abstract class BaseMessage extends BaseRecord
{
}
