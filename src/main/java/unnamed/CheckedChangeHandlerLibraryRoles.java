package unnamed;

/**
 * The role of CheckedChangeHandler that nothing creates (kind 0: the tile repeat switch of a
 * TileRepeatFragment, which exists nowhere). Split out by use; stays out of the build.
 */
final class CheckedChangeHandlerLibraryRoles {
    final Object target;

    CheckedChangeHandlerLibraryRoles(Object target) {
        this.target = target;
    }

    void onCheckedChanged(boolean checked) {
        Object target = this.target;
        switch (0) {
            case 0:
                BaseFlashScreenFragment fragment = (TileRepeatFragment) target;
                int i = TileRepeatFragment.REQUEST_NONE;
                fragment.getColorEditView().setTileRepeat(checked);
                return;
        }
    }
}
