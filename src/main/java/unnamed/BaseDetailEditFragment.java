package unnamed;

/** A detail pager of the slide editor, told when one of its pages is selected. */
public interface BaseDetailEditFragment {
    void onDetailPageSelected();
}
