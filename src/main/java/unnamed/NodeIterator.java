/*
 * Walks a linked node map from its head forward. It stays valid when the current node is removed,
 * because attach then moves the cursor back to the previous node, or to the start when there is
 * none.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends ResultHandler implements Iterator {
    public final LinkedNodeMap list;
    /**
     * True before the first next, or after the first node was removed. In both cases the next step
     * starts again from head.
     */
    public boolean atStart;
    public LinkedNode current;

    public NodeIterator(LinkedNodeMap list) {
        this.list = list;
        atStart = true;
    }

    // Steps back when the current node is removed, so iteration stays valid.
    @Override
    public final void attach(LinkedNode node) {
        if (node == current) {
            current = this.current.previous;
            atStart = current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        // At the start, the answer depends only on whether head exists. Otherwise it depends on
        // the current node's successor.
        return (atStart ? list.head : (current == null) ? null : current.next) != null;
    }

    @Override
    public final Object next() {
        Object obj;
        if (atStart) {
            atStart = false;
            obj = list.head;
            current = (LinkedNode) obj;
        } else {
            LinkedNode node = current;
            // A null current yields null, and current stays null.
            obj = (node != null) ? node.next : null;
            current = (LinkedNode) obj;
        }
        return obj;
    }
}
