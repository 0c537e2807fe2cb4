/*
 * Loads the saved keyword list into historyList, shows it in a FlowLayoutManager list, and starts
 * a search from the keyboard's search action, the search button or a tapped history item. A typed
 * keyword is added to historyList and written back through SpSaveListUtils before the result
 * screen opens; a tapped history keyword opens without changing the list. historyList is the same
 * list the adapter shows, so every change to it is followed by notifyDataSetChanged. After a
 * confirming dialog, the trash icon clears both the stored list and the list in memory.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Constant;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.ui.adapter.SearchHistoryAdapter;
import com.ixvera.guluclub.util.FlowLayoutManager;
import com.ixvera.guluclub.util.SpSaveListUtils;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.luck.picture.lib.dialog.PictureCustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Product search entry. It keeps a persisted keyword history and opens HomeSearchProductActivity
 * with the chosen keyword under "keyword".
 */
public class HomeSearchActivity extends BaseActivity {

    @BindView(R.id.rl_search_back)
    RelativeLayout rlSearchBack;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.sbv)
    StatusBarHeightView sbv;
    @BindView(R.id.img_search_delete)
    ImageView imgSearchDelete;
    @BindView(R.id.recycler_search_history)
    RecyclerView recyclerSearchHistory;
    @BindView(R.id.linear_search_history)
    LinearLayout linearSearchHistory;

    /**
     * Shared with historyAdapter: change it in place and never reassign it, or the adapter keeps
     * showing the old list.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Opened with the Constant.SEARCH_HISTORY_LIST name; the keyword list inside it is read and
     * written under Constant.SEARCH_HISTORY_TAG.
     */
    private SpSaveListUtils spSaveListUtils;
    private SearchHistoryAdapter historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // Created before the stored history is read below.
        spSaveListUtils = new SpSaveListUtils(mContext, Constant.SEARCH_HISTORY_LIST);
        // The adapter must exist before the load below, which calls its notifyDataSetChanged.
        initSearchAdapter();
        // getDataList is read up to three times; a null or empty stored list leaves historyList
        // empty.
        if (spSaveListUtils.getDataList(Constant.SEARCH_HISTORY_TAG) != null
                && spSaveListUtils.getDataList(Constant.SEARCH_HISTORY_TAG).size() > 0) {
            historyList.addAll(spSaveListUtils.getDataList(Constant.SEARCH_HISTORY_TAG));
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void initSearchAdapter() {
        historyAdapter = new SearchHistoryAdapter(R.layout.adapter_search_history, historyList);
        recyclerSearchHistory.setLayoutManager(new FlowLayoutManager());
        recyclerSearchHistory.setAdapter(historyAdapter);
        // Tapping a history item fills the box and searches it directly.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            editSearch.setText(historyList.get(position));
            // The tapped keyword is already in the history, so it goes straight to openSearch
            // instead of search().
            openSearch(historyList.get(position));
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) editSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the result screen opens.
                    inputMethodManager.hideSoftInputFromWindow(editSearch.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after search().
                return false;
            }
        });
    }

    /**
     * Empty input saves nothing and opens nothing; a new keyword is appended to the stored history.
     */
    private void search() {
        String keyword = editSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // A keyword already stored is skipped and keeps its place, while a new one goes to the
        // end: with [a, b], searching "a" leaves [a, b] and "c" gives [a, b, c].
        if (!historyList.contains(keyword)) {
            historyList.add(keyword);
            // The whole list is written back each time one keyword is added.
            spSaveListUtils.setDataList(Constant.SEARCH_HISTORY_TAG, historyList);
            historyAdapter.notifyDataSetChanged();
        }
        openSearch(keyword);
    }

    private void openSearch(String keyword) {
        Intent intent = new Intent(mContext, HomeSearchProductActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    /**
     * ButterKnife routes these three ids here; rl_search runs the same search() as the keyboard's
     * search action.
     */
    @OnClick({R.id.rl_search_back, R.id.rl_search, R.id.img_search_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search_delete:  //清除历史搜索
                deleteDialog();
                break;
            case R.id.rl_search:
                search();
                break;
            case R.id.rl_search_back:
                onBackPressed();
                break;
        }
    }

    private void deleteDialog() {
        PictureCustomDialog deleteDialog = new PictureCustomDialog(mContext, R.layout.dialog_history_delete);
        TextView textCancel = deleteDialog.findViewById(R.id.tv_history_cancel);
        // Cancel only closes the dialog and leaves the history as it was.
        textCancel.setOnClickListener(view -> deleteDialog.dismiss());
        TextView textDetermine = deleteDialog.findViewById(R.id.tv_history_sure);
        textDetermine.setOnClickListener(view -> {
            // The stored list is cleared first, then the list in memory, and the adapter then
            // redraws empty.
            spSaveListUtils.clearList(Constant.SEARCH_HISTORY_TAG);
            historyList.clear();
            historyAdapter.notifyDataSetChanged();
            deleteDialog.dismiss();
        });
        deleteDialog.show();
    }
}
