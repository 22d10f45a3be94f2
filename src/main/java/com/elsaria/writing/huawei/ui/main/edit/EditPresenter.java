/*
 * Presenter for the edit screen: it fetches tip words, hot keywords, the app switch flag, login
 * status and generated writing, and caches hot keywords in a local LitePal table, reporting
 * results to the EditView returned by getModel(). Network calls use a BaseRequestObserver bound to
 * that view; several first check connectivity and call onNetError("") instead of sending anything.
 * The two database tasks run on the io scheduler, deliver on the main thread and are held in one
 * CompositeDisposable that onDestroy2 disposes. saveHotKeywords stores a successful result with
 * its save time, and loadHotKeywordsFromDb hands it back only while it is under seven days old.
 */
package com.elsaria.writing.huawei.ui.main.edit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsaria.libframe.bean.AppSwitchCode;
import com.elsaria.libframe.bean.HotKeywords;
import com.elsaria.libframe.bean.TipsKeywords;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.db.DBHotKeywords;
import com.elsaria.writing.huawei.entity.LogoutBean;
import com.elsaria.writing.huawei.net.WritingRequests;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.litepal.LitePal;

public class EditPresenter extends BasePresenter<EditView> {
    /**
     * Holds the database subscriptions so onDestroy2 can cancel them; once disposed, any later add
     * disposes the new subscription at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        if (null != disposables) {
            disposables.dispose();
        }
    }


    /**
     * 获取提示词
     *
     * @param keywords
     */
    public final void fetchTipsKeywords(String keywords) {
        // Without a network, no request is sent and the view only receives onNetError with an
        // empty message.
        if (!com.elsaria.writing.huawei.utils.NetworkUtils.isNetworkAvailable()) {
            getModel().onNetError("");
            return;
        }
        // The result goes straight to appHotTipsList, with no check on its code.
        WritingRepository.getInstance().getTipsKeywords(keywords, new BaseRequestObserver<TipsKeywords>(getModel()) {
            @Override
            public void onNext(TipsKeywords o) {
                getModel().appHotTipsList(o);
            }
        });

    }


    /**
     * 获取AppSwitch
     */
    public final void fetchAppSwitch() {
        WritingRepository.getInstance().getAppSwitch(new BaseRequestObserver<AppSwitchCode>(getModel()) {
            @Override
            public void onNext(AppSwitchCode o) {
                // A null response leaves the stored switch code unchanged. Otherwise "0" is stored
                // only when the code is 200 and data.switchCode equals "0" exactly; a non-200
                // code, null data, an empty code or any other value stores "1", so "00" stores
                // "1".
                if (o != null) {
                    if (o.getCode() == 200) {
                        AppSwitchCode.SwitchCode data = o.getData();
                        if (data == null) {
                            UserPrefs.setAppSwitchCode("1");
                        } else {
                            String switchCode = data.getSwitchCode();
                            if (TextUtils.isEmpty(switchCode)) {
                                UserPrefs.setAppSwitchCode("1");
                            } else {
                                if (switchCode.equals("0")) {
                                    UserPrefs.setAppSwitchCode("0");
                                } else {
                                    UserPrefs.setAppSwitchCode("1");
                                }
                            }
                        }
                    } else {
                        UserPrefs.setAppSwitchCode("1");
                    }
                }
            }
        });
    }


    /**
     * 获取近期热门搜索词
     */
    public final void fetchHotKeywords() {
        if (!com.elsaria.writing.huawei.utils.NetworkUtils.isNetworkAvailable()) {
            getModel().onNetError("");
            return;
        }
        WritingRepository.getInstance().getHotKeywords(new BaseRequestObserver<HotKeywords>(getModel()) {
            @Override
            public void onNext(HotKeywords o) {
                // A null response produces no callback; code 200 goes to success and any other
                // code becomes onNetError.
                if (o != null) {
                    if (o.getCode() == 200) {
                        getModel().success(o);
                    } else {
                        getModel().onNetError("数据获取失败");
                    }
                }
            }
        });
    }


    /**
     * 请求 LogoutBean 并回调给视图
     */
    public final void logout() {
        // No connectivity check here; the LogoutBean goes to success(LogoutBean) unchanged.
        WritingRequests.fetchIsLogin(new BaseRequestObserver<LogoutBean>(getModel()) {
            @Override
            public void onNext(LogoutBean o) {
                getModel().success(o);
            }
        });
    }


    /**
     * 本地读取近期热点
     */

    public final void loadHotKeywordsFromDb(final String hotId) {
        // Every path inside map yields a HotKeywords object: code 100 marks a missing row, an
        // expired row, empty content or JSON that failed to parse, so none of these reach the
        // error consumer.
        Disposable bRxjava = Observable.just(hotId).map(new Function<String, HotKeywords>() {
            @Override
            public HotKeywords apply(String s) throws Exception {
                HotKeywords hotKeywords;
                // Reads the first stored row whose hotid matches the given id.
                DBHotKeywords result = LitePal.where(" hotid = ?", hotId).findFirst(DBHotKeywords.class);
                if (null == result) {
                    hotKeywords = new HotKeywords();
                    hotKeywords.setCode(100);
                } else {
                    long timeNow = result.getTimeNow();
                    // The limit is 7*24*60*60*1000 = 604,800,000 ms, which fits in an int; a row
                    // saved 8 days ago has 691,200,000 ms elapsed, exceeds it and is treated as
                    // missing.
                    if (System.currentTimeMillis() - timeNow > 7 * 24 * 60 * 60 * 1000) { // 数据过期了
                        hotKeywords = new HotKeywords();
                        hotKeywords.setCode(100);
                    } else {
                        String content = result.getContent();
                        if (TextUtils.isEmpty(content)) {
                            hotKeywords = new HotKeywords();
                            hotKeywords.setCode(100);
                        } else {
                            Gson gson = new Gson();
                            try {
                                // A parse failure is caught here and turned into code 100.
                                hotKeywords = gson.fromJson(content, HotKeywords.class);
                            } catch (Exception e) {
                                hotKeywords = new HotKeywords();
                                hotKeywords.setCode(100);
                            }

                        }
                    }
                }
                return hotKeywords;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HotKeywords>() {
            @Override
            public void accept(HotKeywords bean) throws Exception {
                // Only code 200 reaches the view; every code 100 case ends with no callback at
                // all.
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        getModel().success(bean);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Errors thrown during the query end here and are not passed to the view.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        // Registering the subscription lets onDestroy2 cancel the query before it can call back
        // into a destroyed view.
        disposables.add(bRxjava);
    }


    /**
     * 根据关键词分段进行写作
     *
     * @param fragmentKeyword 分段关键词
     * @param uuid            newsId
     * @param folderId        文件夹ID
     * @param searchRefer     是否参考搜索
     * @param belongHotIds    所属ID
     */
    public final void requestMitiWriting(String fragmentKeyword, String uuid, String folderId,
                                         boolean searchRefer, String belongHotIds) {
        // Every argument is written to the log in plain text before the request is sent.
        LogUtil.logPlain("mitixiezuo-->" + "sentence=" + fragmentKeyword + "&&newsId=" + uuid + "&&folderId=" + folderId +
                "&&isSearchRefer=" + searchRefer + "&&belongIds=" + belongHotIds + "&&");

        // No connectivity check here; a non-null bean is passed as showMessage type 1, otherwise
        // type 2 with an empty string, both tagged "tv_writing_start".
        WritingRepository.getInstance().writeByKeyword(fragmentKeyword,
                uuid,
                folderId,
                searchRefer,
                belongHotIds,
                new BaseRequestObserver<TopicsWritingBean>(getModel()) {
                    @Override
                    public void onNext(TopicsWritingBean o) {
                        if (null != o) {
                            getModel().showMessage(1, o, "tv_writing_start");
                        } else {
                            getModel().showMessage(2, "", "tv_writing_start");
                        }
                    }
                });
    }


    /**
     * 保存hotKeywords
     */
    public final void saveHotKeywords(HotKeywords result) {
        // Only a non-null result with code 200 is written, so a failed fetch never replaces the
        // cached copy.
        if (result != null && result.getCode() == 200) {
            Disposable bRxjava = Observable.just(result).map(new Function<HotKeywords, Integer>() {
                @Override
                public Integer apply(HotKeywords hotKeywords) throws Exception {
                    // The whole object, code included, is serialized, so the copy read back later
                    // passes the code 200 check.
                    Gson gson = new Gson();
                    String json = gson.toJson(hotKeywords);
                    DBHotKeywords dbEntity = new DBHotKeywords();
                    dbEntity.setTimeNow(System.currentTimeMillis());
                    dbEntity.setContent(json);
                    // saveOrUpdate updates rows whose hotid is "1001" and inserts a new row when
                    // none match; the 1 or 0 it maps to is not used by the subscriber.
                    boolean b = dbEntity.saveOrUpdate(" hotid = ? ", "1001");
                    if (b) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {

                }
            });
            disposables.add(bRxjava);
        }
    }


    /**
     * 请求开始写作
     */
    public final void requestWriting(String fragmentKeyword, String uuid) {
        if (!com.elsaria.writing.huawei.utils.NetworkUtils.isNetworkAvailable()) {
            getModel().onNetError("");
            return;
        }
        // The write type is read from the view each time a request is made, so it follows the
        // screen's current state.
        String writeType = getModel().getWriteType();
        WritingRepository.getInstance().getXiaoyiWriting(fragmentKeyword, uuid, writeType, new BaseRequestObserver<TopicsWritingBean>(getModel()) {
            @Override
            public void onNext(TopicsWritingBean o) {
                if (null != o) {
                    getModel().showMessage(1, o, "tv_writing_start");
                } else {
                    getModel().showMessage(2, "", "tv_writing_start");
                }
            }
        });
    }


    /**
     * 根据文件夹ID开始写作
     *
     * @param keyword  关键词
     * @param folderId 文件夹ID
     */
    public final void requestWritingByFolder(String keyword, String folderId) {
        if (!com.elsaria.writing.huawei.utils.NetworkUtils.isNetworkAvailable()) {
            getModel().onNetError("");
            return;
        }
        // Sent through WritingRequests with the view's current write type; the reply is handled
        // the same way as in requestWriting.
        WritingRequests.fetchWriteByNetHotIds(keyword, getModel().getWriteType(), folderId, new BaseRequestObserver<TopicsWritingBean>(getModel()) {
            @Override
            public void onNext(TopicsWritingBean o) {
                if (null != o) {
                    getModel().showMessage(1, o, "tv_writing_start");
                } else {
                    getModel().showMessage(2, "", "tv_writing_start");
                }
            }
        });
    }
}
