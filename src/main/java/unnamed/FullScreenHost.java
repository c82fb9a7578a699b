package unnamed;

/** An activity that shows a mode page full screen. */
public interface FullScreenHost {
}
