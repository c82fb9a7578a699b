package unnamed;

/** A detail pager of the slide editor (FlashScreenDetailPagerFragment). */
public interface DetailEditFragment extends BaseDetailEditFragment {
}
