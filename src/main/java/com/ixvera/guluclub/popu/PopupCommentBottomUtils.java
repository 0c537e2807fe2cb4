/*
 * Shows a bottom sheet listing a video's comments, paged ten at a time from the server with
 * pull-to-refresh and load-more. The user can post a top-level comment or reply to a comment or to
 * one of its replies. A single shared instance keeps the comment list, page counter and video id
 * between openings; getShareDialog fills these, optionally reloads page one, and shows a
 * CustomCommentDialog whose onCreateView binds the views and adapter that later callbacks use.
 * Reply targets chosen in the adapter set currentItem, currentPosition and replyType, and the
 * input dialog sends the typed text back through onTextSend to publishComment or replyComment.
 * Successful posts are inserted into the local list without reloading, and a new top-level comment
 * also bumps the title count and notifies the host through addComment.
 */
package com.ixvera.guluclub.popu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.HomeVideoComment;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.VideoDetailsPingAdapter;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DensityUtils;
import com.ixvera.guluclub.util.TimeHelper;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PopupCommentBottomUtils implements InputTextMsgDialog.OnTextSendListener {
    /**
     * All callers share this instance. mList and mPage survive when the sheet closes, which is
     * what lets getShareDialog reopen it with the existing rows.
     */
    private static PopupCommentBottomUtils instance = null;
    LinearLayout mLlytNoData;
    SmartRefreshLayout smartRefreshLayout;
    CustomCommentDialog dialog;
    private Activity context;
    private PopupYearWindowCallBack callBack;
    private TextView tvTitle;
    private VideoDetailsPingAdapter adapter;
    private RecyclerView recyclerPing;
    private List<HomeVideoComment> mList = new ArrayList<>();
    /**
     * Holds a copy of mList taken before a page is appended. It is used only to compute where the
     * new rows start.
     */
    private List<HomeVideoComment> mListYuan = new ArrayList<>();
    /**
     * Number of the next page to request. It is reset to 1 before a fresh load and incremented
     * after each parsed response.
     */
    private int mPage = 1;
    /**
     * Records whether the last gesture was load-more, so the matching indicator is finished when
     * the response arrives.
     */
    private boolean isLoadMore;
    private int type;
    private String videoId="";
    private int commentNum=0;
    private InputTextMsgDialog mInputTextMsgDialog;

   public static synchronized PopupCommentBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupCommentBottomUtils();
        }
        return instance;
    }

    /**
     * With isShowData false, the list is reloaded from page one behind a blocking loading dialog.
     * With true, the retained mList is shown as it is. Each call creates a new input dialog,
     * builds its view by calling onCreateView directly, and wires it to this instance.
     */
    public void getShareDialog(Activity context,boolean isShowData,String videoId,int commentNum,PopupYearWindowCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        this.videoId=videoId;
        this.commentNum=commentNum;
        if (!isShowData) {
            mPage = 1;
            getData(true, false);
        }

        this.mInputTextMsgDialog=new InputTextMsgDialog(context);

        mInputTextMsgDialog.onCreateView();
        mInputTextMsgDialog.setmOnTextSendListener(this);

        dialog = new CustomCommentDialog(context);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // show() has built the new sheet's views by this point, so mLlytNoData is the new empty
        // view. It is hidden when retained rows exist.
        if (mLlytNoData!=null&&mList.size()>0) {
            mLlytNoData.setVisibility(View.GONE);
        }

    }

    public String getVideoId(){
        return videoId;
    }

    /**
     * Counts under 10000 are shown as they are. Larger counts are divided by 10000 and shown with
     * one decimal and a w suffix: 9999 gives 9999, and 12345 gives 1.2w because 1.2345 is rounded
     * to one decimal.
     */
    private String getValueNum(int commentNum) {
        String value = "";
        if (commentNum < 10000) {
            value = commentNum + "";
        } else {
            float v = commentNum / 10000f;
            value = String.format("%.1f", v) + "w";
        }

        return value;
    }

    private void initRefreshLayout() {
        // Refresh restarts at page one. Load-more keeps mPage, which already names the next page
        // because the last success incremented it. Both skip the blocking loading dialog and ask
        // setDialogDismiss to finish the swipe indicator.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            mPage = 1;
            getData(false, true);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            getData(false, true);
        });

    }

    private void setDialogShow(boolean isClose) {
        if (isClose) {
            StyledDialogUtils.getInstance().loading(context);
        }
    }

    /**
     * The gesture that started the request decides which indicator to finish, and in onSuccess
     * this runs before mPage++. On
     * failure the empty view is shown only for the first page, so a failed load-more keeps the
     * loaded rows.
     */
    private void setDialogDismiss(boolean isClose, boolean isChange, boolean isEmpty) {
        if (isClose) {
            StyledDialogUtils.getInstance().dismissLoading();
        }

        if (isChange) {
            if (!isLoadMore)
                smartRefreshLayout.finishRefresh();
            else
                smartRefreshLayout.finishLoadMore();


        }
        if (isEmpty && mPage == 1 && mList.isEmpty()) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after each successful response so the empty view matches whether any rows are left.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * isClose controls the blocking loading dialog, and isChange controls whether a refresh or
     * load-more indicator must be finished. The response handlers pass both flags on to
     * setDialogDismiss.
     */
    private void getData(boolean isClose, boolean isChange) {
        setDialogShow(isClose);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_VIDEO_COMMENT_LIST)
                .addParam("video_id", videoId)
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(context, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String responseBean, String message) {
                        try {
                            // isEmpty is false here, so for a successful but empty page the empty
                            // view is left to setDataChange.
                            setDialogDismiss(isClose, isChange, false);
                            List<HomeVideoComment> homeVideoCommentList =
                                    JSONUtils.parserArray(responseBean, "list", HomeVideoComment.class);
                            // A page shorter than the page size of 10 is taken as the last one.
                            // For example, a page of 7 rows disables further load-more.
                            if (homeVideoCommentList != null && homeVideoCommentList.size() < 10) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (homeVideoCommentList != null) {
                                if (homeVideoCommentList.size() >= 0) {
                                    // Page one replaces the whole list. Later pages are appended
                                    // and only the new range is announced: 10 existing rows plus 7
                                    // fetched gives notifyItemRangeInserted(10, 7).
                                    if (mPage == 1) {
                                        mList.clear();
                                        mList.addAll(homeVideoCommentList);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        mListYuan.clear();
                                        mListYuan.addAll(mList);
                                        mList.addAll(homeVideoCommentList);
                                        int size = mList.size() - mListYuan.size();
                                        adapter.notifyItemRangeInserted(mListYuan.size(), size);
                                    }

                                    // The page advances only when the response parsed to a list.
                                    // After a null list or a failed request, the next load-more
                                    // asks for the same page again.
                                    mPage++;

                                }
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Passing isEmpty as true lets setDialogDismiss show the empty view when
                        // the first page fails with nothing loaded.
                        setDialogDismiss(isClose, isChange, true);
                        CommonUtil.showToask(PopupCommentBottomUtils.this.context, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isClose, isChange, true);
                        CommonUtil.showToask(PopupCommentBottomUtils.this.context, "网络异常请稍后再试");
                    }
                });

    }

    /**
     * The comment being replied to, set by the adapter listener before the input dialog opens.
     */
    private HomeVideoComment currentItem;

    /**
     * 1 posts a top-level comment, 2 replies to currentItem, and 3 replies to the reply at
     * currentPosition in currentItem's replies.
     */
    private int replyType=1;
    /**
     * Index into currentItem.getReplys(); it is -1 when the target is the comment itself.
     */
    private int currentPosition=-1;
    private void showInputMsgDialog(){
        mInputTextMsgDialog.setCancelable(true);
        // Requests that the soft keyboard be visible when the input dialog appears.
        mInputTextMsgDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();

    }

    @Override
    public void onTextSend(String msg) {
        // Any replyType other than 1 is sent as a reply; replyComment itself tells type 2 from
        // type 3.
        if(replyType==1){
            publishComment(msg);
        }  else if(replyType==2){
            replyComment(msg);
        }else {
            replyComment(msg);
        }
    }

    /**
     * The pid sent is the comment's id for type 2 and the targeted reply's id otherwise, so type 3
     * requires currentPosition to be a valid index into the replies.
     */
    private void replyComment(String msg) {
        StyledDialogUtils.getInstance().loading(context);
        BaseOkHttpClient.Builder bulder=BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_VIDEO_COMMENT_ADD_COMMENT);
                if(replyType==2) {
                    bulder.addParam("pid",currentItem.getId());
                }else{
                    bulder.addParam("pid",currentItem.getReplys().get(currentPosition).getId());
                }
                bulder.addParam("content",msg)
                .post()
                .build()
                .enqueue(context, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String responseBean, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The reply is built locally from the typed text, the stored user profile
                        // and the id the server returned, instead of reloading the list. Here msg
                        // is the sent content, while the error handler's own msg parameter is the
                        // server message.
                        HomeVideoComment.ReplysBean replysBean=new HomeVideoComment.ReplysBean();
                        replysBean.setAvatar(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()));
                        replysBean.setContent(msg);
                        replysBean.setCreate_time(TimeHelper.getStringDate());
                        replysBean.setId(JSONUtils.getNoteJson(responseBean,"id"));
                        replysBean.setLevel("2");
                        replysBean.setNickname(MyApplication.mPreferenceProvider.getUserName());

                        if(replyType==2) {
                            replysBean.setP_avatar(currentItem.getAvatar());
                            replysBean.setP_nickname(currentItem.getNickname());
                            replysBean.setPid(currentItem.getId());
                        }else{
                            replysBean.setP_avatar(currentItem.getReplys().get(currentPosition).getAvatar());
                            replysBean.setP_nickname(currentItem.getReplys().get(currentPosition).getNickname());
                            replysBean.setPid(currentItem.getReplys().get(currentPosition).getId());

                        }
                        replysBean.setStatus("1");
                        replysBean.setUpdate_time(TimeHelper.getStringDate());
                        replysBean.setUser_id(MyApplication.mPreferenceProvider.getUId());
                        replysBean.setVideo_id(videoId);
                        // The new reply goes right after its target: with 3 replies, replying to
                        // index 1 inserts at 2, and replying to index 2 appends. For type 2,
                        // currentPosition is -1, so the reply goes to index 0, or is appended if
                        // the list is empty.
                        if(currentPosition==(currentItem.getReplys().size()-1)){
                            currentItem.getReplys().add(replysBean);
                        }else {
                            currentItem.getReplys().add(currentPosition+1,replysBean);
                        }

                        // The comment's row is looked up in mList, marked expanded and rebound so
                        // the new reply shows.
                        adapter.setIndexExpand(mList.indexOf(currentItem));
                        adapter.notifyItemChanged(mList.indexOf(currentItem));

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        CommonUtil.showToask(PopupCommentBottomUtils.this.context, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        CommonUtil.showToask(PopupCommentBottomUtils.this.context, "网络异常请稍后再试");
                    }
                });
    }


    private void publishComment(String msg){
        StyledDialogUtils.getInstance().loading(context);
        // The video id is sent under the parameter name id.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_VIDEO_RECORD_ADD_COMMENT)
                .addParam("id",videoId)
                .addParam("content",msg)
                .post()
                .build()
                .enqueue(context, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String responseBean, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        HomeVideoComment homeVideoComment=new HomeVideoComment();
                        List<HomeVideoComment.ReplysBean> replysBeans=new ArrayList<>();
                        homeVideoComment.setAvatar(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()));
                        homeVideoComment.setContent(msg);
                        // Both pid and id take the new comment's id from the response. The reply
                        // list starts empty and non-null, so later replies can be added to it.
                        homeVideoComment.setPid(JSONUtils.getNoteJson(responseBean,"id"));
                        homeVideoComment.setCreate_time(TimeHelper.getStringDate());
                        homeVideoComment.setNickname(MyApplication.mPreferenceProvider.getUserName());
                        homeVideoComment.setId(JSONUtils.getNoteJson(responseBean,"id"));
                        homeVideoComment.setP_avatar("");
                        homeVideoComment.setP_nickname("");
                        homeVideoComment.setStatus("1");
                        homeVideoComment.setUpdate_time(TimeHelper.getStringDate());
                        homeVideoComment.setUser_id(MyApplication.mPreferenceProvider.getUId());
                        homeVideoComment.setVideo_id(videoId);
                        homeVideoComment.setReplys(replysBeans);
                        // New comments go to the top. notifyItemRangeChanged then rebinds every
                        // row, since all of their positions shifted by one, and the list scrolls
                        // up to show the new comment.
                        mList.add(0,homeVideoComment);
                        adapter.notifyItemInserted(0);
                        adapter.notifyItemRangeChanged(0,mList.size());
                        recyclerPing.scrollToPosition(0);
                        // Only top-level posts change the title count and are reported through
                        // addComment; replies do neither.
                        commentNum =commentNum+1;
                        tvTitle.setText(getValueNum(commentNum)+"条评论");
                        callBack.addComment();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        CommonUtil.showToask(PopupCommentBottomUtils.this.context, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        CommonUtil.showToask(PopupCommentBottomUtils.this.context, "网络异常请稍后再试");
                    }
                });
    }

    class CustomCommentDialog extends BottomBaseDialog<CustomCommentDialog> {
        TextView tvReply;
        ImageView imageViewDelete;



        public CustomCommentDialog(Context context) {
            super(context);
        }

        /**
         * Adapter callbacks that record the reply target. firstComment targets a whole comment
         * (type 2) and secondComment targets the reply at a given position inside it (type 3).
         * Each one sets the hint to the target's nickname before opening the input.
         */
        private VideoDetailsPingAdapter.VideoDetailCommentListener listener=new VideoDetailsPingAdapter.VideoDetailCommentListener() {
            @Override
            public void firstComment(HomeVideoComment comment) {
                currentItem=comment;
                currentPosition=-1;
                replyType=2;
                mInputTextMsgDialog.setHint("回复"+comment.getNickname());
                showInputMsgDialog();
            }

            @Override
            public void secondComment(HomeVideoComment comment,int position) {
                currentItem=comment;
                currentPosition=position;
                replyType=3;
                mInputTextMsgDialog.setHint("回复"+currentItem.getReplys().get(position).getNickname());
                showInputMsgDialog();
            }
        };

        @Override
        public View onCreateView() {
            // Rebinding tvTitle, smartRefreshLayout, mLlytNoData, recyclerPing and adapter on the
            // shared instance points later network callbacks at this sheet's views.
            View inflate = View.inflate(context, R.layout.item_video_details_ping, null);

            tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
            tvTitle.setText(getValueNum(commentNum)+"条评论");

            smartRefreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refresh_layout);
            mLlytNoData = (LinearLayout) inflate.findViewById(R.id.llyt_no_data);
            initRefreshLayout();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            DensityUtils densityUtils=new DensityUtils(context);
            int width=densityUtils.getScreenWidth();
            // The list area spans the full screen width and two fifths of the screen height, for
            // example 800 pixels on a 2000-pixel-tall screen. The cast requires the refresh
            // layout's parent to be a LinearLayout.
            int height=(int)(densityUtils.getScreenHeight()/5f*2f);
            layoutParams.width = width;
            layoutParams.height = height;
            smartRefreshLayout.setLayoutParams(layoutParams);

            tvReply=(TextView)inflate.findViewById(R.id.tv_reply);
            imageViewDelete = (ImageView) inflate.findViewById(R.id.iv_ping_delete);

            recyclerPing = inflate.findViewById(R.id.recycler_details_ping);
            // The adapter is built over mList itself, so rows kept from an earlier opening appear
            // at once, and later edits to mList only need notify calls.
            adapter = new VideoDetailsPingAdapter(R.layout.adapter_video_details_ping, mList,listener);
            recyclerPing.setLayoutManager(new LinearLayoutManager(context));
            recyclerPing.setAdapter(adapter);




            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            imageViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Writing a new comment resets replyType to 1. currentItem keeps its value but is not
            // used on this path.
            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyType=1;
                    mInputTextMsgDialog.setHint("请发表你的观点");
                    showInputMsgDialog();
                }
            });


        }
    }


    //这里定义回调接口
    public interface PopupYearWindowCallBack {
        /**
         * Only addComment is called in this file, after a top-level comment posts. doWork and
         * doBack are not invoked here.
         */
        void doWork(int lay_share);

        void doBack();

        void addComment();

    }


}
