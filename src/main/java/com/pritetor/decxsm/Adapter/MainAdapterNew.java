/*
 * Lists receipt entries in a ListView, one row per Main item, reusing row views through a holder
 * stored in the view tag. getView fills the type badge, the review-state icon, the text fields and
 * the image for the row's entry. It shows the pay controls only when the rule below allows, and
 * wires two buttons that start the price-detail and pick-up screens. setAccountType changes the
 * pay rule and refreshes all visible rows.
 */
package com.pritetor.decxsm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritetor.decxsm.Activity.PickUpGoodsActivity;
import com.pritetor.decxsm.Activity.PriceDetailActivity;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.XBitmap;
import com.pritetor.decxsm.bean.Main;

import java.util.List;

public class MainAdapterNew extends BaseAdapter {

    private Context context;
    private List<Main> list;
    /**
     * Account type read by getView; type 1 hides the pay controls on every row.
     */
    private int accountType;

    public void setAccountType(int accountType) {
        this.accountType = accountType;
        notifyDataSetChanged();
    }

    public MainAdapterNew(Context context, List<Main> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return a fixed null and 0, so callers that look items up through
        // the AdapterView get nothing useful.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A holder is inflated and cached only for new rows; recycled rows carry theirs in the
        // tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.main_lv_new, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final Main main = list.get(position);

        int type = main.getType();
//        仓单类型
        int state = main.getState();
//        审核状态
        switch (type) {
            case 1:
                vh.tv_type_main_lv_new.setText("合约仓单");
                vh.tv_type_main_lv_new.setBackgroundResource(R.drawable.bg_order_heyue);
                break;
            case 2:
                vh.tv_type_main_lv_new.setText("普通仓单");
                vh.tv_type_main_lv_new.setBackgroundResource(R.drawable.bg_order_putong);
                break;
        }
        // The pay button and its layout show on a passed receipt for accounts other than type 1.
        int pay = state == 1 && accountType != 1 ? View.VISIBLE : View.GONE;
        vh.tv_pay.setVisibility(pay);
        vh.ll_pay.setVisibility(pay);

        vh.tv_bianhao_main_lv_new.setText(main.getList_id());
        XBitmap.displayImage(vh.iv_main_lv, main.getPic());
        // The pay status label is fixed text, not read from the entry.
        vh.tv_pay_status_main_lv_new.setText("支付状态");
        vh.tv_time_main_lv_new.setText(main.getTime());
        vh.tv_name_main_lv.setText(main.getName());
        vh.tv_weight_main_lv.setText(main.getWeight()+"吨");
        // Sets the icon for review states 0, 1 and 2; any other value leaves the previous icon.
        switch (state) {
            case 0:
                vh.iv_check_status_main_lv.setImageResource(R.drawable.iv_check_pending);
                break;
            case 1:
                vh.iv_check_status_main_lv.setImageResource(R.drawable.iv_check_pass);
                break;
            case 2:
                vh.iv_check_status_main_lv.setImageResource(R.drawable.iv_check_failed);
                break;
        }
//  审核状态   0 审核中, 1 审核通过. 2 审核未通过

        vh.tv_price_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PriceDetailActivity.class);
                intent.putExtra("listId", main.getList_id());
                context.startActivity(intent);
            }
        });
        vh.tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("listId", main.getList_id());
                intent.putExtra("weight", main.getWeight());
                intent.putExtra("depotId", main.getDepot_id());
                // position is this row's index in the list, passed along with the list id, weight
                // and depot id.
                intent.putExtra("position", position);
                intent.setClass(context, PickUpGoodsActivity.class);
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    class ViewHolder {
        //       支付
        LinearLayout ll_pay;
        //     类型  合约仓单
        TextView tv_type_main_lv_new;
        //        仓单编号
        TextView tv_bianhao_main_lv_new;
        //           支付状态
        TextView tv_pay_status_main_lv_new;
        //         时间
        TextView tv_time_main_lv_new;
        //         图片
        ImageView iv_main_lv;
//        品种
        TextView tv_name_main_lv;
//        重量
        TextView tv_weight_main_lv;
//        审核状态
        ImageView iv_check_status_main_lv;
//        价格
        TextView tv_price_main_lv;
//        详情
        TextView tv_price_detail;
//        支付
        TextView tv_pay;

        /**
         * Looks up each child view once per inflated row, so later getView calls only read the
         * cached fields.
         */
        ViewHolder(View view) {
            tv_type_main_lv_new = (TextView) view.findViewById(R.id.tv_type_main_lv_new);
            tv_bianhao_main_lv_new = (TextView) view.findViewById(R.id.tv_bianhao_main_lv_new);
            tv_pay_status_main_lv_new = (TextView) view.findViewById(R.id.tv_pay_status_main_lv_new);
            tv_time_main_lv_new = (TextView) view.findViewById(R.id.tv_time_main_lv_new);
            iv_main_lv = (ImageView) view.findViewById(R.id.iv_main_lv);
            tv_name_main_lv = (TextView) view.findViewById(R.id.tv_name_main_lv);
            tv_weight_main_lv = (TextView) view.findViewById(R.id.tv_weight_main_lv);
            iv_check_status_main_lv = (ImageView) view.findViewById(R.id.iv_check_status_main_lv);
            tv_price_main_lv = (TextView) view.findViewById(R.id.tv_price_main_lv);
            tv_price_detail = (TextView) view.findViewById(R.id.tv_price_detail);
            tv_pay = (TextView) view.findViewById(R.id.tv_pay);
            ll_pay = (LinearLayout) view.findViewById(R.id.ll_pay);
        }

    }

}
