package unnamed;

/** The cell translate page (EditCellTranslateFragment) under the name its translate editor casts it to. */
public abstract class TranslateUnitsFragment extends BaseCellEditFragment {
    public static final int NO_FLAGS = 0;
}
