/*
 * Lists group-buy orders with a live countdown for groups still open, using a plain
 * RecyclerView.Adapter. The constructor starts one CountDownTimer for the whole adapter. Each
 * one-second tick runs notifyTimeChange, which sends an Integer payload to status "1" rows still
 * before their expire_time so only their date text changes. Expired rows are switched to status
 * "2" and fully rebound. All binding happens in the payload overload of onBindViewHolder, where
 * g_status picks the label and which of the pay, invite and detail controls appear. setTimeCancel
 * stops the ticks.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.SpellingBean;
import com.ixvera.guluclub.ui.home.PaymentOrderActivity;
import com.ixvera.guluclub.ui.order.MineOrderDetailActivity;
import com.ixvera.guluclub.ui.person.InviteFriendActivity;
import com.ixvera.guluclub.ui.person.MineSpellingDetailActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MineSpellingAdapter extends RecyclerView.Adapter<MineSpellingAdapter.MyViewHold> {

    private List<SpellingBean> list = new ArrayList<>();
    private int mType;
    /**
     * A single timer shared by all rows. It is created and started in the constructor and set back
     * to null by setTimeCancel.
     */
    TimeCount timeCount = null;
    private Context context;

    public MineSpellingAdapter(List<SpellingBean> list, Context context) {
        this.list = list;
        this.context = context;
        // 1000*60*60*24*4 is 345,600,000 ms, which is four days and still fits in an int. The
        // timer ticks every 1000 ms.
        timeCount = new TimeCount(1000 * 60 * 60 * 24 * 4, 1000);//构造CountDownTimer对象
        timeCount.start();

    }

    /**
     * 释放拼团倒计时
     */
    public void setTimeCancel() {
        // After cancelling, the field is nulled, so a second call does nothing. Nothing in this
        // class starts the timer again.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHold(LayoutInflater.from(context).inflate(R.layout.item_mine_spelling_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHold holder, int position, @NonNull List<Object> payloads) {
        // The item is read from the holder's current adapter position rather than the position
        // argument.
        SpellingBean item = list.get(holder.getAdapterPosition());
        String time = "";
        // The remaining time is worked out on every bind. For example, an expire_time 90,000 ms
        // ahead passes 90000 to CommonUtil.getTimeString. The result is used only by the payload
        // branch below.
        if (item.getExpire_time() != null && DateUtils.StringToLong(item.getExpire_time()) > System.currentTimeMillis()) {
            time = "拼团中，剩余时间 " + CommonUtil.getTimeString(DateUtils.StringToLong(item.getExpire_time()) - System.currentTimeMillis());
        } else {
            //状态改变
            if (list.get(holder.getAdapterPosition()).getG_status().equals("1")) {
                list.get(holder.getAdapterPosition()).setG_status("2");
            }
        }
        // An empty payload list means a full bind. A partial refresh from notifyTimeChange carries
        // an Integer payload.
        if (payloads.isEmpty()) {
            if (list.indexOf(item) == 0) {
                holder.viewTop.setVisibility(View.VISIBLE);
            } else {
                holder.viewTop.setVisibility(View.GONE);
            }
            switch (item.getG_status()) {
                case "0":
                    holder.tvStatus.setText("未开团");
                    holder.btnSpelling.setVisibility(View.GONE);
                    holder.btnInvite.setVisibility(View.GONE);
                    holder.tvDate.setVisibility(View.VISIBLE);
                    holder.tvDate.setText("");
                    holder.tvPay.setVisibility(View.VISIBLE);
                    // payText is the text tv_pay had in the layout when the holder was built.
                    // Restoring it undoes the 订单详情 text that status "2" writes into a recycled
                    // view.
                    holder.tvPay.setText(holder.payText);

                    break;
                case "1":
                    holder.tvStatus.setText("进行中");
                    holder.tvDate.setVisibility(View.VISIBLE);
                    // This is normally true here, because a status "1" item with a null or past
                    // expire_time was moved to "2" above. The re-check uses a fresh clock reading.
                    if (DateUtils.StringToLong(item.getExpire_time()) > System.currentTimeMillis()) {
                        holder.tvDate.setText("拼团中，剩余时间" + CommonUtil.getTimeString(DateUtils.StringToLong(item.getExpire_time()) - System.currentTimeMillis()));
                    }
                    // A gu_status of "0" shows only the pay control. Any other value hides pay and
                    // shows the invite and detail buttons.
                    if (item.getGu_status().equals("0")) {
                        holder.tvPay.setVisibility(View.VISIBLE);
                        holder.tvPay.setText(holder.payText);


                        holder.btnInvite.setVisibility(View.GONE);
                        holder.btnSpelling.setVisibility(View.GONE);
                    } else {
                        holder.tvPay.setVisibility(View.GONE);
                        holder.btnInvite.setVisibility(View.VISIBLE);
                        holder.btnSpelling.setVisibility(View.VISIBLE);
                    }
                    break;
                case "2":
                    holder.tvStatus.setText("拼团成功");
                    holder.btnSpelling.setVisibility(View.VISIBLE);
                    holder.btnInvite.setVisibility(View.GONE);
                    holder.tvDate.setVisibility(View.VISIBLE);
                    holder.tvPay.setVisibility(View.VISIBLE);
                    holder.tvPay.setText("订单详情");
                    holder.tvDate.setText("");
                    break;
                case "3":
                    holder.tvStatus.setText("拼团失败");
                    holder.btnSpelling.setVisibility(View.VISIBLE);
                    holder.btnInvite.setVisibility(View.GONE);
                    holder.tvDate.setVisibility(View.VISIBLE);
                    holder.tvPay.setVisibility(View.GONE);
                    holder.tvDate.setText("");
                    break;


            }
            holder.tvProductName.setText(item.getGoods_name());
            holder.tvProductNum.setText("数量x" + item.getGoods_num());
            // shop_price must parse as a double. It is shown with two decimals, so "12.5" becomes
            // 12.50.
            holder.tvPrice.setText(String.format("%.2f", Double.valueOf(item.getShop_price())));
            holder.tvProductSpecification.setText(item.getSku_name());
            ImageUtils.getPic(CommonUtil.getUrl(item.getGoods_thumb()), holder.ivImage, context);

            holder.btnInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InviteFriendActivity.class);
                    context.startActivity(intent);
                }
            });
            holder.btnSpelling.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MineSpellingDetailActivity.class);
                    // The detail screen receives the group status, the order number and the raw
                    // expire_time string.
                    intent.putExtra("status", item.getG_status());
                    intent.putExtra("orderId", item.getOrder_sn());
                    intent.putExtra("end_time", item.getExpire_time());
                    context.startActivity(intent);
                }
            });
            holder.tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read at tap time, so a row the timer has moved to "2" now
                    // opens the order detail. "0" and "1" open payment with type 7 and the goods
                    // money. "3" does nothing.
                    switch (item.getG_status()) {
                        case "0":
                        case "1":
                            Intent intent = new Intent(context, PaymentOrderActivity.class);
                            intent.putExtra("type", 7);
                            intent.putExtra("id", item.getOrder_sn());
                            intent.putExtra("money", item.getGoods_money());
                            context.startActivity(intent);
                            break;
                        case "2":
                            Intent intent1 = new Intent(context, MineOrderDetailActivity.class);
                            intent1.putExtra("id", item.getOrder_sn());
                            context.startActivity(intent1);
                            break;

                        case "3":

                            break;


                    }
                }
            });
        } else {
            // Only an Integer first payload updates tvDate, using the time string built at the top
            // of this method. Other payloads change nothing.
            if (payloads.size() > 0 && payloads.get(0) instanceof Integer) {
                holder.tvDate.setText(time);
                //刷新倒计时部分
            }
        }

    }

    @Override
    public void onBindViewHolder(MyViewHold holder, int i) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Runs on every tick and checks only rows whose status is "1".
     */
    private void notifyTimeChange() {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getG_status().equals("1")) {
                if (DateUtils.StringToLong(list.get(i).getExpire_time()) > System.currentTimeMillis()) {
                    // The payload is the index boxed as an Integer. It makes the bind update just
                    // the countdown text.
                    notifyItemChanged(i, i);
                } else {
                    // When a group's time has run out, its status is set to "2" and the row gets a
                    // full rebind so its label and buttons change.
                    list.get(i).setG_status("2");
                    notifyItemChanged(i);
                }
            }
        }

    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时过程，显示
        @Override
        public void onTick(long l) {
            // Called once per second while the timer runs.
            notifyTimeChange();
        }

        //计时完成触发
        @Override
        public void onFinish() {
        }
    }

    /**
     * Caches the row's views, plus tv_pay's original text in payText, for reuse across binds.
     */
    class MyViewHold extends RecyclerView.ViewHolder {

        ImageView ivImage;
        TextView tvStatus;
        TextView tvProductName;
        TextView tvProductSpecification;
        TextView tvPrice;
        TextView tvProductNum;
        TextView tvDate;
        TextView btnSpelling;
        TextView btnInvite;
        TextView tvPay;
        CharSequence payText;
        View viewTop;

        public MyViewHold(@NonNull View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.iv_mine_goods_image);
            tvStatus = itemView.findViewById(R.id.tv_spelling_status);
            tvProductName = itemView.findViewById(R.id.tv_mine_goods_name);
            tvProductSpecification = itemView.findViewById(R.id.tv_product_specification);
            tvPrice = itemView.findViewById(R.id.tv_money);
            tvProductNum = itemView.findViewById(R.id.tv_product_num);
            tvDate = itemView.findViewById(R.id.tv_spelling_date);
            btnSpelling = itemView.findViewById(R.id.tv_spelling_detail);
            btnInvite = itemView.findViewById(R.id.tv_invite_friend);
            tvPay = itemView.findViewById(R.id.tv_pay);
            // Captured once at creation, before any bind has changed the text.
            payText = tvPay.getText();
            viewTop = itemView.findViewById(R.id.view_top);
        }
    }
}
