/*
 * Shows a wrapping grid of recommended finance items and lets a user whose highest level is "GOLD"
 * request a written article for one of them. initWidget sizes the top spacer, wires the grid and
 * asks the presenter for recommendations, which come back through onSuccess(List) to fill the
 * adapter. A click on an item or on the search icon first checks the stored user: no user or no
 * level opens login, a level other than "GOLD" opens the membership dialog, and "GOLD" proceeds.
 * Write requests show the loading controller, onCompleted and onError hide it, and a successful
 * write result opens the article screen.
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

import app.callback.IndexedCallback;

import java.util.List;

@ContentView(R.layout.activity_concept_write)
public class ConceptWriteActivity extends BaseMvpActivity<FinanceDataView, FinancePresenter> implements FinanceDataView {
	/**
	 * Created in initActivity and used by every request path: write requests show it, onCompleted
	 * and onError hide it only if still showing, and onDestroy dismisses it.
	 */
	private LoadingController loadingHelper;
	/**
	 * Filled only by onSuccess(List), which replaces its contents; the items clicked here supply
	 * the code sent to the write request.
	 */
	private RecommendItemsAdapter recommendAdapter;
	@BindView(R.id.rv_content)
	RecyclerView rv_content;
	/**
	 * Spacer at the top whose height initWidget sets at run time.
	 */
	@BindView(R.id.view_top)
	View mViewTop;

	public ConceptWriteActivity() {
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		loadingHelper = new LoadingController();
		loadingHelper.attach(this);
	}

	@Override
	public void initWidget() {
		// Gives the spacer the status bar's height so the content below starts under the status
		// bar, whose color onCreate sets.
		ViewGroup.LayoutParams layoutParams = mViewTop.getLayoutParams();
		layoutParams.height = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
		mViewTop.setLayoutParams(layoutParams);

		recommendAdapter = new RecommendItemsAdapter();
		recommendAdapter.setItemClickListener(new IndexedCallback<FinanceItem>() {
			@Override
			public void onResult(int index, FinanceItem item, int extra) {
				// A null user and a user with no level both count as not signed in; returning here
				// also keeps the switch below from running on a null string.
				UserAccountBean user = UserPrefs.getUserVip();
				if (user == null || user.getHighestVipLevel() == null) {
					Intent intent = new Intent(ConceptWriteActivity.this, LoginActivity.class);
					startActivity(intent);
					return;
				}
				// Only the exact string "GOLD" may write; every other level falls to the
				// membership dialog.
				switch (user.getHighestVipLevel()) {
					case "GOLD":
						// The loader is shown before the request so onCompleted or onError can
						// hide it when the presenter reports back.
						loadingHelper.show();
						presenter.writeStock(item.getCode());
						break;
					default:
						VipDialog vipDialog = new VipDialog(ConceptWriteActivity.this);
						vipDialog.setTitle("开通会员，体验更多AI写作功能");
						vipDialog.setLeftText("返回");
						vipDialog.setHeaderImg(R.drawable.vip_dialog_huangjin_icon);
						vipDialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
							@Override
							public void onLeftClick() {
								vipDialog.dismiss();
							}
							@Override
							public void onCloseClick() {
								vipDialog.dismiss();
							}
							@Override
							public void onRightClick() {
								Intent intent = new Intent(ConceptWriteActivity.this, UserVipActivity.class);
								// The membership screen receives user_vip_type 2; the search
								// icon's dialog passes the same value.
								intent.putExtra("user_vip_type", 2);
								startActivity(intent);
								vipDialog.dismiss();
							}
						});
						vipDialog.show();
						break;
				}
			}
		});
		// Flexbox lets the recommendation items wrap across rows instead of stacking in one
		// column.
		FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
		rv_content.setLayoutManager(manager);
		rv_content.setAdapter(recommendAdapter);

		// First load of recommendations; the refresh icon calls the same method, and the answer
		// arrives in onSuccess(List).
		presenter.loadRecommendations();
	}

	@Override
	public void onCompleted() {
		loadingHelper.dismissIfShowing();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.blankj.utilcode.util.BarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.status_bar_blue));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed unconditionally so the loader does not stay attached to a destroyed screen.
		loadingHelper.dismiss();
	}

	@Override
	public void onError(Throwable e) {
		loadingHelper.dismissIfShowing();
		ToastUtil.showError(ConceptWriteActivity.this, "网络断开了或服务器异常");
	}

	@Override
	public void onLoginUI(int code, String msg) {
		// Codes 401 and 901 both open login and close this screen, 200 shows nothing, and any
		// other code shows the server's message.
		if (code == 401 || code == 901) {
			Intent intent = new Intent(ConceptWriteActivity.this, LoginActivity.class);
			startActivity(intent);
			finish();
		} else if (code != 200) {
			ToastUtil.showInfo(ConceptWriteActivity.this, msg);
		}
	}

	@Override
	public void onSuccess(List<FinanceItem> result) {
		// Replaces rather than appends, so a refresh shows only the latest recommendations.
		recommendAdapter.setItems(result);
	}

	@Override
	public FinancePresenter initPresenter() {
		return new FinancePresenter();
	}

	@Override
	public void showMessage(int code, Object msg, String status) {

	}

	@Override
	public void showProgress() {
	}

	@Override
	public void onSuccess(FinanceWrite result) {
		// Code 200 with null data opens nothing and shows no message.
		if (result.code == 200) {
			FinanceWrite.WriteContent writeContent = result.getData();
			if (writeContent != null) {
				Intent intent = new Intent(ConceptWriteActivity.this, ArticleActivity.class);
				// The article screen receives the new article's id and a flag marking it as
				// finance writing.
				intent.putExtra("AutoNewsId", writeContent.getAutoNewsId());
				intent.putExtra("IsFinancialWriting", true);
				startActivity(intent);
			}
		} else if (result.code == 401 || result.code == 901) {
			// Unlike the search screen's write handlers, this one also finishes itself after
			// opening login.
			startActivity(new Intent(ConceptWriteActivity.this, LoginActivity.class));
			finish();
		} else {
			ToastUtil.showInfo(ConceptWriteActivity.this, result.msg);
		}
	}

	@Override
	@OnClick({R.id.iv_search, R.id.iv_back, R.id.iv_refresh})
	public void widgetClick(View v) {
		switch (v.getId()) {
			case R.id.iv_search:
				UserAccountBean user = UserPrefs.getUserVip();
				if (user == null || user.getHighestVipLevel() == null) {
					Intent intent = new Intent(ConceptWriteActivity.this, LoginActivity.class);
					startActivity(intent);
					return;
				}
				// Same gate as an item click: only "GOLD" opens the search screen.
				switch (user.getHighestVipLevel()){
					case "GOLD":
						Intent intent = new Intent();
						intent.setClass(this, FinanceSearchActivity.class);
						// Makes FinanceSearchActivity use its concept search, hint and
						// recommendations instead of its "stock" default.
						intent.putExtra("writingType", "concept");
						startActivity(intent);
						break;
					default:
						VipDialog vipDialog = new VipDialog(ConceptWriteActivity.this);
						vipDialog.setTitle("开通会员，体验更多AI写作功能");
						vipDialog.setLeftText("返回");
						vipDialog.setHeaderImg(R.drawable.vip_dialog_huangjin_icon);
						vipDialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
							@Override
							public void onLeftClick() {
								vipDialog.dismiss();
							}
							@Override
							public void onCloseClick() {
								vipDialog.dismiss();
							}
							@Override
							public void onRightClick() {
								Intent intent = new Intent(ConceptWriteActivity.this, UserVipActivity.class);
								intent.putExtra("user_vip_type", 2);
								startActivity(intent);
								vipDialog.dismiss();
							}
						});
						vipDialog.show();
						break;
				}
				break;
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_refresh:
				// Reloads recommendations; the response replaces the grid through onSuccess(List).
				presenter.loadRecommendations();
				break;
			default:
				break;
		}
	}

}
