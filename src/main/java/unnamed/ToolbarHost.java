package unnamed;

/** An activity with its own toolbar that hosts the app's secondary screens (item editor, settings). */
public interface ToolbarHost {
}
