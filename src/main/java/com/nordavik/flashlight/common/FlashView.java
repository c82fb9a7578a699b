/*
 * Paints a SurfaceView from a loop in drawScreen, not in onDraw. The loop reads the
 * FlashRequestHolder set through setFlashRequest and waits on its lock's condition until a state
 * is posted. It copies the state, optional screen layout and immediate flag, resets the holder,
 * then paints either the whole surface in the state's fill color or the layout through
 * ScreenDrawer. The loop ends when the thread is interrupted or the request is null. A border is
 * added when layout frames come within one display refresh period. onSizeChanged supplies the
 * rectangles the loop needs and clears the cell cache, and the constructor registers
 * FlashViewSurfaceCallback on the holder.
 */
package com.nordavik.flashlight.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellShape;
import com.nordavik.flashlight.service.model.FlashState;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppLog;
import unnamed.Preconditions2;
import unnamed.FillPaintCache;
import unnamed.FlashRequestHolder;
import unnamed.FlashStateHolder;
import unnamed.FlashViewSurfaceCallback;
import unnamed.LockWithCondition;
import unnamed.ThreadSlot;
import unnamed.PaintMap;
import unnamed.RoundedOutlineProvider;
import unnamed.ScreenDrawer;

public final class FlashView extends SurfaceView {
    public static final int[] defaultBorderColors;
    public static final int[] defaultStateColors;
    /**
     * Copy of rectF inset by half the border width, so a stroke of borderWidth centred on it stays
     * inside rectF.
     */
    public RectF borderRectF;
    public final float borderWidth;
    public final Paint[] borderPaints;
    public final int[] borderColors;
    public final FillPaintCache cellCache;
    public final Context context;
    /**
     * Fraction passed with borderRectF to FlashScreenCellShape.cornerRadius to size the rounded
     * border's corners.
     */
    public float cornerRadiusRatio;
    public final boolean cellOutlines;
    /**
     * Replaced with a new empty list at the start of each frame and with that frame's update list
     * once the canvas is posted.
     */
    public ArrayList cells;
    public final int[] fillColors;
    public FlashRequestHolder flashRequest;
    /**
     * System.nanoTime of the last frame that drew a screen layout, or -1 when none has been drawn
     * since the loop started.
     */
    public long lastDrawTime;
    public final boolean isPortrait;
    public RectF rectF;
    public final ThreadSlot drawThread;
    public final FlashViewSurfaceCallback surfaceCallback;
    public final PaintMap renderState;
    public final boolean roundedCorners;
    /**
     * When false, the border is never drawn, however close together frames arrive.
     */
    public boolean showOverDraw;
    static {
        // Each array holds two entries indexed by FlashState ordinal; the constructor copies them
        // into fillColors and borderColors when the matching attribute is absent.
        defaultStateColors = new int[]{-16777216, -1};
        defaultBorderColors = new int[]{-7860657, -7860657};
    }
    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.cornerRadiusRatio = 0.08F;
        this.fillColors = new int[2];
        this.borderColors = new int[2];
        this.showOverDraw = true;
        this.cellCache = new FillPaintCache();
        this.renderState = new PaintMap();
        this.cells = new ArrayList();
        this.drawThread = new ThreadSlot("FlashView draw", (byte) 22);
        this.lastDrawTime = -1L;
        this.surfaceCallback = new FlashViewSurfaceCallback(this);
        // Each color falls back to its default entry, and the array is recycled right after
        // reading because no later code uses it.
        TypedArray viewAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlashView, 0, 0);
        this.fillColors[0] = viewAttributes.getColor(3, defaultStateColors[0]);
        this.fillColors[1] = viewAttributes.getColor(5, defaultStateColors[1]);
        this.borderColors[0] = viewAttributes.getColor(4, defaultBorderColors[0]);
        this.borderColors[1] = viewAttributes.getColor(6, defaultBorderColors[1]);
        // The default border is one density-independent pixel, truncated to whole pixels by the
        // cast, e.g. density 2.75 gives 2.
        this.borderWidth = viewAttributes.getDimensionPixelSize(0, (int) (1.0f * context.getResources().getDisplayMetrics().density));
        this.roundedCorners = viewAttributes.getBoolean(7, false);
        this.cornerRadiusRatio = viewAttributes.getFloat(1, 0.08f);
        this.cellOutlines = viewAttributes.getBoolean(8, false);
        viewAttributes.recycle();
        Paint[] paints = new Paint[2];
        // One stroke paint per state, in the same order as borderColors, so drawScreen can select
        // one by FlashState ordinal.
        for (int state = 0; state < 2; state++) {
            Paint paint = new Paint(1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(this.borderColors[state]);
            paint.setStrokeWidth(this.borderWidth);
            paints[state] = paint;
        }
        this.borderPaints = paints;
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        getHolder().addCallback(this.surfaceCallback);
        boolean portrait = context.getResources().getBoolean(R.bool.is_portrait_orientation);
        this.isPortrait = portrait;
    }

    public final void drawScreen() {
        long threadId = Thread.currentThread().getId();
        AppLog appLogger = AppLog.logger;
        appLogger.logVerbose("Draw thread draw screen thread " + threadId + " doScreen is running");
        Display display = this.context.getDisplay();
        // Frame period in whole milliseconds, e.g. 60 Hz gives 1000 / 60 = 16.67, truncated to 16,
        // and 120 Hz gives 8; it is then turned into nanoseconds to compare with System.nanoTime
        // differences.
        long delay = (int) (1000.0f / display.getRefreshRate());
        long delayNano = TimeUnit.MILLISECONDS.toNanos(delay);
        // Reset so the first frame of this loop never counts as following a recent frame.
        this.lastDrawTime = -1L;
        appLogger.logVerbose("Draw thread surface is available");
        while (true) {
            // Checks and clears the interrupt flag before each frame; an interrupt during the
            // await below also ends the loop.
            if (Thread.interrupted()) {
                appLogger.logVerbose("Draw thread change: draw screen thread " + threadId + " is stopping (interrupted)");
                return;
            }
            // Re-read on each iteration, so setting it to null through setFlashRequest ends the
            // loop at the next pass.
            FlashRequestHolder request = this.flashRequest;
            if (request == null) {
                appLogger.logVerbose("Draw thread change: draw screen is stopping (missing flash request)");
                return;
            }

            boolean status;
            FlashScreen screen;
            boolean immediate;
            FlashStateHolder state = request.stateHolder;
            LockWithCondition lockHolder = request.lock;
            ReentrantLock lock = lockHolder.lock;
            // The lock is held across the wait; await releases it while waiting and reacquires it
            // before returning.
            lock.lock();
            try {
                // Wait until a new flash state has been posted
                while (true) {
                    // The three values are copied and reset is called while the lock is still
                    // held, so each pass works on one consistent posted state.
                    Boolean statusBoxed = (Boolean) state.source;
                    if (statusBoxed != null) {
                        status = statusBoxed.booleanValue();
                        screen = (FlashScreen) state.adapter;
                        immediate = state.initialized;
                        state.reset();
                        break;
                    }
                    try {
                        lockHolder.condition.await();
                    } catch (InterruptedException eInterrupt) {
                        appLogger.logInterrupted(eInterrupt, "Draw thread");
                        return;
                    }
                }
            } finally {
                lock.unlock();
            }

            FlashState flashState = FlashState.Companion.fromBoolean(status);
            boolean running = this.lastDrawTime >= 0;
            // At 60 Hz delayNano is 16,000,000, so a non-immediate layout frame 10 ms after the
            // previous one gets a border and one 20 ms after does not.
            long elapsed = 0L;
            try {
                if (running) {
                    long nanoTime = System.nanoTime();
                    long lastTime = this.lastDrawTime;
                    elapsed = nanoTime - lastTime;
                }
                // The border is only drawn when frames follow each other within one refresh period
                boolean immediateThrottle = running && elapsed < delayNano && !immediate;
                this.cells = new ArrayList();
                ArrayList updates = new ArrayList();
                SurfaceHolder surfaceHolder = getHolder();
                if (surfaceHolder == null) {
                    continue;
                }
                Canvas canvas = surfaceHolder.lockHardwareCanvas();
                // When no surface or canvas is available, the state just taken is dropped and the
                // loop waits for the next one.
                if (canvas == null) {
                    continue;
                }
                long startTime = System.nanoTime();
                if (screen != null) {
                    RectF rectF = this.rectF;
                    if (rectF != null) {
                        // Layout frames draw through ScreenDrawer with the cell cache, render
                        // state and off-state fill color; updates is passed in and becomes cells
                        // after posting.
                        ScreenDrawer.drawScreenWithDefaults(canvas, rectF, screen, this.cellCache, this.renderState, this.cellOutlines, this.isPortrait, this.fillColors[FlashState.Off.ordinal()], updates, 24);
                        if (immediateThrottle && this.showOverDraw) {
                            int ordinal = flashState.ordinal();
                            // The border paint is chosen by the current state's ordinal, matching
                            // the order of borderPaints.
                            Paint paint = this.borderPaints[ordinal];
                            if (this.roundedCorners) {
                                FlashScreenCellShape.Companion companion = FlashScreenCellShape.Companion;
                                RectF rectF2 = this.borderRectF;
                                if (rectF2 != null) {
                                    float radius = companion.cornerRadius(rectF2, this.cornerRadiusRatio);
                                    RectF rectF3 = this.borderRectF;
                                    if (rectF3 != null) {
                                        canvas.drawRoundRect(rectF3, radius, radius, paint);
                                    } else {
                                        Preconditions2.throwUninitialized("mBorderRectF");
                                        throw null;
                                    }
                                } else {
                                    Preconditions2.throwUninitialized("mBorderRectF");
                                    throw null;
                                }
                            } else {
                                RectF rectF4 = this.borderRectF;
                                if (rectF4 != null) {
                                    canvas.drawRect(rectF4, paint);
                                } else {
                                    Preconditions2.throwUninitialized("mBorderRectF");
                                    throw null;
                                }
                            }
                        }
                    } else {
                        Preconditions2.throwUninitialized("mRectF");
                        throw null;
                    }
                } else {
                    // Without a layout the whole surface takes the state's fill color; SRC mode
                    // replaces pixels instead of blending, and lastDrawTime is not updated.
                    canvas.drawColor(this.fillColors[flashState.ordinal()], PorterDuff.Mode.SRC);
                }

                SurfaceHolder surfaceHolder2 = getHolder();
                if (surfaceHolder2 != null) {
                    surfaceHolder2.unlockCanvasAndPost(canvas);
                }
                this.cells = updates;
                if (screen != null) {
                    // Only layout frames refresh lastDrawTime, so a plain fill frame never leads
                    // to a border on the next frame.
                    this.lastDrawTime = System.nanoTime();
                }
            } catch (IllegalStateException eCanvas) {
                // An IllegalStateException thrown while drawing or posting the frame is logged and
                // the loop goes on to the next frame.
                appLogger.logThrowable(eCanvas);
            }
        }
    }

    public final boolean getShowOverDraw() {
        return this.showOverDraw;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // On API level 33 only, the view's own canvas is cleared to transparent with a CLEAR blend
        // before children are drawn; other levels draw children directly.
        if (Build.VERSION.SDK_INT == 33) {
            Paint paint = new Paint();
            paint.setColor(0);
            paint.setBlendMode(BlendMode.CLEAR);
            int width = getWidth();
            int height = getHeight();
            canvas.drawRect(0.0f, 0.0f, width, height, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = width - getPaddingRight();
        int bottom = height - getPaddingBottom();
        Rect rect = new Rect(left, top, right, bottom);
        this.rectF = new RectF(rect);
        RectF rectF = this.rectF;
        if (rectF != null) {
            // Rebuilt on each size change; e.g. a border width of 3 insets each side by 1.5
            // pixels.
            this.borderRectF = new RectF(rectF);
            RectF rectF2 = this.borderRectF;
            float borderWidth = this.borderWidth / 2.0f;
            rectF2.inset(borderWidth, borderWidth);
            if (this.roundedCorners) {
                setOutlineProvider(new RoundedOutlineProvider(rect, this));
            }
            // The cell cache is cleared on every size change, so later frames rebuild its entries
            // for the new bounds.
            this.cellCache.clear();
            return;
        }
        Preconditions2.throwUninitialized("mRectF");
        throw null;
    }

    public final void setFlashRequest(FlashRequestHolder request) {
        // drawScreen reads this field on every pass; null makes it return.
        this.flashRequest = request;
    }

    public final void setShowOverDraw(boolean it) {
        this.showOverDraw = it;
    }
}
