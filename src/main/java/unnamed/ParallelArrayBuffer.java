/*
 * Collects (index, value) pairs for four value types. Each type has its own pair of parallel
 * arrays plus a count of used slots. Each add method doubles both arrays of its type when they are
 * full, then appends at the current count, so entries keep insertion order and indices may repeat.
 */
package unnamed;

import java.util.Arrays;

public final class ParallelArrayBuffer {

	/**
	 * Slot k pairs intIndices[k] with intValues[k] for k below intSize. The float, string and
	 * boolean groups follow the same pattern.
	 */
	public int intSize;
	public int[] intIndices;
	public int[] intValues;

	public int floatSize;
	public int[] floatIndices;
	public float[] floatValues;

	public int stringSize;
	public int[] stringIndices;
	public String[] stringValues;

	public int booleanSize;
	public int[] booleanIndices;
	public boolean[] booleanValues;

	/**
	 * Both arrays must be non-null with a length of at least 1, because doubling a zero-length
	 * array keeps it empty and the write would then be out of bounds. For example, with length 4
	 * and size 4, both arrays grow to 8 and the pair lands in slot 4.
	 */
	public final void addFloat(int index, float value) {
		int size = this.floatSize;
		int[] indices = this.floatIndices;
		if (size >= indices.length) {
			this.floatIndices = Arrays.copyOf(indices, 2 * indices.length);
			float[] values = this.floatValues;
			this.floatValues = Arrays.copyOf(values, 2 * values.length);
		}

		// Re-reads the field because the growth step may have replaced the array. The
		// post-increment stores at the old size and leaves the count one higher.
		indices = this.floatIndices;
		size = this.floatSize++;
		indices[size] = index;
		this.floatValues[size] = value;
	}

	public final void addInt(int index, int value) {
		int size = this.intSize;
		int[] indices = this.intIndices;
		if (size >= indices.length) {
			this.intIndices = Arrays.copyOf(indices, 2 * indices.length);
			int[] values = this.intValues;
			this.intValues = Arrays.copyOf(values, 2 * values.length);
		}

		indices = this.intIndices;
		size = this.intSize++;
		indices[size] = index;
		this.intValues[size] = value;
	}

	public final void addString(int index, String value) {
		int size = this.stringSize;
		int[] indices = this.stringIndices;
		if (size >= indices.length) {
			this.stringIndices = Arrays.copyOf(indices, 2 * indices.length);
			String[] values = this.stringValues;
			this.stringValues = Arrays.copyOf(values, 2 * values.length);
		}

		indices = this.stringIndices;
		size = this.stringSize++;
		indices[size] = index;
		this.stringValues[size] = value;
	}

	public final void addBoolean(int index, boolean value) {
		int size = this.booleanSize;
		int[] indices = this.booleanIndices;
		if (size >= indices.length) {
			this.booleanIndices = Arrays.copyOf(indices, 2 * indices.length);
			boolean[] values = this.booleanValues;
			this.booleanValues = Arrays.copyOf(values, 2 * values.length);
		}

		indices = this.booleanIndices;
		size = this.booleanSize++;
		indices[size] = index;
		this.booleanValues[size] = value;
	}

}
