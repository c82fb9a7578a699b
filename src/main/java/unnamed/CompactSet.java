/*
 * Implements a compact hash set: elements and per-entry link words live in parallel arrays indexed
 * by dense slot, while a byte, short or int table maps each hash bucket to a 1-based entry index,
 * so 0 can mean empty. Arrays are allocated lazily on the first add. add, contains and remove walk
 * bucket chains, comparing stored hash prefixes before calling equality. Removal keeps the arrays
 * dense by moving the last entry into the gap. Once a chain reaches nine entries, everything moves
 * into a LinkedHashSet kept in the table field, and later calls forward to it until clear drops
 * it.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class CompactSet extends AbstractSet implements Serializable {
   // hash table (byte[], short[] or int[]) of 1-based entry indexes, or the Set delegate after too many collisions
   public transient Object table;
   // per entry: high bits hold the hash prefix, low bits the next entry of the bucket (1-based, 0 ends the chain)
   public transient int[] entries;
   public transient Object[] elements;
   // before allocation the expected size; afterwards the low 5 bits hold the mask bit count and the rest a modification count in steps of 32
   public transient int metadata;
   public transient int elementCount;

   /**
    * Seeds metadata with an expected size from NumberUtils.atLeast(3, 1) and leaves table null, so
    * no arrays exist until the first add.
    */
   public static CompactSet create() {
      CompactSet set = new CompactSet();
      set.metadata = NumberUtils.atLeast(3, 1);
      return set;
   }

   /**
    * A delegate set is also kept in table, so a set in delegate mode counts as allocated.
    */
   public final boolean isUnallocated() {
      return this.table == null;
   }

   @Override
   public final boolean add(Object element) {
      // First use: metadata still holds the expected size, which sizes the entry arrays and the
      // table. The mask bit count is the bit length of tableSize - 1; a table of 8 gives 32 -
      // numberOfLeadingZeros(7) = 3 bits, so the mask is 7.
      if (this.isUnallocated()) {
         Checks.checkState("Arrays already allocated", this.isUnallocated());
         int expectedSize = this.metadata;
         int tableSize = CompactHashTables.tableSize(expectedSize);
         this.table = CompactHashTables.createTable(tableSize);
         int maskBits = 32 - Integer.numberOfLeadingZeros(tableSize - 1);
         this.metadata = CompactHashTables.maskCombine(this.metadata, maskBits, 31);
         this.entries = new int[expectedSize];
         this.elements = new Object[expectedSize];
      }

      Set delegate = this.delegateOrNull();
      if (delegate != null) {
         return delegate.add(element);
      } else {
         int[] entries = Objects.requireNonNull(this.entries);
         Object[] elements = Objects.requireNonNull(this.elements);
         // The new element takes the next dense slot, and newSize doubles as its 1-based index,
         // the form stored in the table and in chain links.
         int newEntryIndex = this.elementCount;
         int newSize = newEntryIndex + 1;
         int hash = HashUtils.smearedHash(element);
         int mask = (1 << (this.metadata & 31)) - 1;
         int tableIndex = hash & mask;
         int next = CompactHashTables.tableGet(tableIndex, Objects.requireNonNull(this.table));
         // Empty bucket: the new element becomes its head. If newSize would exceed mask (mask 7
         // and an eighth element, for example), resizeTable grows the table and links the new
         // entry at the same time.
         if (next == 0) {
            if (newSize > mask) {
               mask = this.resizeTable(mask, CompactHashTables.newCapacity(mask), hash, newEntryIndex);
            } else {
               CompactHashTables.tableSet(Objects.requireNonNull(this.table), tableIndex, newSize);
            }
         } else {
            // Entries keep only the hash bits above the mask, so matching them first skips most
            // equality calls. A single walk both finds a duplicate and reaches the tail to append
            // to.
            int hashPrefixMask = ~mask;
            int hashPrefix = hash & hashPrefixMask;
            int bucketLength = 0;

            while(true) {
               int entryIndex = next - 1;
               int entry = entries[entryIndex];
               if ((entry & hashPrefixMask) == hashPrefix && Equality.areEqual(element, elements[entryIndex])) {
                  return false;
               }

               int following = entry & mask;
               ++bucketLength;
               if (following == 0) {
                  // A chain that already holds nine entries triggers the switch instead of taking
                  // a tenth.
                  if (bucketLength >= 9) {
                     // too many collisions in one bucket: move all elements into a LinkedHashSet delegate
                     Set floodingResistant = new LinkedHashSet(1 << (this.metadata & 31), 1.0F);

                     // Copies the elements in slot order, 0 to elementCount - 1, into a set sized
                     // to the table with load factor 1.0.
                     for(int index = this.isEmpty() ? -1 : 0; index >= 0; index = index + 1 < this.elementCount ? index + 1 : -1) {
                        floodingResistant.add(Objects.requireNonNull(this.elements)[index]);
                     }

                     // Putting the set in table and nulling the arrays is what makes
                     // delegateOrNull return it from now on.
                     this.table = floodingResistant;
                     this.entries = null;
                     this.elements = null;
                     this.metadata += 32;
                     return floodingResistant.add(element);
                  }

                  // No duplicate in the chain: either grow the table, which relinks every entry
                  // including the new one, or point the old tail's low bits at the new 1-based
                  // index.
                  if (newSize > mask) {
                     mask = this.resizeTable(mask, CompactHashTables.newCapacity(mask), hash, newEntryIndex);
                  } else {
                     entries[entryIndex] = CompactHashTables.maskCombine(entry, newSize, mask);
                  }
                  break;
               }

               next = following;
            }
         }

         int[] currentEntries = Objects.requireNonNull(this.entries);
         int capacity = currentEntries.length;
         if (newSize > capacity) {
            // The plus binds tighter than the bit-or, so capacity grows by about half and is
            // forced odd: 4 becomes (2 + 4) | 1 = 7, then 11. At the 1073741823 cap, newCapacity
            // equals capacity and no copy is made.
            int newCapacity = Math.min(1073741823, Math.max(1, capacity >>> 1) + capacity | 1);
            if (newCapacity != capacity) {
               this.entries = Arrays.copyOf(Objects.requireNonNull(this.entries), newCapacity);
               this.elements = Arrays.copyOf(Objects.requireNonNull(this.elements), newCapacity);
            }
         }

         // As the newest member of its chain, the entry has a zero link and keeps only its hash
         // prefix. The modification count moves in steps of 32 so the mask bits stay untouched.
         int newEntry = CompactHashTables.maskCombine(hash, 0, mask);
         Objects.requireNonNull(this.entries)[newEntryIndex] = newEntry;
         Objects.requireNonNull(this.elements)[newEntryIndex] = element;
         this.elementCount = newSize;
         this.metadata += 32;
         return true;
      }
   }

   /**
    * Builds a table of newCapacity buckets and reinserts every chain, then returns the new mask
    * and stores its bit count in metadata. The pending entry is linked first, so entries pushed
    * later land in front of it and it stays the tail. Each full hash is rebuilt from the stored
    * prefix plus the old bucket index: with old mask 7, a prefix of 24 in bucket 5 gives hash 29,
    * which lands in bucket 13 under new mask 15.
    */
   public final int resizeTable(int oldMask, int newCapacity, int targetHash, int targetEntryIndex) {
      Object newTable = CompactHashTables.createTable(newCapacity);
      int newMask = newCapacity - 1;
      if (targetEntryIndex != 0) {
         CompactHashTables.tableSet(newTable, targetHash & newMask, targetEntryIndex + 1);
      }

      Object oldTable = Objects.requireNonNull(this.table);
      int[] entries = Objects.requireNonNull(this.entries);

      for(int oldTableIndex = 0; oldTableIndex <= oldMask; ++oldTableIndex) {
         int entry;
         // Each entry is pushed onto the head of its new bucket, and its low bits take the
         // previous head. The old link is read from entry before entries is overwritten.
         for(int next = CompactHashTables.tableGet(oldTableIndex, oldTable); next != 0; next = entry & oldMask) {
            int entryIndex = next - 1;
            entry = entries[entryIndex];
            int hash = ~oldMask & entry | oldTableIndex;
            int newTableIndex = hash & newMask;
            int newNext = CompactHashTables.tableGet(newTableIndex, newTable);
            CompactHashTables.tableSet(newTable, newTableIndex, next);
            entries[entryIndex] = CompactHashTables.maskCombine(hash, newNext, newMask);
         }
      }

      this.table = newTable;
      int maskBits = 32 - Integer.numberOfLeadingZeros(newMask);
      this.metadata = CompactHashTables.maskCombine(this.metadata, maskBits, 31);
      return newMask;
   }

   /**
    * Tells the two modes apart by the runtime type of table.
    */
   public final Set delegateOrNull() {
      return this.table instanceof Set ? (Set)this.table : null;
   }

   @Override
   public final Iterator iterator() {
      Set delegate = this.delegateOrNull();
      return delegate != null ? delegate.iterator() : new ElementIterator(this);
   }

   @Override
   public final int size() {
      Set delegate = this.delegateOrNull();
      return delegate != null ? delegate.size() : this.elementCount;
   }

   @Override
   public final boolean isEmpty() {
      return this.size() == 0;
   }

   @Override
   public final boolean contains(Object element) {
      if (this.isUnallocated()) {
         return false;
      } else {
         Set delegate = this.delegateOrNull();
         if (delegate != null) {
            return delegate.contains(element);
         } else {
            // Same walk as add: compare the stored prefix, then check equality, following low-bit
            // links until a 0 ends the chain.
            int hash = HashUtils.smearedHash(element);
            int mask = (1 << (this.metadata & 31)) - 1;
            int next = CompactHashTables.tableGet(hash & mask, Objects.requireNonNull(this.table));
            if (next == 0) {
               return false;
            } else {
               int hashPrefixMask = ~mask;
               int hashPrefix = hash & hashPrefixMask;

               while(true) {
                  int entryIndex = next - 1;
                  int entry = Objects.requireNonNull(this.entries)[entryIndex];
                  if ((entry & hashPrefixMask) == hashPrefix) {
                     Object candidate = Objects.requireNonNull(this.elements)[entryIndex];
                     if (Equality.areEqual(element, candidate)) {
                        return true;
                     }
                  }

                  next = entry & mask;
                  if (next == 0) {
                     return false;
                  }
               }
            }
         }
      }
   }

   @Override
   public final boolean remove(Object element) {
      if (this.isUnallocated()) {
         return false;
      } else {
         Set delegate = this.delegateOrNull();
         if (delegate != null) {
            return delegate.remove(element);
         } else {
            int mask = (1 << (this.metadata & 31)) - 1;
            Object table = Objects.requireNonNull(this.table);
            int[] entries = Objects.requireNonNull(this.entries);
            Object[] elements = Objects.requireNonNull(this.elements);
            // Unlinks the match and yields its 0-based slot, or -1 when the element is absent.
            int index = CompactHashTables.remove(element, (Object)null, mask, table, entries, elements, (Object[])null);
            if (index == -1) {
               return false;
            } else {
               // move the last entry into the freed slot and relink its bucket chain
               int size = this.size();
               // size() is still the pre-removal count, so the moved entry's 1-based index equals
               // size, and whichever table slot or chain link holds size is redirected to index +
               // 1. Example: with size 5 and slot 1 removed, slot 4 moves to slot 1 and the
               // pointer 5 becomes 2.
               int lastIndex = size - 1;
               if (index < lastIndex) {
                  Object moved = elements[lastIndex];
                  elements[index] = moved;
                  elements[lastIndex] = null;
                  entries[index] = entries[lastIndex];
                  entries[lastIndex] = 0;
                  int tableIndex = HashUtils.smearedHash(moved) & mask;
                  int next = CompactHashTables.tableGet(tableIndex, table);
                  if (next == size) {
                     CompactHashTables.tableSet(table, tableIndex, index + 1);
                  } else {
                     while(true) {
                        int entryIndex = next - 1;
                        int entry = entries[entryIndex];
                        int following = entry & mask;
                        if (following == size) {
                           entries[entryIndex] = CompactHashTables.maskCombine(entry, index + 1, mask);
                           break;
                        }

                        next = following;
                     }
                  }
               } else {
                  // The removed entry was already last, so clearing its slot keeps the arrays
                  // dense.
                  elements[index] = null;
                  entries[index] = 0;
               }

               --this.elementCount;
               this.metadata += 32;
               return true;
            }
         }
      }
   }

   @Override
   public final void clear() {
      if (!this.isUnallocated()) {
         this.metadata += 32;
         Set delegate = this.delegateOrNull();
         if (delegate != null) {
            // size() must be read before delegate.clear() so the next allocation is sized from the
            // old count. Nulling table returns the set to array mode.
            this.metadata = NumberUtils.atLeast(this.size(), 3);
            delegate.clear();
            this.table = null;
            this.elementCount = 0;
         } else {
            // Array mode keeps the arrays and the mask. Only the used prefix of elements and
            // entries and the whole table are zeroed, so later adds reuse the capacity.
            Arrays.fill(Objects.requireNonNull(this.elements), 0, this.elementCount, (Object)null);
            Object table = Objects.requireNonNull(this.table);
            if (table instanceof byte[]) {
               Arrays.fill((byte[]) table, (byte) 0);
            } else if (table instanceof short[]) {
               Arrays.fill((short[]) table, (short) 0);
            } else {
               Arrays.fill((int[]) table, 0);
            }
            Arrays.fill(Objects.requireNonNull(this.entries), 0, this.elementCount, 0);
            this.elementCount = 0;
         }
      }
   }

   @Override
   public final Object[] toArray() {
      if (this.isUnallocated()) {
         return new Object[0];
      } else {
         Set delegate = this.delegateOrNull();
         return delegate != null ? delegate.toArray() : Arrays.copyOf(Objects.requireNonNull(this.elements), this.elementCount);
      }
   }

   @Override
   public final Object[] toArray(Object[] array) {
      if (this.isUnallocated()) {
         // Following the Collection contract, the slot after the last element, here index 0, is
         // set to null.
         if (array.length > 0) {
            array[0] = null;
         }

         return array;
      } else {
         Set delegate = this.delegateOrNull();
         if (delegate != null) {
            return delegate.toArray(array);
         }
         Object[] elements = Objects.requireNonNull(this.elements);
         int size = this.elementCount;
         Checks.checkPositionIndexes(0, size, elements.length);
         // A too-small array is replaced by one of the same component type, because Arrays.copyOf
         // keeps it. A larger array gets a null right after the last element.
         if (array.length < size) {
            if (array.length != 0) {
               array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
         } else if (array.length > size) {
            array[size] = null;
         }
         System.arraycopy(elements, 0, array, 0, size);
         return array;
      }
   }

   /**
    * Every field is transient, so the stream holds only the count followed by each element in
    * iteration order.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
      out.writeInt(this.size());
      for (Object element : this) {
         out.writeObject(element);
      }
   }

   /**
    * After default reading, table is null, so metadata is reset to an expected size and add
    * allocates on first use, dropping any repeated element. A negative count is rejected before
    * anything is allocated.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      int count = in.readInt();
      if (count < 0) {
         throw new java.io.InvalidObjectException("Invalid size: " + count);
      }
      this.metadata = NumberUtils.atLeast(count, 3);
      for (int i = 0; i < count; i++) {
         this.add(in.readObject());
      }
   }
}
