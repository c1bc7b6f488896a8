/*
 * Shows attribute groups, each with a title and a three-column grid of values backed by its own
 * AdapterAttrs, and gathers the ids of checked values from every group into one shared list. A tap
 * on a value goes through checkSelected, which keeps at most one checked value per group, updates
 * ids and refreshes that group's grid. Callers read the result through getIds and reset it with
 * clearIds. Groups with more than six values also get an icon that collapses and expands their
 * grid.
 */
package com.example.zzproduct.Adapter.sortAdapterr;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.SearchKeyValByCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class AdapterSelectedAttr extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    /**
     * Ids of the checked values across all groups, in click order. The list outlives rebinds,
     * while the checked flags drawn in the grids do not.
     */
    private List<String> ids=new ArrayList<>();

    public AdapterSelectedAttr(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_selected_attr);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 1:
                SearchKeyValByCategoryBean.DataBean bean = (SearchKeyValByCategoryBean.DataBean) item.getData();
                helper.setText(R.id.tv_title, bean.getName());

                // Every bind builds a fresh, all-unchecked entity list, so a rebound group shows
                // no checks even if ids still holds one of its values.
                final AdapterAttrs attrs = new AdapterAttrs(processData(bean.getPropVals()));
                RecyclerView recyclerView=helper.getView(R.id.rv_attrs);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                // Rows are recycled, so the decoration is added only the first time this
                // RecyclerView is bound; otherwise the spacing would stack up on each bind.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SpacingItemDecoration(10, 10));
                }
                recyclerView.setAdapter(attrs);

                attrs.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes both the grid data and bean.getPropVals(); these
                        // line up because processData keeps their order one to one.
                        checkSelected(position,attrs,bean.getPropVals().get(position));
                    }
                });

                ImageView[] ivs = new ImageView[]{helper.getView(R.id.iv_open_close)};
                // The toggle icon appears only above six values: seven values show it, and six or
                // fewer hide it.
                if (bean.getPropVals().size() > 6) {
                    ivs[0].setVisibility(View.VISIBLE);
                } else {
                    ivs[0].setVisibility(View.GONE);
                }
                // Single-element arrays let the lambda change state while the captured variable
                // stays effectively final; the state is per bind, so each bind starts expanded.
                String [] status={"true"};
                recyclerView.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(R.mipmap.list_select_down_icon).into(ivs[0]);
                ivs[0].setOnClickListener(view -> {
                    if (status[0].equals("true")) {
                        status[0] ="false";
                        recyclerView.setVisibility(View.GONE);
                        GlideApp.with(mContext).load(R.mipmap.list_select_up_icon).into(ivs[0]);
                    } else {
                        status[0] ="true";
                        recyclerView.setVisibility(View.VISIBLE);
                        GlideApp.with(mContext).load(R.mipmap.list_select_down_icon).into(ivs[0]);
                    }
                });
        }
    }

    /**
     * Allows one checked value per group: every other value is unchecked, and clicking the checked
     * value unchecks it. The unchecked values' ids leave ids.
     */
    private void checkSelected(int position, AdapterAttrs attrs, SearchKeyValByCategoryBean.DataBean.PropValsBean propValsBean) {
        // Worked example: values A, B and C with B checked. A click on C unchecks A and B and
        // removes their ids if present, then checks C and appends its id at the end. Clicking C
        // again unchecks it and removes its id. Ids from other groups are left alone, because only
        // this grid's values are visited.
        List<BaseEntity> data = attrs.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                if(data.get(i).isCheck()){
                    data.get(i).setCheck(false);
                    if (ids.size() != 0) {
                        for (int j = 0; j < ids.size(); j++) {
                            if (ids.get(j).equals(propValsBean.getId())) {
                                ids.remove(j);
                            }
                        }
                    }
                }else{
                    data.get(position).setCheck(true);
                    if (ids.size() == 0) {
                        ids.add(propValsBean.getId());
                    } else {
                        for (int j = 0; j < ids.size(); j++) {
                            if (ids.get(j).equals(propValsBean.getId())) {
                                // A choice kept from before the row rebound leaves here and is
                                // added once below.
                                ids.remove(j);
                            }
                        }
                        ids.add(propValsBean.getId());
                    }
                }

            } else {
                data.get(i).setCheck(false);
                ids.remove(((SearchKeyValByCategoryBean.DataBean.PropValsBean) data.get(i).getData()).getId());
            }
        }
        // Hands the same list back to the grid, so it rebinds and draws the new checked flags.
        attrs.setNewData(data);
    }


    private List<BaseEntity> processData(List<SearchKeyValByCategoryBean.DataBean.PropValsBean> propVals) {
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < propVals.size(); i++) {
            BaseEntity<SearchKeyValByCategoryBean.DataBean.PropValsBean> entity = new BaseEntity<>(1, propVals.get(i));
            entity.setCheck(false);
            list.add(entity);
        }
        return list;
    }

    public List<String> getIds() {
        return ids;
    }

    public void clearIds() {
        // Rebinding every group rebuilds each grid with unchecked values, so the screen matches
        // the emptied list.
        ids.clear();
        notifyDataSetChanged();
    }
}
