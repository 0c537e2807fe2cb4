/*
 * Shows a group-buy product detail screen, where initData starts a one-hour countdown in the hour,
 * minute and second views and fills the page lists with placeholder beans. Taps on the bound views
 * go through onViewClicked, which opens bottom-sheet dialogs that are built in the same way:
 * inflate a layout, anchor it to a gravity and size it against the screen. Both the inline group
 * list and the "more groups" dialog lead to the join dialog. The join dialog leads to the
 * specification dialog, whose confirm button opens PlaceOrderActivity. The chosen quantity lives
 * in the shopCount field, so every specification dialog opened during one activity instance shares
 * it.
 */
package com.ixvera.guluclub.ui.home;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.ProductCommentBean;
import com.ixvera.guluclub.ui.Bean.HomeVideoBean;
import com.ixvera.guluclub.ui.Bean.SpecificationsBean;
import com.ixvera.guluclub.ui.adapter.CollageDetailsAdapter;
import com.ixvera.guluclub.ui.adapter.EvaluateDetailsAdapter;
import com.ixvera.guluclub.ui.adapter.PinSpecificationsAdapter;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.TimerUtil;
import com.ixvera.guluclub.widge.NoScrollWebView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团详情
 */
public class CollageDetailsActivity extends BaseActivity {
    /**
     * Each annotated field below is filled by ButterKnife binding from the view id in its
     * annotation, so the fields are usable only after binding has run.
     */
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    ImageView rightTitle;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_details_pin_count)
    TextView tvDetailsPinCount;
    @BindView(R.id.img_collage_share)
    ImageView imgCollageShare;
    @BindView(R.id.relative_details_collage_share)
    RelativeLayout relativeDetailsCollageShare;
    @BindView(R.id.tv_collage)
    TextView tvCollage;
    @BindView(R.id.banner_details_collage)
    Banner bannerDetailsCollage;
    @BindView(R.id.tv_details_banner_count)
    TextView tvDetailsBannerCount;
    @BindView(R.id.tv_details_tuan_count)
    TextView tvDetailsTuanCount;
    @BindView(R.id.tv_details_collage_explain)
    TextView tvDetailsCollageExplain;
    @BindView(R.id.tv_details_collage_name)
    TextView tvDetailsCollageName;
    @BindView(R.id.tv_details_collage_hour)
    TextView tvDetailsCollageHour;
    @BindView(R.id.tv_details_collage_minute)
    TextView tvDetailsCollageMinute;
    @BindView(R.id.tv_details_collage_second)
    TextView tvDetailsCollageSecond;
    @BindView(R.id.tv_collage_details_price)
    TextView tvCollageDetailsPrice;
    @BindView(R.id.tv_collage_details_discount_price)
    TextView tvCollageDetailsDiscountPrice;
    @BindView(R.id.tv_collage_details_price1)
    TextView tvCollageDetailsPrice1;
    @BindView(R.id.linear_details_collage_launch)
    LinearLayout linearDetailsCollageLaunch;
    @BindView(R.id.linear_details_collage_alone)
    LinearLayout linearDetailsCollageAlone;
    @BindView(R.id.tv_collage_details_content)
    TextView tvCollageDetailsContent;
    @BindView(R.id.web_view_details_collage)
    NoScrollWebView webViewDetailsCollage;
    @BindView(R.id.img_details_collage_song_back)
    ImageView imgDetailsCollageSongBack;
    @BindView(R.id.img_details_collage_you_back)
    ImageView imgDetailsCollageYouBack;
    @BindView(R.id.img_details_collage_explain_back)
    ImageView imgDetailsCollageExplainBack;
    @BindView(R.id.tv_details_collage_song)
    TextView tvDetailsCollageSong;
    @BindView(R.id.tv_details_collage_you)
    TextView tvDetailsCollageYou;
    @BindView(R.id.linear_details_collage_collection)
    LinearLayout linearDetailsCollageCollection;
    @BindView(R.id.linear_details_collage_evaluate)
    LinearLayout linearDetailsCollageEvaluate;
    @BindView(R.id.image_details_collage_collection)
    ImageView imageDetailsCollageCollection;
    @BindView(R.id.tv_details_collage_pin_count)
    TextView tvDetailsCollagePinCount;
    @BindView(R.id.relative_details_collage_pin_more)
    RelativeLayout relativeDetailsCollagePinMore;
    @BindView(R.id.recycler_collage_pin)
    RecyclerView recyclerCollagePin;
    @BindView(R.id.tv_details_collage_evaluate_count)
    TextView tvDetailsCollageEvaluateCount;
    @BindView(R.id.relative_details_collage_evaluate_more)
    RelativeLayout relativeDetailsCollageEvaluateMore;
    @BindView(R.id.recycler_collage_evaluate)
    RecyclerView recyclerCollageEvaluate;

    /**
     * Holds comment beans despite its name, and backs the evaluation list. initAdapter appends
     * three empty beans to it, so it is non-empty once initData has run.
     */
    private List<ProductCommentBean> videoBeanList = new ArrayList<>();
    /**
     * Shared by the inline group list and by every "more groups" dialog adapter; nothing in this
     * class adds items to it.
     */
    private List<HomeVideoBean> videoBeanLists = new ArrayList<>();

    /**
     * Specification groups that each new PinSpecificationsAdapter reads; initAdapter appends to
     * it, so a second call would duplicate every group.
     */
    private List<SpecificationsBean> specificationsBeanList = new ArrayList<>();
    private boolean isCollection = false;//是否收藏
    /**
     * Quantity shown in the specification dialog footer; the minus button keeps it at 1 or more,
     * and it carries over between dialogs unless the close icon resets it.
     */
    private int shopCount = 1;//商品数量

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collage_details;
    }

    /**
     * Order matters here: the title bar is set first, then the countdown starts, then initAdapter
     * fills the lists and attaches their adapters to the bound RecyclerViews.
     */
    @Override
    protected void initData() {
        initTitleRightImage(getString(R.string.commodity_details), R.mipmap.details_customer);

        // millisInFuture is static, so this one-hour value (60 * 60 * 1000 = 3,600,000 ms) is
        // shared by every TimerUtil, and it is set before the timer is built and started.
        TimerUtil.millisInFuture = 60 * 60 * 1000;
        TimerUtil timerUtil = new TimerUtil(tvDetailsCollageHour, tvDetailsCollageMinute, tvDetailsCollageSecond);
        timerUtil.halfMillSecondTimers();

        initAdapter();
    }

    private void initAdapter() {
        // Three default ProductCommentBean objects give the evaluation list three rows to show.
        for (int i = 0; i < 3; i++) {
            ProductCommentBean videoBean = new ProductCommentBean();
            videoBeanList.add(videoBean);
        }

        // Builds two groups, a colour group and a weight group, with two options each; the
        // specification adapter renders each group with its option list.
        SpecificationsBean specificationsBean = new SpecificationsBean();
        specificationsBean.setName("颜色");
        List<SpecificationsBean.SpecificationsSecondBean> specificationsSecondBeanList = new ArrayList<>();
        SpecificationsBean.SpecificationsSecondBean specificationsSecondBean0 = new SpecificationsBean.SpecificationsSecondBean();
        specificationsSecondBean0.setName("红心");
        specificationsSecondBeanList.add(specificationsSecondBean0);
        SpecificationsBean.SpecificationsSecondBean specificationsSecondBean1 = new SpecificationsBean.SpecificationsSecondBean();
        specificationsSecondBean1.setName("黄心");
        specificationsSecondBeanList.add(specificationsSecondBean1);
        specificationsBean.setBeanList(specificationsSecondBeanList);
        specificationsBeanList.add(specificationsBean);

        SpecificationsBean specificationsBean0 = new SpecificationsBean();
        specificationsBean0.setName("重量");
        List<SpecificationsBean.SpecificationsSecondBean> secondBeans = new ArrayList<>();
        SpecificationsBean.SpecificationsSecondBean secondBean0 = new SpecificationsBean.SpecificationsSecondBean();
        secondBean0.setName("10斤");
        secondBeans.add(secondBean0);
        SpecificationsBean.SpecificationsSecondBean secondBean1 = new SpecificationsBean.SpecificationsSecondBean();
        secondBean1.setName("20斤");
        secondBeans.add(secondBean1);
        specificationsBean0.setBeanList(secondBeans);
        specificationsBeanList.add(specificationsBean0);

        // Attaches the inline group list to the shared videoBeanLists. The "more groups" dialog
        // builds its own adapter over the same list.
        final CollageDetailsAdapter collageDetailsAdapter = new CollageDetailsAdapter(R.layout.adapter_details_collage_more, videoBeanLists);
        recyclerCollagePin.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCollagePin.setAdapter(collageDetailsAdapter);
        // Only a tap on the item's shop child view reacts and opens the join dialog; other child
        // taps are ignored.
        collageDetailsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_adapter_details_shop) {
                showPingDialog();
            }
        });

        EvaluateDetailsAdapter evaluateDetailsAdapter = new EvaluateDetailsAdapter(R.layout.adapter_evaluate_details, videoBeanList);
        recyclerCollageEvaluate.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCollageEvaluate.setAdapter(evaluateDetailsAdapter);
    }


    /**
     * One handler serves every listed view id; it switches on the tapped view's id to pick the
     * dialog or screen to open.
     */
    @OnClick({2131297301, R.id.relative_details_collage_share,
            R.id.img_details_collage_explain_back, R.id.img_details_collage_you_back, R.id.img_details_collage_song_back,
            R.id.relative_details_collage_pin_more, R.id.relative_details_collage_evaluate_more,
            R.id.linear_details_collage_collection, R.id.linear_details_collage_alone, R.id.linear_details_collage_launch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The three info arrows share one dialog, and the number passed in picks its title: 1,
            // 2, or anything else for the third.
            case R.id.img_details_collage_song_back:
                showBottomDialog(1);
                break;
            case R.id.img_details_collage_you_back:
                showBottomDialog(2);
                break;
            case R.id.img_details_collage_explain_back:
                showBottomDialog(3);//商品须知
                break;
            case R.id.relative_details_collage_pin_more:
                showMorePingDialog();//拼团
                break;
            case R.id.relative_details_collage_evaluate_more://评价详情
                startActivity(EvaluateMoreActivity.class);
                break;
            case R.id.relative_details_collage_share:
                showShareDialog();
                break;
            // Buying alone and launching a group both open the same specification dialog, so the
            // two buttons behave the same here.
            case R.id.linear_details_collage_alone:
            case R.id.linear_details_collage_launch:
                showSpecificationsDialog();
                break;
            case R.id.linear_details_collage_collection://收藏、取消收藏
                // The icon is chosen from the state before the flip: when isCollection is true it
                // shows the not-collected icon and then becomes false, so each tap alternates the
                // two icons.
                if (isCollection) {
                    imageDetailsCollageCollection.setImageResource(R.mipmap.details_no_collection);
                } else {
                    imageDetailsCollageCollection.setImageResource(R.mipmap.details_collection);
                }
                isCollection = !isCollection;
                break;
        }
    }

    /**
     * Bottom share sheet; the close icon and each of the three share options all just cancel the
     * dialog.
     */
    private void showShareDialog() {
        View viewTime = LayoutInflater.from(mContext).inflate(R.layout.item_details_share, null);
        ImageView ivDelete = viewTime.findViewById(R.id.iv_details_share_delete);
        TextView tvWeChat = viewTime.findViewById(R.id.tv_share_we_chat);
        TextView tvWeChatMoments = viewTime.findViewById(R.id.tv_share_we_chat_moments);
        TextView tvWeChatPhone = viewTime.findViewById(R.id.tv_share_we_chat_phone);

        Dialog bottomDialogTime = new Dialog(mContext, R.style.dialog01);
        bottomDialogTime.setContentView(viewTime);
        Window dialogWindowTime = bottomDialogTime.getWindow();

        dialogWindowTime.setWindowAnimations(R.style.share_anim);
        dialogWindowTime.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lpTime = bottomDialogTime.getWindow().getAttributes();
        lpTime.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        // Takes a quarter of the screen height with integer division, e.g. a 2000 px screen gives
        // 2000 * 1 / 4 = 500 px.
        lpTime.height = CommonUtil.getScreenHeight(mContext) * 1 / 4;
        bottomDialogTime.getWindow().setAttributes(lpTime);
        bottomDialogTime.setCancelable(true);
        bottomDialogTime.show();

        ivDelete.setOnClickListener(v -> {
            bottomDialogTime.cancel();
        });

        tvWeChat.setOnClickListener(v -> {
            bottomDialogTime.cancel();
        });
        tvWeChatMoments.setOnClickListener(v -> {
            bottomDialogTime.cancel();
        });
        tvWeChatPhone.setOnClickListener(v -> {
            bottomDialogTime.cancel();
        });
    }

    //商品保障、商品说明、商品须知
    private void showBottomDialog(int dialogType) {
        // The same dialog layout serves all three info types; only the title text differs, and the
        // sheet is 2/5 of the screen tall, e.g. 2000 * 2 / 5 = 800 px.
        View viewTime = LayoutInflater.from(mContext).inflate(R.layout.dialog_self_support_bottom, null);
        Dialog bottomDialogTime = new Dialog(mContext, R.style.dialog01);
        bottomDialogTime.setContentView(viewTime);
        Window dialogWindowTime = bottomDialogTime.getWindow();
        dialogWindowTime.setWindowAnimations(R.style.share_anim);
        dialogWindowTime.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lpTime = bottomDialogTime.getWindow().getAttributes();
        lpTime.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        lpTime.height = CommonUtil.getScreenHeight(mContext) * 2 / 5;
        bottomDialogTime.getWindow().setAttributes(lpTime);
        bottomDialogTime.setCancelable(true);
        bottomDialogTime.show();

        viewTime.findViewById(R.id.img_self_bottom_close).setOnClickListener(v -> {
            bottomDialogTime.cancel();
        });
        TextView tvProductTitle = viewTime.findViewById(R.id.tv_self_bottom_title);
        // Any dialogType other than 1 or 2 falls through to the third title, so the case value 3
        // and any out-of-range value give the same title.
        if(dialogType == 1) {
            tvProductTitle.setText("商品保障");
        } else if(dialogType == 2) {
            tvProductTitle.setText("商品说明");
        } else {
            tvProductTitle.setText("商品须知");
        }
    }

    //更多拼团
    private void showMorePingDialog() {
        // Two-thirds-height sheet: (2000 * 2) / 3 = 1333 px on a 2000 px screen, because the
        // multiplication runs before the integer division.
        View viewTime = LayoutInflater.from(mContext).inflate(R.layout.activity_collage_more, null);
        Dialog bottomDialogTime = new Dialog(mContext, R.style.dialog01);
        bottomDialogTime.setContentView(viewTime);
        Window dialogWindowTime = bottomDialogTime.getWindow();
        dialogWindowTime.setWindowAnimations(R.style.share_anim);
        dialogWindowTime.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lpTime = bottomDialogTime.getWindow().getAttributes();
        lpTime.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        lpTime.height = CommonUtil.getScreenHeight(mContext) * 2 / 3;
        bottomDialogTime.getWindow().setAttributes(lpTime);
        bottomDialogTime.setCancelable(true);
        bottomDialogTime.show();
        RecyclerView recyclerMorePin = viewTime.findViewById(R.id.recycler_collage_more_pin);
        ImageView imgMoreClose = viewTime.findViewById(R.id.img_collage_more_close);

        imgMoreClose.setOnClickListener(v -> {
            bottomDialogTime.cancel();
        });
        // A fresh adapter over the same videoBeanLists, so this dialog lists the same items as the
        // inline list and routes the shop tap to the join dialog in the same way.
        final CollageDetailsAdapter collageDetailsAdapter = new CollageDetailsAdapter(R.layout.adapter_details_collage_more, videoBeanLists);
        recyclerMorePin.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerMorePin.setAdapter(collageDetailsAdapter);
        collageDetailsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_adapter_details_shop) {
                showPingDialog();
            }
        });
    }

    //参与拼团
    private void showPingDialog() {
        // Unlike the bottom sheets, this dialog is centred, gets no window animation, and is sized
        // to the full display width and height.
        View viewTime = LayoutInflater.from(mContext).inflate(R.layout.activity_collage_person, null);
        Dialog bottomDialogTime = new Dialog(mContext, R.style.dialog01);
        bottomDialogTime.setContentView(viewTime);
        Window dialogWindowTime = bottomDialogTime.getWindow();
        dialogWindowTime.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lpTime = bottomDialogTime.getWindow().getAttributes();
        lpTime.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        lpTime.height = mContext.getWindowManager().getDefaultDisplay().getHeight();
        bottomDialogTime.getWindow().setAttributes(lpTime);
        bottomDialogTime.setCancelable(true);
        bottomDialogTime.show();

        // The specification dialog is shown before this one is cancelled, so the user moves
        // straight from joining to choosing options.
        viewTime.findViewById(R.id.tv_collage_person).setOnClickListener(v -> {
            showSpecificationsDialog();
            bottomDialogTime.cancel();
        });
        viewTime.findViewById(R.id.img_collage_more_close).setOnClickListener(v -> {
            bottomDialogTime.cancel();
        });
    }

    //规格弹框
    private void showSpecificationsDialog() {
        // Sized to two-thirds of the screen plus 20 px, e.g. 1333 + 20 = 1353 px on a 2000 px
        // screen; the dialog is shown before its contents are wired in specificationsLogic.
        View viewTime = LayoutInflater.from(mContext).inflate(R.layout.dialog_pin_specifications, null);
        Dialog bottomDialogTime = new Dialog(mContext, R.style.dialog01);
        bottomDialogTime.setContentView(viewTime);
        Window dialogWindowTime = bottomDialogTime.getWindow();
        dialogWindowTime.setWindowAnimations(R.style.share_anim);
        dialogWindowTime.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lpTime = bottomDialogTime.getWindow().getAttributes();
        lpTime.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        lpTime.height = CommonUtil.getScreenHeight(mContext) * 2 / 3 + 20;
        bottomDialogTime.getWindow().setAttributes(lpTime);
        bottomDialogTime.setCancelable(true);
        bottomDialogTime.show();
        specificationsLogic(viewTime, bottomDialogTime);
    }

    /**
     * Wires the specification dialog's list, quantity footer and buttons. It needs the dialog's
     * own view and the dialog itself, so the close handler can cancel it.
     */
    private void specificationsLogic(View view, Dialog dialog) {
        ImageView imgDialogHead = view.findViewById(R.id.img_pin_dialog_head);
        TextView tvDialogPrice = view.findViewById(R.id.tv_pin_dialog_price);
        TextView tvDialogSure = view.findViewById(R.id.tv_pin_dialog_sure);
        TextView tvDialogSpecifications = view.findViewById(R.id.tv_pin_dialog_specifications);
        ImageView imgDialogClose = view.findViewById(R.id.img_pin_dialog_close);
        RecyclerView recyclerDialogSpecifications = view.findViewById(R.id.recycler_pin_dialog_specifications);
        // A new adapter each time the dialog opens, reading the shared specificationsBeanList, so
        // option data built once in initAdapter is reused.
        final PinSpecificationsAdapter pinSpecificationsAdapter = new PinSpecificationsAdapter(R.layout.adapter_pin_specifications, specificationsBeanList);
        recyclerDialogSpecifications.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerDialogSpecifications.setAdapter(pinSpecificationsAdapter);


        // The quantity stepper is added as a footer, so it scrolls beneath the specification
        // groups and is inflated anew for each dialog.
        View viewMake = LayoutInflater.from(mContext).inflate(R.layout.pin_recycler_bottom_number, null);
        pinSpecificationsAdapter.addFooterView(viewMake);
        TextView tvCount = viewMake.findViewById(R.id.tv_pin_num);
        // Concatenating with an empty string turns the int into text, so setText gets a
        // CharSequence and not an int.
        tvCount.setText(shopCount + "");
        View imgReduce = viewMake.findViewById(R.id.iv_pin_reduce);
        View imgAdd = viewMake.findViewById(R.id.iv_pin_add);
        imgReduce.setOnClickListener(v -> {
            // Stops the count at 1, so pressing minus at 1 does nothing; e.g. 3 to 2 to 1, and
            // then it stays at 1.
            if (shopCount == 1) {
                return;
            }
            shopCount--;
            tvCount.setText(shopCount + "");
        });

        // No upper bound is applied here; each tap adds one and refreshes the footer text.
        imgAdd.setOnClickListener(v -> {
            shopCount++;
            tvCount.setText(shopCount + "");
        });

        // Only this close icon resets the quantity to 1. Cancelling by back press leaves shopCount
        // as it was, so the next dialog shows the old count.
        imgDialogClose.setOnClickListener(v -> {
            shopCount = 1;
            dialog.cancel();
        });

        // Confirming starts the order screen without cancelling this dialog and without passing
        // shopCount or any selected option.
        tvDialogSure.setOnClickListener(v -> {
            startActivity(PlaceOrderActivity.class);
        });
    }
}
