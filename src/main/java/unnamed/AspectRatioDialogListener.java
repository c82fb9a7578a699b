package unnamed;

/** Marks the parent fragment that takes the custom aspect ratio entered in AspectRatioDialogFragment. */
public interface AspectRatioDialogListener {
}
