package unnamed;

/** The app's help page (AuxActivity, action appHelp): the HTML page in the "data" argument. */
public final class HelpFragment extends HtmlPageFragment {
}
