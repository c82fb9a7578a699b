/*
 * Lets a node report its parent, its depth and its key.
 */
package unnamed;

public interface ParentNode {
  ParentNode getParent();

  int getDepth();

  Object getKey();
}
