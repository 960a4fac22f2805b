/*
 * Shows a dropdown popup of notifications under an anchor view, with an accent-tinted up arrow
 * stacked above a frame that holds the caller's content view. setContentView must run before
 * updateNotifications or markNotificationsSeen, because it looks up the list and message views and
 * creates the notification list shared with the adapter. showAtOffset works out a horizontal
 * offset from the chosen alignment, pulls the popup back inside the visible display frame, then
 * shifts the arrow so it still points at the anchor's centre.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.User;

import java.util.ArrayList;

public class NotificationPopup extends PopupWindow {

    public static final String TAG = NotificationPopup.class.getSimpleName();

    public Context context;

    /**
     * DEFAULT keeps the caller's x offset, CENTER_FIX centres the popup on the anchor, and
     * AUTO_OFFSET centres it and then pushes it toward the screen centre.
     */
    public enum Alignment {
        DEFAULT,
        CENTER_FIX,
        AUTO_OFFSET
    }

    public Alignment alignment = Alignment.DEFAULT;

    /** Margin kept between the popup and the edges of the visible display frame. */
    public int edgeMargin;

    public LinearLayout container;
    public ImageView arrowView;
    public FrameLayout contentFrame;

    public RecyclerView recyclerView;
    public TextView messageView;
    public LinearLayoutManager layoutManager;
    public NotificationAdapter adapter;
    public ArrayList<CustomNotification> notifications;

    public NotificationPopup(Context context, int windowWidth) {
        this(context,windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
    }

    public NotificationPopup(Context context,  int windowWidth, int windowHeight) {
        super(windowWidth, windowHeight);
        // Negative widths, which include WRAP_CONTENT and MATCH_PARENT, are rejected because
        // positioning depends on getWidth returning a real pixel width.
        if (windowWidth < 0) {
            throw new RuntimeException("You must specify the window width explicitly(do not use WRAP_CONTENT or MATCH_PARENT)!!!");
        }

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        /** up arrow for the popup */
        arrowView = new ImageView(context);
        Drawable upArrow = AppCompatResources.getDrawable(context, R.drawable.up_arrow);
        upArrow = DrawableCompat.wrap(upArrow);
        // Wrapping gives a drawable that can take the accent tint.
        BrandingUtils.tintAccent(upArrow);
        arrowView.setImageDrawable(upArrow);

        contentFrame = new FrameLayout(context);

        // Runs after contentFrame exists, because the override below writes to it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // the real background goes on the content frame, the popup itself keeps an empty one
        contentFrame.setBackgroundDrawable(background);
        super.setBackgroundDrawable(new ColorDrawable());
    }

    @Deprecated
    @Override
    public void setClippingEnabled(boolean enabled) {
        super.setClippingEnabled(enabled);
    }

    @Override
    public void setContentView(View contentView) {
        if (contentView != null) {
            /** container hierachy: container(Linearlayout{arrowView;contentFrame}) */
            container.removeAllViews();
            // Both layouts are emptied first, so repeated calls replace the arrow and content
            // rather than stacking them.
            contentFrame.removeAllViews();
            container.addView(arrowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(contentFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentFrame.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // setupViews must find its ids in contentView before the container becomes the window
            // content.
            setupViews(contentView);
            super.setContentView(container);
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    public void updateNotifications(ArrayList<CustomNotification> notifications) {
        Logger2.log(TAG, "Notification list size before: " + notifications.size());

        CustomNotification.sortNotificationByTimeAndSeenStatus(notifications);
        // The popup's own list is refilled in place rather than replaced, because the adapter was
        // built around this same instance in setupViews.
        this.notifications.clear();

        this.notifications.addAll(notifications);

        // An empty list shows the message view in place of the list.
        if (this.notifications.size() == 0) messageView.setVisibility(View.VISIBLE);
        else {
            messageView.setVisibility(View.GONE);
            Logger2.log(TAG, "Notification list size: " + this.notifications.size());
        }
        adapter.updateNotifications(this.notifications);
    }

    public void showAtAnchor(View anchor) {
        showAtOffset(anchor, 0, 0);
    }

    public void showAtOffset(View anchor, int xOff, int yOff) {

        /** get display dimensions */
        Rect displayBound = new Rect();
        anchor.getWindowVisibleDisplayFrame(displayBound);
        // displayWidth feeds only the AUTO_OFFSET ratio.
        int displayWidth = displayBound.right - displayBound.left;

        /** get anchor location */
        int[] anchorCoordsInWindow = new int[2];
        anchor.getLocationInWindow(anchorCoordsInWindow);

        int xPos = xOff;  /** configurable offset */
        // AUTO_OFFSET example: display 0..1080, anchor at x 900 and 100 px wide, popup 600 px. The
        // ratio is (540 - 900) / 1080 = -0.33, so the offset is -250 - 100 = -350.
        if (alignment == Alignment.AUTO_OFFSET) {

            /** calculates lead offset */
            float screenRatioX = (displayBound.centerX() - anchorCoordsInWindow[0]) / (float) displayWidth;

            /**음수일수도 있다 (100dp에 input을 150dp 크기로 팝업시키면) */
            xPos = (int) ((anchor.getWidth() - this.getWidth()) / 2 +
                    screenRatioX *  this.getWidth() / 2);
        } else if (alignment == Alignment.CENTER_FIX) {

            /** anchor CENTER_X to popup CENTER_X  */
            xPos = (anchor.getWidth() - this.getWidth()) / 2;
        }

        // both edge checks use the popup position before any correction
        int popupLeft = anchorCoordsInWindow[0] + xPos;

        /** 오른쪽으로 offset 되었을때 edge면 끝쪽으로 */
        if (popupLeft + this.getWidth() > displayBound.right - edgeMargin) {
            // Continuing the example: the left side at 550 plus 600 passes 1080, so the offset
            // becomes 1080 - 600 - 900 = -420, which puts the popup's right side on the margin.
            xPos = displayBound.right - edgeMargin - this.getWidth() - anchorCoordsInWindow[0];
        }

        /** 왼쪽으로 offset되었을때 화면 밖으로 튀어나갔으면 edge쪽으로 조정 */
        if (popupLeft < displayBound.left + edgeMargin) {
            // This rule is applied after the right-edge rule, so when the popup is wider than the
            // free space the left edge wins.
            xPos = displayBound.left + edgeMargin - anchorCoordsInWindow[0];
        }

        // The arrow is realigned before showing, so it is drawn under the anchor from the first
        // frame.
        updateArrowOffset(anchor, xPos);
        super.showAsDropDown(anchor, xPos, yOff);
    }

    /**
     * Shifts the arrow so that it stays centred under the anchor for the given popup offset.
     */
    public final void updateArrowOffset(View anchor, int offset) {
        int xCompensation = offset;
        // Padding is half the gap between the anchor and arrow widths, minus the offset. With
        // anchor 100, arrow 20 and offset -420 it is 40 + 420 = 460, which places the arrow 40 px
        // right of the anchor's left side, centred under it.
        int spacer = (anchor.getWidth() -
                arrowView.getDrawable().getIntrinsicWidth()) / 2;
        arrowView.setPadding(spacer - xCompensation, 0, 0, 0);
    }

    /**
     * Dims the whole screen behind the popup
     */
    public void dimBackground(WindowManager windowManager) {

        View decor;
        // Walks up from the content view to the view the window manager holds, whose parameters
        // are WindowManager.LayoutParams. The depth depends on whether a background is set and on
        // the API level, and the popup must be showing for these parents to be read.
        if (this.getBackground() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decor = (View) this.getContentView().getParent();
            } else {
                decor = this.getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decor = (View) this.getContentView().getParent().getParent();
            } else {
                decor = (View) this.getContentView().getParent();
            }
        }

        WindowManager.LayoutParams p = (WindowManager.LayoutParams) decor.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;

        windowManager.updateViewLayout(decor, p);
    }

    public final void setupViews(View contentView) {
        recyclerView = contentView.findViewById(ViewIds.recyclerViewNotification);
        messageView = contentView.findViewById(ViewIds.messageTextView);

        // A fresh list is created on each setContentView; the adapter and updateNotifications
        // share this instance.
        notifications = new ArrayList<>();

        adapter = new NotificationAdapter(context,notifications);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new DividerDecoration(context, null));
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void markNotificationsSeen() {
        User user = User.getInstance();
        // Without a current user nothing changes. Otherwise only unseen notifications are flipped
        // and written through the DAO under that user's id.
        if (user != null) {
            NotificationRepository notificationRepository =
                    new NotificationRepository(context);
            for (CustomNotification notification : notifications) {
                if (!notification.isSeen()) {
                    notification.setSeen(true);
                    notificationRepository.getDao().updateNotification(user.getId(), notification);
                }
            }
        }
    }
}
