/*
 * Ties a FlashView's draw thread to its surface. Creating the surface starts a fresh draw thread,
 * and destroying it stops drawing and clears the view's cell cache. Both steps run while holding
 * the draw thread slot's lock, so neither can interleave with the other. Size changes are only
 * logged.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.nordavik.flashlight.common.FlashView;

import java.util.concurrent.locks.ReentrantLock;

public final class FlashViewSurfaceCallback implements SurfaceHolder.Callback {
    public final FlashView flashView;

    public FlashViewSurfaceCallback(FlashView flashView) {
        this.flashView = flashView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        holder.getClass();
        AppLog.logger.debug("FlashView surface changed");
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        holder.getClass();
        AppLog logger = AppLog.logger;
        logger.debug("FlashView surface is created");
        FlashView view = this.flashView;
        // Drawing is clipped to the view's outline.
        view.setClipToOutline(true);
        ThreadSlot drawThread = view.drawThread;
        ReentrantLock lock = drawThread.lock.lock;
        lock.lock();
        try {
            logger.debug("Draw thread draw screen start");
            Thread currentThread = drawThread.thread;
            // Any previous draw thread is interrupted before the new one starts, and the slot is
            // then pointed at the new thread.
            if (currentThread != null) {
                currentThread.interrupt();
            }

            // The new draw thread receives the interrupted one
            Thread newThread = new Thread(new TaskRunner2(currentThread, view, (byte) 10), "FlashView draw");
            drawThread.thread = newThread;
            newThread.start();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        holder.getClass();
        AppLog logger = AppLog.logger;
        logger.debug("FlashView surface is about to be destroyed");
        int[] defaultStateColors = FlashView.defaultStateColors;
        FlashView view = this.flashView;
        ThreadSlot drawThread = view.drawThread;
        ReentrantLock lock = drawThread.lock.lock;
        lock.lock();
        try {
            logger.debug("Draw thread draw screen job stopDrawing");
            // Drawing is stopped before the cell cache is cleared, both within the same locked
            // section.
            drawThread.stop(false);
            view.cellCache.clear();
        } finally {
            lock.unlock();
        }
    }
}
