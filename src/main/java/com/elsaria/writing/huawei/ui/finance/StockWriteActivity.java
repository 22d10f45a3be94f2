/*
 * Screen that lists recommended finance topics and starts article writing for one of them, gated
 * on login and VIP level. initWidget sets up the list and asks the presenter for a check, and the
 * presenter reports back through onSuccess(List), which fills the list, and through onLoginUI,
 * which reacts to status codes. Tapping a topic or the search icon looks at the stored user: GOLD
 * proceeds, any other level gets an upgrade dialog, and no user opens login. A write request shows
 * the loader, onSuccess(FinanceWrite) opens the article, and onCompleted or onError hide the
 * loader.
 */
package com.elsaria.writing.huawei.ui.finance;

import com.elsaria.writing.huawei.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.callback.IndexedCallback;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.FinanceItem;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.ui.LoadingController;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.dialog.VipDialog;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;

import java.util.List;

@ContentView(R.layout.activity_stock_write)
public class StockWriteActivity extends BaseMvpActivity<FinanceLoginView, FinanceLoginPresenter> implements FinanceLoginView {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * Spacer at the top of the layout, sized to the status bar height in initWidget so content
     * starts below the coloured bar.
     */
    @BindView(R.id.view_top)
    View mViewTop;
    private RecommendItemsAdapter recommendAdapter;
    /**
     * Shown only just before a write request and dismissed in onCompleted, onError and onDestroy.
     */
    private LoadingController loader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.status_bar_blue));
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The callbacks and onDestroy use loader directly with no null check, so it has to exist
        // before any of them runs.
        loader = new LoadingController();
        loader.attach(this);
    }

    @Override
    public void initWidget() {
        ViewGroup.LayoutParams layoutParams = mViewTop.getLayoutParams();
        //获取当前控件的布局对象
        int topHeight = BarUtils.getStatusBarHeight();//获取顶部状态高度
        layoutParams.height = topHeight;//设置当前控件布局的高度
        mViewTop.setLayoutParams(layoutParams);//将设置的布局参数应用到控件上


        // The listener is set on the adapter before setAdapter, because RecommendItemsAdapter
        // passes it to holders only when it creates them.
        recommendAdapter = new RecommendItemsAdapter();
        recommendAdapter.setItemClickListener(new IndexedCallback<FinanceItem>() {
            @Override
            public void onResult(int position, FinanceItem item, int type) {
                UserAccountBean bean = UserPrefs.getUserVip();
                // A missing bean or a null level goes to login rather than to the upgrade dialog.
                if (bean != null && bean.getHighestVipLevel() != null) {
                    switch (bean.getHighestVipLevel()) {
                        // Only the exact string GOLD unlocks writing; any other value, including a
                        // different letter case, falls to default.
                        case "GOLD":
                            // The loader goes up before the request and comes down in onCompleted
                            // or onError.
                            loader.show();
                            presenter.submitWrite(item.getCode());
                            break;
                        default:
                            VipDialog dialog = new VipDialog(StockWriteActivity.this);
                            dialog.setTitle("开通会员，体验更多AI写作功能");
                            dialog.setLeftText("返回");
                            dialog.setHeaderImg(R.drawable.vip_dialog_huangjin_icon);
                            // onRightClick opens UserVipActivity with user_vip_type 2 and then
                            // dismisses; the other two buttons only dismiss.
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
                                    Intent intent = new Intent(StockWriteActivity.this, UserVipActivity.class);
                                    intent.putExtra("user_vip_type", 2);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            break;
                    }
                } else {
                    Intent intent = new Intent(StockWriteActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // FlexboxLayoutManager wraps the short topic labels across as many lines as they need
        // instead of giving each one a full row.
        FlexboxLayoutManager flm = new FlexboxLayoutManager(this);
        rv_content.setLayoutManager(flm);
        rv_content.setAdapter(recommendAdapter);
        // Starts the presenter's check; the refresh icon repeats the same call.
        presenter.checkLogin();
    }


    @Override
    @OnClick({R.id.iv_search, R.id.iv_back, R.id.iv_refresh})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                //股票分析vip
                UserAccountBean bean = UserPrefs.getUserVip();
                // Same gate as a topic tap: GOLD opens FinanceSearchActivity with writingType set
                // to stock, other levels get the upgrade dialog, and a missing user or level goes
                // to login.
                if (bean != null && bean.getHighestVipLevel() != null) {
                    switch (bean.getHighestVipLevel()) {
                        case "GOLD":
                            Intent intent = new Intent();
                            intent.setClass(this,FinanceSearchActivity.class);
                            intent.putExtra("writingType", "stock");
                            startActivity(intent);
                            break;
                        default:
                            VipDialog dialog = new VipDialog(StockWriteActivity.this);
                            dialog.setTitle("开通会员，体验更多AI写作功能");
                            dialog.setLeftText("返回");
                            dialog.setHeaderImg(R.drawable.vip_dialog_huangjin_icon);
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
                                    Intent intent = new Intent(StockWriteActivity.this, UserVipActivity.class);
                                    intent.putExtra("user_vip_type", 2);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            break;
                    }
                }else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                // Repeats the check first made in initWidget.
                presenter.checkLogin();
                break;
        }
    }


    @Override
    public FinanceLoginPresenter initPresenter() {
        return new FinanceLoginPresenter();
    }

    /**
     * Left empty; on this screen, progress and messages go through loader and the toasts in
     * onLoginUI, onSuccess and onError.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void showMessage(int showType, Object object, String message) {

    }

    @Override
    public void onSuccess(List<FinanceItem> items) {
        recommendAdapter.setItems(items);
    }

    @Override
    public void onLoginUI(int code, String msg) {
        // 401 and 901 both send the user to login and close this screen, 200 does nothing, and any
        // other code shows msg as a toast.
        switch (code) {
            case 401:
            case 901: {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            }
            case 200:
                break;
            default:
                ToastUtil.showMessage(this, msg);
                break;
        }
    }

    @Override
    public void onCompleted() {
        loader.dismissIfShowing();
    }

    @Override
    public void onSuccess(FinanceWrite response) {
        // On 200 the article screen opens with the returned AutoNewsId and IsFinancialWriting set
        // to true. A 200 with null data does nothing visible. 401 and 901 behave as in onLoginUI.
        switch (response.code) {
            case 200: {
                FinanceWrite.WriteContent content = response.getData();
                if (content != null) {
                    Intent intent = new Intent(this, ArticleActivity.class);
                    intent.putExtra("AutoNewsId", content.getAutoNewsId());
                    intent.putExtra("IsFinancialWriting", true);
                    startActivity(intent);
                }
                break;
            }
            case 401:
            case 901: {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            }
            default:
                ToastUtil.showMessage(this, response.msg);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        // The loader is hidden here too, so a failed request does not leave it on screen.
        loader.dismissIfShowing();
        ToastUtil.showError(this, "网络断开了或服务器异常");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses without a check, relying on initActivity having created loader.
        this.loader.dismiss();
    }
}
