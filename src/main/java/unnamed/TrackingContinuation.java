package unnamed;

public final class TrackingContinuation extends w13 implements f81 {
	public final byte mode;
	public final FrequencyControls owner;

	public TrackingContinuation(FrequencyControls host, e30 completion, byte kind) {
		mode = kind;
		owner = host;
	    super(2, completion);
	}

	/**
	 * The copy keeps the owner and mode and takes the new completion. The value argument is not
	 * used.
	 */
	public final e30 create(Object value, e30 completion) {
		if (mode == 0) {
			return new TrackingContinuation(owner, completion, ((byte)0));
		}

		return new TrackingContinuation(owner, completion, ((byte)1));
	}

	/**
	 * Builds a fresh instance and runs it immediately, returning unit.
	 */
	public final Object invoke(Object value, Object completion) {
		i93 unit = i93.a;

		if (mode == 0) {
			((TrackingContinuation) this.create(((i93) value), ((e30) completion))).invokeSuspend(unit);
			return unit;
		}

		((TrackingContinuation) this.create(((i93) value), ((e30) completion))).invokeSuspend(unit);
		return unit;
	}

	/**
	 * Mode 0 refreshes the frequency and mode 1 the on-percent. Each refresh is skipped while the
	 * matching seek bar is being tracked. A missing seek bar field is reported by name and then
	 * throws.
	 */
	public final Object invokeSuspend(Object result) {
		FrequencyControls controls = owner;
		i93 unit = i93.a;
		if (mode == 0) {
			yu2.F(result);
			SeekBarState2 frequencyTrack = controls.frequencyTrack;
			if (frequencyTrack == null) {
				ji1.G("frequencyTrack");
				throw null;
			}

			if (!frequencyTrack.isTracking) {
				controls.refreshFrequency();
			}

			return unit;
		}

		yu2.F(result);
		SeekBarState2 onPercentTrack = controls.onPercentTrack;
		if (onPercentTrack == null) {
			ji1.G("onPercentTrack");
			throw null;
		}

		if (!onPercentTrack.isTracking) {
			controls.refreshOnPercent();
		}

		return unit;
	}
}
