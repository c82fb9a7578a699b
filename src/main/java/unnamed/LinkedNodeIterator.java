/*
 * Walks a circular list of MapNode entries from the header's successor back to the header, and
 * throws as soon as the owning MapNodes has been changed outside this iterator. Variant 0 yields
 * the nodes and any other variant yields their values; remove deletes the last returned node
 * through the owner.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class LinkedNodeIterator implements Iterator {
   public final MapNodes this$0;
   public final byte variant;
   public MapNode next;
   public MapNode lastReturned;
   public int expectedModCount;

   public LinkedNodeIterator(MapNodes this$0, byte variant) {
      this.variant = variant;
      this.this$0 = this$0;
      this.next = this.this$0.header.next;
      this.lastReturned = null;
      // Snapshot checked against the owner's modCount on each advance; remove refreshes it so that
      // the iterator's own deletion passes the check.
      this.expectedModCount = this.this$0.modCount;
   }

   public final MapNode advance() {
      MapNode current = this.next;
      if (current != this.this$0.header) {
         if (this.this$0.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
         } else {
            // The successor is saved before returning, so removing the returned node does not
            // break the walk.
            this.next = current.next;
            this.lastReturned = current;
            return current;
         }
      } else {
         // Reaching the header ends the walk; ErrorLog.noSuchElement is called, and null is
         // returned if that call returns.
         ErrorLog.noSuchElement();
         return null;
      }
   }

   @Override
   public final boolean hasNext() {
      return this.next != this.this$0.header;
   }

   @Override
   public final Object next() {
      switch (this.variant) {
      case 0:
         return this.advance();
      default:
         return this.advance().value;
      }
   }

   @Override
   public final void remove() {
      // Allows one remove per next: lastReturned is cleared, so a second call goes to
      // ErrorLog.illegalState.
      if (this.lastReturned != null) {
         this.this$0.removeNode(this.lastReturned, true);
         this.lastReturned = null;
         this.expectedModCount = this.this$0.modCount;
      } else {
         ErrorLog.illegalState();
      }
   }
}
