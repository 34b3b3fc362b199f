/*
 * Lets the user long-press a Topic item in the grid, drag a floating copy across the screen and
 * drop it on a trash area to delete it. onTouchEvent records the press and posts handleLongPress
 * after 1.2 s. That fills a detached copy of the item layout with the topic's title, nickname,
 * cover and first tag, and adds it as a separate window while the grid cell is hidden. Later moves
 * shift that window by the finger's movement; lifting removes it, asks DragListener to delete the
 * item if its bottom edge reached trashBinTopY, and shows the cell again. Nothing of this happens
 * until setCanDrag(true).
 */
package com.kk.poem.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.Analytics;
import com.kk.common.utils.AppUtils;
import com.kk.poem.R;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicTemplateResp;
import com.kk.poem.user.PoetryCoverManager;
import com.kk.poem.user.cache.PoetryTopicTemplateCache;
import com.kk.poem.utils.DrawableResolver;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;

public class DragGridView extends GridView {
  private WindowManager.LayoutParams windowParams;
  private WindowManager windowManager;
  /**
   * Offset between screen and grid coordinates, taken at the press as raw minus local position; it
   * turns cell positions into window positions.
   */
  private int offsetX;
  private int offsetY;
  private int downX;
  private int downY;
  private int rawDownX;
  private int rawDownY;
  /**
   * Last local touch point; each move shifts the floating window by the change since this point.
   */
  private int lastX;
  private int lastY;
  /**
   * Size of the floating copy, measured on the first long press and kept for later drags.
   * itemHeight decides when the bottom edge reaches the trash area.
   */
  private int itemWidth;
  private int itemHeight;
  /**
   * Floating copy, detached from its inflated parent so it can be added to the window manager.
   */
  private LinearLayout dragView;
  /**
   * Grid cell being dragged; it stays invisible while the floating copy is shown.
   */
  private ViewGroup selectedView;

  private final long LONG_PRESS_DELAY_MS = 1200; // 1.2 seconds
  /**
   * Adapter position of the last press on an item, or INVALID_POSITION after a long press whose
   * cell was not found.
   */
  private int pressedPosition = INVALID_POSITION;

  /**
   * windowAdded tracks whether dragView is in the window manager; dragging is true from a
   * successful addView until the gesture ends.
   */
  private boolean windowAdded;
  private boolean dragging;
  private boolean canDrag;
  /**
   * Top edge of the trash area, in the same coordinates as the floating window's y position.
   */
  private int trashBinTopY;
  private DragListener dragListener;

  private DrawableResolver resourceHelper;

  /**
   * Created with the constructing thread's looper, so the long-press runnable runs there.
   */
  private Handler handler = new Handler();

  private Runnable longPressRunnable = new Runnable() {
    @Override
    public void run() {
      handleLongPress();
    }
  };

  private Context context;
  private PoetryCoverManager coverManager;

  public DragGridView(Context context) {
    this(context, null);
  }

  /**
   * initDragView needs context to be an Activity, because it casts it to read the screen width.
   */
  public DragGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    coverManager = new PoetryCoverManager();
    resourceHelper = new DrawableResolver(context.getResources(), context.getApplicationContext());
    initWindowParams();
    initDragView(context);
  }

  public void setCanDrag(boolean canDrag) {
    this.canDrag = canDrag;
  }

  public void setOnDragListener(DragListener listener) {
    this.dragListener = listener;
  }

  public void setTrashBinTopY(int trashBinTopY) {
    this.trashBinTopY = trashBinTopY;
  }

  /**
   * x and y are deltas, not positions. The window is clamped at 0 on both axes, and the listener
   * hears enter or leave on every move, not only on a change. Example: y 500 plus itemHeight 200
   * gives 700, which is at least a trashBinTopY of 650, so onEnterTrashBin is called.
   */
  private void moveDragView(int x, int y) {
    if (dragView != null && windowAdded) {
      WindowManager.LayoutParams layoutParams = windowParams;
      layoutParams.x += x;
      layoutParams.y += y;
      if (layoutParams.x < 0) {
        layoutParams.x = 0;
      }
      if (layoutParams.y < 0) {
        layoutParams.y = 0;
      }

      windowManager.updateViewLayout(dragView, layoutParams);
      if (dragListener != null) {
        if (windowParams.y + itemHeight >= trashBinTopY) {
          dragListener.onEnterTrashBin();
        } else {
          dragListener.onLeaveTrashBin();
        }
      }
    }
  }

  /**
   * Runs after removeDragView. It decides deletion from the last window y, then resets x and y to
   * 0 for the next drag.
   */
  private void endDrag() {
    if (dragListener != null) {
      if (windowParams.y + itemHeight >= trashBinTopY && pressedPosition != INVALID_POSITION) {
        dragListener.onDeleteItem(pressedPosition);
      }
      dragListener.onDragEnd();
    }
    if (selectedView != null) {
      selectedView.setVisibility(View.VISIBLE);
    }
    windowParams.x = 0;
    windowParams.y = 0;
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    // With dragging off, every event goes straight to GridView.
    if (!this.canDrag) {
      return super.onTouchEvent(ev);
    }
    try {
      switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
          downX = (int) ev.getX();
          downY = (int) ev.getY();
          lastX = downX;
          lastY = downY;
          rawDownX = (int) ev.getRawX();
          rawDownY = (int) ev.getRawY();
          // A press outside any item leaves pressedPosition and the long-press timer as they were,
          // and GridView handles the event.
          int position = pointToPosition(downX, downY);
          if (position == INVALID_POSITION) {
            return super.onTouchEvent(ev);
          }
          pressedPosition = position;
          // If the finger lifts or the gesture is cancelled within 1.2 s, the runnable is removed
          // below and no drag starts.
          handler.postDelayed(longPressRunnable, LONG_PRESS_DELAY_MS);
          break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
          handler.removeCallbacks(longPressRunnable);
          // Only a started drag consumes the up event; otherwise GridView still sees it, so taps
          // and clicks keep working.
          if (dragging) {
            removeDragView();
            endDrag();
            dragging = false;
            return true;
          }
          break;
        case MotionEvent.ACTION_MOVE:
          if (dragging) {
            // These locals shadow the offsetX and offsetY fields, which keep the press-time
            // offset.
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int offsetX = x - lastX;
            int offsetY = y - lastY;
            lastX = x;
            lastY = y;
            moveDragView(offsetX, offsetY);
          }
          break;
      }
      // Once dragging, every event is consumed, so the grid neither scrolls nor fires clicks.
      if (dragging) {
        return true;
      }
    } catch (Exception e) {
    }
    // An exception while handling the event is swallowed, and the event is passed to GridView as
    // usual.
    return super.onTouchEvent(ev);
  }

  private void initDragView(Context context) {
    // The first child is removed from its inflated parent, which leaves dragView without a parent,
    // as showDragView requires before adding it.
    ViewGroup viewGroup = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_poetry_manager_layout, null);
    dragView = (LinearLayout) viewGroup.getChildAt(0);
    viewGroup.removeViewAt(0);
    holder = new DragItemHolder();
    holder.cover = (ImageView) dragView.findViewById(R.id.poetry_manager_item_cover);
    holder.name = (TextView) dragView.findViewById(R.id.poetry_manager_item_name);
    holder.nickname = (TextView) dragView.findViewById(R.id.poetry_manager_item_nickname);
    holder.tag = (TextView) dragView.findViewById(R.id.poetry_tag);
    FontUtil.applyFont(this.context, holder.name, holder.nickname, holder.tag);
    // The cover width is the screen width minus 40 dp twice, halved, and the height is 137/162 of
    // the width. Example: 1080 px at 3 px per dp gives (1080 - 120 - 120) / 2 = 420 wide and 420 *
    // 137 / 162 = 355 high.
    int screenWidth = AppUtils.getScreenWidth((Activity) context);
    int horizontalDividerWidth = (int)AppUtils.dipToPixels(context, 40.0f);
    int coverWidth = (screenWidth - horizontalDividerWidth - horizontalDividerWidth) / 2;
    int coverHeight = (coverWidth * 137) / 162;
    FrameLayout.LayoutParams coverLayoutParams = (FrameLayout.LayoutParams) holder.cover.getLayoutParams();
    if (coverLayoutParams == null) {
      coverLayoutParams = new FrameLayout.LayoutParams(coverWidth, coverHeight);
    }
    coverLayoutParams.width = coverWidth;
    coverLayoutParams.height = coverHeight;
    holder.cover.setLayoutParams(coverLayoutParams);
  }

  private void initWindowParams() {
    windowParams = new WindowManager.LayoutParams();
    windowParams.gravity = 51;
    windowParams.height = -2;
    windowParams.width = -2;
    windowParams.flags = 408;
    windowParams.format = -2;
    // The floating copy is drawn at 80% opacity; showDragView and moveDragView set its x and y for
    // each drag.
    windowParams.alpha = 0.8f;
    windowParams.windowAnimations = 0;
    windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
  }

  /**
   * Runs 1.2 s after a press on an item. Cells are indexed among the visible children, so an item
   * scrolled out of view gives null and the press is dropped.
   */
  public void handleLongPress() {
    if (pressedPosition == INVALID_POSITION) {
      return;
    }

    selectedView = (ViewGroup) getChildAt(pressedPosition - getFirstVisiblePosition());

    if (selectedView == null) {
      pressedPosition = INVALID_POSITION;
      dragging = false;
      return;
    } else {
      // Example: a press at local (300, 500) and raw (340, 760) gives offsets (40, 260), the
      // grid's top-left corner on screen.
      offsetX = rawDownX - downX;
      offsetY = rawDownY - downY;
    }

    // The adapter must hold Topic items. A null item skips filling the copy, which then keeps what
    // the previous drag put there.
    Topic topic = (Topic) getAdapter().getItem(pressedPosition);
    if (topic != null) {
      if (topic.getGroupType() == 1) {
        // items of group type 1 cannot be dragged
        dragging = false;
        return;
      }
      holder.name.setText(topic.getTitle());
      holder.nickname.setText(topic.getCreatedNickname());
      // The old drawable is cleared so an earlier cover does not show while the new one loads or
      // when the default background is used.
      holder.cover.setImageDrawable(null);
      int tplId = topic.getTplId();
      if (tplId > 0) {
        TopicTemplateResp.TopicTemplate matchingTemplate = null;
        // Linear search of the cached templates by id. An id not found there gets the default
        // cover, as a tplId of 0 or less does.
        for (TopicTemplateResp.TopicTemplate template : PoetryTopicTemplateCache.getTemplateList()) {
          if (template.getId().intValue() == tplId) {
            matchingTemplate = template;
            break;
          }
        }
        if (matchingTemplate != null) {
          ImageLoader2.loadImage(context, matchingTemplate.getCover(), holder.cover, R.drawable.bbs_loading_img_shanzi);
        } else {
          holder.cover.setBackgroundResource(R.drawable.poetry_cover_default_1);
        }
      } else {
        holder.cover.setBackgroundResource(R.drawable.poetry_cover_default_1);
      }
      if (topic.getTags() != null && !topic.getTags().isEmpty()) {
        holder.tag.setVisibility(View.VISIBLE);
        holder.tag.setText(topic.getTags().get(0));
      } else {
        holder.tag.setVisibility(View.GONE);
      }
    }
    View mapLayout = selectedView.getChildAt(0);
    // Measured once and then cached: the floating copy's own size is used if it has been measured,
    // otherwise the size of the cell's inner layout.
    if (itemWidth <= 0) {
      itemWidth = dragView.getMeasuredWidth();
      if (itemWidth <= 0) {
        itemWidth = mapLayout.getMeasuredWidth();
      }
    }
    if (itemHeight <= 0) {
      itemHeight = dragView.getMeasuredHeight();
      if (itemHeight <= 0) {
        itemHeight = mapLayout.getMeasuredHeight();
      }
    }
    ViewGroup.MarginLayoutParams params = (MarginLayoutParams) mapLayout.getLayoutParams();
    int mapLeft = params.leftMargin;
    int mapTop = params.topMargin;

    // Window position of the card: the cell's place in the grid, plus the grid's screen offset,
    // plus the inner layout's margins. Example: left 20 + offset 40 + margin 10 = 70. The cast
    // above requires the inner layout to have margin params.
    int x = selectedView.getLeft() + offsetX + mapLeft;
    int y = selectedView.getTop() + offsetY + mapTop;
    showDragView(x, y);
  }

  private void showDragView(int x, int y) {
    // Any earlier floating window is removed first, so at most one copy is added at a time.
    removeDragView();
    windowParams.x = x;
    windowParams.y = y;
    if (windowParams.x < 0) {
      windowParams.x = 0;
    }
    if (windowParams.y < 0) {
      windowParams.y = 0;
    }
    // Adding a view that already has a parent throws, so the copy is added only when it is neither
    // in the window manager nor attached elsewhere.
    if (!windowAdded && dragView.getParent() == null) {
      // INVISIBLE rather than GONE keeps the cell's space, so the grid does not reflow under the
      // drag.
      selectedView.setVisibility(View.INVISIBLE);

      try {
        windowManager.addView(dragView, windowParams);
      } catch (Exception e) {
        StackTraceElement trace = new Throwable().getStackTrace()[0];
        Analytics.reportError(trace.getFileName() + ":" + trace.getLineNumber(), e.toString());
        selectedView.setVisibility(View.VISIBLE);
        dragging = false;
        windowAdded = false;
        return;
      }
      dragging = true;
      windowAdded = true;
      if (dragListener != null) {
        dragListener.onDragStart();
        // A drag that starts with the item already over the trash area reports entering it at
        // once, before any move.
        if (windowParams.y + itemHeight >= trashBinTopY) {
          dragListener.onEnterTrashBin();
        }
      }
    }
  }

  private void removeDragView() {
    if (dragView != null && windowAdded) {
      // Removes the view synchronously, so it can be added again right away on the next drag.
      windowManager.removeViewImmediate(dragView);
      windowAdded = false;
    }
  }

  private class DragItemHolder {
    ImageView cover;
    TextView name;
    TextView nickname;
    TextView tag;
  }

  private DragItemHolder holder;

  /**
   * Callback order: onDragStart once the copy appears; enter and leave during moves; then, on
   * every drop, onDeleteItem with the adapter position if it was over the trash, followed by
   * onDragEnd.
   */
  public interface DragListener {
    void onDragStart();

    void onDeleteItem(int pos);

    void onDragEnd();

    void onEnterTrashBin();

    void onLeaveTrashBin();
  }
}
