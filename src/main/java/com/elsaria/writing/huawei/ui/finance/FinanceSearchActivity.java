/*
 * Searches stocks or concepts, chosen by the writingType extra with "stock" as default, and
 * requests a written article for a chosen item. While the query is blank the screen shows
 * recommendations and search history; typing hides them, shows the paged result list and starts a
 * page-1 search. Results arrive in onSearchStock or onSearchConcept, which advance pageIndex and
 * pass the items to showSearchResults, where isRefresh picks replace or append. Choosing a result,
 * recommendation or history item shows the loader, asks for the article and logs the item to
 * history; onStockWrite and onConceptWrite then open the article or login, and onWriteFinished
 * hides the loader.
 */
package com.elsaria.writing.huawei.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textfield.TextInputEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.elsaria.writing.huawei.R;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.FinanceItem;
import com.elsaria.libframe.bean.FinanceRecommend;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.bean.StockContent;
import com.elsaria.libframe.bean.StockItem;
import com.elsaria.libframe.bean.StockSearch;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.ui.LoadingController;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.login.LoginActivity;

import app.callback.IndexedCallback;
import app.keyboard.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股/概念搜索
 */
@ContentView(R.layout.activity_finance_search)
public class FinanceSearchActivity extends BaseMvpActivity<FinanceSearchView, FinancePresenter2> implements FinanceSearchView {
	private LoadingController loadingHelper;
	/**
	 * Only the adapter matching writingType is created and the other stays null; every method that
	 * touches them checks writingType first.
	 */
	private SearchStockAdapter stockAdapter;
	private SearchConceptAdapter conceptAdapter;
	private RecommendItemsAdapter recommendAdapter;
	/**
	 * History chips filled by onLogItems; clicking one goes through onItemSelected just like a
	 * recommendation.
	 */
	private RecommendItemsAdapter logAdapter;
	/**
	 * Next page to request. Set to 1 for a first page and advanced only after a non-empty page, so
	 * an empty page makes the next load-more ask for the same page again. Example: page 1 returns
	 * 20 items, pageIndex becomes 2, and load-more requests page 2.
	 */
	private int pageIndex = 1;
	/**
	 * When true, results replace the list; when false, they are appended. Pull-to-refresh,
	 * load-more and every edit of the query set it.
	 */
	private boolean isRefresh = true;
	@BindView(R.id.rv_content)
	RecyclerView rv_content;
	@BindView(R.id.rv_recommend_content)
	RecyclerView rv_recommend_content;
	@BindView(R.id.rv_log_content)
	RecyclerView rv_log_content;
	@BindView(R.id.srf_layout)
	SmartRefreshLayout srf_layout;
	@BindView(R.id.layout_recommend)
	LinearLayoutCompat layout_recommend;
	@BindView(R.id.layout_log_search)
	ConstraintLayout layout_log_search;
	@BindView(R.id.edit_query)
	TextInputEditText edit_query;
	/**
	 * Holds "stock" or "concept"; any other value from the Intent creates no result adapter, sets
	 * no hint and matches none of the search or recommend branches.
	 */
	private String writingType = "stock";

	public FinanceSearchActivity() {
	}

	/**
	 * Writes into the adapter matching writingType; callers must set isRefresh before the response
	 * arrives, since it alone decides set or append.
	 */
	private void showSearchResults(List<StockItem> items) {
		if ("stock".equals(writingType)) {
			if (isRefresh) {
				stockAdapter.setItems(items);
			} else {
				stockAdapter.appendItems(items);
			}
		} else if ("concept".equals(writingType)) {
			if (isRefresh) {
				conceptAdapter.setItems(items);
			} else {
				conceptAdapter.appendItems(items);
			}
		}
	}

	/**
	 * Always asks for page 1 with a page size of 20; pageIndex moves to 2 only when that page
	 * comes back non-empty.
	 */
	private void searchFirstPage(String query) {
		pageIndex = 1;

		if ("stock".equals(writingType)) {
			presenter.searchStock(query, pageIndex, 20);
		} else if ("concept".equals(writingType)) {
			presenter.searchConcept(query, pageIndex, 20);
		}
	}

	/**
	 * Asks for whatever page the last non-empty response left in pageIndex, without changing it;
	 * the response handler advances it.
	 */
	private void searchNextPage(String query) {
		if ("stock".equals(writingType)) {
			presenter.searchStock(query, pageIndex, 20);
		} else if ("concept".equals(writingType)) {
			presenter.searchConcept(query, pageIndex, 20);
		}
	}

	private void loadRecommend() {
		if ("stock".equals(writingType)) {
			presenter.loadStockRecommend();
		} else if ("concept".equals(writingType)) {
			presenter.loadConceptRecommend();
		}
	}

	/**
	 * A null result is ignored. Code 200 replaces the recommendation chips, 401 and 901 open login
	 * without closing this screen, and any other code shows the server's message.
	 */
	private void showRecommend(FinanceRecommend result) {
		if (result == null) {
			return;
		}
		switch (result.code) {
			case 200:
				recommendAdapter.setItems(result.getData());
				break;
			case 401:
			case 901:
				startActivity(new Intent(FinanceSearchActivity.this, LoginActivity.class));
				break;
			default:
				ToastUtil.showInfo(FinanceSearchActivity.this, result.msg);
				break;
		}
	}

	/**
	 * Picks the write request from the item's own type rather than from writingType, so each chip
	 * writes by the type stored on it. The loader is shown and the item is logged whatever the
	 * type.
	 */
	private void onItemSelected(FinanceItem item) {
		String type = item.getType();
		loadingHelper.show();
		if ("stock".equals(type)) {
			presenter.writeStock(item.getCode());
		} else if ("concept".equals(type)) {
			presenter.writeConcept(item.getCode());
		}

		presenter.insertLogItem(item);
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		// initWidget reads writingType to pick the hint, the result adapter and the recommend and
		// history loads; a missing extra keeps "stock".
		Intent data = getIntent();
		if (data != null) {
			String targetType = data.getStringExtra("writingType");
			if (targetType != null) {
				writingType = targetType;
			}
		}

		loadingHelper = new LoadingController();
		loadingHelper.attach(this);
	}

	@Override
	public void initWidget() {
		srf_layout.setEnableLoadMore(true);
		srf_layout.setEnableRefresh(true);
		srf_layout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Pull-to-refresh replaces the list with page 1 of the trimmed query.
				isRefresh = true;
				String query = edit_query.getText().toString();
				searchFirstPage(query.trim());
			}
		});
		srf_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Load-more appends the page pageIndex points at.
				isRefresh = false;
				String query = edit_query.getText().toString();
				searchNextPage(query.trim());
			}
		});

		edit_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only hides the keyboard and returns false, leaving the action to default
				// handling; searching is driven by text changes.
				KeyboardUtils.hideKeyboard(edit_query);
				return false;
			}
		});
		edit_query.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String keyword = s.toString().trim();
				// A blank query swaps back to recommendations and clears the results; with
				// isRefresh true the empty list replaces rather than appends.
				if (TextUtils.isEmpty(keyword)) {
					srf_layout.setVisibility(View.GONE);
					layout_recommend.setVisibility(View.VISIBLE);
					isRefresh = true;
					showSearchResults(new ArrayList<StockItem>());
				} else {
					layout_recommend.setVisibility(View.GONE);
					srf_layout.setVisibility(View.VISIBLE);
					isRefresh = true;
					// Each edit starts a new page-1 search, so typing "ab" fires one search for
					// "a" and then one for "ab".
					searchFirstPage(keyword);
				}
			}
		});
		if ("stock".equals(writingType)) {
			edit_query.setHint("股票名称/代码");
		} else if ("concept".equals(writingType)) {
			edit_query.setHint("概念名称");
		}

		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		rv_content.setLayoutManager(manager);
		if ("stock".equals(writingType)) {
			stockAdapter = new SearchStockAdapter();
			// Result rows are StockItem, so a FinanceItem of type "stock" is built from the row's
			// code and name for the history log.
			stockAdapter.setItemClickListener(new IndexedCallback<StockItem>() {
				@Override
				public void onResult(int index, StockItem item, int what) {
					loadingHelper.show();
					presenter.writeStock(item.getCode());

					// 保存日志记录
					FinanceItem logItem = new FinanceItem();
					logItem.setCode(item.getCode());
					logItem.setName(item.getName());
					logItem.setType("stock");

					presenter.insertLogItem(logItem);
				}
			});
			rv_content.setAdapter(stockAdapter);
		} else if ("concept".equals(writingType)) {
			conceptAdapter = new SearchConceptAdapter();
			conceptAdapter.setItemClickListener(new IndexedCallback<StockItem>() {
				@Override
				public void onResult(int index, StockItem item, int what) {
					loadingHelper.show();
					presenter.writeConcept(item.getCode());

					// 保存日志记录
					FinanceItem logItem = new FinanceItem();
					logItem.setCode(item.getCode());
					logItem.setName(item.getName());
					logItem.setType("concept");

					presenter.insertLogItem(logItem);
				}
			});
			rv_content.setAdapter(conceptAdapter);
		}

		// History and recommendation chips both wrap with Flexbox and both route clicks to
		// onItemSelected.
		FlexboxLayoutManager logManager = new FlexboxLayoutManager(this);
		rv_log_content.setLayoutManager(logManager);
		logAdapter = new RecommendItemsAdapter();
		logAdapter.setItemClickListener(new IndexedCallback<FinanceItem>() {
			@Override
			public void onResult(int index, FinanceItem item, int what) {
				onItemSelected(item);
			}
		});
		rv_log_content.setAdapter(logAdapter);

		FlexboxLayoutManager manager2 = new FlexboxLayoutManager(this);
		rv_recommend_content.setLayoutManager(manager2);
		recommendAdapter = new RecommendItemsAdapter();
		recommendAdapter.setItemClickListener(new IndexedCallback<FinanceItem>() {
			@Override
			public void onResult(int index, FinanceItem item, int what) {
				onItemSelected(item);
			}
		});
		rv_recommend_content.setAdapter(recommendAdapter);

		loadRecommend();

		// History is requested for the current writingType only.
		presenter.loadLogItems(writingType);
	}

	@Override
	public void onCompleted() {
		if (srf_layout != null) {
			if (srf_layout.isRefreshing()) {
				srf_layout.finishRefresh();
			}
			if (srf_layout.isLoading()) {
				srf_layout.finishLoadMore();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingHelper.dismiss();
	}

	@Override
	public void onError(Throwable throwable) {
		if (srf_layout != null) {
			if (srf_layout.isRefreshing()) {
				srf_layout.finishRefresh();
			}
			if (srf_layout.isLoading()) {
				srf_layout.finishLoadMore();
			}
		}
	}

	@Override
	public void onSearchConcept(StockSearch result) {
		if (result.getCode() == 200) {
			StockContent data = result.getData();
			if (data != null) {
				List<StockItem> items = data.getDatas();
				// An empty page leaves pageIndex unchanged but is still shown, so a refresh with
				// no hits clears the list while an empty load-more appends nothing.
				if (items.size() > 0) {
					pageIndex++;
				}
				showSearchResults(items);
			}
		} else {
			// Every code other than 200 shows the server's message; unlike the write handlers,
			// this does not open login for 401 or 901.
			ToastUtil.showInfo(FinanceSearchActivity.this, result.getMsg());
		}
	}

	@Override
	public void onSearchStock(StockSearch result) {
		if (result.getCode() == 200) {
			StockContent data = result.getData();
			if (data != null) {
				List<StockItem> items = data.getDatas();
				if (items.size() > 0) {
					pageIndex++;
				}
				showSearchResults(items);
			}
		} else {
			ToastUtil.showInfo(FinanceSearchActivity.this, result.getMsg());
		}
	}

	@Override
	public void onConceptRecommend(FinanceRecommend result) {
		showRecommend(result);
	}

	@Override
	public void onConceptWrite(FinanceWrite result) {
		if (result.code == 200) {
			FinanceWrite.WriteContent writeContent = result.getData();
			if (writeContent != null) {
				Intent intent = new Intent(FinanceSearchActivity.this, ArticleActivity.class);
				intent.putExtra("AutoNewsId", writeContent.getAutoNewsId());
				intent.putExtra("IsFinancialWriting", true);
				startActivity(intent);
			}
		} else if (result.code == 401 || result.code == 901) {
			// Login is opened on top of this screen without finishing it, unlike
			// ConceptWriteActivity.
			startActivity(new Intent(FinanceSearchActivity.this, LoginActivity.class));
		} else {
			ToastUtil.showInfo(FinanceSearchActivity.this, result.msg);
		}
	}

	@Override
	public void onStockRecommend(FinanceRecommend result) {
		showRecommend(result);
	}

	@Override
	public void onStockWrite(FinanceWrite result) {
		if (result.code == 200) {
			FinanceWrite.WriteContent writeContent = result.getData();
			if (writeContent != null) {
				Intent intent = new Intent(FinanceSearchActivity.this, ArticleActivity.class);
				intent.putExtra("AutoNewsId", writeContent.getAutoNewsId());
				intent.putExtra("IsFinancialWriting", true);
				startActivity(intent);
			}
		} else if (result.code == 401 || result.code == 901) {
			startActivity(new Intent(FinanceSearchActivity.this, LoginActivity.class));
		} else {
			ToastUtil.showInfo(FinanceSearchActivity.this, result.msg);
		}
	}

	@Override
	public void onWriteFinished() {
		loadingHelper.dismissIfShowing();
	}

	@Override
	public void onLogItems(List<FinanceItem> result) {
		// The history section is hidden for a null or empty list, yet the adapter still receives
		// the result either way.
		if (result != null && result.size() > 0) {
			layout_log_search.setVisibility(View.VISIBLE);
		} else {
			layout_log_search.setVisibility(View.GONE);
		}
		logAdapter.setItems(result);
	}

	@Override
	@OnClick({R.id.iv_back, R.id.iv_clear, R.id.iv_refresh})
	public void widgetClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_clear:
				// Clears history only for the current writingType.
				presenter.clearLogItems(writingType);
				break;
			case R.id.iv_refresh:
				// Reloads only the recommendations; results and history are left as they are.
				loadRecommend();
				break;
			default:
				break;
		}
	}

	@Override
	public FinancePresenter2 initPresenter() {
		return new FinancePresenter2();
	}

	@Override
	public void showMessage(int code, Object msg, String status) {

	}

	@Override
	public void showProgress() {
	}
}
