/*
 * Binds one ZaDou record per row from a plain list, showing title, creation time and the peas
 * change scaled down by 100.
 */
package com.example.zzproduct.Adapter.meAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.StoredValueRecordBean;

import java.util.List;

/**
 * Desc 咋豆明细的一行: 说明, 时间, 变动(正数带+)
 */
public class AdapterZaDouRecord extends BaseQuickAdapter<StoredValueRecordBean.DataBean.RecordsBean, BaseViewHolder> {

    public AdapterZaDouRecord(List<StoredValueRecordBean.DataBean.RecordsBean> data) {
        super(R.layout.adapter_za_dou_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoredValueRecordBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tv_record_title, item.getTitle());
        helper.setText(R.id.tv_record_time, item.getCreateTime());
        // A plus is added only for positive values; 250 shows "+2.5", -150 shows "-1.5" from its
        // own sign, and 0 shows "0.0".
        helper.setText(R.id.tv_record_peas, (item.getPeas() > 0 ? "+" : "") + item.getPeas() / 100.0);
    }
}
