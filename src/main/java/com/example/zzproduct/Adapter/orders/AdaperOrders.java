/*
 * Binds each order record (type 1, adapter_orders) with its number, its status label and two
 * action buttons, the total item count, the total money, and a nested RecyclerView of products run
 * by an ItemAdapterOrders. For a parent order, the products of all child orders are flattened into
 * types 3 or 4. Any other order maps its own product list to types 1 or 2 through processData.
 * Types 1 and 3 are full rows and types 2 and 4 are image thumbnails. With fewer than four
 * products the nested list is vertical; with four or more it becomes a horizontal thumbnail strip.
 * Tapping any nested product opens OrdersDetailActivity for that order's id.
 */
package com.example.zzproduct.Adapter.orders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.OrdersBean;
import com.example.zzproduct.ui.activity.Order.OrdersDetailActivity;
import com.example.zzproduct.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class AdaperOrders extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    /**
     * Holds only the nested adapter from the latest bind; each convert call replaces it and
     * attaches the click listener to the new instance before returning.
     */
    private ItemAdapterOrders adapterOrders;
    public AdaperOrders(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_orders);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Only type 1 is registered, so other types bind nothing here.
        if (item.getItemType() == 1){
            final OrdersBean.DataBean.RecordsBean recordsBeans = (OrdersBean.DataBean.RecordsBean) item.getData();
            // This is the same object as recordsBeans, and its product list is used only for
            // non-parent orders.
            List<OrdersBean.DataBean.RecordsBean.ProductListBean> productListBeans = ((OrdersBean.DataBean.RecordsBean) item.getData()).getProductList();
            helper.setText(R.id.tv_orders_id,"编号:" + recordsBeans.getSn());
            TextView tvStatus = helper.getView(R.id.tv_orders_status);
            TextView tvLeft = helper.getView(R.id.tv_orders_left);
            TextView tvPay = helper.getView(R.id.tv_orders_pay);
            // Both buttons report taps through the child-click listener, so the handler must read
            // the order status to know which action the button text showed.
            helper.addOnClickListener(R.id.tv_orders_left);
            helper.addOnClickListener(R.id.tv_orders_pay);
            // Status codes work as follows: 1 is pending payment (cancel and pay), 2 is cancelled,
            // 3 is awaiting shipment, and 6 is completed; 2, 3 and 6 show no buttons. Codes 4
            // (shipped) and 5 (awaiting receipt) both show view delivery and confirm receipt. Any
            // other code leaves the status text and buttons from whatever order this recycled view
            // showed before.
            switch (recordsBeans.getOrderStatus()){
                case 1:
                    tvStatus.setText("待支付");
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText("取消订单");
                    tvPay.setVisibility(View.VISIBLE);
                    tvPay.setText("支付");
                    break;
                case 2:
                    tvStatus.setText("已取消");
                    tvLeft.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                    break;
                case 3:
                    tvStatus.setText("待发货");
                    tvLeft.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                    break;
                case 4:
                    tvStatus.setText("已发货");
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText("查看配送");
                    tvPay.setVisibility(View.VISIBLE);
                    tvPay.setText("确认收货");
                    break;
                case 5:
                    tvStatus.setText("待收货");
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText("查看配送");
                    tvPay.setVisibility(View.VISIBLE);
                    tvPay.setText("确认收货");
                    break;
                case 6:
                    tvStatus.setText("已完成");
                    tvLeft.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                    break;
                    default:
                        break;
            }
            RecyclerView recyclerView = helper.getView(R.id.rv_adapter_orders);
            if (recordsBeans.isParentOrder()){
                List<BaseEntity> data = new ArrayList<>();
                // flag starts in thumbnail mode ("four") and drops to "three" below the threshold.
                // number counts product lines across all child orders, not quantities. For
                // example, children with 2 and 1 products give 3, which means a vertical list.
                String flag = "four";
                int number = 0;
                for (int i = 0;i < recordsBeans.getChildList().size();i++){
                    number += recordsBeans.getChildList().get(i).getProductList().size();
                }
                if (number < 4) {
                    flag = "three";
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                } else {
                    // Horizontal mode replaces the layout params with match_parent width and
                    // left/right margins of 5.5dp and 10.5dp, converted to pixels. These
                    // LinearLayout params suit a LinearLayout parent.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(AppUtil.dp2Px(mContext, 5.5f), 0, AppUtil.dp2Px(mContext, 10.5f), 0);
                    recyclerView.setLayoutParams(params);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                }
                // Products are appended child by child in list order, so the nested list shows
                // them grouped by child order.
                for (int i = 0;i < recordsBeans.getChildList().size();i++){
                    List<OrdersBean.DataBean.RecordsBean.ChildListBean.ProductListBean> productList = recordsBeans.getChildList().get(i).getProductList();
                    for (int j = 0;j < productList.size();j++){
                        if (flag.equals("three")){
                            data.add(new BaseEntity(3,productList.get(j)));
                        }else if (flag.equals("four")){
                            data.add(new BaseEntity(4,productList.get(j)));
                        }
                    }
                }
                adapterOrders = new ItemAdapterOrders(data);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("共");
                // Unlike number above, count sums the getProductNum quantities. For example, two
                // lines of 3 and 2 units give "共5件商品".
                int count = 0;
                for (int i = 0;i < recordsBeans.getChildList().size();i++){
                   for (int j = 0;j < recordsBeans.getChildList().get(i).getProductList().size();j++){
                       count += recordsBeans.getChildList().get(i).getProductList().get(j).getProductNum();
                   }
                }
                stringBuffer.append(count).append("件商品");
                helper.setText(R.id.tv_orders_unit,stringBuffer.toString());
            }else {
                String flag = "two";
                // The same threshold applies to the order's own product lines: fewer than four
                // gives "one" (type 1, vertical) and otherwise "two" (type 2, horizontal
                // thumbnails).
                if (productListBeans.size() < 4){
                    flag = "one";
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                }else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(AppUtil.dp2Px(mContext,5.5f),0,AppUtil.dp2Px(mContext,10.5f),0);
                    recyclerView.setLayoutParams(params);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                }
                adapterOrders = new ItemAdapterOrders(processData(productListBeans, flag));
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("共");
                int count = 0;
                for (int i = 0;i < productListBeans.size();i++){
                    count += productListBeans.get(i).getProductNum();
                }
                stringBuffer.append(count).append("件商品");
                helper.setText(R.id.tv_orders_unit,stringBuffer.toString());
            }
            // Nested scrolling is off so the inner list does not scroll apart from the outer order
            // list.
            recyclerView.setAdapter(adapterOrders);
            recyclerView.setNestedScrollingEnabled(false);
            helper.setText(R.id.tv_total_money,"￥" + recordsBeans.getTotalMoney());
            // Taps on the whole order card go to the child-click listener, while taps on a product
            // in the nested list open the detail screen directly.
            helper.addOnClickListener(R.id.ll_orders_parent);
            adapterOrders.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // recordsBeans is final so the anonymous listener can capture the order bound
                    // in this call.
                    OrdersDetailActivity.start(mContext,recordsBeans.getId());
                }
            });
        }
    }

    /**
     * Wraps a product list as BaseEntity items in the same order, tagged type 1 for "one" and type
     * 2 for "two". object must be a List of RecordsBean.ProductListBean because the cast is
     * unchecked. Any other flag returns null.
     */
    public List<BaseEntity> processData(Object object, String flag) {
        switch (flag) {
            case "one":
                List<OrdersBean.DataBean.RecordsBean.ProductListBean> data_one = (List<OrdersBean.DataBean.RecordsBean.ProductListBean>) object;
                List<BaseEntity> list_one = new ArrayList<>();
                for (int i = 0; i < data_one.size(); i++) {
                    list_one.add(new BaseEntity(1, data_one.get(i)));
                }
                return list_one;
            case "two":
                List<OrdersBean.DataBean.RecordsBean.ProductListBean> data_two = (List<OrdersBean.DataBean.RecordsBean.ProductListBean>) object;
                List<BaseEntity> list_two = new ArrayList<>();
                for (int i = 0; i < data_two.size(); i++) {
                    list_two.add(new BaseEntity(2, data_two.get(i)));
                }
                return list_two;
            default:
                return null;
        }
    }
}
