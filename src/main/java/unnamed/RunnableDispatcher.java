/*
 * Runs one of two options-menu refreshes: kind 0 calls the static
 * OptionsMenuHost.refreshOptionsMenu on host, and any other kind calls host.invalidateOptionsMenu.
 */
package unnamed;

public final class RunnableDispatcher implements Runnable {
    public final byte kind;
    public final OptionsMenuHost host;

    public RunnableDispatcher(OptionsMenuHost optionsMenuHost, byte b) {
        this.kind = b;
        this.host = optionsMenuHost;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OptionsMenuHost.refreshOptionsMenu(this.host);
                break;
            default:
                this.host.invalidateOptionsMenu();
                break;
        }
    }
}
