/*
 * Shows the signed-in user's articles in a pull-to-refresh list, 15 rows per page, and gates
 * reading them on the stored VIP level. initViews wires the refresh and load-more listeners, then
 * initData builds the adapter, asks the presenter for cached rows under getKey, starts a refresh
 * and requests account info. The listeners set pages and loadingMore before each
 * presenter.loadArticles call. showMessage and onError read that state to decide whether to
 * replace or append rows and which indicator to close, then clear loadingMore.
 * success(UserAccountBean) stores the VIP level used by the adapter and reports "login" to the
 * host callback on 401 or 901.
 */
package com.elsaria.writing.huawei.ui.main.article;

import app.callback.IndexedCallback;
import app.callbacks.ValueCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.MyArticle;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.dialog.VipDialog;
import com.elsaria.writing.huawei.ui.myarticle.MyArticlePresenter;
import com.elsaria.writing.huawei.ui.myarticle.MyArticleView;
import com.elsaria.writing.huawei.ui.myarticle.adapter.MyArticleAdapter;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyArticleFragment extends BaseMvpFragment<MyArticleView, MyArticlePresenter> implements MyArticleView {
    /**
     * One-based page to request next; a refresh resets it to 1, a load-more raises it by one, and
     * a failed load-more lowers it again.
     */
    private int pages = 1;
    /**
     * True only between a load-more request and its response or error; the callbacks use it to
     * append rows and close the load-more indicator, then set it back to false.
     */
    private boolean loadingMore = false;
    @BindView(R.id.rv_myarticle)
    RecyclerView rv_myarticle;
    @BindView(R.id.srf_myarticle)
    SmartRefreshLayout srf_myarticle;
    @BindView(R.id.layout_content)
    FrameLayout layout_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Receives "login" when the account request returns 401 or 901; it stays null when the
     * fragment is built through the no-argument constructor, which is also the one the system uses
     * when it recreates a fragment.
     */
    private ValueCallback<String> callback;

    public MyArticleFragment() {
    }

    public MyArticleFragment(ValueCallback<String> callback) {
        this.callback = callback;
    }
    /**
     * The callback is held only in a field, not in the fragment arguments, so it is not kept
     * across system recreation.
     */
    public static MyArticleFragment newInstance(ValueCallback<String> callback) {
        MyArticleFragment myArticleFragment = new MyArticleFragment(callback);
        return myArticleFragment;
    }

    /**
     * Created in initData; showMessage and success(List) use it without a null check, so they rely
     * on initData having run first.
     */
    private MyArticleAdapter adapter;

    @Override
    public void onCompleted() {

    }

    @Override
    public int getPages() {
        return pages;
    }

    @Override
    public int getPageSizes() {
        // Page size; showMessage compares against the same literal 15 to detect the last page, so
        // both must change together.
        return 15;
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * VIP level passed to the adapter; it stays "normal" until an account response with code 200
     * replaces it.
     */
    private String listType = "normal";

    // Cache key of the current user's article list
    @Override
    public String getKey() {
        // Hashing the fixed path together with the stored user name gives each account its own
        // cache key.
        return CommonUtils.md5("https://api.example/m/myarticle/list-data/" + UserPrefs.getUserInfo(requireActivity(), "user_name"));
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_myarticle.setLayoutManager(linearLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(requireActivity(), linearLayoutManager.getOrientation());
        rv_myarticle.addItemDecoration(mDividerItemDecoration);
        srf_myarticle.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from page 1 and clears loadingMore, so its response
                // replaces the list instead of appending to it.
                loadingMore = false;
                pages = 1;
                presenter.loadArticles();
            }
        });
        srf_myarticle.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError takes the increment back if the
                // request fails.
                loadingMore = true;
                pages = pages + 1;
                presenter.loadArticles();
            }
        });
        // Runs last because it uses the bound views and the presenter.
        initData();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_main_article, container, false);
        return contentView;
    }

    private void initData() {
        tv_title.setText("我的文章");
        ArrayList<MyArticle.RowsBean> tmps = new ArrayList<>();
        adapter = new MyArticleAdapter(tmps);
        // Only SILVER and GOLD accounts open an article, and any other level gets the membership
        // dialog. When there is no stored account or no level, a tap does nothing.
        adapter.setItemClickListener(new IndexedCallback<MyArticle.RowsBean>() {
            @Override
            public void onResult(int index, MyArticle.RowsBean result, int position) {
                UserAccountBean userInfo = UserPrefs.getUserVip();
                if (userInfo != null && userInfo.getHighestVipLevel() != null) {
                    String highestVipLevel = userInfo.getHighestVipLevel();
                    switch (highestVipLevel) {
                        case "SILVER":
                        case "GOLD": {
                            // Repeated quick taps are dropped, so only one ArticleActivity is
                            // started.
                            if (AppUtils.isFastClick()) {
                                return;
                            }
                            if (result != null) {
                                Intent intent = new Intent();
                                intent.setClass(requireActivity(), ArticleActivity.class);
                                intent.putExtra("AutoNewsId", result.getId());
                                intent.putExtra("write_type_show", 1);
                                // Gifted single articles with remaining VIP time open as type 1
                                int articleType = 0;
                                // Example: isGift "SINGLE" with haveVipTime "3600" gives
                                // article_type 1. Any other isGift value, or a haveVipTime that is
                                // empty or "0", leaves article_type at 0.
                                String isGift = result.getIsGift();
                                if (!TextUtils.isEmpty(isGift)) {
                                    if (isGift.equals("SINGLE")) {
                                        String haveVipTime = result.getHaveVipTime();
                                        if(!TextUtils.isEmpty(haveVipTime)) {
                                            long l = Long.parseLong(haveVipTime);
                                            if (l > 0) {
                                                articleType = 1;
                                            }
                                        }
                                    }
                                }
                                intent.putExtra("article_type", articleType);
                                intent.putExtra("user_article_type", 2);
                                startActivity(intent);
                            }
                            break;
                        }
                        default: {
                            // Both the left button and the close button only dismiss the dialog;
                            // the right button opens UserVipActivity with user_vip_type 1 and then
                            // dismisses it.
                            final VipDialog dialog = new VipDialog(getActivity());
                            dialog.setTitle("开通会员，体验更多AI写作功能");
                            dialog.setLeftText("返回");
                            dialog.setHeaderImg(R.drawable.ic_user_vip_right);
                            dialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                                @Override
                                public void onLeftClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCloseClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    Intent intent = new Intent(getActivity(), UserVipActivity.class);
                                    intent.putExtra("user_vip_type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            break;
                        }
                    }
                }
            }
        });
        rv_myarticle.setAdapter(adapter);
        // Cached rows are requested first so the list has content before the network page arrives.
        // autoRefresh then runs the refresh listener from initViews, which loads page 1.
        presenter.loadLocalArticles(getKey());
        srf_myarticle.autoRefresh();
        presenter.loadUserInfo();

        // A signed-in user, detected by a non-empty nickname, who is neither SILVER nor GOLD sees
        // the membership dialog as soon as the fragment first loads.
        if(!TextUtils.isEmpty(UserPrefs.getUserInfo(getActivity(), "user_nickname"))) {
            UserAccountBean userInfo = UserPrefs.getUserVip();
            if (userInfo != null && userInfo.getHighestVipLevel() != null) {
                String highestVipLevel = userInfo.getHighestVipLevel();
                switch (highestVipLevel) {
                    case "SILVER":
                    case "GOLD": {
                        break;
                    }
                    default: {
                        final VipDialog dialog = new VipDialog(getActivity());
                        dialog.setTitle("开通会员，体验更多AI写作功能");
                        dialog.setLeftText("返回");
                        dialog.setHeaderImg(R.drawable.ic_user_vip_right);
                        dialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                            @Override
                            public void onLeftClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCloseClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                Intent intent = new Intent(getActivity(), UserVipActivity.class);
                                intent.putExtra("user_vip_type", 1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    }
                }
            }
        }
        // Marks initial setup as done; refreshOnResume shows its dialog only after this is set.
        loaded = true;
    }

    @Override
    public void onError(Throwable error) {
        // Closes whichever indicator the failed request started. A failed load-more takes back its
        // page increment so the same page is requested again.
        if (loadingMore) {
            pages = pages - 1;
            srf_myarticle.finishLoadMore();
        } else {
            srf_myarticle.finishRefresh();
        }
        loadingMore = false;
        // The message of the error is shown to the user as a toast.
        ToastUtil.show(requireActivity(), error.getMessage());
    }

    @Override
    public MyArticlePresenter createPresenter() {
        return new MyArticlePresenter();
    }

    @Override
    public void showMessage(int what, Object obj, String message) {
        super.showMessage(what, obj, message);

        // Stays true unless a load-more page comes back short or empty; it decides between
        // finishLoadMore and finishLoadMoreWithNoMoreData.
        boolean hasData = true;
        if (obj != null) {
            MyArticle myArticle = (MyArticle) obj;
            // With a total above zero, SILVER and GOLD accounts see the list and other levels see
            // the layout_content placeholder with the adapter emptied. A total of zero always
            // shows the placeholder. When there is no stored level, visibility is left unchanged.
            if (myArticle.getTotal() > 0) {
                UserAccountBean userInfo = UserPrefs.getUserVip();
                if (userInfo != null && userInfo.getHighestVipLevel() != null) {
                    String highestVipLevel = userInfo.getHighestVipLevel();
                    switch (highestVipLevel) {
                        case "SILVER":
                        case "GOLD": {
                            layout_content.setVisibility(View.GONE);
                            rv_myarticle.setVisibility(View.VISIBLE);
                            break;
                        }
                        default: {
                            rv_myarticle.setVisibility(View.GONE);
                            layout_content.setVisibility(View.VISIBLE);
                            ArrayList<MyArticle.RowsBean> tmps = new ArrayList<>();
                            adapter.setDatas(tmps);
                            break;
                        }
                    }
                }
            } else {
                rv_myarticle.setVisibility(View.GONE);
                layout_content.setVisibility(View.VISIBLE);
                ArrayList<MyArticle.RowsBean> tmps = new ArrayList<>();
                adapter.setDatas(tmps);
            }
            adapter.setVipType(listType);
            List<MyArticle.RowsBean> rows = myArticle.getRows();
            // Example for load-more: 15 rows are appended and more pages are allowed; 9 rows are
            // appended and the footer switches to no-more-data; a null or empty list appends
            // nothing and also ends paging.
            if (loadingMore) {
                if (rows != null && rows.size() > 0) {
                    if (rows.size() < 15) {
                        hasData = false;
                    }
                    adapter.addDatas(rows);
                } else {
                    hasData = false;
                }
            } else {
                // Only refresh responses are passed to saveArticles, and their rows replace the
                // adapter contents only for SILVER and GOLD accounts; other levels keep the
                // emptied list.
                presenter.saveArticles(myArticle);
                if (rows != null) {
                    UserAccountBean userInfo = UserPrefs.getUserVip();
                    if (userInfo != null && userInfo.getHighestVipLevel() != null) {
                        String highestVipLevel = userInfo.getHighestVipLevel();
                        switch (highestVipLevel) {
                            case "SILVER":
                            case "GOLD": {
                                adapter.setDatas(myArticle.getRows());
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Closes the indicator that matches the request. When obj is null, hasData stays true, so
        // a load-more finishes normally and paging stays open.
        if (loadingMore) {
            if (hasData) {
                srf_myarticle.finishLoadMore();
            } else {
                srf_myarticle.finishLoadMoreWithNoMoreData();
            }
        } else {
            srf_myarticle.finishRefresh();
        }
        loadingMore = false;
    }

    @Override
    public void success(List<MyArticle.RowsBean> rows) {
        UserAccountBean userInfo = UserPrefs.getUserVip();
        if (userInfo != null && userInfo.getHighestVipLevel() != null) {
            String highestVipLevel = userInfo.getHighestVipLevel();
            switch (highestVipLevel) {
                case "SILVER":
                case "GOLD": {
                    adapter.setDatas(rows);
                    break;
                }
            }
        }
    }

    private boolean loaded = false;

    /**
     * Before loaded is set, the dialog step is skipped. After it is set, signed-in accounts that
     * are neither SILVER nor GOLD see the membership dialog each time this runs.
     */
    public void refreshOnResume() {

        if(loaded) {
            if(!TextUtils.isEmpty(UserPrefs.getUserInfo(getActivity(), "user_nickname"))) {
                UserAccountBean userInfo = UserPrefs.getUserVip();;
                if (userInfo != null && userInfo.getHighestVipLevel() != null) {
                    String highestVipLevel = userInfo.getHighestVipLevel();
                    switch (highestVipLevel) {
                        case "SILVER":
                        case "GOLD": {
                            break;
                        }
                        default: {
                            final VipDialog dialog = new VipDialog(getActivity());
                            dialog.setTitle("开通会员，体验更多AI写作功能");
                            dialog.setLeftText("返回");
                            dialog.setHeaderImg(R.drawable.ic_user_vip_right);
                            dialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                                @Override
                                public void onLeftClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCloseClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    Intent intent = new Intent(getActivity(), UserVipActivity.class);
                                    intent.putExtra("user_vip_type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            break;
                        }
                    }
                }
            }
        }

        // The presenter and the bound refresh layout may not exist yet, so both are checked. The
        // auto refresh goes through the refresh listener and reloads from page 1.
        if (presenter != null) {
            presenter.loadUserInfo();
            if (srf_myarticle != null) {
                srf_myarticle.autoRefresh();
            }
        }
    }

    @Override
    public void success(UserAccountBean bean) {
        // Code 200 stores the highest VIP level, falling back to vipLevel when it is empty.
        // Example: highest "" and vipLevel "GOLD" give listType "GOLD", which is written to the
        // preferences and to the adapter. Codes 401 and 901 ask the host to log in, and any other
        // code is ignored.
        if (bean != null) {
            if (bean.getCode() == 200) {
                listType = bean.getHighestVipLevel();
                if(TextUtils.isEmpty(listType)) {
                    listType = bean.getVipLevel();
                }
                UserPrefs.setUserVipFlag(listType);
                if (adapter != null) {
                    adapter.setVipType(listType);
                }
            } else if(bean.getCode() == 401 || bean.getCode() == 901) {
                if (callback != null) {
                    callback.onValue("login");
                }
            }
        }
    }
}
