/*
 * Runs the account screen's network requests and passes each result to the matching AccountView
 * callback. Each public method starts one request through a repository singleton, giving it an
 * anonymous BaseRequestObserver built with the current view; that observer's onNext forwards the
 * parsed bean to the view. The account and order requests return quietly when the network is
 * unavailable, and otherwise show progress before they fire. The three payment-sign requests do
 * neither step. getView() is read both when a request starts and again when its result arrives.
 */
package com.elsaria.writing.huawei.ui.account;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;
import com.elsaria.libframe.bean.AliPaySign;
import com.elsaria.libframe.bean.HuaWeiSign;
import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.UpVipOrderBean;
import com.elsaria.libframe.bean.UpdateOrderBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.bean.WeiXinSign;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.api.ApiRepository;
import com.elsaria.writing.huawei.utils.NetworkUtils;

public class AccountPresenter extends BasePresenter<AccountView> {

    /**
     * Fetches the user's account through ApiRepository, the only request here that does not go
     * through WritingRepository; the bean reaches the UserAccountBean overload of success.
     */
    public final void requestUserAccount() {

        // An offline call returns before showProgress, so no indicator is shown and the view gets
        // no callback at all.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        getView().showProgress();
        ApiRepository.getInstance().getMyAccount(new BaseRequestObserver<UserAccountBean>(this.getView()) {
            @Override
            public void onNext(final UserAccountBean bean) {
                AccountPresenter.this.getView().success(bean);
            }
        });
    }

    public void requestUpdateOrder() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        getView().showProgress();
        WritingRepository.getInstance().getPreUpVip(new BaseRequestObserver<UpdateOrderBean>(this.getView()) {
            @Override
            public void onNext(final UpdateOrderBean bean) {
                AccountPresenter.this.getView().success(bean);
            }
        });
    }

    /**
     * aid is handed unchanged to createUpVipOrder; nothing here checks it for null or emptiness.
     */
    public void requestUpVipOrder(String aid) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        getView().showProgress();
        WritingRepository.getInstance().createUpVipOrder(aid,new BaseRequestObserver<UpVipOrderBean>(this.getView()) {
            @Override
            public void onNext(final UpVipOrderBean bean) {
                AccountPresenter.this.getView().success(bean);
            }
        });
    }

    /**
     * orderNo is forwarded as is, and the reply arrives through the OrderDetailBean overload of
     * success.
     */
    public void requestOrderDetail(String orderNo) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        getView().showProgress();
        WritingRepository.getInstance().getOrderDetail(orderNo,new BaseRequestObserver<OrderDetailBean>(this.getView()) {
            @Override
            public void onNext(final OrderDetailBean bean) {
                AccountPresenter.this.getView().success(bean);
            }
        });
    }

    /**
     * id and type go straight to the repository, with no network check and no showProgress call,
     * unlike the account and order requests above.
     */
    public void requestAliPaySign(String id, String type) {
        WritingRepository.getInstance().getAliPaySign(id, type, new BaseRequestObserver<AliPaySign>(getView()) {
            @Override
            public void onNext(AliPaySign aliPaySign) {
                AccountPresenter.this.getView().aliPaySign(aliPaySign);
            }
        });
    }

    public void requestWeiXinSign(String id, String type) {
        WritingRepository.getInstance().getWeiXinSign(id, type, new BaseRequestObserver<WeiXinSign>(getView()) {
            @Override
            public void onNext(WeiXinSign weiXinSign) {
                AccountPresenter.this.getView().weiXinSign(weiXinSign);
            }
        });
    }

    /**
     * The sign requests differ only in repository method and bean type; each result goes to its
     * own named view method rather than to an overload of success.
     */
    public void requestHuaWeiSign(String id, String type) {
        WritingRepository.getInstance().getHuaWeiSign(id, type, new BaseRequestObserver<HuaWeiSign>(getView()) {
            @Override
            public void onNext(HuaWeiSign huaWeiSign) {
                AccountPresenter.this.getView().huaWeiSign(huaWeiSign);
            }
        });
    }
}
