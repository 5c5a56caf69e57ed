/*
 * An Android screen for managing offline map data packages. It shows them in an expandable list
 * under one of three modes, local data, city list and download management, picked from a segmented
 * button added to the top bar. From the list the user can download, pause, resume, update and
 * delete packages, and can narrow the list by keyword. All package operations go through one
 * Datastore. mDataStoreItems is the group array that every loader, the search filter, the bulk
 * buttons and the adapter share and replace, and the adapter reads mCurrentShowManager to decide
 * what each row shows. The adapter is created only from the refresh callback, and progress
 * callbacks redraw the list at most once per 500 ms and only while the activity is started.
 */
package com.vallavia.minenavi.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.databinding.ActivityDataStoresBinding;
import com.vallavia.minenavi.dialog.SelectItemDialog;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.widget.MultipleChoiceButton;
import com.vallavia.minenavi.widget.SoftKeyBoardListener;
import com.common.base.SimpleActivity;
import com.common.utils.DensityUtil;
import com.common.utils.ScreenUtils;
import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.DataUpdateTask;
import com.talrirex.minenavi.mapdal.Datastore;
import com.talrirex.minenavi.mapdal.DatastoreItem;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The bottom-bar buttons, the clear-text icon and the back row all route to this class's onClick,
 * wired up in registerListener.
 */
public class DataStoresActivity extends SimpleActivity<ActivityDataStoresBinding>
        implements View.OnClickListener {

    private static final String TAG = "DataStoresActivity";

    /**
     * Created in initDataStore and released in onDestroy. Every download, pause, resume, cancel
     * and delete call on this screen goes through this instance.
     */
    private Datastore mDatastore;

    /**
     * 搜索关键字
     */
    private String mSearchKeyWord;
    /**
     * Stays null until the first onDatastoreRefreshed, so every notify call is guarded by a null
     * check.
     */
    private DataStoreAdapter mDataStoreAdapter;
    /**
     * Holds the groups currently shown. Each load method and the search filter replace it
     * wholesale. It is null until the first load, which onDataItemStateChanged and
     * downloadBaseData check for.
     */
    private DatastoreItem[] mDataStoreItems;
    /**
     * Holds one of the DataStoresShowType values. It starts at 0, which is LOCAL_DATA, before any
     * choice is made.
     */
    private int mCurrentShowManager;
    private MultipleChoiceButton mSwitchLoadManagerBt;
    /**
     * Scratch flags for the group row being bound, one per subnode, telling whether that subnode
     * has an active task. getGroupView clears the list at the start of each row, so it is only
     * meaningful inside a single call.
     */
    private List<Boolean> mGroupProvinceItemIsHideIvStateLists = new ArrayList<>();
    /**
     * Scratch flags for the group row being bound, one per subnode, telling whether it counts as
     * downloaded (installed or updatable with no task). Cleared per row like the list above.
     */
    private List<Boolean> mGroupProvinceItemHasDownloaded = new ArrayList<>();
    /**
     * Matches collected by mDatastoreNodeFilter. It only ever grows during a filter run, so it
     * must be cleared before each filterNodes call.
     */
    private ArrayList<DatastoreItem> mSearchLists = new ArrayList<>();
    private SoftKeyBoardListener mSoftKeyBoardListener;
    /**
     * Keyed by chsName. A later entry with the same name overwrites an earlier one.
     */
    private HashMap<String, WmrObject> mProvinceCityMap = new HashMap<>();
    /**
     * A new dialog is built on every showLocalSelectDialog call. The field keeps the latest one so
     * the dialog listener and the back key can dismiss it.
     */
    private SelectItemDialog mLocalItemSelectDialog;
    /**
     * Used by the progress throttle. refreshDataList and the download-failure callback also stamp
     * it, which pushes the next throttled redraw back by 500 ms.
     */
    private long lastDownloadingProgressUpdateTime;
    /**
     * 进度详情是否刷新 onStop时不刷新
     */
    private boolean isRefreshPercent = true;
    /**
     * Kept up to date by the soft keyboard listener. enableInputMethod relies on it, because
     * toggleSoftInput flips the keyboard rather than setting it.
     */
    private boolean isSoftKeyBoardShow;
    /**
     * The item the local-data dialog acts on. It is set just before the dialog is shown.
     */
    private DatastoreItem mCurrentSelectDatastoreItem;


    @Override
    protected int getLayout() {
        return R.layout.activity_data_stores;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // initView runs before initDataStore. The Runnable posted in initView runs only after this
        // method returns on the main thread, so mDatastore already exists when the first mode
        // selection loads data.
        ScreenUtils.setStatusBarHeight(mContext, mBinding.topBarInclude.viewStatus);
        setStatusBar(true);
        initView();
        initDataStore();
        Datastore.retainLockDescriptions();
        initProvinceCityMap();
    }

    @Override
    protected void registerListener() {
        mBinding.downloadAll.setOnClickListener(this);
        mBinding.pauseAll.setOnClickListener(this);
        mBinding.deleteAll.setOnClickListener(this);
        mBinding.ivClearText.setOnClickListener(this);
        mBinding.topBarInclude.rlBack.setOnClickListener(this);
    }


    public void initView() {
        //添加管理多选按钮
        mSwitchLoadManagerBt = new MultipleChoiceButton(this);
        // The button gets wrap-content width and a fixed height of 40 dp converted to pixels.
        mBinding.topBarInclude.container.addView(mSwitchLoadManagerBt,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(40.0F)));

        mSwitchLoadManagerBt.setOnChoiceListener(new MultipleChoiceButton.OnChoiceChangeListener() {
            @Override
            public void onChoiceChange(int choice) {
                // Only the three known mode values change state; any other choice is ignored.
                switch (choice) {
                    case DataStoresShowType.LOCAL_DATA:
                    case DataStoresShowType.CITY_LIST:
                    case DataStoresShowType.DOWNLOADING_LIST:
                        // The mode is stored before the text is cleared. Clearing the text fires
                        // mTextWatcher, which then reloads the data for the new mode, not the old
                        // one.
                        mCurrentShowManager = choice;
                        mBinding.findEdit.setText("");  //切换模式删除搜索关键字
                        //关闭软键盘
                        enableInputMethod(false);
                        // This reloads a second time, also covering the case where the text was
                        // already empty and the watcher did not fire.
                        loadCurrentDataStoresData(true);
                        break;
                    default:
                        break;
                }
            }
        });

        mSwitchLoadManagerBt.post(new Runnable() {
            @Override
            public void run() {
                // The label order matches the DataStoresShowType values, with local data at 0,
                // city list at 1 and download management at 2.
                String[] mutipleStrings = new String[]{"本地数据", "城市列表", "下载管理"};
                mSwitchLoadManagerBt.setContent(mutipleStrings);

                //初始显示本地数据
                mCurrentShowManager = DataStoresShowType.LOCAL_DATA;
                mSwitchLoadManagerBt.setChoice(mCurrentShowManager);
            }
        });
        initEdit();
    }

    private void initExpandListView() {
        // Called on every datastore refresh. The guard keeps the first adapter and skips setting
        // up the list again.
        if (mDataStoreAdapter != null) {
            return;
        }
        mBinding.expandLv.setVisibility(View.VISIBLE);
        mBinding.expandLv.setDividerHeight(1);
        mBinding.expandLv.setGroupIndicator(null);

        // 列表滑动监听
        mBinding.expandLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll movement, whether a touch drag or a fling, hides the keyboard. Only
                // the return to idle does not.
                if (scrollState != SCROLL_STATE_IDLE) {
                    //关闭软键盘
                    enableInputMethod(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        // The adapter reads mDataStoreItems directly, so the array must be loaded before this
        // line. onDatastoreRefreshed does that.
        mDataStoreAdapter = new DataStoreAdapter();
        mBinding.expandLv.setAdapter(mDataStoreAdapter);
    }

    private void initEdit() {
        setSoftKeyBoardListener();
        mBinding.findEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataStoreAdapter != null) {
                    //不加这个初次展开第一个group时候中间会有一段时间白色，闪烁一下
                    mDataStoreAdapter.notifyDataSetInvalidated();
                }
            }
        });
        //给输入框添加搜索事件
        mBinding.findEdit.addTextChangedListener(mTextWatcher);
        // The cursor stays hidden until the keyboard listener reports the keyboard as shown.
        mBinding.findEdit.setCursorVisible(false);
    }

    public void setSoftKeyBoardListener() {
        // Only mirrors keyboard visibility into isSoftKeyBoardShow and the cursor; it does not
        // reload data.
        mSoftKeyBoardListener = new SoftKeyBoardListener(this);
        mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软键盘显示
                isSoftKeyBoardShow = true;
                mBinding.findEdit.setCursorVisible(true);  //显示光标
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘隐藏
                isSoftKeyBoardShow = false;
                mBinding.findEdit.setCursorVisible(false);  //隐藏光标
            }
        });
    }

    /**
     * 用于隐藏或显示软盘
     *
     * @param enable 隐藏或显示
     */
    public void enableInputMethod(boolean enable) {
        // Both directions return early when the keyboard is already in the requested state.
        // toggleSoftInput would otherwise hide a keyboard that is already showing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (enable) {
            if (isSoftKeyBoardShow) {
                return;
            }
            // Focus is requested first so the toggled keyboard targets the search field.
            mBinding.findEdit.requestFocus();
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            if (!isSoftKeyBoardShow) {
                return;
            }
            // Hides using the search field's window token, which belongs to the same window as the
            // rest of this screen.
            imm.hideSoftInputFromWindow(mBinding.findEdit.getWindowToken(), 0);
        }
    }

    /**
     * 下载管理
     */
    public void initDataStore() {
        // The store is rooted at the SDK's application path. The arguments below are passed
        // through as given.
        mDatastore = new Datastore(SDKInitializer.getAppPath());
        mDatastore.setDataTypesRequired(-2);

        // The result of this refresh arrives in mDataStoresHandler.onDatastoreRefreshed, which
        // loads the list and creates the adapter.
        mDatastore.setNeedsRefresh();
        mDatastore.addEventHandler(mDataStoresHandler);
    }

    /**
     * 初始化城市名称到WmrObject的映射：
     * 含hasPed的一级节点直接加入，否则加入其所有子节点
     */
    private void initProvinceCityMap() {
        // A root of -1 makes the method return and leaves the map empty.
        int world = WorldManager.getInstance().getRoot();
        if (world == -1) {
            return;
        }
        WmrObject wmrObject = new WmrObject(world);

        // A top-level node with hasPed set is stored under its own name. A node without it is not
        // stored itself; each of its children is stored instead. For example, a province without
        // hasPed that has two cities adds two entries.
        for (WmrObject province : wmrObject.getChildrenWithVirtualNode(false)) {
            if (province.hasPed) {
                mProvinceCityMap.put(province.chsName, province);
            } else {
                //增加对应层级的所有城市结构
                for (WmrObject wmrCity : province.getChildrenWithVirtualNode(false)) {
                    mProvinceCityMap.put(wmrCity.chsName, wmrCity);
                }
            }
        }
    }

    /**
     * With an empty search field this loads the current mode's list. Otherwise it reruns the
     * keyword filter, which rebuilds mDataStoreItems from mSearchLists. The no-result view is not
     * updated on the search path; only the text watcher updates it.
     */
    public void loadCurrentDataStoresData(boolean isNeedCollapse) {
        if (TextUtils.isEmpty(mBinding.findEdit.getText().toString())) {
            switch (mCurrentShowManager) {
                case DataStoresShowType.LOCAL_DATA:
                    loadLocalDataList();
                    break;
                case DataStoresShowType.CITY_LIST:
                    loadCityDataList();
                    break;
                case DataStoresShowType.DOWNLOADING_LIST:
                    loadDownloadingDataList();
                    break;
            }
        } else {
            mSearchLists.clear(); //清除上次搜到的数据
            mDatastore.filterNodes(mDatastoreNodeFilter);
        }

        // Before the first refresh there is no adapter, so the data is loaded but nothing is
        // redrawn.
        if (mDataStoreAdapter != null) {
            mDataStoreAdapter.notifyDataSetChanged();
            // refreshDataList passes false, so state-change reloads keep the user's expanded
            // groups open.
            if(isNeedCollapse){
                collapseAllGroup();
            }
        }
    }

    /**
     * 加载城市数据
     */
    public void loadCityDataList() {
        mCurrentShowManager = DataStoresShowType.CITY_LIST;
        // The city list shows the root's direct subnodes unfiltered. The adapter then shows every
        // subnode as a child.
        mDataStoreItems = mDatastore.getRoot().getSubnodes();
        //隐藏底部工具条
        mBinding.llDownloadManageBottomBar.setVisibility(View.GONE);
        mBinding.tvNoSearchResult.setVisibility(View.GONE);
        mBinding.expandLv.setVisibility(View.VISIBLE);
        mBinding.searchContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Scans the current mode's groups and returns the first whose name equals cityName, or null
     * when none does.
     */
    private DatastoreItem getDataStoreItemByCityName(String cityName) {
        for (DatastoreItem item : mDataStoreItems) {
            if (item.name.equals(cityName)) {
                return item;
            }
        }
        return null;
    }


    /**
     * Builds the group array from the download task list, leaving out tasks in state 8. It then
     * colours the bottom buttons by what is paused.
     */
    public void loadDownloadingDataList() {
        mCurrentShowManager = DataStoresShowType.DOWNLOADING_LIST;
        mBinding.llDownloadManageBottomBar.setVisibility(View.VISIBLE);
        mBinding.downloadAll.setText("全部开始");
        mBinding.tvNoSearchResult.setVisibility(View.GONE);
        mBinding.expandLv.setVisibility(View.VISIBLE);
        DataUpdateTask[] list = mDatastore.getDownloadTaskList();

        //跳过等待数据空闲时安装(8)的任务
        int taskCount = 0;
        // First pass counts the tasks to keep; the second pass copies them into an exactly sized
        // array. For example, task states [2, 8, 6] give taskCount 2 and tasks [2, 6].
        for (DataUpdateTask item : list) {
            if (item.state != 8) {
                taskCount++;
            }
        }
        DataUpdateTask[] tasks = new DataUpdateTask[taskCount];
        int tasksIndex = 0;
        for (DataUpdateTask item : list) {
            if (item.state != 8) {
                tasks[tasksIndex] = item;
                tasksIndex++;
            }
        }

        mDataStoreItems = new DatastoreItem[taskCount];
        for (int i = 0; i < taskCount; i++) {
            // Groups follow the order of the download task list, each looked up by its task id.
            mDataStoreItems[i] = mDatastore.getDatastoreItemById(tasks[i].id);
        }

        List<Boolean> mGroupProvinceItemHasPaused = new ArrayList<>();

        int gray = getResources().getColor(R.color.data_stores_gray);
        int white = Color.WHITE;
        // With tasks present, delete-all is always white. Start-all turns white once any task is
        // paused (state 6). Pause-all turns white in the loop below once any task is not paused.
        // For example, tasks in states 6 and 2 leave all three white.
        if (mDataStoreItems.length != 0) {
            mBinding.deleteAll.setTextColor(white);
            mBinding.downloadAll.setTextColor(gray);
            mBinding.pauseAll.setTextColor(gray);

            for (DatastoreItem item : mDataStoreItems) {
                DataUpdateTask dataUpdateTask =
                        mDatastore.getDataUpdateTaskWithId(item.id);
                if (dataUpdateTask.state == 6) {  //已暂停
                    mGroupProvinceItemHasPaused.add(true);
                    mBinding.downloadAll.setTextColor(white);
                } else {
                    mGroupProvinceItemHasPaused.add(false);
                }
            }
        } else {
            mBinding.downloadAll.setTextColor(gray);
            mBinding.pauseAll.setTextColor(gray);
            mBinding.deleteAll.setTextColor(gray);
        }

        // This list is empty when there are no tasks, so pause-all stays gray in that case.
        for (boolean isPause : mGroupProvinceItemHasPaused) {
            if (!isPause) {  //有没有暂停
                mBinding.pauseAll.setTextColor(white);
                break;
            }
        }
    }


    /**
     * Keeps top-level leaves that are updatable or installed, plus parents with at least one such
     * subnode. It then colours the bottom buttons.
     */
    public void loadLocalDataList() {
        mCurrentShowManager = DataStoresShowType.LOCAL_DATA;

        mBinding.llDownloadManageBottomBar.setVisibility(View.VISIBLE);
        mBinding.downloadAll.setText("全部更新");
        mBinding.tvNoSearchResult.setVisibility(View.GONE);
        mBinding.expandLv.setVisibility(View.VISIBLE);

        DatastoreItem[] items = mDatastore.getRoot().getSubnodes();
        ArrayList<DatastoreItem> localDataLists = new ArrayList<>();
        //state：1 可更新，2 已安装
        for (DatastoreItem item : items) {
            if (!item.hasSubnodes && (item.state == 1 || item.state == 2)) {
                localDataLists.add(item);
            } else {
                for (DatastoreItem datastoreItem : item.getSubnodes()) {
                    if ((datastoreItem.state == 1 || datastoreItem.state == 2)
                            && !localDataLists.contains(item)) {
                        localDataLists.add(item);
                    }
                }
            }
        }

        //转为数组
        DatastoreItem[] itemArray = new DatastoreItem[localDataLists.size()];
        for (int i = 0; i < localDataLists.size(); i++) {
            itemArray[i] = localDataLists.get(i);
        }

        int gray = getResources().getColor(R.color.data_stores_gray);

        mDataStoreItems = itemArray;
        /*
         * 1、没有本地数据：全部更新、全部暂停、删除都为灰色。
         * 2、有本地数据：暂停为灰色，删除为白色；
         *            有可更新的数据时全部更新为白色，否则为灰色
         */
        if (itemArray.length != 0) {
            mBinding.pauseAll.setTextColor(gray);
            mBinding.deleteAll.setTextColor(Color.WHITE);
            // The labelled break stops both loops at the first updatable entry, so update-all
            // stays white. Otherwise each non-updatable entry repaints it gray, so it ends gray
            // only when nothing is updatable. For example, items [installed, updatable] leave it
            // white.
            items:
            for (DatastoreItem item : mDataStoreItems) {
                if (item.hasSubnodes) {
                    DatastoreItem[] subnodes = item.getSubnodes();
                    for (DatastoreItem datastoreItem : subnodes) {
                        if (datastoreItem.state == 1) {
                            mBinding.downloadAll.setTextColor(Color.WHITE);
                            break items;
                        } else {
                            mBinding.downloadAll.setTextColor(gray);
                        }
                    }
                } else {
                    if (item.state == 1) {
                        mBinding.downloadAll.setTextColor(Color.WHITE);
                        // This plain break is inside the outer loop's else branch, so it also ends
                        // the whole scan.
                        break;
                    } else {
                        mBinding.downloadAll.setTextColor(gray);
                    }
                }
            }
        } else {
            mBinding.downloadAll.setTextColor(gray);
            mBinding.pauseAll.setTextColor(gray);
            mBinding.deleteAll.setTextColor(gray);
        }
    }

    /**
     * 刷新数据
     * 1、城市列表
     * 2、本地数据
     * 3、下载管理
     */
    public void refreshDataList() {
        // Stamping the time here delays the next throttled progress redraw by at least 500 ms
        // after a full reload.
        lastDownloadingProgressUpdateTime = System.currentTimeMillis();
        loadCurrentDataStoresData(false);
    }

    public void collapseAllGroup() {
        // Indexes follow the adapter's group positions. Only groups with subnodes can be expanded,
        // so only those are collapsed.
        for (int i = 0; i < mDataStoreItems.length; i++) {
            if (mDataStoreItems[i].hasSubnodes) {
                mBinding.expandLv.collapseGroup(i);
            }
        }
    }

    /**
     * 监听页面事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.downloadAll) {
            // In download management, start-all resumes only the tasks in state 6. Tasks in any
            // other state are left alone.
            if (mCurrentShowManager == DataStoresShowType.DOWNLOADING_LIST) {
                for (DatastoreItem item : mDataStoreItems) {
                    DataUpdateTask dataUpdateTask =
                            mDatastore.getDataUpdateTaskWithId(item.id);
                    if (dataUpdateTask.state == 6) {
                        mDatastore.resumeDataItem(item.id); //开始下载的时候，已经有下载任务了
                    }
                }
            } else if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) {
                // In local data, this button reads update-all. It creates update tasks for every
                // updatable (state 1) leaf and subnode.
                for (DatastoreItem item : mDataStoreItems) {
                    if (item.hasSubnodes) {
                        for (DatastoreItem datastoreItem : item.getSubnodes()) {
                            if (datastoreItem.state == 1) {
                                mDatastore.createUpdateTaskForItem(datastoreItem.id);
                            }
                        }
                    } else {
                        if (item.state == 1) {
                            mDatastore.createUpdateTaskForItem(item.id);
                        }
                    }
                }
            }
        } else if (id == R.id.pauseAll) {
            // This handler does not reload the list. Row changes appear once a datastore callback
            // such as onDataItemStateChanged triggers refreshDataList.
            if (mCurrentShowManager == DataStoresShowType.DOWNLOADING_LIST) {  //下载管理
                for (DatastoreItem item : mDataStoreItems) {
                    mDatastore.pauseDataItem(item.id);
                }
            } else if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) { //本地数据
                // In local mode every leaf and every subnode is paused whatever its state, even
                // though this button is painted gray here.
                for (DatastoreItem item : mDataStoreItems) {
                    if (item.hasSubnodes) {
                        for (DatastoreItem datastoreItem : item.getSubnodes()) {
                            mDatastore.pauseDataItem(datastoreItem.id);
                        }
                    } else {
                        mDatastore.pauseDataItem(item.id);
                    }
                }
            }
        } else if (id == R.id.deleteAll) {
            if (mCurrentShowManager == DataStoresShowType.DOWNLOADING_LIST) {  //下载管理
                for (DatastoreItem item : mDataStoreItems) {
                    // Each task is paused before it is cancelled.
                    mDatastore.pauseDataItem(item.id);
                    mDatastore.cancelDataItem(item.id);
                }
            } else if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) { //本地数据
                // In local mode, for parents, every subnode is deleted, including ones in state 0.
                for (DatastoreItem item : mDataStoreItems) {
                    if (item.hasSubnodes) {
                        for (DatastoreItem datastoreItem : item.getSubnodes()) {
                            mDatastore.deleteDataItem(datastoreItem.id);
                        }
                    } else {
                        mDatastore.deleteDataItem(item.id);
                    }
                }
            }
        } else if (id == R.id.iv_clearText) {
            // Clearing the text fires the watcher, which reloads the current mode with all groups
            // collapsed.
            mBinding.findEdit.setText("");
            if (mDataStoreAdapter != null) {
                //不加这个初次展开第一个group时候中间会有一段时间白色，闪烁一下
                mDataStoreAdapter.notifyDataSetInvalidated();
            }
            collapseAllGroup();
        }
    }

    /**
     * Stores the item first so that mLocalItemClickDialogListener deletes the row that was tapped.
     */
    private void showLocalSelectDialog(DatastoreItem item) {
        mCurrentSelectDatastoreItem = item;
        mLocalItemSelectDialog = new SelectItemDialog(this);
        mLocalItemSelectDialog.initDataStoreCheckDownloadDataSelectItemDialog
                (mLocalItemClickDialogListener, item);
        // The navigation bar height is used as the vertical offset, so the bottom-anchored dialog
        // sits above it.
        int distance = PresenterManager.getInstance().getScreenUtil().getNavigationBarHeight();
        mLocalItemSelectDialog.showAtLocation(mBinding.container,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                distance);
    }


    /**
     * Acts as a toggle for a leaf. With no task, state 0 or 1 starts one. A task in state 2 is
     * paused, 6 is resumed, and 7 is cancelled and recreated. Any other task state only reloads
     * the list. For a parent, each subnode is handled by the rules below.
     */
    private void downloadOrPauseItem(DatastoreItem item) {
        //非基础数据时先确保基础数据已下载
        if (!isBaseData(item)) {
            // Base data is matched by exact name, so every non-base item first queues or resumes
            // base data when it is among the current groups.
            downloadBaseData();
        }
        DataUpdateTask dataUpdateTask =
                mDatastore.getDataUpdateTaskWithId(item.id);
        // The leaf case uses only item.state and its task. The parent case never acts on the
        // parent's own id.
        if (!item.hasSubnodes) {    //没有子节点，变为下载或者暂停
            if (dataUpdateTask == null) { //判断该数据集是否已下载,如果没在下载列表中,则是未下载或者可更新
                if (item.state == 1 || item.state == 0) {
                    mDatastore.createUpdateTaskForItem(item.id);
                }
            } else if (dataUpdateTask.state == 2) {  //正在下载
                mDatastore.pauseDataItem(item.id);
            } else if (dataUpdateTask.state == 6) {  //已暂停
                mDatastore.resumeDataItem(item.id);
            } else if (dataUpdateTask.state == 7) {  //下载失败
                mDatastore.cancelDataItem(item.id);
                // 取消失败的任务后重新下载
                mDatastore.createUpdateTaskForItem(item.id);
            } else {
                loadCurrentDataStoresData(false);
            }
        } else {                  //有子节点  将子节点都执行任务
            for (DatastoreItem datastoreItem : item.getSubnodes()) {
                DataUpdateTask subTask =
                        mDatastore.getDataUpdateTaskWithId(datastoreItem.id);
                if (subTask != null) {
                    // With subnodes, each one is handled on its own. Paused subnodes are resumed,
                    // failed ones request a new update task, and active tasks are left running.
                    if (subTask.state == 6) {
                        mDatastore.resumeDataItem(datastoreItem.id);
                    } else if (subTask.state == 7) {
                        mDatastore.createUpdateTaskForItem(datastoreItem.id);
                    }
                } else {
                    //state：0，可下载，1：可更新，2：已安装完
                    if (datastoreItem.state == 1 || datastoreItem.state == 0) {
                        mDatastore.createUpdateTaskForItem(datastoreItem.id);
                    }
                }
            }
        }
    }

    private boolean isBaseData(DatastoreItem item) {
        // Exact string match on the display name. A renamed package would no longer count as base
        // data.
        return item.name.equals("基础数据");
    }

    private void downloadBaseData() {
        // When nothing has been loaded yet, the shared group array is seeded with the first
        // keyword match for base data. That array then stays as the screen's groups until the next
        // load.
        if (mDataStoreItems == null) {
            mDataStoreItems = new DatastoreItem[1];
            mDataStoreItems[0] = mDatastore.filterNodesWithKeyword("基础数据")[0];
        }
        // Looks only in the current groups. If the base-data item is not among them, nothing is
        // queued. Only the first match is acted on, because of the break.
        for (DatastoreItem mDataStoreItem : mDataStoreItems) {
            if (isBaseData(mDataStoreItem)) {
                DataUpdateTask dataUpdateTask =
                        mDatastore.getDataUpdateTaskWithId(mDataStoreItem.id);
                if (dataUpdateTask == null) { //判断该数据集是否已下载,如果没在下载列表中,则是未下载或者可更新
                    // With no task, it starts one for not-downloaded or updatable base data. A
                    // paused task is resumed. A failed task gets a new update task without being
                    // cancelled first.
                    if (mDataStoreItem.state == 0 || mDataStoreItem.state == 1) {
                        mDatastore.createUpdateTaskForItem(mDataStoreItem.id);
                    }
                } else if (dataUpdateTask.state == 6) {
                    mDatastore.resumeDataItem(mDataStoreItem.id);
                } else if (dataUpdateTask.state == 7) {
                    mDatastore.createUpdateTaskForItem(mDataStoreItem.id);
                }
                break;
            }
        }
    }

    /**
     * Returns true as soon as any subnode is updatable or installed. A leaf, or a parent whose
     * subnodes are all state 0, gives false.
     */
    private boolean isHasSubNodeNotDelete(DatastoreItem item) {
        if (!item.hasSubnodes) {
            return false;
        } else {
            for (DatastoreItem datastoreItem : item.getSubnodes()) {
                //DatastoreItemState 0 未下载，1 可更新 ，2 已安装
                if (datastoreItem.state == 1 || datastoreItem.state == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * These values match the positions of the labels passed to setContent in initView, and
     * onChoiceChange compares against them.
     */
    private static class DataStoresShowType {
        /**
         * 0:本地数据，1：城市列表，2.下载管理  (写定)
         */
        //本地数据
        public static final int LOCAL_DATA = 0;
        //城市列表
        public static final int CITY_LIST = 1;
        //下载管理
        public static final int DOWNLOADING_LIST = 2;
    }

    /**
     * Stored as the tag of iv_state. The only tag value read back is DELETE, in getGroupView.
     */
    private static class DataItemImageShowState {
        public static final int UNDOWNLOAD = 0;
        public static final int PAUSE = 1;
        public static final int DELETE = 2;
        public static final int FAILED = 3;
        public static final int WAITING = 4;
        public static final int UPDATING = 5;

    }

    /**
     * Groups come straight from mDataStoreItems. Children depend on the mode: all subnodes in the
     * city list, installed or updatable subnodes in local data, and none in download management.
     */
    private class DataStoreAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mDataStoreItems.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // An empty group array gives 0 children. In local mode the count uses the same
            // filtered array that getChild and getChildView index into, which keeps child
            // positions in range.
            int dataLength = mDataStoreItems.length;
            if (dataLength == 0) {
                return 0;
            } else {
                if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) {
                    return getAnalyzedSubnodes(mDataStoreItems[groupPosition].getSubnodes()).length;
                } else if (mCurrentShowManager == DataStoresShowType.CITY_LIST) {
                    return mDataStoreItems[groupPosition].getSubnodes().length;
                } else if (mCurrentShowManager == DataStoresShowType.DOWNLOADING_LIST) {
                    return 0;
                }
            }
            return 0;
        }

        /**
         * In local data this keeps only subnodes in state 1 or 2. For example, subnodes in states
         * [0, 2, 1] give a two-element array holding the second and third. The filtered array is
         * rebuilt on every call, including once per child view.
         */
        private DatastoreItem[] getAnalyzedSubnodes(DatastoreItem[] subnodes) {
            if (mCurrentShowManager == DataStoresShowType.CITY_LIST) {  //城市列表不用筛选
                return subnodes;
            }
            List<DatastoreItem> itemLists = new ArrayList<>();
            for (DatastoreItem item : subnodes) {
                if (item.state == 1 || item.state == 2) {
                    itemLists.add(item);
                }
            }
            DatastoreItem[] nodeLists = new DatastoreItem[itemLists.size()];
            for (int i = 0; i < itemLists.size(); i++) {
                nodeLists[i] = itemLists.get(i);
            }
            return nodeLists;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mDataStoreItems[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getAnalyzedSubnodes(mDataStoreItems[groupPosition].getSubnodes())[childPosition];
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions and hasStableIds is false, because the array is replaced on every
            // reload.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Rows are recycled, so each branch below sets the visibility, image and text it relies
         * on. Values not reset carry over from the row's previous use.
         */
        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            View view;
            DataStoreItemHolder item;
            if (convertView == null) {
                view = View.inflate(DataStoresActivity.this,
                        R.layout.datastore_item, null);
                view.setBackgroundColor(ContextCompat.getColor(DataStoresActivity.this,R.color.white));
                item = new DataStoreItemHolder(view);
                view.setTag(item);
            } else {
                view = convertView;
                item = (DataStoreItemHolder) view.getTag();
            }
            final DatastoreItem datastoreItem = mDataStoreItems[groupPosition];
            DataUpdateTask dataUpdateTask =
                    mDatastore.getDataUpdateTaskWithId(datastoreItem.id);
            // Byte counts become whole megabytes by integer division. For example, 5,767,168 bytes
            // give 5, and anything under 1,048,576 bytes gives 0.
            int localDataSize = datastoreItem.localDataSize / 1024 / 1024;
            int incrementalSize = datastoreItem.incrementUpdateDataSize / 1024 / 1024;
            int fullSize = datastoreItem.fullUpdateDataSize / 1024 / 1024;
            int installSize = 0;
            if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) {   //已安装的
                if (datastoreItem.hasSubnodes) {  //有子节点
                    // For a parent in local mode the bytes of all subnodes are summed before
                    // dividing. Two subnodes of 1,572,864 bytes each sum to 3,145,728 and show 3M,
                    // where dividing each first would show 2M.
                    for (DatastoreItem subnode : datastoreItem.getSubnodes()) {
                        installSize += subnode.localDataSize;
                    }
                }
            }
            int localHasInstallSize = installSize / 1024 / 1024;
            item.tv_name.setText(datastoreItem.name);

            item.iv_state.setVisibility(View.VISIBLE);
            if (mCurrentShowManager == DataStoresShowType.CITY_LIST) {
                item.iv_download_point_state.setVisibility(View.VISIBLE);
            } else {
                item.iv_download_point_state.setVisibility(View.INVISIBLE);
            }

            // The progress bar is hidden in local data and always shown in download management. In
            // the city list it is shown only for a leaf whose task is downloading (2) or paused
            // (6).
            if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) {
                item.download_progress.setVisibility(View.GONE);
            } else if (mCurrentShowManager == DataStoresShowType.CITY_LIST) {
                if (dataUpdateTask != null) {
                    if ((dataUpdateTask.state == 6
                            || dataUpdateTask.state == 2)
                            && !datastoreItem.hasSubnodes) {  //在城市列表下，只有看二级页面的省份下载进度
                        item.download_progress.setVisibility(View.VISIBLE);
                    } else {
                        item.download_progress.setVisibility(View.GONE);
                    }
                } else {
                    item.download_progress.setVisibility(View.GONE);
                }
            } else {
                item.download_progress.setVisibility(View.VISIBLE);
            }

            // The flag lists are shared fields, so they are emptied before this group's subnodes
            // are examined.
            mGroupProvinceItemIsHideIvStateLists.clear();
            mGroupProvinceItemHasDownloaded.clear();
            if (datastoreItem.hasSubnodes) {  //一级，有子节点
                item.fold_state_container.setVisibility(View.VISIBLE);
                item.tv_sate.setVisibility(View.GONE);

                if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) {
                    item.tv_downloadSize.setText(localHasInstallSize + "M");
                } else {
                    // A parent shows its full update size, or nothing when it rounds down to 0 MB.
                    item.tv_downloadSize.setText(fullSize != 0 ? (fullSize + "M") : "");
                }

                //一级页右边都不显示下载进度
                item.tv_download_progress.setVisibility(View.GONE);

                if (mCurrentShowManager == DataStoresShowType.CITY_LIST) {   //城市列表可下载显示：已下载 未下载
                    // A subnode with a task counts as not downloaded and as hiding the action
                    // icon. A subnode without a task counts as downloaded when it is installed (2)
                    // or updatable (1).
                    for (DatastoreItem subnode : datastoreItem.getSubnodes()) {
                        DataUpdateTask task =
                                mDatastore.getDataUpdateTaskWithId(subnode.id);
                        if (task != null) {   //有下载任务
                            mGroupProvinceItemHasDownloaded.add(false);
                            mGroupProvinceItemIsHideIvStateLists.add(true);
                        } else {  //没有下载任务
                            mGroupProvinceItemIsHideIvStateLists.add(false);
                            if (subnode.state == 2) {
                                //装完了
                                mGroupProvinceItemHasDownloaded.add(true);  //装完了
                            } else if (subnode.state == 1) {
                                //可更新
                                mGroupProvinceItemHasDownloaded.add(true);  //可更新的显示下载小圆点点
                            } else {
                                mGroupProvinceItemHasDownloaded.add(false);
                            }
                        }
                    }
                    // The row ends up in the state set by the first not-downloaded subnode:
                    // undownloaded icon and gray point. Only when every subnode counts as
                    // downloaded does it end with the green point and the DELETE tag. For example,
                    // [installed, not downloaded] ends gray.
                    for (Boolean mDownloaded : mGroupProvinceItemHasDownloaded) {
                        if (mDownloaded) {
                            item.iv_download_point_state.setImageResource(R.drawable.green_point);
                            item.iv_state.setImageResource(R.drawable.delete);
                            item.iv_state.setTag(DataItemImageShowState.DELETE);
                            item.iv_state.setVisibility(View.INVISIBLE);
                        } else {
                            item.iv_state.setImageResource(R.drawable.undownloaded);
                            item.iv_state.setTag(DataItemImageShowState.UNDOWNLOAD);
                            item.iv_state.setVisibility(View.VISIBLE);
                            item.iv_download_point_state.setImageResource(R.drawable.gray_point);
                            break;
                        }
                    }

                    //只要有一个需要显示就显示
                    for (boolean isHideIvState : mGroupProvinceItemIsHideIvStateLists) {
                        if (!isHideIvState) {
                            item.iv_state.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            item.iv_state.setVisibility(View.INVISIBLE);
                        }
                    }

                    //删除状态的一级页不显示图标
                    if ((int) item.iv_state.getTag() == DataItemImageShowState.DELETE) {
                        item.iv_state.setVisibility(View.INVISIBLE);
                    }
                } else {
                    item.iv_state.setVisibility(View.INVISIBLE);
                }

                if (!isExpanded) {
                    item.iv_fold_state.setImageResource(R.drawable.unfold);
                } else {
                    item.iv_fold_state.setImageResource(R.drawable.fold);
                }
            } else {    //一级页，没有子节点
                item.fold_state_container.setVisibility(View.GONE);
                item.iv_state.setVisibility(View.VISIBLE);

                // The incremental size is capped at the full size. For example, 12 MB incremental
                // against 10 MB full shows 10M.
                if (incrementalSize > fullSize) {
                    incrementalSize = fullSize;
                }

                if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) {
                    item.tv_downloadSize.setText(localDataSize + "M");
                } else {
                    // Outside local data a leaf shows its incremental size, or falls back to its
                    // local size when the incremental size is 0 MB.
                    item.tv_downloadSize.setText((incrementalSize != 0 ? incrementalSize : localDataSize) + "M");
                }

                int blue = Color.parseColor("#3c78ff");
                //当下载管理有：已暂停、等待下载、正在下载、等待安装、正在安装、等待安装（已暂停）数据
                if (dataUpdateTask != null) {
                    // These defaults are applied for any task and then overridden by the matching
                    // state branch below. A state with no branch keeps the waiting icon and blue
                    // text.
                    item.iv_state.setImageResource(R.drawable.download_waiting);
                    item.iv_state.setTag(DataItemImageShowState.WAITING);
                    item.tv_sate.setTextColor(blue);
                    item.iv_download_point_state.setImageResource(R.drawable.download_point);
                    if (mCurrentShowManager == DataStoresShowType.CITY_LIST) {
                        item.tv_download_progress.setVisibility(View.GONE);
                        item.tv_sate.setVisibility(View.GONE);
                    } else {
                        item.tv_download_progress.setVisibility(View.VISIBLE);
                        item.tv_sate.setVisibility(View.VISIBLE);
                    }
                    if (dataUpdateTask.state == 2) {
                        //正在下载
                        item.tv_sate.setText("正在下载");
                        // The fraction becomes a whole percent by truncation. For example, 0.437
                        // gives 43.
                        int progress = (int) (dataUpdateTask.downloadProgress * 100);
                        item.tv_download_progress.setText(progress + "%");
                        item.download_progress.setProgress(progress);
                    } else if (dataUpdateTask.state == 6) {
                        //已暂停
                        item.tv_sate.setTextColor(Color.RED);
                        item.tv_sate.setText("已暂停");
                        item.tv_download_progress.setText("");
                        item.iv_state.setImageResource(R.drawable.download_pause);
                        item.iv_download_point_state.setImageResource(R.drawable.gray_point);
                        item.iv_state.setTag(DataItemImageShowState.PAUSE);
                        // A paused task whose download fraction is exactly 1 has finished
                        // downloading, so the bar shows install progress instead.
                        if (dataUpdateTask.downloadProgress != 1) { //已暂停的数据的下载进度判断是否下载完成，完成读安装进度
                            item.download_progress.setProgress((int)
                                    (dataUpdateTask.downloadProgress * 100));
                        } else {
                            item.download_progress.setProgress((int)
                                    (dataUpdateTask.installProgress * 100));
                        }
                    } else if (dataUpdateTask.state == 7) {
                        //下载失败
                        item.tv_sate.setTextColor(Color.RED);
                        item.tv_sate.setText("下载失败");
                        item.tv_download_progress.setText("下载失败");
                        item.iv_state.setImageResource(R.drawable.download_failed);
                        item.iv_state.setTag(DataItemImageShowState.FAILED);
                        item.iv_download_point_state.setImageResource(R.drawable.gray_point);
                    } else if (dataUpdateTask.state == 3) {
                        //刚下载完成显示
                        item.tv_sate.setText("等待安装");
                        item.tv_download_progress.setText("等待安装");
                    } else if (dataUpdateTask.state == 4) {
                        //正在安装
                        item.tv_sate.setText("正在安装");
                        int progress = (int) (dataUpdateTask.installProgress * 100);
                        item.tv_download_progress.setText(progress + "%");
                        item.download_progress.setProgress(progress);
                    } else if (dataUpdateTask.state == 8) {
                        //等待数据空闲时安装
                        item.tv_sate.setText("等待数据空闲时安装");
                        item.tv_download_progress.setText("");
                        item.tv_downloadSize.setText("");
                        item.iv_state.setVisibility(View.INVISIBLE);
                    } else if (dataUpdateTask.state == 9) {
                        //等待下载
                        item.tv_download_progress.setText("等待下载");
                        item.tv_sate.setText("等待下载");
                        item.iv_state.setImageResource(R.drawable.download_waiting);
                        item.iv_state.setTag(DataItemImageShowState.WAITING);
                    } else if (dataUpdateTask.state == 10) {
                        //等待数据空闲时删除
                        item.tv_sate.setText("等待数据空闲时删除");
                        item.tv_downloadSize.setText("");
                        item.tv_download_progress.setText("");
                        item.iv_state.setVisibility(View.INVISIBLE);
                    }
                } else {
                    item.tv_download_progress.setVisibility(View.GONE);
                    if (mCurrentShowManager == DataStoresShowType.CITY_LIST) {
                        item.tv_sate.setVisibility(View.GONE);
                    } else {
                        item.tv_sate.setVisibility(View.VISIBLE);
                    }
                    item.tv_sate.setTextColor(blue);
                    // Without a task the row reflects the item's own state. Installed items hide
                    // the action icon and show the green point.
                    if (datastoreItem.state == 0) {
                        //未下载
                        item.tv_sate.setText("未下载");
                        item.iv_state.setImageResource(R.drawable.undownloaded);
                        item.iv_state.setTag(DataItemImageShowState.UNDOWNLOAD);
                        item.iv_download_point_state.setImageResource(R.drawable.gray_point);
                    } else if (datastoreItem.state == 1) {
                        //可更新
                        item.tv_sate.setText("可更新");
                        item.iv_state.setImageResource(R.drawable.download_update);
                        item.iv_state.setTag(DataItemImageShowState.UPDATING);
                        item.iv_download_point_state.setImageResource(R.drawable.gray_point);
                    } else if (datastoreItem.state == 2) {
                        //装完了
                        item.tv_sate.setText("");
                        item.iv_state.setImageResource(R.drawable.delete);
                        item.iv_state.setTag(DataItemImageShowState.DELETE);
                        item.iv_state.setVisibility(View.INVISIBLE);
                        item.iv_download_point_state.setImageResource(R.drawable.green_point);
                    }
                }
            }

            // Leaf rows toggle download in the city list and download management, and open the
            // delete dialog in local data. Parent rows open the dialog only in local data and are
            // made non-clickable in the other modes.
            if (!datastoreItem.hasSubnodes) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击控件关闭软键盘
                        enableInputMethod(false);
                        if (mCurrentShowManager == DataStoresShowType.CITY_LIST
                                || mCurrentShowManager == DataStoresShowType.DOWNLOADING_LIST) {
                            downloadOrPauseItem(datastoreItem); //下载/暂停
                        } else {
                            showLocalSelectDialog(datastoreItem);
                        }
                    }
                });
            } else {
                if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLocalSelectDialog(datastoreItem);
                        }
                    });
                } else {
                    view.setClickable(false);
                }
            }
            // The fold container expands and collapses the group, while taps on the rest of a
            // parent row follow the rules above.
            item.fold_state_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBinding.expandLv.isGroupExpanded(groupPosition)) {
                        mBinding.expandLv.collapseGroup(groupPosition);
                    } else {
                        mBinding.expandLv.expandGroup(groupPosition);
                    }
                }
            });

            // The action icon toggles download in every mode, including local data, where a tap on
            // the row itself opens the dialog instead.
            item.iv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击控件关闭软键盘
                    enableInputMethod(false);
                    downloadOrPauseItem(datastoreItem);
                }
            });
            return view;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            View view;
            DataStoreItemHolder item;
            if (convertView == null) {
                view = View.inflate(DataStoresActivity.this,
                        R.layout.datastore_item, null);
                // Child rows use a fixed light background so they stand apart from the white group
                // rows.
                view.setBackgroundColor(Color.parseColor("#f3f5f7"));
                item = new DataStoreItemHolder(view);
                view.setTag(item);
            } else {
                view = convertView;
                item = (DataStoreItemHolder) view.getTag();
            }
            // Uses the same mode filter as getChildrenCount, so childPosition indexes the same
            // array.
            final DatastoreItem datastoreItem =
                    getAnalyzedSubnodes(mDataStoreItems[groupPosition].getSubnodes())[childPosition];
            DataUpdateTask childTask = mDatastore.getDataUpdateTaskWithId(datastoreItem.id);
            //本地数据大小
            int localDataSize = datastoreItem.localDataSize / 1024 / 1024;
            //增量更新包大小
            int incrementalSize = datastoreItem.incrementUpdateDataSize / 1024 / 1024;
            int fullSize = datastoreItem.fullUpdateDataSize / 1024 / 1024;
            item.tv_name.setText(datastoreItem.name);
            item.fold_state_container.setVisibility(View.GONE);

            if (childTask != null) {
                // The bar is shown only for a task that is downloading (2) or paused (6).
                if ((childTask.state == 6
                        || (childTask.state == 2))) {
                    item.download_progress.setVisibility(View.VISIBLE);
                } else {
                    item.download_progress.setVisibility(View.GONE);
                }
            } else {
                item.download_progress.setVisibility(View.GONE);
            }
            item.iv_state.setVisibility(View.VISIBLE);
            // The percentage text stays hidden for child rows, so the percentages set below are
            // not visible.
            item.tv_download_progress.setVisibility(View.GONE);

            if (mCurrentShowManager == DataStoresShowType.CITY_LIST) {
                item.iv_download_point_state.setVisibility(View.VISIBLE);
                item.tv_sate.setVisibility(View.GONE);
            } else {
                item.iv_download_point_state.setVisibility(View.INVISIBLE);
                item.tv_sate.setVisibility(View.VISIBLE);
            }

            if (incrementalSize > fullSize) {
                incrementalSize = fullSize;
            }
            // Download management has no children, so only these two modes set the size text.
            if (mCurrentShowManager == DataStoresShowType.CITY_LIST) {
                //城市列表显示增量大小，没有增量时显示本地大小
                item.tv_downloadSize.setText((incrementalSize != 0 ? incrementalSize : localDataSize) + "M");
            } else if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) {
                item.tv_downloadSize.setText(localDataSize + "M");
            }
            int blueColor = Color.parseColor("#3c78ff");
            if (childTask != null) {
                item.iv_state.setImageResource(R.drawable.download_waiting);
                item.tv_sate.setTextColor(blueColor);
                item.iv_download_point_state.setImageResource(R.drawable.download_point);
                // Unlike group rows, the state branches here do not set the iv_state tag.
                if (childTask.state == 2) {
                    //正在下载
                    item.tv_sate.setText("正在下载");
                    int progress = (int) (childTask.downloadProgress * 100);
                    item.tv_download_progress.setText(progress + "%");
                    item.download_progress.setProgress(progress);
                } else if (childTask.state == 6) {
                    //已暂停
                    item.tv_sate.setTextColor(Color.RED);
                    item.tv_sate.setText("已暂停");
                    item.iv_state.setImageResource(R.drawable.download_pause);
                    if (childTask.downloadProgress != 1) { //已暂停的数据的下载进度判断是否下载完成，完成读安装进度
                        item.download_progress.setProgress((int)
                                (childTask.downloadProgress * 100));
                    } else {
                        item.download_progress.setProgress((int)
                                (childTask.installProgress * 100));
                    }
                } else if (childTask.state == 7) {
                    //下载失败
                    item.tv_sate.setTextColor(Color.RED);
                    item.tv_sate.setText("下载失败");
                } else if (childTask.state == 3) {
                    //刚下载完成显示
                    item.tv_sate.setText("等待安装");
                } else if (childTask.state == 4) {
                    //正在安装
                    item.tv_sate.setText("正在安装");
                    int progress = (int) (childTask.installProgress * 100);
                    item.tv_download_progress.setText(progress + "%");
                    item.download_progress.setProgress(progress);
                } else if (childTask.state == 8) {
                    //等待数据空闲时安装
                    item.tv_sate.setText("等待数据空闲时安装");
                    item.tv_downloadSize.setText("");
                    item.iv_state.setVisibility(View.INVISIBLE);
                } else if (childTask.state == 9) {
                    //等待下载
                    item.tv_sate.setText("等待下载");
                    item.iv_state.setImageResource(R.drawable.download_waiting);
                } else if (childTask.state == 10) {
                    //等待数据空闲时删除
                    item.tv_sate.setText("等待数据空闲时删除");
                    item.tv_downloadSize.setText("");
                    item.iv_state.setVisibility(View.INVISIBLE);
                }
            } else {
                item.tv_sate.setTextColor(blueColor);
                if (datastoreItem.state == 0) {
                    //未下载
                    item.tv_sate.setText("未下载");
                    item.iv_state.setImageResource(R.drawable.undownloaded);
                    item.iv_download_point_state.setImageResource(R.drawable.gray_point);
                } else if (datastoreItem.state == 1) {
                    //可更新
                    item.tv_sate.setText("可更新");
                    item.iv_state.setImageResource(R.drawable.download_update);
                    item.iv_download_point_state.setImageResource(R.drawable.gray_point);
                } else if (datastoreItem.state == 2) {
                    //装完了
                    item.tv_sate.setText("");
                    //应该显示删除
                    item.iv_state.setImageResource(R.drawable.delete);
                    item.iv_state.setVisibility(View.INVISIBLE);
                    item.iv_download_point_state.setImageResource(R.drawable.green_point);
                }
            }
            //本地数据弹出删除选择框，其他页面执行下载/暂停
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击控件关闭软键盘
                    enableInputMethod(false);
                    if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) {
                        showLocalSelectDialog(datastoreItem);
                    } else {
                        downloadOrPauseItem(datastoreItem);
                    }
                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * 本地数据单选处理dialog点击事件
     */
    private View.OnClickListener mLocalItemClickDialogListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.delete) { //删除
                //如果有子节点，应该删除 可更新和已安装的数据
                if (mCurrentSelectDatastoreItem.hasSubnodes) {
                    for (DatastoreItem datastoreItem : mCurrentSelectDatastoreItem.getSubnodes()) {
                        if (datastoreItem.state != 0) {
                            mDatastore.deleteDataItem(datastoreItem.id);
                        }
                    }
                } else {
                    mDatastore.deleteDataItem(mCurrentSelectDatastoreItem.id);
                }
                mLocalItemSelectDialog.dismiss();
            } else if (id == R.id.cancel) {
                mLocalItemSelectDialog.dismiss();
            }
        }
    };


    /**
     * 搜索时按当前页面筛选匹配关键字的节点
     */
    private Datastore.DatastoreNodeFilter mDatastoreNodeFilter = new Datastore.DatastoreNodeFilter() {
        @Override
        public boolean onDatastoreMatchDataNodeOnly() {
            if (mCurrentShowManager == DataStoresShowType.CITY_LIST) {
                return false;
            } else {
                // Returns false in the city list and in local data, and true only in download
                // management.
                return mCurrentShowManager != DataStoresShowType.LOCAL_DATA;
            }
        }

        @Override
        public boolean onDatastoreFlattenNodes() {
            // Only the city list keeps the tree shape. Local data and download management both
            // return true.
            if (mCurrentShowManager == DataStoresShowType.CITY_LIST) {   //城市列表
                return false;
            } else if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) {  //本地数据
                return true;
            } else if (mCurrentShowManager == DataStoresShowType.DOWNLOADING_LIST) {  //下载管理
                return true;
            }
            return true;
        }

        @Override
        public boolean onDatastoreShouldKeepItem(DatastoreItem item) {
            // The city list keeps every keyword match. Local data keeps only installed or
            // updatable matches. Download management keeps only matches that have a download task.
            if (mCurrentShowManager == DataStoresShowType.CITY_LIST) {
                if (item.matchesWithKeyword(mSearchKeyWord)) { //直接显示匹配上的结果。
                    mSearchLists.add(item);
                }
            } else if (mCurrentShowManager == DataStoresShowType.LOCAL_DATA) {
                //本地数据只添加已安装和可更新的
                if (item.matchesWithKeyword(mSearchKeyWord)
                        && (item.state == 2 || item.state == 1)) {
                    mSearchLists.add(item);
                }
            } else {
                if (item.matchesWithKeyword(mSearchKeyWord)) {
                    DataUpdateTask task = mDatastore.getDataUpdateTaskWithId(item.id);
                    if (task != null) { //下载管理的话，只添加在下载列表中的
                        mSearchLists.add(item);
                    }
                }
            }
            // The shared group array is rebuilt after every item the filter visits, so when
            // filterNodes returns it holds every match collected.
            mDataStoreItems = mSearchLists.toArray(new DatastoreItem[mSearchLists.size()]);
            return false;
        }
    };


    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The keyword is stored first because mDatastoreNodeFilter reads mSearchKeyWord while
            // filterNodes runs.
            mSearchKeyWord = s.toString();
            mSearchLists.clear();  //清除上次搜完数据
            if (TextUtils.isEmpty(mSearchKeyWord)) {   //还原全部数据
                mBinding.ivClearText.setVisibility(View.GONE);
                loadCurrentDataStoresData(true);
            } else {
                mDatastore.filterNodes(mDatastoreNodeFilter);
                mBinding.ivClearText.setVisibility(View.VISIBLE);
                // The no-result message is shown and hidden only here. A reload during a search
                // leaves it as it was.
                if (mDataStoreItems.length == 0) {   //搜不到结果
                    mBinding.tvNoSearchResult.setVisibility(View.VISIBLE);
                    mBinding.expandLv.setVisibility(View.GONE);
                } else {
                    mBinding.tvNoSearchResult.setVisibility(View.GONE);
                    mBinding.expandLv.setVisibility(View.VISIBLE);
                    // Searching before the first datastore refresh finds no adapter, so only the
                    // visibility changes.
                    if (mDataStoreAdapter != null) {
                        mDataStoreAdapter.notifyDataSetChanged();
                    }
                    collapseAllGroup();
                }
            }
        }
    };

    Datastore.EventHandler mDataStoresHandler = new Datastore.EventHandler() {
        @Override
        public void onDatastoreRefreshed() {
            // The data is loaded before the adapter is created, so the new adapter's first
            // getGroupCount sees a filled array. On later refreshes the adapter already exists and
            // is notified instead.
            loadCurrentDataStoresData(true);
            initExpandListView();
        }


        @Override
        public void onDatastoreDownloadingDataItemProgressUpdated(String id, float progress) {
            //数据下载中进度回调
            if(isRefreshPercent){
                // Progress events arriving within 500 ms of the last redraw are dropped. For
                // example, events at 0, 200 and 600 ms redraw at 0 and 600 only. Collapsing and
                // re-expanding group 0 makes the list rebuild its visible rows with the latest
                // task progress.
                if (System.currentTimeMillis() - lastDownloadingProgressUpdateTime
                        > 500) { //控制刷新次数，减轻列表操作负担
                    lastDownloadingProgressUpdateTime = System.currentTimeMillis();
                    mBinding.expandLv.collapseGroup(0);
                    mBinding.expandLv.expandGroup(0);
                }
            }
        }

        @Override
        public void onDatastoreDownloadingDataItemBegan(String id) {
            //开始下载
        }

        @Override
        public void onDatastoreDownloadingDataItemCompleted(String id) {
            //下载数据项已完成
        }

        @Override
        public void onDatastoreDownloadingDataItemFailed(String id, int error) {
            //下载数据项失败
            lastDownloadingProgressUpdateTime = System.currentTimeMillis();
            mBinding.expandLv.collapseGroup(0);
            mBinding.expandLv.expandGroup(0);
        }

        @Override
        public void onDatastoreInstallDataItemBegan(String id) {
            //开始安装
        }

        @Override
        public void onDatastoreInstallDataItemProgressUpdated(String id, float progress) {
            // Install progress uses the same flag, timestamp and throttle as download progress.
            if(isRefreshPercent){
                if (System.currentTimeMillis() - lastDownloadingProgressUpdateTime
                        > 500) { //控制刷新次数，减轻列表操作负担
                    lastDownloadingProgressUpdateTime = System.currentTimeMillis();
                    mBinding.expandLv.collapseGroup(0);
                    mBinding.expandLv.expandGroup(0);
                }
            }
        }

        @Override
        public void onDatastoreInstallDataItemFinished(String id) {
            //安装完成
        }

        @Override
        public void onDatastoreInstallDataItemFailed(String id, int error) {
            //安装数据项失败
            refreshDataList();
        }

        @Override
        public void onDataItemStateChanged(String id) {
            // State changes can arrive before the first load; there is no group array to rebuild
            // then.
            if (mDataStoreItems == null) { //数据未加载时不刷新
                return;
            }
            refreshDataList();
        }

        @Override
        public void onDatastoreDataItemQueryFileListFailed(String id, int code) {
            //获取差分文件列表失败
        }

        @Override
        public void onDatastoreDataItemQueryFileListSucceeded(String id) {
            //获取差分文件列表成功
        }

        @Override
        public void onDatastoreRefreshFailed() {
            //刷新数据元件失败
        }

        @Override
        public void onDatastoreRefreshCanceled() {
            //取消刷新数据元件
        }

    };


    /**
     * group和child共用的itemholder
     */
    private static class DataStoreItemHolder {
        //名称
        public TextView tv_name;
        //已下载包大小
        public TextView tv_downloadSize;
        //下载状态
        public TextView tv_sate;
        //下载进度
        public ProgressBar download_progress;

        /**
         * The action icon. Its tag holds a DataItemImageShowState value set by getGroupView.
         */
        public ImageView iv_state;
        public TextView tv_download_progress;
        public ImageView iv_fold_state;
        /**
         * A small dot beside the name, shown only in the city list: green for downloaded, gray
         * otherwise, plus a separate image when a task exists.
         */
        public ImageView iv_download_point_state;
        /**
         * Hidden for leaves and child rows. For parents it toggles the group open and closed.
         */
        public RelativeLayout fold_state_container;

        /**
         * Looks up each child view once per inflated row. The holder is then reused through the
         * view tag.
         */
        public DataStoreItemHolder(View view) {
            tv_name = view.findViewById(R.id.tv_name);
            tv_downloadSize = view.findViewById(R.id.tv_downloadSize);
            tv_sate = view.findViewById(R.id.tv_sate);
            download_progress = view.findViewById(R.id.download_progress);
            iv_state = view.findViewById(R.id.iv_state);
            iv_download_point_state = view.findViewById(R.id.iv_download_point_state);
            iv_fold_state = view.findViewById(R.id.iv_fold_state);
            fold_state_container = view.findViewById(R.id.fold_state_container);
            tv_download_progress = view.findViewById(R.id.tv_download_progress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the datastore created in initDataStore.
        mDatastore.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the throttled progress callbacks check this flag. Failure and state-change
        // callbacks still redraw while the activity is stopped.
        isRefreshPercent = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRefreshPercent = false;
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes an open local-data dialog first. A second back then finishes the screen.
        if (mLocalItemSelectDialog != null) {
            if (mLocalItemSelectDialog.isShowing()) {
                mLocalItemSelectDialog.dismiss();
                return;
            }
        }
        finish();
    }

}
