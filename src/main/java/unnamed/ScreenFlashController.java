package unnamed;

/**
 * The light of a service without a camera torch: the screen itself. Opening and switching only
 * keep the state; the flash screens reach the display through the service's monitors. It has no
 * strength levels.
 */
public final class ScreenFlashController implements LedFlash {
    public volatile boolean open;
    public volatile boolean on;

    @Override
    public void open(OpenCallback callback, Listener listener, boolean torchOn, Integer level) {
        open = true;
        on = torchOn;
        callback.onSuccess();
    }

    @Override
    public void close() {
        open = false;
        on = false;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean setTorch(boolean on, Integer level) {
        if (!open) {
            return false;
        }
        this.on = on;
        return true;
    }

    @Override
    public boolean isStrengthSupported() {
        return false;
    }

    @Override
    public Integer getDefaultLevel() {
        return null;
    }

    @Override
    public Integer getMinLevel() {
        return null;
    }

    @Override
    public Integer getMaxLevel() {
        return null;
    }

    @Override
    public Integer getLevel() {
        return null;
    }
}
