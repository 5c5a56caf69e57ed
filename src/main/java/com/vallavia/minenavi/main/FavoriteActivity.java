/*
 * Lists stored favourites, filtered by a city chosen from a popup and by a name keyword, and
 * returns the tapped favourite's position and name to the caller as the activity result. The list
 * adapter and the city adapter each wrap a list field that is refilled in place from
 * FavoriteData.load, so the adapters never need replacing. Start-up fills both lists synchronously
 * and then builds the city popup after layout. A city pick or a search action reruns the same
 * filter.
 */
package com.vallavia.minenavi.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.adapter.CityAdapter;
import com.vallavia.minenavi.adapter.FavoriteAdapter;
import com.vallavia.minenavi.bean.FavoriteData;
import com.vallavia.minenavi.databinding.ActivityFavoriteBinding;
import com.common.base.SimpleActivity;
import com.common.manager.PopupWindowManager;
import com.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹页面
 */
public class FavoriteActivity extends SimpleActivity<ActivityFavoriteBinding> implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    int currentNum = 0;
    /**
     * The city and keyword filters are kept between reloads, so a city pick reuses the last
     * searched keyword and a search reuses the chosen city. The empty keyword matches every name.
     */
    String cityName = "全部城市";
    String name = "";

    FavoriteAdapter favoriteAdapter;

    List<FavoriteData.FavoriteItem> favoriteDatas;
    List<String> cityDatas;
    CityAdapter cityAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ScreenUtils.setStatusBarHeight(this, mBinding.header.viewStatus);
        setStatusBar(true);
        mBinding.header.title.setText("收藏夹");
        favoriteDatas = new ArrayList<>();
        cityDatas = new ArrayList<>();
        initView();
        // Posted so it runs after layout, because the popup is sized from rlView's top and height,
        // which read zero before the view is laid out.
        mBinding.rlView.post(new Runnable() {
            @Override
            public void run() {
                initPopWindow();
            }
        });
        // The spinner is shown here, but getData loads synchronously and turns it off at once.
        mBinding.srLayout.setRefreshing(true);
        getData(cityName, name);
        getCityData();
    }

    @Override
    protected void registerListener() {
        mBinding.header.rlBack.setOnClickListener(this);
        mBinding.allCity.setOnClickListener(this);
        mBinding.etSearchCollect.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action updates the keyword and reloads.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    hideSoftInput(mBinding.etSearchCollect);
                    name = mBinding.etSearchCollect.getText().toString().trim();
                    getData(cityName, name);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        mBinding.etSearchCollect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon only tracks whether the field holds non-blank text; typing alone
                // never reloads the list.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    mBinding.ivClose.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivClose.setVisibility(View.GONE);
                }
            }
        });
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field does not reset the keyword, so the list keeps the last
                // searched name until the next search action.
                mBinding.etSearchCollect.setText("");
                mBinding.ivClose.setVisibility(View.GONE);
            }
        });

    }


    /**
     * 初始化列表
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.rvCollectList.setLayoutManager(layoutManager);
        mBinding.srLayout.setOnRefreshListener(this);

        favoriteAdapter = new FavoriteAdapter(favoriteDatas, mContext);
        favoriteAdapter.addChildClickViewIds(R.id.rl_root);
        mBinding.rvCollectList.setAdapter(favoriteAdapter);
        // Taps reach here because the row root is registered as a child click view. The caller
        // gets lat, lon and text extras with RESULT_OK.
        favoriteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("lat", favoriteDatas.get(position).getLat());
            intent.putExtra("lon", favoriteDatas.get(position).getLon());
            intent.putExtra("text", favoriteDatas.get(position).getName());
            setResult(RESULT_OK, intent);
            finish();
        });

    }


    /**
     * Runs once per activity, after getCityData has already filled cityDatas, so the city adapter
     * shows the full list when it is created.
     */
    private void initPopWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_city_menu, null);
        initCityView(popView);
        PopupWindowManager.getInstance().init(popView, mBinding.rlView.getTop(), mBinding.rlView.getHeight());
        PopupWindowManager.getInstance().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupWindowManager.getInstance().close();
            }
        });
        popView.findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowManager.getInstance().close();
            }
        });

    }

    private void initCityView(View popView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = popView.findViewById(R.id.rv_city_list);
        recyclerView.setLayoutManager(linearLayoutManager);
        cityAdapter = new CityAdapter(cityDatas, mContext);
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            PopupWindowManager.getInstance().close();
            // Picking a city closes the popup, shows the name on the city button and reloads with
            // the current keyword.
            cityName = cityDatas.get(position);
            mBinding.allCity.setText(cityName);
            onRefresh();
        });

        recyclerView.setAdapter(cityAdapter);

    }

    private void getData(String cityName,String name) {
        // Called both at start-up and from onRefresh, so this is what stops the pull-to-refresh
        // spinner.
        if (mBinding.srLayout.isRefreshing()) {
            mBinding.srLayout.setRefreshing(false);
        }

        // Refills the list in place from the stored favourites of the chosen city ("全部城市": every
        // city) whose name holds the keyword, and redraws the adapter that was built from it.
        favoriteDatas.clear();
        for (FavoriteData.FavoriteItem item : FavoriteData.load(this)) {
            // With city 全部城市 and keyword park, every stored item whose name contains park is kept.
            // With an empty keyword, every item of the chosen city is kept, since contains("") is
            // true.
            if (("全部城市".equals(cityName) || TextUtils.equals(cityName, item.getCity())) && item.getName().contains(name)) {
                favoriteDatas.add(item);
            }
        }
        favoriteAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.all_city) {
            PopupWindowManager.getInstance().showAsDropDown(mBinding.rlView);
        } else if (v.getId() == R.id.ll_start_sim_Navi) {
            setResult(RESULT_OK, new Intent());
            finish();
        }

    }

    @Override
    public void onRefresh() {
        getData(cityName,name);
    }

    private void getCityData() {
        // The cities of the stored favourites, each once, for the city popup.
        for (FavoriteData.FavoriteItem item : FavoriteData.load(this)) {
            // Keeps first-seen order, so the popup lists cities in the order their first favourite
            // was stored. The list is filled only once per activity.
            if (!cityDatas.contains(item.getCity())) {
                cityDatas.add(item.getCity());
            }
        }
    }
}
