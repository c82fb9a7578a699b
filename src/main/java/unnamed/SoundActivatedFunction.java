/*
 * A Function1 whose behavior depends on opcode. Opcodes 0 and 1 set the threshold, and 2 and 3 the
 * sensitivity, of a FlashItem's SoundActivated part to the stored value, returning Unit. Any other
 * opcode compares a Short argument with value and returns -1, 0 or 1 as an Integer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.nordavik.flashlight.service.model.CompositeItem;
import com.nordavik.flashlight.service.model.FlashItem;
import com.nordavik.flashlight.service.model.SoundActivated;

public final class SoundActivatedFunction implements Function1 {
	public final byte opcode;
	public final short value;

	/**
	 * Takes the stored value first and the opcode second.
	 */
	public SoundActivatedFunction(short threshold, byte opcode) {
		super();
		this.opcode = opcode;
		this.value = threshold;
	}

	public final Object invoke(Object arg) {
		Unit unit = Unit.INSTANCE;
		int comparison = 0;

		switch (opcode) {
			case 0: {
				CompositeItem item = (FlashItem) arg;
				SoundActivated soundActivated = item.getSoundActivated();
				// Items without a SoundActivated part are left unchanged and still return Unit.
				if (soundActivated != null) {
					soundActivated.setThreshold(value);
				}
				return unit;
			}
			case 1: {
				CompositeItem item = (FlashItem) arg;
				SoundActivated soundActivated = item.getSoundActivated();
				if (soundActivated != null) {
					soundActivated.setThreshold(value);
				}
				return unit;
			}
			case 2: {
				CompositeItem item = (FlashItem) arg;
				SoundActivated soundActivated = item.getSoundActivated();
				if (soundActivated != null) {
					soundActivated.setSensitivity(value);
				}
				return unit;
			}
			case 3: {
				CompositeItem item = (FlashItem) arg;
				SoundActivated soundActivated = item.getSoundActivated();
				if (soundActivated != null) {
					soundActivated.setSensitivity(value);
				}
				return unit;
			}
			case 4: {
				// The argument must be a Short or the cast throws; e.g. with value 50, an argument
				// of 30 gives -1, 50 gives 0 and 70 gives 1.
				short current = (Short) arg;
				if (current < value) {
					comparison = -1;
				} else if (current > value) {
					comparison = 1;
				}
				break;
			}
			default: {
				short current = (Short) arg;
				if (current < value) {
					comparison = -1;
				} else if (current > value) {
					comparison = 1;
				}
				break;
			}
		}

		// Stays 0 when the two values are equal and is returned boxed as an Integer.
		return comparison;
	}
}
