/*
 * Callbacks fired when a peer is added or removed, with its source.
 */
package unnamed;

public interface ConnectionListener {
   void onPeerAdded(lx1 item, ItemSource source);
   void onPeerRemoved(lx1 item, ItemSource source);
}
