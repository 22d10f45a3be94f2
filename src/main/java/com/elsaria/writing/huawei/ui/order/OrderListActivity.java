/*
 * Shows a paged list of orders with pull-to-refresh and load-more, and opens the detail screen
 * when an order is tapped. The activity holds the paging state, pageNo and loadingMore, which the
 * presenter reads through getPageNo and getPageSize before each request. Pulling down resets to
 * page 1, and pulling up advances one page. Results come back through success, onError or
 * onCompleted; each closes whichever indicator was started and clears loadingMore. A first page
 * with no rows swaps the list for the no-data text.
 */
package com.elsaria.writing.huawei.ui.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.callback.IndexedCallback;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.OrderBean;
import com.elsaria.libframe.bean.OrderListBean;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.order.adapter.OrderAdapter;
import com.elsaria.writing.huawei.ui.order.detail.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页面
 */
@ContentView(R.layout.activity_order_list)
public class OrderListActivity extends BaseMvpActivity<OrderListView, OrderListPresenter>
    implements OrderListView {

    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Starts empty; success either replaces its rows on a refresh or appends them on a load-more.
     */
    private OrderAdapter adapter;
    /**
     * 1-based page number sent to the server; only the refresh and load-more listeners change it,
     * and onError rolls back a failed increment.
     */
    private int pageNo = 1;
    /**
     * True while a load-more request is in flight; it decides whether a result appends or
     * replaces, and which indicator to finish.
     */
    private boolean loadingMore = false;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.recycler_view_divider);
        DividerItemDecoration dividerItemDecoration =
            new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(drawable);
        rv_content.addItemDecoration(dividerItemDecoration);
        tv_no_data.setVisibility(View.GONE);
        srf_layout.setVisibility(View.VISIBLE);
        adapter = new OrderAdapter(new ArrayList<>());
        // The tapped row's order number travels under the "m_order_no" extra, which
        // OrderDetailActivity reads back in its initActivity.
        adapter.setItemClickListener(new IndexedCallback<OrderBean>() {
            @Override
            public void onResult(int position, OrderBean data, int id) {
                Intent info = new Intent();
                info.setClass(OrderListActivity.this, OrderDetailActivity.class);
                info.putExtra("m_order_no", data.getNo());
                startActivity(info);
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void initWidget() {
        tv_title.setText(getString(R.string.order_list));
        // Requests page 1 at once; autoRefresh at the end of this method also fires onRefresh,
        // which requests page 1 again.
        presenter.loadOrders();
        srf_layout.setEnableRefresh(true);
        srf_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to replace mode at page 1, so success swaps the whole list.
                loadingMore = false;
                pageNo = 1;
                presenter.loadOrders();
            }
        });
        srf_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Set before the request so that success appends; e.g. after pages 1 and 2 have
                // loaded, pageNo becomes 3.
                loadingMore = true;
                pageNo += 1;
                presenter.loadOrders();
            }
        });
        srf_layout.autoRefresh();
    }

    @Override
    public void onError(Throwable e) {
        // Undoes the increment from onLoadMore, e.g. 3 back to 2, so the next pull-up asks for the
        // same page again.
        if (loadingMore) {
            pageNo -= 1;
            srf_layout.finishLoadMore();
        } else {
            srf_layout.finishRefresh();
        }
        loadingMore = false;
    }

    @Override
    public void onCompleted() {
        if (loadingMore) {
            srf_layout.finishLoadMore();
        } else {
            srf_layout.finishRefresh();
        }
        loadingMore = false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void success(OrderListBean data) {
        if (data != null) {
            List<OrderBean> rows = data.getRows();
            // In append mode a null rows list leaves the adapter unchanged.
            if (loadingMore) {
                if (rows != null) {
                    adapter.addDatas(rows);
                }
            } else {
                // An empty or missing first page hides the refresh layout and shows the no-data
                // text, instead of clearing the adapter.
                if (rows != null && rows.size() > 0) {
                    adapter.setDatas(rows);
                } else {
                    srf_layout.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                }
            }
        }
        // Closes the indicator that matches the kind of request, then returns to replace mode.
        if (loadingMore) {
            srf_layout.finishLoadMore();
        } else {
            srf_layout.finishRefresh();
        }
        loadingMore = false;
    }

    @Override
    @OnClick({
        R.id.img_back,
    })
    public void widgetClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.img_back) {
            finish();
        }
    }

    @Override
    public OrderListPresenter initPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public int getPageSize() {
        // Fixed size of 10 rows per page, read by the presenter on every request.
        return 10;
    }
}
