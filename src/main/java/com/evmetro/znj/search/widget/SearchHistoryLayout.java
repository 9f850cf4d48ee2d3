/*
 * Shows saved search keywords for one history type, stored through RealmHelper. initView finds the
 * views after inflation and wires two actions. The clear icon asks for confirmation, then deletes
 * every record of the current type and reloads. Tapping a row passes its keyword to the
 * SelectHistoryListener. insertData saves a keyword under the current type and reloads through
 * queryData, which also hides the whole history section when nothing is stored.
 */
package com.evmetro.znj.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.search.adapter.SearchRecordAdapter;
import com.evmetro.znj.search.model.DbSearchWord;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistoryLayout extends LinearLayout {


    private LinearLayout search_history_ll;

    /**
     * Chooses which records insertData, queryData and deleteData work on. Changing it does not
     * reload the list until queryData runs.
     */
    public int type = 1;

    private SearchListview listView;
    private ImageView tv_clear;
    private SearchRecordAdapter adapter;
    private EditText etSearch;
    private ImageView search_history_clear_iv;

    public void setType(int type) {
        this.type = type;
    }

    public void setEtSearch(EditText etSearch) {
        this.etSearch = etSearch;
    }

    SelectHistoryListener selectListener;

    public void setSelectListener(SelectHistoryListener selectListener) {
        this.selectListener = selectListener;
    }

    public SearchHistoryLayout(Context context) {
        this(context, null);
    }

    public SearchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public interface SelectHistoryListener{

        void select(String keyWord);
    }


    public void initView() {

        // The views are looked up by id here rather than bound, so the inflated layout must
        // contain these ids.
        search_history_ll =(LinearLayout) findViewById(R.id.search_history_ll);
        tv_clear = (ImageView) findViewById(R.id.search_history_clear_iv);
        listView = (SearchListview) findViewById(R.id.search_his_listview);

        tv_clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(getContext(), Util.getString(R.string.dialog_sure_msg),new ConfirmCallBack() {

                            @Override
                            public void callBack() {
                                deleteData();
                                // Reloading after the delete empties the list and hides the
                                // section.
                                queryData();
                            }
                        });

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchRecordAdapter adapter = (SearchRecordAdapter) listView.getAdapter();
                if (adapter != null) {
                    // position indexes the adapter's list, which queryData filled in reversed
                    // order.
                    DbSearchWord word = (DbSearchWord) adapter.getItem(position);
                   // selectListener is called without a check, so it must be set before rows can
                   // be tapped.
                   selectListener.select(word.getSearchWord());
                }

            }
        });

    }

    /**
     *  添加历史记录
     * @param text
     */
    public void insertData(String text) {
        DbSearchWord word = new DbSearchWord();
        word.setSearchWord(text);
        word.setType(type);
        RealmHelper.insertSearchWord(word);
        queryData();
    }

    public void queryData() {
        // The adapter is created once and reused; later calls only replace its list.
        if (adapter == null) {
            adapter = new SearchRecordAdapter(getContext());
            listView.setAdapter(adapter);
        }
        // Passed on each query so the adapter matches the type being shown.
        adapter.setType(type);
        // Records are copied into a new list, so the reverse below does not reorder the list
        // RealmHelper returned.
        ArrayList<DbSearchWord> arrayList = new ArrayList();

        List<DbSearchWord> searchRecords = RealmHelper.getSearchRecords(type);
        if (!ListUtils.isEmpty(searchRecords)) {
            arrayList.addAll(searchRecords);
        }

        // Shows the records in the opposite of the order RealmHelper returns them.
        Collections.reverse(arrayList);

        // The section is hidden when no records exist and shown otherwise.
        search_history_ll.setVisibility(ListUtils.isEmpty(arrayList)?View.GONE:View.VISIBLE);
        adapter.setList(arrayList);
    }

    /**
     * 清除
     */
    private void deleteData() {
        // Removes only the records of the current type; records of other types stay.
        RealmHelper.deleteAllSearchRecords(type);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

}
