package unnamed;

/** The editor that hosts an item's entry lists, under the name the template list uses. */
public interface ScreenGroupEditFragment {
}
