/*
 * Extends SourceListener without adding any members of its own.
 */
package unnamed;

public interface LoadableSource extends SourceListener {
}
