package unnamed;

/** A page of the slide editor's slide pager that edits the slide itself (its monitor page). */
public interface DetailPageEditor {
}
