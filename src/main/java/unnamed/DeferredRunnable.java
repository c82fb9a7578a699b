/*
 * Runnable that calls refreshPreview on a share-as-image dialog fragment when run. Both switch
 * branches make the same call, so the kind byte never changes the result.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final byte kind;
    public final ShareAsImageDialogFragment target;

    public DeferredRunnable(ShareAsImageDialogFragment shareAsImageDialogFragment, byte b) {
        this.kind = b;
        this.target = shareAsImageDialogFragment;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        ShareAsImageDialogFragment shareAsImageDialogFragment = this.target;
        switch (b) {
            case 0:
                shareAsImageDialogFragment.refreshPreview();
                return;
            default:
                shareAsImageDialogFragment.refreshPreview();
                return;
        }
    }
}
