/*
 * Lists nearby search categories loaded from a JSON asset and returns the tapped entry to the
 * caller. initData reads the asset line by line into one string and parses it as an array of
 * objects. It turns every key of each object into a bean, with the key as name and the key's
 * string array as content. initView hands that bean list to the inner adapter, which lays each
 * bean's entries out three per row. On a tap, the adapter puts the entry's text in the result
 * Intent under "type", sets RESULT_OK and finishes the activity.
 */
package com.vallavia.minenavi.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.bean.NearbySearchContentBean;
import com.vallavia.minenavi.databinding.NearbySearchViewBinding;
import com.common.base.SimpleActivity;
import com.common.utils.ScreenUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbySearchActivity extends SimpleActivity<NearbySearchViewBinding> implements View.OnClickListener {
    /**
     * Built by initData. The adapter holds this same list reference rather than its own copy.
     */
    private List<NearbySearchContentBean> mNearbySearchContentBeans;
    private static final String JSON_FILE_PATH = "navicore/json/nearSearchType.json";
    private NearSearchAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.nearby_search_view;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ScreenUtils.setStatusBarHeight(this, mBinding.header.viewStatus);
        setStatusBar(true);
        mBinding.header.title.setText("更多");

        // initData must run first, because initView passes the list built there to the adapter.
        // With the order reversed the adapter would hold null and fail as soon as it is asked for
        // its count.
        initData();
        initView();
    }

    @Override
    protected void registerListener() {
        mBinding.header.rlBack.setOnClickListener(this);
    }

    public void initData() {
        mNearbySearchContentBeans = new ArrayList<>();
        AssetManager asset = getAssets();
        // Collects the trimmed lines joined without separators. On an IOException it keeps
        // whatever was read so far, and parsing below still runs on it.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream inputStream = asset.open(JSON_FILE_PATH);
            // 文件中的数据编码要和读取时保持统一，因为内部使用的是字符流所以不会产生乱码
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");

            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            // Reading ends at the end of the stream, where readLine returns null, or at the first
            // empty line, since TextUtils.isEmpty is true for both.
            String line = bufferedReader.readLine();

            // 按行读取数据
            while (!TextUtils.isEmpty(line)) {
                // 有些文件中有一些排版的空格需要剔除
                stringBuilder.append(line.trim());

                line = bufferedReader.readLine();
            }
            inputStream.close();
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The expected shape is, for example, [{"A":["x","y"]},{"B":["z"]}], which yields two
        // beans. If the text is empty or not valid JSON, the JSONException is caught here: beans
        // added before the failure stay, and with none the list shows no rows.
        try {
            JSONArray jsonArray = new JSONArray(stringBuilder.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                // An object with several keys gives one bean per key, in the order keys() returns
                // them. Keys are iterated on the original object, and their arrays are read from
                // the copy re-parsed from its text.
                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                JSONObject jsonObject2 = new JSONObject(jsonObject1.toString());
                Iterator<String> keys = jsonObject1.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONArray elementsJsonArray = jsonObject2.getJSONArray(key);
                    List<String> stringList = new ArrayList<>();
                    for (int j = 0; j < elementsJsonArray.length(); j++) {
                        stringList.add(elementsJsonArray.getString(j));
                    }
                    NearbySearchContentBean bean = new NearbySearchContentBean(key, stringList);
                    mNearbySearchContentBeans.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initView() {
        mAdapter = new NearSearchAdapter(mContext, mNearbySearchContentBeans);
        mBinding.nearSearchList.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    private class NearSearchAdapter extends BaseAdapter implements View.OnClickListener {

        private Context mContext;
        private LayoutInflater layoutInflater;
        private List<NearbySearchContentBean> mBeanList;
        /**
         * Equals the number of TextView slots in one row layout, text_1 to text_3.
         */
        private static final int ONE_LINE_SHOW_MAX_COUNT = 3;
        /**
         * Holds the current row's three TextViews, indexed by slot number j. It is cleared and
         * refilled for every row.
         */
        private List<TextView> mTextViews;

        /**
         * The list position indexes this array directly, so the first category gets the first
         * color, the second the next, and so on.
         */
        private int[] colors = {
                Color.RED,
                Color.parseColor("#FF7500"),
                Color.BLUE,
                Color.parseColor("#F7BFCA"),
                Color.GREEN,
                Color.GRAY
        };

        public NearSearchAdapter(Context context, List<NearbySearchContentBean> nearbySearchContentBeans) {
            mContext = context;
            layoutInflater = LayoutInflater.from(context);
            mBeanList = nearbySearchContentBeans;
        }

        @Override
        public int getCount() {
            return mBeanList.size();
        }

        @Override
        public NearbySearchContentBean getItem(int position) {
            return mBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView already carries its ViewHolder in the tag, so inflating and
            // finding views happen only for new item views.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.nearby_search_list_item, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }

            initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);

            return convertView;
        }

        private void initializeViews(NearbySearchContentBean item, ViewHolder holder, int position) {
            // A recycled item view still holds the rows of the item it showed before. Without this
            // clear, the new rows would be added after the old ones.
            holder.mNearSearchItemContentRoot.removeAllViews();
            // set list item title by item data
            holder.mNearSearchItemTitle.setText(item.getName());
            holder.mNearSearchTitleLine.setBackgroundColor(colors[position]);
            if (mTextViews == null) {
                mTextViews = new ArrayList<>();
            }
            List<String> dataStrings = item.getContent();
            // Ceiling division by three. For example, 7 entries give 7 / 3 = 2 with remainder 1,
            // so 3 rows; 6 entries give exactly 2 rows; and 0 entries give no rows, only the
            // title.
            int lineCount = 0;
            if (dataStrings.size() % ONE_LINE_SHOW_MAX_COUNT == 0){
                lineCount = dataStrings.size() / ONE_LINE_SHOW_MAX_COUNT;
            } else {
                lineCount = dataStrings.size() / ONE_LINE_SHOW_MAX_COUNT;
                lineCount += 1;
            }
            for (int i = 0; i < lineCount; i++) {
                mTextViews.clear();
                // Every row is inflated fresh, so all its slots and dividers start visible. The
                // adapter itself is the click listener for all three slots.
                View view = LayoutInflater.from(mContext).inflate(R.layout.nearby_search_list_item_content_item, null);
                TextView textView1 = view.findViewById(R.id.text_1);
                TextView textView2 = view.findViewById(R.id.text_2);
                TextView textView3 = view.findViewById(R.id.text_3);
                View line1 = view.findViewById(R.id.line_1);
                View line2 = view.findViewById(R.id.line_2);
                textView1.setOnClickListener(this);
                textView2.setOnClickListener(this);
                textView3.setOnClickListener(this);
                mTextViews.add(textView1);
                mTextViews.add(textView2);
                mTextViews.add(textView3);
                int itemIndex = 0;
                // Maps slot j of row i to entry i * 3 + j. For example, row 2 covers entries 6, 7
                // and 8.
                for (int j = 0; j < ONE_LINE_SHOW_MAX_COUNT; j++) {
                    itemIndex = i * ONE_LINE_SHOW_MAX_COUNT + j;
                    // Slots past the last entry are made invisible, not gone, so the visible slots
                    // keep their positions. The divider before an empty slot is hidden too. For
                    // example, in the last row of 7 entries, slots 1 and 2 and both dividers are
                    // hidden.
                    if (itemIndex >= dataStrings.size()) {
                        mTextViews.get(j).setVisibility(View.INVISIBLE);
                        if (j == 1) {
                            line1.setVisibility(View.INVISIBLE);
                        } else if (j == 2) {
                            line2.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Slots run in increasing j, so a later empty slot's hiding overrides
                        // this. For example, with 8 entries, the last row's slots 0 and 1 show
                        // entries 6 and 7, and slot 2 then hides line_2.
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        mTextViews.get(j).setVisibility(View.VISIBLE);
                        mTextViews.get(j).setText(dataStrings.get(itemIndex));
                    }
                }
                holder.mNearSearchItemContentRoot.addView(view);
            }
        }

        @Override
        public void onClick(View view) {
            // The tapped view is always one of the row TextViews, so its displayed entry text
            // becomes the result.
            String text = ((TextView) view).getText().toString();
            Intent data=new Intent();
            data.putExtra("type", text);
            setResult(RESULT_OK, data);
            finish();
        }

        /**
         * Caches the title, its colored line and the row container, each found once per inflated
         * item view.
         */
        private class ViewHolder {

            private TextView mNearSearchItemTitle;
            private View mNearSearchTitleLine;
            private LinearLayout mNearSearchItemContentRoot;

            public ViewHolder(View convertView) {
                mNearSearchItemTitle = convertView.findViewById(R.id.near_search_item_title);
                mNearSearchTitleLine = convertView.findViewById(R.id.nearby_search_title_line);
                mNearSearchItemContentRoot = convertView.findViewById(R.id.near_search_item_content_root);
            }
        }
    }
}
