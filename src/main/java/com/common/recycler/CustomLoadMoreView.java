/*
 * Builds the load-more footer of a BRVAH list in code and gives the library its four state views.
 * getRootView stacks a loading row and three text rows in one 40dp container and marks each with a
 * tag. The four getters find those views again by tag on the holder's item view, and the base
 * class switches which one is visible.
 */
package com.common.recycler;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.utils.DensityUtil;

/**
 * Function: 列表加载更多的底部View（代码创建，不使用布局文件）
 */
public class CustomLoadMoreView extends BaseLoadMoreView {

    /**
     * The tags link getRootView to the getters; each must be unique within the footer, since
     * findViewWithTag returns the first match.
     */
    private static final String TAG_LOADING = "load_more_loading";
    private static final String TAG_COMPLETE = "load_more_complete";
    private static final String TAG_END = "load_more_end";
    private static final String TAG_FAIL = "load_more_fail";

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // RecyclerView.LayoutParams because the root is a list item; the 40dp height is 120px at
        // density 3.0.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 40)));

        // 加载中：转圈 + 文字
        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        // Unlike the three text states, the loading row is not hidden when built.
        loading.setTag(TAG_LOADING);
        int size = DensityUtil.dip2px(context, 20);
        // The spinner is forced to a 20dp square, e.g. 60px at density 3.0.
        loading.addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));
        TextView loadingText = createText(context, "正在加载...");
        // Left padding of half the spinner size, 10dp, separates the text from the spinner.
        loadingText.setPadding(size / 2, 0, 0, 0);
        loading.addView(loadingText);
        root.addView(loading);

        // Add order sets the vertical order of the rows inside the root.
        root.addView(createState(context, "点击加载更多", TAG_COMPLETE));
        root.addView(createState(context, "没有更多数据了", TAG_END));
        root.addView(createState(context, "加载失败，请点我重试", TAG_FAIL));
        return root;
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        // Looked up on each call rather than cached, because each holder has its own item view
        // built by getRootView.
        return holder.itemView.findViewWithTag(TAG_LOADING);
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_COMPLETE);
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_END);
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_FAIL);
    }

    /**
     * Text row for a non-loading state, tagged so that its getter can find it.
     */
    private static TextView createState(Context context, String text, String tag) {
        TextView textView = createText(context, text);
        textView.setTag(tag);
        // BRVAH shows one state at a time; all start hidden.
        textView.setVisibility(View.GONE);
        return textView;
    }

    /**
     * Shared text style: 14sp, opaque mid grey, centred.
     */
    private static TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(0xFF999999);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
