/*
 * Lets the user type a forum search keyword, shows past keywords in a flow layout and opens
 * ForumSearchProductActivity with the keyword in the "keyWords" extra. historyList is the one list
 * shared by the adapter and by SpSaveListUtils. Each new keyword is appended to it, saved under
 * FORUM_SEARCH_TAG, and then the adapter is refreshed. The delete dialog clears both the stored
 * list and the in-memory list. A search starts from the keyboard's search key, a click on the
 * search area, or a tap on a history item.
 */
package com.ixvera.guluclub.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class ForumSearchActivity extends BaseActivity {

    @BindView(R.id.rl_search_back)
    RelativeLayout mRlSearchBack;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.img_search_delete)
    ImageView mImgSearchDelete;
    @BindView(R.id.recycler_search_history)
    RecyclerView mRecyclerSearchHistory;
    @BindView(R.id.linear_search_history)
    LinearLayout mLinearSearchHistory;
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;

    /**
     * Backing list of the adapter. It is changed in place and never replaced, because the adapter
     * holds this exact instance.
     */
    private List<String> historyList = new ArrayList<>();
    private SpSaveListUtils spSaveListUtils;
    private SearchHistoryAdapter historyAdapter;

    /**
     * Reused for every launch and set back to null in onDestroy.
     */
    private Intent intent = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // The store is created before any search can run, so later saves always have somewhere to
        // write.
        spSaveListUtils = new SpSaveListUtils(mContext, Constant.FORUM_SEARCH_HISTORY);
        initSearchAdapter();
        // Saved keywords are loaded only when the stored list is non-null and non-empty. addAll
        // keeps the adapter's list instance rather than swapping in a new one.
        if (spSaveListUtils.getDataList(Constant.FORUM_SEARCH_TAG) != null
                && spSaveListUtils.getDataList(Constant.FORUM_SEARCH_TAG).size() > 0) {
            historyList.addAll(spSaveListUtils.getDataList(Constant.FORUM_SEARCH_TAG));
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void initSearchAdapter() {
        historyAdapter = new SearchHistoryAdapter(R.layout.adapter_search_history, historyList);
        // The flow layout wraps history entries onto new lines instead of using a single column.
        FlowLayoutManager manager = new FlowLayoutManager();
        mRecyclerSearchHistory.setLayoutManager(manager);
        mRecyclerSearchHistory.setAdapter(historyAdapter);
        // Tapping a history entry copies it into the field and searches it directly. The history
        // is neither reordered nor saved again.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            mEditSearch.setText(historyList.get(position));
            intent = new Intent(mContext, ForumSearchProductActivity.class);
            intent.putExtra("keyWords", historyList.get(position));
            startActivity(intent);
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Any other editor action falls through to the
                // return below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //收起软键盘
                    final InputMethodManager inputMethodManager =
                            (InputMethodManager) mEditSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // An empty field still closes the keyboard but starts no search and saves
                    // nothing.
                    if (TextUtils.isEmpty(mEditSearch.getText().toString())) {
                        return false;
                    }
                    // Duplicates are skipped, so a repeated keyword keeps its first position. For
                    // example, searching "a", "b", "a" leaves the history as a, b.
                    if (!historyList.contains(mEditSearch.getText().toString())) {
                        historyList.add(mEditSearch.getText().toString());
                        spSaveListUtils.setDataList(Constant.FORUM_SEARCH_TAG, historyList);
                        historyAdapter.notifyDataSetChanged();
                    }
                    intent = new Intent(mContext, ForumSearchProductActivity.class);
                    intent.putExtra("keyWords", mEditSearch.getText().toString());
                    startActivity(intent);
                }
                // Returning false in every case leaves the editor free to apply its own default
                // handling of the action.
                return false;
            }
        });
    }

    @OnClick({R.id.img_search_delete, R.id.rl_search, R.id.rl_search_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_search_delete:  //清除历史搜索
                deleteDialog();
                break;
            case R.id.rl_search:
                // Applies the same rules as the keyboard search: empty text is ignored and each
                // keyword is saved only once.
                if (TextUtils.isEmpty(mEditSearch.getText().toString())) {
                    return;
                }
                if (!historyList.contains(mEditSearch.getText().toString())) {
                    historyList.add(mEditSearch.getText().toString());
                    spSaveListUtils.setDataList(Constant.FORUM_SEARCH_TAG, historyList);
                    historyAdapter.notifyDataSetChanged();
                }
                intent = new Intent(mContext, ForumSearchProductActivity.class);
                intent.putExtra("keyWords", mEditSearch.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_search_back: //返回
                onBackPressed();
                break;
        }
    }

    private void deleteDialog() {
        PictureCustomDialog deleteDialog = new PictureCustomDialog(mContext, R.layout.dialog_history_delete);
        TextView textCancel = deleteDialog.findViewById(R.id.tv_history_cancel);
        textCancel.setOnClickListener(view -> deleteDialog.dismiss());
        TextView textDetermine = deleteDialog.findViewById(R.id.tv_history_sure);
        textDetermine.setOnClickListener(view -> {
            // Clears the stored copy and then the shared list, so storage and adapter both end up
            // empty.
            spSaveListUtils.clearList(Constant.FORUM_SEARCH_TAG);
            historyList.clear();
            historyAdapter.notifyDataSetChanged();
            deleteDialog.dismiss();
        });
        deleteDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the last launch intent together with the activity.
        intent = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_search;
    }
}
