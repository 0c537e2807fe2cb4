/*
 * Shows a bottom sheet where the user picks one value per product spec, sees the matching SKU's
 * price, picture and stock, sets a quantity, and confirms with the SKU id and count.
 * getShareDialog stores the product data on the shared singleton, resets every selection through
 * setClear, then builds and shows the dialog, whose onCreateView shows the base price and binds
 * one tag row per spec. Each tag tap checks one value in its spec and calls setOutShow, which
 * rebuilds specIds, finds the SKU whose key holds every chosen id, and updates price, picture,
 * skuId and skuNum. The confirm, minus and plus handlers read that shared state, and confirm
 * passes skuId and the quantity to the callback after dismissing.
 */
package com.ixvera.guluclub.popu;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.SkuBean;
import com.ixvera.guluclub.bean.SpecBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class PopupProductSkuBottomUtils {
    /**
     * One shared instance keeps the last dialog's product data and selection between calls; each
     * getShareDialog call overwrites it, and nothing here clears it on dismiss.
     */
    private static PopupProductSkuBottomUtils instance;
    private Context activity;
    CustomAppShareDialog dialog;
    private int type;
    private PopupYearWindowCallBack callBack;
    private List<SpecBean> specBeanList = new ArrayList<>();//类型list
    private List<SkuBean> skuBeanList = new ArrayList<>();//sku list

    /**
     * Ids of the chosen values in spec order, at most one per spec; confirm compares its size with
     * specBeanList to know that every spec has a choice.
     */
    private List<String> specIds = new ArrayList<>();//已选类型
    /**
     * Names of specs still lacking a choice, rebuilt by setClear and setOutShow and read by
     * getText for the confirm prompt.
     */
    private List<String> noChooseText = new ArrayList<>();//未选类型
    private String thumb;
    /**
     * Set only when a full selection matches a SKU and emptied otherwise; for spec products an
     * empty skuId blocks confirm, minus and plus.
     */
    private String skuId = "";
    /**
     * The matched SKU's stock as text; it caps the plus button and clamps the shown quantity.
     */
    private String skuNum = "";
    /**
     * "0" marks a product without specs; every check calls equals on it, so it must not be null.
     */
    private String isSpec;
    /**
     * Base price shown until a full selection matches a SKU; it must parse as a double.
     */
    private String money = "";
    //1正常价格 2活动
    private int productType = 1;

    public interface PopupYearWindowCallBack {
        void doBack();

        /**
         * 回调
         */
        void doWork(int type);
        /**
         * The only callback this dialog calls: the matched skuId (empty for a product without
         * specs) and the quantity text.
         */
        void doWork(String skuId,String num);
    }

    public static synchronized PopupProductSkuBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupProductSkuBottomUtils();
        }
        return instance;
    }


    /**
     * Each call stores the product data and callback on the singleton and then builds and shows a
     * new dialog.
     */
    public void getShareDialog(Context activity, int productType, String isSpec, String thumb, String money,
                               List<SpecBean> specBeanList, List<SkuBean> skuBeanList, PopupYearWindowCallBack callBacks) {
        this.activity = activity;
        this.callBack = callBacks;
        this.specBeanList = specBeanList;
        this.skuBeanList = skuBeanList;
        // Runs after specBeanList is assigned because it resets the new list's check flags and
        // rebuilds noChooseText from its names.
        setClear();
        this.isSpec = isSpec;
        this.thumb = thumb;
        this.money = money;
        this.productType = productType;

        dialog = new CustomAppShareDialog(activity);

        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Clears chosen ids, skuId and skuNum, lists every spec name as unchosen and sets check to 0
     * on every value, so a reopened sheet starts with nothing chosen even when the same lists are
     * passed again.
     */
    private void setClear() {
        specIds.clear();
        skuId = "";
        skuNum = "";
        noChooseText.clear();
        for (int j = 0; j < specBeanList.size(); j++) {
            noChooseText.add(specBeanList.get(j).getName());
            int xz = specBeanList.get(j).getSpec_value().size();
            for (int i = 0; i < xz; i++) {
                specBeanList.get(j).getSpec_value().get(i).setCheck(0);
            }
        }
    }

    /**
     * Views are bound in onCreateView and click handlers attached in setUiBeforShow; both read and
     * write the outer instance's fields.
     */
    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {
        ImageView ivClose;
        TextView tvCertain, tvChoose;
        TextView tvPrice, tvPricePoint, tvProductNum;
        RecyclerView rlvSpec;
        ImageView ivPicture, ivJian, ivAdd;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.popu_sku_bottom, null);
            ivClose = inflate.findViewById(R.id.imv_share_close);
            ivPicture = inflate.findViewById(R.id.iv_picture);
            ivJian = inflate.findViewById(R.id.iv_jian);
            ivAdd = inflate.findViewById(R.id.iv_add);
            tvPrice = inflate.findViewById(R.id.tv_price);
            tvPricePoint = inflate.findViewById(R.id.tv_price_point);
            tvProductNum = inflate.findViewById(R.id.tv_product_num);
            tvCertain = inflate.findViewById(R.id.tv_certain);
            tvChoose = inflate.findViewById(R.id.tv_choose);
            rlvSpec = inflate.findViewById(R.id.rlv_spec);


            // Locale.US forces "." as the decimal separator so the split below works, e.g. money
            // "12.5" becomes "12.50", shown as "12" and ".50"; a non-numeric money throws
            // NumberFormatException.
            String pr = String.format(Locale.US, "%.2f", Double.valueOf(money));

            //获得整数部分和小数部分
            tvPrice.setText(pr.substring(0, pr.indexOf(".")));
            tvPricePoint.setText(pr.substring(pr.indexOf(".")));
            ImageUtils.getPic(thumb, ivPicture, mContext);
            rlvSpec.setLayoutManager(new LinearLayoutManager(mContext));
            slimAdapter = SlimAdapter.create()
                    .register(R.layout.item_spec_bottom, new SlimInjector<SpecBean>() {
                        @Override
                        public void onInject(final SpecBean data, IViewInjector injector) {

                            injector.text(R.id.tv_name, data.getName())

                                    .with(R.id.flay_spec, new IViewInjector.Action<TagFlowLayout>() {
                                        @Override
                                        public void action(final TagFlowLayout mFlayType) {
                                            // Values of the one spec this row shows; the click
                                            // handler uses this list to keep a single choice per
                                            // spec.
                                            final List<SpecBean.SpecValueBean> valueBeanList = data.getSpec_value();
                                            mFlayType.setAdapter(new TagAdapter<SpecBean.SpecValueBean>(valueBeanList) {
                                                @Override
                                                public View getView(FlowLayout parent, int position, final SpecBean.SpecValueBean suggestBean) {
                                                    View convertView = LayoutInflater.from(mContext).inflate(R.layout.shape_flowlayout_spec, mFlayType, false);
                                                    final TextView tvName = convertView.findViewById(R.id.tv_name);
                                                    // check 1 marks the chosen value, drawn with the
                                                    // highlight background and text color.
                                                    if (suggestBean.getCheck() == 1) {
                                                        tvName.setBackgroundResource(R.drawable.rectangle_4corners_kuange5);
                                                        tvName.setTextColor(mContext.getResources().getColor(R.color.color_FCCE09));
                                                    } else {
                                                        tvName.setBackgroundResource(R.drawable.rectangle_4corners_kuangbf);
                                                        tvName.setTextColor(mContext.getResources().getColor(R.color.color_333));
                                                    }
                                                    tvName.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Tapping the chosen value again does nothing, so a
                                                            // choice can be changed but never cleared.
                                                            if (suggestBean.getCheck() == 1) {
                                                                return;
                                                            }
                                                            // Unchecks every value of this spec before checking
                                                            // the tapped one, so at most one value per spec is
                                                            // checked.
                                                            for (int i = 0; i < valueBeanList.size(); i++) {
                                                                valueBeanList.get(i).setCheck(0);
                                                            }
                                                            suggestBean.setCheck(1);
                                                            setOutShow();
                                                            // Rebuilds this row's tag views from the updated
                                                            // check flags so the highlight moves.
                                                            notifyDataChanged();
                                                        }
                                                    });
                                                    tvName.setText(suggestBean.getItem());
                                                    return convertView;
                                                }
                                            });
                                        }
                                    });
                        }
                    }).attachTo(rlvSpec);
            slimAdapter.updateData(specBeanList).notifyDataSetChanged();
            return inflate;
        }

        SlimAdapter slimAdapter;


        /**
         * 设置选取
         */

        private void setOutShow() {
            // Collects the first checked value of each spec; only when every spec has one does it
            // look up the SKU and set price, picture, skuId and skuNum, otherwise it refreshes the
            // unchosen spec names.
            specIds.clear();
            List<String> chooseText = new ArrayList<>();
            List<String> chooseID = new ArrayList<>();
            // This local list shadows the field of the same name; the field is updated only
            // through the qualified reference further down.
            List<String> noChooseText = new ArrayList<>();
            List<String> didChooseText = new ArrayList<>();
            for (int j = 0; j < specBeanList.size(); j++) {
                noChooseText.add(specBeanList.get(j).getName());
                // Only specs whose is_upload_image is "1" swap the picture to the chosen value's
                // thumb; a matched SKU picture set later replaces it.
                boolean xz = specBeanList.get(j).getIs_upload_image().equals("1");
                for (int i = 0; i < specBeanList.get(j).getSpec_value().size(); i++) {
                    if (specBeanList.get(j).getSpec_value().get(i).getCheck() == 1) {
                        didChooseText.add(specBeanList.get(j).getName());
                        chooseText.add(specBeanList.get(j).getSpec_value().get(i).getItem());
                        chooseID.add(specBeanList.get(j).getSpec_value().get(i).getId());
                        if (xz) {
                            if (!TextUtils.isEmpty(specBeanList.get(j).getSpec_value().get(i).getThumb())) {
                                ImageUtils.getPic(CommonUtil.getUrl(specBeanList.get(j).getSpec_value().get(i).getThumb()), ivPicture, mContext);
                            }

                        }
                        // Stops at the first checked value, so each spec adds at most one entry
                        // and chooseText counts the specs with a choice.
                        break;
                    }
                }
            }
            specIds.addAll(chooseID);
            // True when every spec has a choice, e.g. two specs with value ids 3 and 17 chosen
            // give specIds [3, 17].
            if (chooseText.size() == specBeanList.size()) {
                StringBuffer stringBuffer = new StringBuffer("");
                for (int i = 0; i < specIds.size(); i++) {
                    stringBuffer.append(specIds.get(i));
                    stringBuffer.append("_");
                }
                // Removes the trailing separator, e.g. "3_17_" becomes "3_17".
                stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                for (int i = 0; i < skuBeanList.size(); i++) {
                    boolean xuan = true;
                    // Wrapping both sides in "_" stops partial matches: key "13_17" becomes
                    // "_13_17_", which lacks "_3_", so id 3 does not match it.
                    for (int j = 0; j < specIds.size(); j++) {
                        // A sku matches when its key contains each chosen id as a whole "_"-separated part.
                        if (!("_" + skuBeanList.get(i).getKey() + "_").contains("_" + specIds.get(j) + "_")) {
                            xuan = false;
                        }
                    }
                    // The first SKU matching all ids wins and the loop stops; each non-matching
                    // SKU checked before it resets the price to money and empties skuId and
                    // skuNum, so when none match the sheet shows the base price with no SKU.
                    if (xuan) {
                        if (!TextUtils.isEmpty(skuBeanList.get(i).getPicture())) {
                            ImageUtils.getPic(skuBeanList.get(i).getPicture(), ivPicture, mContext);
                        }
                        String pr = "";
                        // productType 1 shows the SKU's price; any other value shows its activity
                        // price.
                        if (productType == 1) {
                            pr = String.format(Locale.US, "%.2f", Double.valueOf(skuBeanList.get(i).getPrice()));
                        }else{
                            pr = String.format(Locale.US, "%.2f", Double.valueOf(skuBeanList.get(i).getActivity_price()));
                        }

                        //获得整数部分和小数部分
                        tvPrice.setText(pr.substring(0, pr.indexOf(".")));
                        tvPricePoint.setText(pr.substring(pr.indexOf(".")));
                        skuId = skuBeanList.get(i).getSku_id();
                        skuNum = skuBeanList.get(i).getStock();
                        if (!TextUtils.isEmpty(skuNum)) {
                            // Lowers the quantity to the stock with a floor of 1, e.g. quantity 5
                            // with stock 3 becomes 3, and quantity 2 with stock 0 becomes 1; a
                            // smaller quantity is left as is.
                            int kuc = Math.max(1, Integer.valueOf(skuNum));
                            if (Integer.valueOf(tvProductNum.getText().toString()) > kuc) {
                                tvProductNum.setText(kuc + "");
                            }
                        }
                        break;
                    } else {

                        String pr = String.format(Locale.US, "%.2f", Double.valueOf(money));

                        //获得整数部分和小数部分
                        tvPrice.setText(pr.substring(0, pr.indexOf(".")));
                        tvPricePoint.setText(pr.substring(pr.indexOf(".")));
                        skuId = "";
                        skuNum = "";
                    }
                }

            } else {
                // Leaves only specs without a choice, e.g. specs [Color, Size] with only Color
                // chosen leave [Size].
                noChooseText.removeAll(didChooseText);
                PopupProductSkuBottomUtils.this.noChooseText.clear();
                PopupProductSkuBottomUtils.this.noChooseText.addAll(noChooseText);
            }
            StringBuffer stringBuffer = new StringBuffer("");
            for (int i = 0; i < chooseText.size(); i++) {
                stringBuffer.append(chooseText.get(i));
                stringBuffer.append(" ");
            }
            // Lists the chosen values in spec order separated by spaces, for partial selections
            // too.
            tvChoose.setText("已选：" + stringBuffer.toString());

        }

        /**
         * The handlers read the state setOutShow left behind, so they reflect the latest tag tap.
         */
        @Override
        public void setUiBeforShow() {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tvCertain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A product with isSpec "0" needs no selection; otherwise every spec must have
                    // a choice, checked by comparing specIds with the spec count.
                    if (isSpec.equals("0") || specIds.size() == specBeanList.size()) {
                        // A full selection that matched no SKU leaves skuId empty and is reported
                        // as out of stock.
                        if (!isSpec.equals("0") && TextUtils.isEmpty(skuId)) {
                            CommonUtil.showToask(mContext, "该商品库存不足");
                        } else {
                            dismiss();
                            // The Handler uses the looper of the click thread; the callback runs
                            // 300 ms after dismiss and reads skuId and the quantity at that
                            // moment.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.doWork(skuId, tvProductNum.getText().toString());
                                }
                            }, 300);
                        }

                    } else {
                        // getText lists the specs still without a choice.
                        CommonUtil.showToask(mContext, getText());
                        return;
                    }
                }
            });
            ivJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For spec products the quantity cannot change until a SKU is matched.
                    if (!isSpec.equals("0") && TextUtils.isEmpty(skuId)) {
                        return;
                    }
                    int num = Integer.valueOf(tvProductNum.getText().toString());
                    // The quantity never drops below 1.
                    if (num == 1) {
                        return;
                    }
                    --num;
                    tvProductNum.setText(num + "");
                }
            });

            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSpec.equals("0") && TextUtils.isEmpty(skuId)) {
                        return;
                    }
                    // Stock counts as 0 when skuNum is empty; e.g. stock "3" lets the count rise
                    // to 3, after which each tap shows the limit toast instead.
                    int kuc = 0;
                    if(!TextUtils.isEmpty(skuNum)){
                        kuc = Integer.valueOf(skuNum);
                    }
                    int num = Integer.valueOf(tvProductNum.getText().toString());
                    if (!isSpec.equals("0")) {//有多规格
                        if (num < kuc) {//能买
                            ++num;
                            tvProductNum.setText(num + "");
                        } else {//不能买
                            CommonUtil.showToask(mContext, "最多只能购买" + skuNum + "件");
                        }
                    }else{
                        // Products without specs have no stock cap here.
                        ++num;
                        tvProductNum.setText(num + "");
                    }
                }
            });


        }

        /**
         * Builds the prompt from the outer noChooseText, e.g. [Size] gives "请选择：Size ".
         */
        private String getText() {
            StringBuffer stringBuffer = new StringBuffer("");
            for (int i = 0; i < noChooseText.size(); i++) {
                stringBuffer.append(noChooseText.get(i));
                stringBuffer.append(" ");
            }
            return "请选择：" + stringBuffer.toString();
        }
    }
}
