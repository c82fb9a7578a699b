/*
 * Read-only List base. Every index-based mutator throws UnsupportedOperationException, and all
 * reads are built on iterator, listIterator and size. Equality and hashing follow the List
 * contract, so an instance equals any other List with the same elements in the same order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class UnmodifiableList extends ReadOnlyCollection implements List {
   public UnmodifiableList() {
   }

   @Override
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean equals(Object other) {
      // A list is equal to itself. Otherwise it equals only a List of the same size whose elements
      // match pairwise through Preconditions2.areEqual; checking the size first lets both
      // iterators advance together.
      boolean result = true;
      if (other != this) {
         if (!(other instanceof List)) {
            return false;
         }

         Collection collection = (Collection) other;
         if (this.size() == collection.size()) {
            Iterator otherIterator = collection.iterator();
            Iterator ownIterator = this.iterator();

            while (ownIterator.hasNext()) {
               if (!Preconditions2.areEqual(ownIterator.next(), otherIterator.next())) {
                  result = false;
                  return result;
               }
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Starts at 1 and folds in each element as hash*31+elementHash, with null counting as 0. For
      // [1, 2] this gives 1*31+1 = 32, then 32*31+2 = 994.
      int hash = 1;

      for (Iterator iterator = this.iterator(); iterator.hasNext(); ) {
         Object element = iterator.next();
         int elementHash;
         if (element != null) {
            elementHash = element.hashCode();
         } else {
            elementHash = 0;
         }
         hash = hash * 31 + elementHash;
      }

      return hash;
   }

   @Override
   public int indexOf(Object element) {
      // Linear scan from the front; returns -1 when no element matches.
      Iterator iterator = this.iterator();
      int index = 0;

      while (iterator.hasNext()) {
         if (Preconditions2.areEqual(iterator.next(), element)) {
            return index;
         }

         ++index;
      }

      return -1;
   }

   @Override
   public final Iterator iterator() {
      return new ElementIterator(this, (byte) 0);
   }

   @Override
   public int lastIndexOf(Object element) {
      // Walks backwards from the end. After previous() returns a match, nextIndex() is that
      // element's index, so searching [a, b, a] for a gives 2.
      ListIterator iterator = this.listIterator(this.size());

      do {
         if (!iterator.hasPrevious()) {
            return -1;
         }
      } while (!Preconditions2.areEqual(iterator.previous(), element));

      return iterator.nextIndex();
   }

   @Override
   public final ListIterator listIterator() {
      return new ElementListIterator(this, 0);
   }

   @Override
   public final Object remove(int index) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public List subList(int fromIndex, int toIndex) {
      return new SubListView(this, fromIndex, toIndex);
   }

   @Override
   public final ListIterator listIterator(int index) {
      return new ElementListIterator(this, index);
   }

   /**
    * The argument is ignored; this constructor behaves like the no-argument one.
    */
   public UnmodifiableList(int unused) {
   }
}
