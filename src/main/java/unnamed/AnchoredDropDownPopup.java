/*
 * Shows a list adapter's rows in a popup window anchored to a view, sizing it from the anchor, the
 * background drawable's padding and the list's measured height. The constructor reads offsets, the
 * overlap flag and the background from style attributes, then builds the window. show() creates
 * the list lazily on first call. It then either shows the window as a drop-down or, if the window
 * is already showing, updates its position and size in place. dismiss() drops the list so the next
 * show() builds and wires a new one, and setAdapter keeps one data-set observer registered on
 * whichever adapter is current.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public class AnchoredDropDownPopup implements Dismissible {
  public ListAdapter adapter;
  public PopupDataObserver adapterObserver;
  public final CompatPopupWindow popupWindow;
  public View anchorView; // Anchor do diálogo
  public final int dropDownHeight;
  public int dropDownWidth;
  public int horizontalOffset;
  public int verticalOffset;
  /**
   * True once a nonzero styled offset was read or setVerticalOffset was called; while false,
   * show() overwrites verticalOffset with minus the background's top padding.
   */
  public boolean verticalOffsetSet;
  /**
   * Scratch rectangle that receives the background's padding in show() and setContentWidth; show()
   * empties it when there is no background.
   */
  public final Rect backgroundPadding;
  /**
   * When false, the list is created with a true flag and show() posts showDropDownTask after the
   * window first appears.
   */
  public boolean modal;
  public AdapterView.OnItemClickListener itemClickListener;
  public AdapterView.OnItemSelectedListener itemSelectedListener;
  /**
   * Bound to the context's main looper, so posted tasks run on the main thread after the current
   * call returns.
   */
  public final Handler handler;
  public ListViewHolder dropDownList;
  public final PopupScrollListener scrollListener;
  public final PopupTask showDropDownTask;
  /**
   * Never posted here; dismiss() removes any pending run of it from the handler.
   */
  public final PopupTask resizePopupTask;
  public final Context context;
  public final PopupTouchInterceptor touchInterceptor;

  // Configuração da Popup
  public int dropDownGravity;
  public boolean overlapAnchor;
  public boolean overlapAnchorSet;
  /**
   * Applied to the window with setWindowLayoutType on every show() call.
   */
  public final short windowLayoutType;
  public final int maxDimension;
  public Rect epicenterBounds;

  /**
   * Reads two attribute sets in turn, recycling each TypedArray after use. In the first, index 0
   * is the horizontal offset and index 1 the vertical offset. In the second, index 0 is the
   * background and index 2 the overlap flag.
   */
  public AnchoredDropDownPopup(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyle) {
    this.dropDownHeight = -2;
    this.dropDownWidth = -2;
    this.windowLayoutType = 1002;
    this.dropDownGravity = 0;
    this.maxDimension = Integer.MAX_VALUE;
    this.resizePopupTask = new PopupTask(this, (byte) 1);
    this.touchInterceptor = new PopupTouchInterceptor(this);
    this.scrollListener = new PopupScrollListener(this);
    this.showDropDownTask = new PopupTask(this, (byte) 0);
    this.backgroundPadding = new Rect();
    this.context = context;
    this.handler = new Handler(context.getMainLooper());
    final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.popupOffsetAttrs, defStyleAttr, 0);
    this.horizontalOffset = typedArray.getDimensionPixelOffset(0, 0);
    this.verticalOffset = typedArray.getDimensionPixelOffset(1, 0);
    // A styled offset of 0 does not count as set, so show() may still derive the offset from the
    // background padding.
    if (this.verticalOffset != 0) {
      this.verticalOffsetSet = true;
    }
    typedArray.recycle();
    final CompatPopupWindow popupWindow = new CompatPopupWindow(context, attrs, defStyleAttr, 0);
    final TypedArray typedArray2 = context.obtainStyledAttributes(attrs, StyleableAttrs.popupWindowAttrs, defStyleAttr, 0);
    if (typedArray2.hasValue(2)) {
      popupWindow.setOverlapAnchor(typedArray2.getBoolean(2, false));
    }
    int resourceId;
    Drawable drawable;
    // A real resource id is resolved through ContextCompat.getDrawable against the context;
    // otherwise the attribute's drawable value is used directly and may be null.
    if (typedArray2.hasValue(0) && (resourceId = typedArray2.getResourceId(0, 0)) != 0) {
      drawable = ContextCompat.getDrawable(context, resourceId);
    } else {
      drawable = typedArray2.getDrawable(0);
    }
    popupWindow.setBackgroundDrawable(drawable);
    typedArray2.recycle();
    (this.popupWindow = popupWindow).setInputMethodMode(1);
  }

  @Override
  public final boolean isShowing() {
    return this.popupWindow.isShowing();
  }

  public final int getHorizontalOffset() {
    return this.horizontalOffset;
  }

  public final void setHorizontalOffset(final int horizontalOffset) {
    this.horizontalOffset = horizontalOffset;
  }

  /**
   * Clearing the content view and dropDownList forces the next show() to recreate the list and
   * reattach its adapter and listeners.
   */
  @Override
  public final void dismiss() {
    final PopupWindow popupWindow = this.popupWindow;
    popupWindow.dismiss();
    popupWindow.setContentView(null);
    this.dropDownList = null;
    this.handler.removeCallbacks(this.resizePopupTask);
  }

  /**
   * Requires anchorView to be non-null. If the window is showing but the anchor is no longer
   * attached to a window, the method returns without updating anything.
   */
  @Override
  public final void show() {
    final ListViewHolder dropDownList = this.dropDownList;
    final Context context = this.context;
    final PopupWindow popupWindow = this.popupWindow;
    if (dropDownList == null) {
      (this.dropDownList = this.createDropDownList(context, !this.modal)).setAdapter(this.adapter);
      this.dropDownList.setOnItemClickListener(this.itemClickListener);
      this.dropDownList.setFocusable(true);
      this.dropDownList.setFocusableInTouchMode(true);
      // This internal listener is set first and then replaced below when itemSelectedListener is
      // non-null, so a caller-supplied listener wins.
      this.dropDownList.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, (byte) 9));
      this.dropDownList.setOnScrollListener(this.scrollListener);
      final AdapterView.OnItemSelectedListener itemSelectedListener = this.itemSelectedListener;
      if (itemSelectedListener != null) {
        this.dropDownList.setOnItemSelectedListener(itemSelectedListener);
      }
      popupWindow.setContentView(this.dropDownList);
    } else {
      final ViewGroup viewGroup = (ViewGroup) popupWindow.getContentView();
    }
    final Drawable background = popupWindow.getBackground();
    final Rect backgroundPadding = this.backgroundPadding;
    int n = 0;
    int n2;
    // n2 is the background's top plus bottom padding. For example, 8 px top and 6 px bottom give
    // n2 = 14 and, if no offset was set, verticalOffset = -8.
    if (background != null) {
      background.getPadding(backgroundPadding);
      final int top = backgroundPadding.top;
      n2 = backgroundPadding.bottom + top;
      if (!this.verticalOffsetSet) {
        this.verticalOffset = -top;
      }
    } else {
      backgroundPadding.setEmpty();
      n2 = 0;
    }
    // b is true when the window's input method mode is 2; it is passed through to the
    // available-height computation.
    final boolean b = popupWindow.getInputMethodMode() == 2;
    final int maxAvailableHeight = PopupHeightHelper.maxAvailableHeight(popupWindow, this.anchorView, this.verticalOffset, b);
    int height = this.dropDownHeight;
    int n3;
    // A -1 height request takes the full available height plus background padding instead of
    // measuring the list.
    if (height == -1) {
      n3 = maxAvailableHeight + n2;
    } else {
      final int width = this.dropDownWidth;
      // A -2 width measures the list at most as wide as the screen minus horizontal background
      // padding, -1 uses exactly that width, and any other value is an exact pixel width. For
      // example, a 1080 px screen with 10 px padding on each side yields a 1060 px limit.
      final int widthSpec = width != -2
          ? width != -1 ? View.MeasureSpec.makeMeasureSpec(width, 1073741824)
          : View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels
              - (backgroundPadding.left + backgroundPadding.right), 1073741824)
          : View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels
              - (backgroundPadding.left + backgroundPadding.right), Integer.MIN_VALUE);
      final int listHeight = this.dropDownList.measureHeight(widthSpec, maxAvailableHeight);
      int n5;
      // List and background padding are added only for a positive measured height, so a
      // zero-height list leaves n3 at 0.
      if (listHeight > 0) {
        final int paddingTop = this.dropDownList.getPaddingTop();
        n5 = this.dropDownList.getPaddingBottom() + paddingTop + n2;
      } else {
        n5 = 0;
      }
      n3 = listHeight + n5;
    }
    int n6;
    if (popupWindow.getInputMethodMode() == 2) {
      n6 = 1;
    } else {
      n6 = 0;
    }
    popupWindow.setWindowLayoutType(this.windowLayoutType);
    // For a window already on screen, width and height are resolved again and applied through
    // update() instead of showing it a second time.
    if (popupWindow.isShowing()) {
      if (this.anchorView.isAttachedToWindow()) {
        int width = this.dropDownWidth;
        if (width == -1) {
          width = -1;
        } else if (width == -2) {
          // A -2 width means the popup takes the anchor's current width.
          width = this.anchorView.getWidth();
        }
        // For a -1 height request, the window's own width and height are reset before update. In
        // input mode 2 the height passed on becomes n3; otherwise the window is set to fill
        // height.
        if (height == -1) {
          if (n6 != 0) {
            height = n3;
          } else {
            height = -1;
          }
          final int width2 = this.dropDownWidth;
          if (n6 != 0) {
            popupWindow.setWidth(width2 == -1 ? -1 : 0);
            popupWindow.setHeight(0);
          } else {
            popupWindow.setWidth(width2 == -1 ? -1 : n);
            popupWindow.setHeight(-1);
          }
        } else if (height == -2) {
          height = n3;
        }
        popupWindow.setOutsideTouchable(true);
        // Any negative width or height reaches update() as -1; for example, a 300 px anchor width
        // is passed as 300.
        popupWindow.update(this.anchorView, this.horizontalOffset, this.verticalOffset, width < 0 ? -1 : width, height < 0 ? -1 : height);
        return;
      }
    } else {
      // On a first show, -1 stays as the width request, -2 becomes the anchor's width, and a -2
      // height becomes the computed n3.
      int width = this.dropDownWidth;
      if (width == -1) {
        width = -1;
      } else if (width == -2) {
        width = this.anchorView.getWidth();
      }
      if (height == -1) {
        height = -1;
      } else if (height == -2) {
        height = n3;
      }
      popupWindow.setWidth(width);
      popupWindow.setHeight(height);
      PopupApiHelper.setIsClippedToScreen(popupWindow, true);
      popupWindow.setOutsideTouchable(true);
      popupWindow.setTouchInterceptor(this.touchInterceptor);
      // The styled overlap flag was already applied in the constructor; it is overridden here only
      // when overlapAnchorSet is true.
      if (this.overlapAnchorSet) {
        popupWindow.setOverlapAnchor(this.overlapAnchor);
      }
      PopupApiHelper.setEpicenterBounds(popupWindow, this.epicenterBounds);
      popupWindow.showAsDropDown(this.anchorView, this.horizontalOffset, this.verticalOffset, this.dropDownGravity);
      // Clears the selection after showing, then asks the list to hide its selection when
      // non-modal or in touch mode.
      this.dropDownList.setSelection(-1);
      if (!this.modal || this.dropDownList.isInTouchMode()) {
        final ListViewHolder dropDownList3 = this.dropDownList;
        if (dropDownList3 != null) {
          dropDownList3.setListSelectionHidden(true);
          dropDownList3.requestLayout();
        }
      }
      // Non-modal popups post showDropDownTask to run on the main looper after show() returns.
      if (!this.modal) {
        this.handler.post(this.showDropDownTask);
      }
    }
  }

  public final Drawable getBackground() {
    return this.popupWindow.getBackground();
  }

  public final void setBackgroundDrawable(final Drawable backgroundDrawable) {
    this.popupWindow.setBackgroundDrawable(backgroundDrawable);
  }

  @Override
  public final ListViewHolder getContentView() {
    return this.dropDownList;
  }

  /**
   * Marking the offset as set stops show() from replacing it with the background-derived value.
   */
  public final void setVerticalOffset(final int verticalOffset) {
    this.verticalOffset = verticalOffset;
    this.verticalOffsetSet = true;
  }

  /**
   * Returns 0 until the offset is marked set, even after show() has stored a derived offset in the
   * field.
   */
  public final int getVerticalOffset() {
    if (!this.verticalOffsetSet) {
      return 0;
    }
    return this.verticalOffset;
  }

  /**
   * Creates the observer once and moves it from the old adapter to the new one, so only the
   * current adapter notifies this popup; a null adapter only unregisters. An existing list
   * receives the new adapter at once; otherwise show() applies it when it builds the list.
   */
  public void setAdapter(final ListAdapter adapter) {
    final PopupDataObserver adapterObserver = this.adapterObserver;
    if (adapterObserver == null) {
      this.adapterObserver = new PopupDataObserver(this);
    } else {
      final Adapter adapter2 = this.adapter;
      if (adapter2 != null) {
        adapter2.unregisterDataSetObserver(adapterObserver);
      }
    }
    if ((this.adapter = adapter) != null) {
      adapter.registerDataSetObserver(this.adapterObserver);
    }
    final AbsListView dropDownList = this.dropDownList;
    if (dropDownList != null) {
      dropDownList.setAdapter(this.adapter);
    }
  }

  /**
   * show() passes !modal as the flag; the method is public and non-final, so subclasses can
   * override it to supply their own list.
   */
  public ListViewHolder createDropDownList(final Context context, final boolean b) {
    return new ListViewHolder(context, b);
  }

  /**
   * Turns a content width into the popup width by adding the background's left and right padding.
   * For example, 200 with 12 px on each side gives 224. Without a background, the width is used
   * unchanged. backgroundPadding is refreshed as a side effect.
   */
  public final void setContentWidth(final int n) {
    final Drawable background = this.popupWindow.getBackground();
    if (background != null) {
      final Rect backgroundPadding = this.backgroundPadding;
      background.getPadding(backgroundPadding);
      this.dropDownWidth = backgroundPadding.left + backgroundPadding.right + n;
      return;
    }
    this.dropDownWidth = n;
  }
}
