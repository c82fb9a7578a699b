/*
 * Single-method interface that maps a TransformInput to a ChannelHolder.
 */
package unnamed;

public interface ResultTransformer {
    ChannelHolder transform(TransformInput input);
}
