/*
 * Set kept in two parallel arrays: hashes holds each element's hash code and array holds the
 * element at the same index, with size counting the used slots. Lookups go through uk3.p, which
 * returns the index of a match or the bitwise complement of the slot where a missing key belongs.
 * Add and remove shift the tail to open or close that slot. The arrays grow and shrink in steps
 * and go back to the shared ik2 empty arrays when cleared. Mutators compare size before and after
 * copying and throw ConcurrentModificationException if it changed.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

public final class ObjectArraySet implements Collection, Set, hm1 {
	/**
	 * For every i below size, hashes[i] is the hash of array[i]; null is stored with hash 0.
	 */
	public int[] hashes = ik2.a;

	public Object[] array = ik2.b;

	public int size;

	public final boolean add(Object key) {
		final int size = this.size;
		final int index;
		final int hash;
		if (key == null) {
			hash = 0;
			index = uk3.p(this, null, 0);
		} else {
			hash = key.hashCode();
			index = uk3.p(this, key, hash);
		}
		// A non-negative index means the key is already present, so duplicates are rejected with
		// false.
		if (index >= 0) return false;
		// Decodes the insertion slot; e.g. an index of -3 gives slot 2.
		final int newIdx = ~index;
		if (size >= hashes.length) {
			// Capacity steps: below 4 grows to 4, 4 to 7 grows to 8, then by half; e.g. size 8
			// becomes 12 and 12 becomes 18.
			final int newLen = size >= 8 ? (size + (size >> 1)) : (size >= 4 ? 8 : 4);
			final int[] ohashes = hashes;
			final Object[] oarray = array;

			hashes = new int[newLen];
			array = new Object[newLen];
			if (size != this.size) throw new ConcurrentModificationException();
			if (hashes.length != 0) {
				// Copies the old hashes and elements into the front of the new arrays.
				gg.L(ohashes.length, 6, ohashes, hashes);
				gg.K(0, oarray.length, 6, oarray, array);
			}
		}
		if (newIdx < size) {
			// shift the tail one slot to the right to make room
			gg.I(newIdx + 1, newIdx, size, hashes, hashes);
			gg.J(newIdx + 1, newIdx, size, array, array);
		}
		// Writes only if size did not change during the copies and the slot lies within the array;
		// otherwise it throws ConcurrentModificationException.
		if (size == this.size && newIdx < hashes.length) {
			hashes[newIdx] = hash;
			array[newIdx] = key;
			this.size++;
			return true;
		}
		throw new ConcurrentModificationException();
	}

	public final boolean addAll(Collection elements) {
		// Sizes the arrays once for the sum of both sizes, so the adds below never grow; present
		// or duplicate elements just leave spare slots.
		final int FINAL_SIZE = (size + elements.size());

		final int size1 = size;
		boolean added = false;
		if (hashes.length < FINAL_SIZE) {
			final int[] ohashes = hashes;
			final Object[] oarray = array;

			hashes = new int[FINAL_SIZE];
			array = new Object[FINAL_SIZE];

			// Skips copying when the set was empty.
			if (size1 > 0) {
				gg.L(size1, 6, ohashes, hashes);
				gg.K(0, size, 6, oarray, array);
			}
		}

		if (size != size1) throw new ConcurrentModificationException();

		for (Object element : elements) {
			added |= add(element);
		}

		return added;
	}

	public final Object removeAt(int idx) {
		final int osize = size;
		final Object[] arr = array;
		final Object obj = arr[idx];
		// Removing the only element resets to the shared empty arrays through clear.
		if (osize <= 1) {
			clear();
			return obj;
		}

		final int nsize = osize - 1;
		final int[] ohashes = hashes;
		// Shrinks only when capacity exceeds 8 and under a third of it is used; e.g. capacity 30
		// holding 9 becomes 13, and holding 5 becomes 8.
		if (ohashes.length > 8 && osize < hashes.length / 3) {
			// shrink the backing arrays
			final int newLen = osize > 8 ? (osize + (osize >> 1)) : 8;

			hashes = new int[newLen];
			array = new Object[newLen];

			// Copies the part before idx, then the part after idx moved down one slot, leaving the
			// removed element behind.
			if (idx > 0) {
				gg.L(idx, 6, ohashes, hashes);
				gg.K(0, idx, 6, arr, array);
			}
			if (idx < nsize) {
				gg.I(idx, idx + 1, osize, ohashes, hashes);
				gg.J(idx, idx + 1, osize, arr, array);
			}
		} else {
			if (idx < nsize) {
				gg.I(idx, idx + 1, osize, ohashes, ohashes);
				gg.J(idx, idx + 1, osize, arr, arr);
			}

			// Clears the vacated last slot so the array keeps no stale reference.
			arr[nsize] = null;
		}

		if (osize != this.size) throw new ConcurrentModificationException();
		this.size = nsize;
		return obj;
	}

	public final void clear() {
		int size = this.size;
		if (size != 0) {
			hashes = ik2.a;
			array = ik2.b;
			this.size = 0;
			size = 0;
		}

		if (size != 0) {
			throw new ConcurrentModificationException();
		}
	}

	public final boolean contains(Object key) {
		return (key == null ? uk3.p(this, null, 0) : uk3.p(this, key, key.hashCode())) >= 0;
	}

	public final boolean containsAll(Collection elements) {
		for (Object element : elements) {
			if (!contains(element)) return false;
		}

		return true;
	}

	public final boolean equals(Object obj) {
		if (this == obj) return true;
		// Any Set of the same size that contains every element counts as equal; a
		// NullPointerException or ClassCastException from the other set's contains gives false.
		if (!(obj instanceof Set) || size != ((Set) obj).size()) return false;
		try {
			final int size = this.size;
			final Object[] arr = this.array;
			for (int i = 0; i < size; i++) {
				final Object element = arr[i];
				if (!((Set) obj).contains(element)) return false;
			}

			return true;
		} catch (NullPointerException ignored) {

		} catch (ClassCastException ignored) {

		}

		return false;
	}

	public final int hashCode() {
		// Sums the stored hashes, matching the Set contract of summed element hashes with null as
		// 0; overflow wraps.
		int hash = 0, idx = 0;
		int[] arr = hashes;
		final int size = this.size;

		for (; idx < size; ++idx) {
			hash += arr[idx];
		}

		return hash;
	}

	public final boolean isEmpty() {
		return size <= 0;
	}

	public final Iterator iterator() {
		// Iteration is handled by wf, which receives this set.
		return new wf(this);
	}

	public final boolean remove(Object key) {
		final int index;
		if (key == null) {
			index = uk3.p(this, null, 0);
		} else {
			index = uk3.p(this, key, key.hashCode());
		}

		if (index >= 0) {
			removeAt(index);
			return true;
		}
		return false;
	}

	public final boolean removeAll(Collection elements) {
		boolean removed = false;
		for (Object element : elements) {
			removed |= remove(element);
		}

		return removed;
	}

	public final boolean retainAll(Collection elements) {
		boolean removed = false;
		// Walks from the end so removeAt's shifting only moves elements already checked;
		// membership in elements is tested by vv.r0.
		for (int i = size - 1; -1 < i; i--) {
			if (!vv.r0((Iterable) elements, array[i])) {
				removeAt(i);
				removed = true;
			}
		}

		return removed;
	}

	public final int size() {
		return size;
	}

	public final Object[] toArray(Object[] a) {
		final int size1 = size;
		Object[] arr = a;
		// A short array is replaced by a new one of the same component type; a longer one gets
		// null right after the last element, as the Collection contract asks.
		if (a.length < size1) {
			arr = (Object[]) ((Object[]) Array.newInstance(a.getClass().getComponentType(), size1));
		} else if (a.length > size1) {
			arr[size1] = null;
		}

		final Object[] array1 = array;

		// Copies the first size elements into the target from index 0.
		gg.J(0, 0, size, array1, arr);
		return arr;
	}

	public final String toString() {
		if (isEmpty()) {
			return "{}";
		} else {
			// Starts the builder with room for 14 characters per element.
			int size = this.size * (4 + 10);
			StringBuilder sb = new StringBuilder(size).append('{');

			int max = this.size;
			for (int idx = 0; idx < max; ++idx) {
				if (idx > 0) {
					sb.append(", ");
				}

				Object obj = array[idx];
				// A set that contains itself prints "(this Set)" instead of recursing without end.
				if (obj != this) {
					sb.append(obj);
				} else {
					sb.append("(this Set)");
				}
			}

			return sb.append('}').toString();
		}
	}

	public final Object[] toArray() {
		Object[] array = this.array;
		int size = this.size;
		// yl3.p receives size and array length before only the first size slots are copied into a
		// new array.
		yl3.p(size, array.length);
		Object[] copyOfRange = Arrays.copyOfRange(array, 0, size);
		return copyOfRange;
	}
}
