/*
 * Callbacks FinancePresenter2 drives: concept and stock search results, recommendations and
 * reports each arrive on their own method, one onWriteFinished ends both report kinds, and
 * onLogItems receives stored items of one type.
 */
package com.elsaria.writing.huawei.ui.finance;

import com.elsaria.libframe.bean.FinanceItem;
import com.elsaria.libframe.bean.FinanceRecommend;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.bean.StockSearch;
import com.elsaria.libframe.mvpbase.BaseView;

import java.util.List;

public interface FinanceSearchView extends BaseView {

    void onSearchConcept(StockSearch item);

    void onConceptRecommend(FinanceRecommend item);

    void onConceptWrite(FinanceWrite item);

    void onSearchStock(StockSearch item);

    void onStockRecommend(FinanceRecommend item);

    void onStockWrite(FinanceWrite item);

    void onWriteFinished();

    void onLogItems(List<FinanceItem> items);


}
