/*
 * Shows a two-pane category browser. getData fetches the category tree, stores it in list, marks
 * the first top-level entry selected, fills the left list with the top-level entries and fills the
 * right grid with the children of the entry at index. Tapping a left entry moves the selection and
 * index and rebuilds the right grid; tapping a right entry opens ActivityShopDetail with that
 * child's name and category id. getData's success path writes to the adapters that initRecycleView
 * creates, so it relies on initView having run first.
 */
package com.example.zzproduct.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.sortAdapterr.AdapterRvLeftSort;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragment;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.SortBean;
import com.example.zzproduct.ui.activity.ActivityShopDetail;
import com.example.zzproduct.ui.activity.Homepage.ActivityHomePageSearch;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/*
分类页面
 */
public class FragmentSort extends BaseFragment {
    public static FragmentSort fragment;
    /**
     * Hands out one shared static instance, created on the first call; later calls return that
     * same fragment.
     */
    public static FragmentSort newInstance(){
        if (fragment==null)fragment=new FragmentSort();
        return fragment;
    }
    SortBean list=null;
    EditText et_sort_search;
    SwipeRefreshLayout srl_sort;
    //左侧标题项和右侧内容项适配器
    AdapterRvLeftSort adapterRvLeftSort,adapterRightSort;
    RecyclerView rv_left_sort;
    RecyclerView rv_right_sort;
    private final int left=0;//左侧布局标志
    private final int right=1;//右侧布局标志
    /**
     * Position in list.getData() whose children fill the right grid. It is set by left taps, reset
     * to 0 on each successful load, and read by processData and the right-click handler.
     */
    private int index=0;//提供右侧子项的数据源来源
    public FragmentSort() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initView() {
        super.initView();
        setBodyView(R.layout.fragment_fragment_sort);
        setHeaderView(R.layout.item_sort_head);
        ButterKnife.bind(this,getFragmentView());
        // With focus turned off, the field cannot take typing and behaves like a button. Its click
        // reaches onClick, which opens the search page.
        et_sort_search.setFocusableInTouchMode(false);
        et_sort_search.setFocusable(false);
        et_sort_search.setOnClickListener(this);
        initRecycleView();//初始化左右布局
    }
    //加载左右布局
    private void initRecycleView() {
        //左侧标题
        adapterRvLeftSort=new AdapterRvLeftSort(new ArrayList<>());
        rv_left_sort.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_left_sort.setAdapter(adapterRvLeftSort);
        //右侧标题
        adapterRightSort=new AdapterRvLeftSort(new ArrayList<>());
        // Three columns per row for the child categories.
        rv_right_sort.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rv_right_sort.setAdapter(adapterRightSort);
        //左侧标题项的监听事件
        adapterRvLeftSort.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rl_left_sort:
                        // Marks only the tapped entry selected and rebuilds the right grid from
                        // its children. For 5 entries and a tap at position 2, index becomes 2 and
                        // the left adapter is refreshed 5 times, once per pass.
                        for (int j=0;j<list.getData().size();j++){
                            if (j==position){
                                list.getData().get(j).setSelected(true);
                                index=j;
                                //进行右侧标题的加载
                                adapterRightSort.setNewData(processData(list,right));
                            }else {
                                list.getData().get(j).setSelected(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        //右侧标题的监听事件
        adapterRightSort.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position counts into the children of the entry at index, in the same order
                // processData(list, right) added them to the grid.
                String categoryIds=list.getData().get(index).getChildren().get(position).getCategoryId();
                String name=list.getData().get(index).getChildren().get(position).getName();
                ActivityShopDetail.start(getContext(),name,categoryIds);
            }
        });
        //下拉刷新商品分类
        srl_sort.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getData only starts an asynchronous request, so the swipe spinner stops at once.
                // show() keeps its own loading display until the response or error arrives.
                getData();
                srl_sort.setRefreshing(false);
            }
        });
    }
    //点击事件
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.et_sort_search:
                ActivityHomePageSearch.start(getActivity());
                break;
        }
    }
    /**
     * 获取分类
     */
    @Override
    public void getData() {
        // The request is tagged with this fragment and parsed into a SortBean. RxLife.asOnMain
        // delivers the results on the main thread and ties the subscription to the fragment's
        // lifecycle.
        RxHttp.get("/zwx-marketing/marketingcategory/tree")
                .tag(this)
                .setAssemblyEnabled(true)
                .asObject(SortBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        show();
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                            // Lists are replaced only when the data is non-empty, the code is 200
                            // and isSuccess is true. Otherwise the old lists remain, and dismiss
                            // still ends the loading state.
                            if (list.getData().size() != 0) {
                                if (list.getCode() == 200 && list.isSuccess()) {
                                    this.list=list;//初始化
                                    // Resetting index before building the right grid makes it show
                                    // the first entry's children, matching the selection made by
                                    // initLeftSelected.
                                    index=0;
                                    initLeftSelected(this.list.getData());
                                    //加载左右布局
                                    adapterRvLeftSort.setNewData(processData(list,left));
                                    adapterRightSort.setNewData(processData(list,right));
                                }
                            }
                            dismiss();
                        },
                        e -> {
                            dismiss();
                            Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        });
    }
    //初始化左侧标题项
    private void initLeftSelected(List<SortBean.DataBean> data) {
        for (int i=0;i<data.size();i++){
            if (i==0){
                data.get(i).setSelected(true);
            }else {
                data.get(i).setSelected(false);
            }
        }
    }
    //组装左右列表的数据
    private List<BaseEntity> processData(Object object,int type) {
        // Left wraps each top-level entry in a BaseEntity with tag 1. Right wraps the children of
        // the entry at index with tag 2 and gives an empty list when that entry has no children.
        // Any other type returns null.
        if (type==left){//左侧
            List<SortBean.DataBean> data=((SortBean)object).getData();
            List<BaseEntity> baseEntities=new ArrayList<>();
            for (int i=0;i<data.size();i++){
                baseEntities.add(new BaseEntity(1,data.get(i)));
            }
            return baseEntities;
        }else if (type==right){//右侧
            List<BaseEntity> baseEntities=new ArrayList<>();
            SortBean sortBean=((SortBean)object);
            //判断是否存在子标题
            if (sortBean.getData().get(index).getChildren()==null){
                return baseEntities;
            }
            List<SortBean.DataBean.ChildrenBean> childList=sortBean.getData().get(index).getChildren();
            for (int i=0;i<childList.size();i++){
                baseEntities.add(new BaseEntity(2,childList.get(i)));
            }
            return baseEntities;
        }
        return null;
    }
}
