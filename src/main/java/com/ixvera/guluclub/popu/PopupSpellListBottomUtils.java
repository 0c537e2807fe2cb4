/*
 * Shows a bottom sheet listing group-buy entries (ProductSpellingBean) in a RecyclerView that is
 * sized to the full screen width and two-thirds of the screen height. Tapping an entry's shop
 * button checks the entry's expiry time. If the entry has not expired, the sheet dismisses and
 * passes the entry to the callback. One shared instance holds the context, callback, list and num
 * for the dialog currently open, and onCreateView reads them from there. The adapter's timeOut
 * listener removes the reported entry from that shared list while the sheet is open.
 */
package com.ixvera.guluclub.popu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ProductSpellingBean;
import com.ixvera.guluclub.ui.adapter.ProductSpellAdapter;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.DateUtils;
import com.ixvera.guluclub.util.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PopupSpellListBottomUtils {

    private static PopupSpellListBottomUtils instance;

    public PopupSpellListBottomUtils() {
    }

    /**
     * Lazily creates the single shared instance; synchronized so that two concurrent first calls
     * cannot each create one.
     */
    public static synchronized PopupSpellListBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupSpellListBottomUtils();
        }
        return instance;
    }

    private Context activity;
    private PopupYearWindowCallBack callBack;
    private int type;
    private int num;
    /**
     * getShareDialog replaces this by reference rather than copying it, so removals made in
     * timeOut also change the caller's list.
     */
    private List<ProductSpellingBean> list = new ArrayList<>();

    CustomAppShareDialog dialog;

    /**
     * Must store the list, num and callback before building the dialog, because onCreateView and
     * the click handlers read them from these shared fields.
     */
    public void getShareDialog(Context activity, List<ProductSpellingBean> list, int num, final PopupYearWindowCallBack callback
    ) {
        this.activity = activity;
        this.callBack = callback;
        this.list = list;
        this.num = num;
        dialog = new CustomAppShareDialog(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check matters when a second getShareDialog call has already
                // replaced dialog; dismissing the older dialog then leaves the newer dialog's
                // context and callback in place.
                if (d == dialog) {
                    dialog = null;
                    PopupSpellListBottomUtils.this.activity = null;
                    callBack = null;
                }
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {
        ImageView ivClose;
        RecyclerView rlvSpell;
        private ProductSpellAdapter collageDetailsAdapter;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.activity_collage_more, null);
            LinearLayout llytTop = inflate.findViewById(R.id.llyt_top);
            DensityUtils densityUtils = new DensityUtils(mContext);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llytTop.getLayoutParams();
            layoutParams.width = densityUtils.getScreenWidth();
            // Divides before multiplying, so a 1920 px screen gives 1920 / 3 = 640, then 2 * 640 =
            // 1280 px.
            layoutParams.height = (2 * (densityUtils.getScreenHeight() / 3));
            llytTop.setLayoutParams(layoutParams);
            ivClose = inflate.findViewById(R.id.img_collage_more_close);
            rlvSpell = inflate.findViewById(R.id.recycler_collage_more_pin);
            collageDetailsAdapter = new ProductSpellAdapter(R.layout.adapter_details_collage_more, list, num, listener);
            rlvSpell.setLayoutManager(new LinearLayoutManager(mContext));
            rlvSpell.setAdapter(collageDetailsAdapter);
            collageDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_adapter_details_shop) {
                        String expire_time = list.get(position).getExpire_time();
                        // Remaining milliseconds until expiry; an expire time 1000 ms in the past
                        // gives -1000, which shows the toast and keeps the sheet open.
                        long getHour = Long.valueOf(DateUtils.StringToLong(expire_time)).longValue() - System.currentTimeMillis();
                        if (getHour < 0) {
                            CommonUtil.showToask(mContext, "该拼团小组已结束");
                            return;
                        }
                        dismiss();
                        callBack.doWork(list.get(position));
                    }
                }
            });
            return inflate;
        }

        ProductSpellAdapter.SpellAdapterListener listener = new ProductSpellAdapter.SpellAdapterListener() {
            @Override
            public void timeOut(ProductSpellingBean spellBean) {
                // Notifying the adapter while the RecyclerView is computing layout throws, so the
                // update is skipped in that case and the entry stays in the list.
                if (!rlvSpell.isComputingLayout()) {
                    int index = list.indexOf(spellBean);
                    // Notifies the removal at the old index before removing, then rebinds the rows
                    // that shifted up; with 5 entries and index 1, list.size() becomes 4 and
                    // positions 1 to 3 are refreshed.
                    collageDetailsAdapter.notifyItemRemoved(index);
                    list.remove(index);
                    collageDetailsAdapter.notifyItemRangeChanged(index, list.size() - index);
                }
            }
        };

        @Override
        public void setUiBeforShow() {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    /**
     * doWork receives the tapped, unexpired entry; doBack is not called anywhere in this file.
     */
    public interface PopupYearWindowCallBack {
        void doWork(ProductSpellingBean bean);

        void doBack();
    }

}
