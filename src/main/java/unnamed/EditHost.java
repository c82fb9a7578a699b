package unnamed;

/** The activity that hosts the slide editor and closes it when editing ends. */
public interface EditHost {
    void closeEditor();
}
