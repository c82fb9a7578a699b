package unnamed;

/** View slots of the position page (flash_screen_edit_detail_position_units_fragment). */
public final class PositionUnitsBinding {
    public Object toolbar;
    public Object xInputLayout;
    public Object xPercent;
    public Object xSeekbar;
    public Object yInputLayout;
    public Object yPercent;
    public Object ySeekbar;
}
