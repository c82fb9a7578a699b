/*
 * Runnable that stores a host, a cell, a time and a flag for later use; when run it calls
 * host.Y(cell) and then host.m0(cell, time, flag).
 */
package unnamed;

public final class DeferredCellUpdate implements Runnable {
    public final byte kind;
    public final xl4 cell;
    public final long time;
    public final boolean flag;
    public final nx4 host;

    public DeferredCellUpdate(nx4 host, xl4 cell, long time, boolean flag, byte b) {
        this.kind = b;
        this.cell = cell;
        this.time = time;
        this.flag = flag;
        this.host = host;
    }

    @Override
    public final void run() {
        // Both branches make the same two calls in the same order, so kind changes nothing that
        // run does.
        switch (this.kind) {
            case 0:
                xl4 cell = this.cell;
                long time = this.time;
                boolean flag = this.flag;
                nx4 host = this.host;
                host.Y(cell);
                host.m0(cell, time, flag);
                break;
            default:
                xl4 cell2 = this.cell;
                long time2 = this.time;
                boolean flag2 = this.flag;
                nx4 host2 = this.host;
                host2.Y(cell2);
                host2.m0(cell2, time2, flag2);
                break;
        }
    }
}
