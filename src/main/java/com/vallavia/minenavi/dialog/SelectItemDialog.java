/*
 * Shows a full-screen popup over a dimmed backdrop, here for a data-store item with delete and
 * cancel actions, and keeps it placed beside the navigation bar as the display rotates. The init
 * method inflates the menu into mMenuView and applies the popup attributes. The caller then shows
 * it with updateSelectDialogShowPosition, which picks gravity, offset and padding from the screen
 * rotation. An OrientationEventListener started in the constructor reports sensor changes; when
 * the display rotation differs from the recorded one while the popup is showing, the popup is
 * dismissed and shown again in the new position. mContext must be an Activity, since placement and
 * rotation reads cast it.
 */
package com.vallavia.minenavi.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.widget.OrientationEventListener;
import com.common.utils.ScreenUtil;
import com.common.utils.Utils;
import com.talrirex.minenavi.mapdal.DatastoreItem;

public class SelectItemDialog extends PopupWindow implements OrientationEventListener.OrientationChangeListener {
    private static final String TAG = "SelectItemDialog";
    /**
     * Root of the current popup content. The init method sets it, and setDialogAttribute,
     * placement and padding updates read it, so it must be set before showing.
     */
    public View mMenuView;
    private View mMessageCenter;
    ItemCheckedInterface mItemCheckedInterface;
    MessageCenterInterface mMessageCenterInterface;
    EnrouteSearchInterface mEnrouteSearchInterface;
    private int rotation;
    /**
     * When true, the next orientation callback first re-reads the display rotation as its
     * baseline.
     */
    private boolean changed = true;
    private View mSelectDialogContentView;
    private Context mContext;
    private ScreenUtil mScreenUtil;
    private RecyclerView mMessageCenterRecyclerView;
    /**
     * Read once at construction and used as the offset and padding on the navigation-bar side in
     * every rotation.
     */
    private int navigationBarHeight;
    private int mMessageCenterTopMargin;
    private OrientationEventListener orientationEventListener;


    public SelectItemDialog(Context context) {
        super(context);
        mContext = context;
        // The listener is enabled at construction, so rotation callbacks can arrive before any
        // content view is set. dismiss disables it and a new placement enables it again.
        orientationEventListener = new OrientationEventListener(mContext);
        orientationEventListener.setOrientationChangeListener(this);
        orientationEventListener.enable();
        navigationBarHeight = PresenterManager.getInstance().getScreenUtil().getNavigationBarHeight();
    }

    public void checkedPosition(ItemCheckedInterface itemCheckedInterface) {
        mItemCheckedInterface = itemCheckedInterface;
    }

    public void seeDetail(MessageCenterInterface messageCenterInterface) {
        mMessageCenterInterface = messageCenterInterface;
    }

    public void setEnrouteSearchListener(EnrouteSearchInterface enrouteSearchListener) {
        mEnrouteSearchInterface = enrouteSearchListener;
    }

    public interface ItemCheckedInterface {

        void itemChecked(String string);
    }

    public interface selectState {
        void getState();
    }

    public interface EnrouteSearchInterface {
        void itemChecked(int position);
    }

    public interface MessageCenterInterface {
        void itemChecked();
    }

    /**
     * 数据管理 - 检查更新 - 显示下载数据的弹出框属性设置
     */
    public void initDataStoreCheckDownloadDataSelectItemDialog(View.OnClickListener itemsOnClick, DatastoreItem datastoreItem) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.data_stores_menu, null);
        mMenuView = view;
        TextView mTvTopName = view.findViewById(R.id.tv_top_name);
        View mLine = view.findViewById(R.id.line_1);
        TextView mDetele = view.findViewById(R.id.delete);
        TextView mCancal = view.findViewById(R.id.cancel);
        mSelectDialogContentView = view.findViewById(R.id.select_dialog_content_view);
        mTvTopName.setText(datastoreItem.name);

        mDetele.setOnClickListener(itemsOnClick);
        mCancal.setOnClickListener(itemsOnClick);

        setDialogAttribute(view);

        // 点击内容区域上方的空白处时关闭弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read on every event so it reflects the current layout after any rotation or
                // resize.
                int contentTop = mSelectDialogContentView.getTop();
                int y = (int) event.getY();
                // Only ACTION_UP decides, so a press that starts above the content but is released
                // on it does not close the popup. Returning true consumes every event that reaches
                // the root, including those over the content that its children leave unhandled.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < contentTop) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * The parameter is not used; the content comes from mMenuView. Clipping is off so the window
     * may extend over system bar areas, and MATCH_PARENT on both sides with a semi-transparent
     * black background gives the dimmed full-screen backdrop. Focusable lets the popup receive key
     * events.
     */
    private void setDialogAttribute(View view) {
        setClippingEnabled(false);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setSplitTouchEnabled(false);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void updateSelectDialogShowPosition() {
        updateSelectDialogShowPosition(((Activity) mContext).getWindow().getDecorView());
    }

    /**
     * Stops sensor callbacks while hidden; the next placement enables them again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        orientationEventListener.disable();
    }

    /**
     * With display rotation 90, the popup is anchored right and shifted navigationBarHeight px,
     * and the content gets that much left padding. With 270 it is anchored left and padded on the
     * right. Otherwise it sits bottom-centred, raised by navigationBarHeight, with no padding. For
     * example, with a 48 px bar at rotation 90, the popup moves 48 px in from the right edge and
     * its content starts 48 px in from the left.
     */
    public void updateSelectDialogShowPosition(View view) {
        if (((Activity) mContext).isFinishing()) { // Activity 正在结束且选择框未显示时，不再显示
            if (!isShowing()) {
                return;
            }
        }
        // Re-enabled on each placement because dismiss turned it off.
        orientationEventListener.enable();

        if (PresenterManager.getInstance().getScreenUtil().horizontalDirection() == Surface.ROTATION_90) {
            showAtLocation(view, Gravity.RIGHT, navigationBarHeight, 0);
            mMenuView.setPadding(navigationBarHeight, 0, 0, 0);
        } else if (PresenterManager.getInstance().getScreenUtil().horizontalDirection() == Surface.ROTATION_270) {
            showAtLocation(view, Gravity.LEFT, navigationBarHeight, 0);
            mMenuView.setPadding(0, 0, navigationBarHeight, 0);
        } else {
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, navigationBarHeight);
            mMenuView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void orientationChanged(int orientation) {
        if (changed) {
            rotation = ((Activity) mContext).getWindowManager().getDefaultDisplay().getRotation(); // 记录上一次Surface状态
            changed = false;
        }
        if (rotation != ((Activity) mContext).getWindowManager().getDefaultDisplay().getRotation()) {  //将记录的surface状态与现在surface状态做对比，判断方向是否改变
            if (isShowing()) {
                dismiss();
                if (mMessageCenter != null) {
                    if (mMenuView == mMessageCenter) {
                        // The margin update goes through a delayed helper with a delay of 100,
                        // while the popup is re-shown directly on the line below.
                        Utils.getInstance().doDelayedViewOperate(new Runnable() {
                            @Override
                            public void run() {
                                setMessageCenterParams();
                            }
                        }, 100);
                    }
                }
                // Uses the decor-view variant, which re-enables the listener that dismiss just
                // disabled.
                updateSelectDialogShowPosition();
            }
            rotation = ((Activity) mContext).getWindowManager().getDefaultDisplay().getRotation(); // 更新记录surface状态
            changed = true;
        }
    }

    /**
     * In either landscape rotation, the list gets a fixed top margin from resources and a left
     * margin equal to the horizontal max width; with 270 it also gets a right margin of
     * navigationBarHeight. In other rotations it returns to mMessageCenterTopMargin with no side
     * margins. Padding on mMenuView matches updateSelectDialogShowPosition for 90 and the default
     * case, but is cleared for 270.
     */
    private void setMessageCenterParams() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mMessageCenterRecyclerView.getLayoutParams();
        if (PresenterManager.getInstance().getScreenUtil().horizontalDirection() == Surface.ROTATION_90) {  //向右旋转
            marginLayoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.nz_px_58);
            marginLayoutParams.leftMargin = PresenterManager.getInstance().getScreenUtil().getHorizontalMaxWidth();
            marginLayoutParams.rightMargin = 0;
            mMenuView.setPadding(navigationBarHeight, 0, 0, 0);
        } else if (PresenterManager.getInstance().getScreenUtil().horizontalDirection() == Surface.ROTATION_270) {
            marginLayoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.nz_px_58);
            marginLayoutParams.leftMargin = PresenterManager.getInstance().getScreenUtil().getHorizontalMaxWidth();
            marginLayoutParams.rightMargin = navigationBarHeight;
            mMenuView.setPadding(0, 0, 0, 0);
        } else {
            marginLayoutParams.topMargin = mMessageCenterTopMargin;
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.rightMargin = 0;
            mMenuView.setPadding(0, 0, 0, 0);
        }
        mMessageCenterRecyclerView.setLayoutParams(marginLayoutParams);
    }

}
