/*
 * Runs the article screen's network work and sends each result to the attached ArticleView
 * returned by getModel(). Each public method starts one request through WritingRequests,
 * WritingRepository or ApiRepository. Most replies pass through a BaseRequestObserver that is
 * given the view. Results tagged by a string go to showMessage with status 1 for a non-null reply
 * or 2 with empty text for a null one. streamWrite is the exception: it reads a streamed body line
 * by line on an io thread and posts every view call to the UI thread. changeArticle chains three
 * calls: it reloads the detail, restarts streaming with the returned change level and refreshes
 * related articles.
 */
package com.elsaria.writing.huawei.ui.article;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.KnowledgeWords;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.entity.ArticleDetailBean;
import com.elsaria.writing.huawei.entity.TextChangeArticleBean;
import com.elsaria.writing.huawei.entity.TextRelatedBean;
import com.elsaria.writing.huawei.net.WritingRequests;
import com.elsaria.writing.huawei.request.ArticleIdBody;
import com.elsaria.writing.huawei.request.DocumentBody;
import com.elsaria.writing.huawei.api.ApiRepository;
import com.elsaria.writing.huawei.utils.NetworkUtils;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;

public class ArticlePresenter extends BasePresenter<ArticleView> {
    /**
     * 修改文章，重新生成文章
     *
     * @param id:文章id
     * @param nowChange:几级换稿
     */
    public void streamWrite(String id, int nowChange) {
        // Both subscribing and observing run on the io scheduler, so onNext does its blocking
        // reads off the main thread. Every view call from inside it must therefore be posted to
        // the UI thread, as the runnables below do.
        WritingRequests.getApi().streamWriting(id, nowChange).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // The body is read from its source as bytes arrive rather than buffered whole,
                    // so lines reach the view while the server is still sending.
                    BufferedSource source = responseBody.source();
                    // Waits until at least one byte arrives or the stream ends. It returns false
                    // at end of stream. The line loop then shows each line as it arrives.
                    source.request(1);

                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getModel().setHideLoading();
                        }
                    });
                    try {

                        // The context must be an ArticleStreamingActivity; any other context
                        // throws a ClassCastException here, before the loop starts.
                        Activity activity = (ArticleStreamingActivity)getContext();
                        String line;

                        // readUtf8Line returns null only at the end of the stream, so the loop
                        // ends when the server closes the response.
                        while ((line = source.readUtf8Line()) != null) {
                            System.out.println(line);
                            // This strips the event prefix, so a line "data:Hello" becomes
                            // "Hello". The result goes into a final local because the anonymous
                            // Runnable can only capture final values.
                            final String finalLine = line.replace("\n\n", "").replace("data:", "");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each cleaned line is sent with status 1 under the "doWrite"
                                    // tag, in the order it was read.
                                    getModel().showMessage(1, finalLine, "doWrite");
                                }
                            });
                        }
                        // Once the stream ends, a fixed red HTML notice is appended as one more
                        // "doWrite" line, and then "showTvSum" with empty text tells the view the
                        // stream is over.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getModel().showMessage(1, "<p style='color: red;'>内容由AI生成，仅供参考</p>", "doWrite");
                                getModel().showMessage(1, "", "showTvSum");
                            }
                        });

                    } finally {
                        // The source is closed here and the body in the outer finally, on both the
                        // normal path and the failing path.
                        source.close();
                    }
                } catch (IOException e) {
                    // A read failure is passed to onError.
                    onError(e);
                } finally {
                    responseBody.close();
                }
            }

            @Override
            public void onError(final Throwable e) {
                // A failed request or read reaches the view on the main thread, which hides the
                // loading indicator and says the rewrite failed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        getModel().onError(e);
                    }
                });
            }

            @Override
            public void onComplete() {
                // Completion only logs, because the end of the stream has already been shown to
                // the view from onNext.
                Log.e("dfv", "");
            }
        });
    }

    /**
     * 换稿
     */
    public void changeArticle(String newsId) {
        // On a non-null reply, three independent requests start and their results can arrive in
        // any order. The detail is reloaded by the view's own article id, not by newsId. Streaming
        // restarts with the reply's nowChange level, or 0 when its data is null. Related articles
        // are then refreshed.
        WritingRequests.fetchChangeArticle(newsId, new BaseRequestObserver<TextChangeArticleBean>(getModel()) {
            @Override
            public void onNext(TextChangeArticleBean changeArticleBean) {
                if (changeArticleBean != null) {
                    loadArticleDetail();
                    streamWrite(newsId, changeArticleBean.getData() != null ? changeArticleBean.getData().getNowChange() : 0);
                    relateArticles(newsId, "");
                }
            }
        });
    }

    /**
     * 获取相关文章
     */
    public void relateArticles(String newsId, String chapterId) {

        // Only newsId goes into the request. The result reaches the view under "RelateArticles":
        // status 1 with the bean, or 2 with empty text when the reply is null.
        WritingRequests.fetchArticleRelated(newsId, new BaseRequestObserver<TextRelatedBean>(getModel()) {
            @Override
            public void onNext(TextRelatedBean relatedBeanRepsones) {
                if (relatedBeanRepsones != null) {
                    getModel().showMessage(1, relatedBeanRepsones, "RelateArticles");

                } else {
                    getModel().showMessage(2, "", "RelateArticles");
                }
            }
        });
    }

    /**
     * 对比稿
     */
    public void compareArticle(DocumentBody documentBody, String newsId) {
        // compareArticle, shareArticle, commitArticle and dialogCommit all send the same update
        // request. They differ only in which view callback receives the reply.
        getModel().showProgress();
        WritingRequests.fetchUpdateArticle(documentBody, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean result) {
                getModel().onCompare(result);
            }
        });
    }

    /**
     * 分享稿子
     */
    public void shareArticle(DocumentBody documentBody, String newsId) {
        getModel().showProgress();
        WritingRequests.fetchUpdateArticle(documentBody, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean result) {
                getModel().onShare(result);
            }
        });
    }

    public void autoCommit(DocumentBody documentBody) {
        // Unlike the other saves, this one shows no progress. On failure the view gets onAutoError
        // after the base observer has run its own error handling.
        WritingRequests.fetchUpdateArticle(documentBody, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean result) {
                getModel().onAutoCommit(result);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getModel().onAutoError();
            }
        });
    }

    public void commitArticle(DocumentBody documentBody, String newsId) {
        getModel().showProgress();
        WritingRequests.fetchUpdateArticle(documentBody, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean result) {
                getModel().success(result);
            }
        });
    }

    /**
     * 弹窗稿件保存
     */
    public void dialogCommit(DocumentBody documentBody, String newsId) {
        getModel().showProgress();
        WritingRequests.fetchUpdateArticle(documentBody, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean result) {
                getModel().onDialogCommit(result);
            }

            @Override
            public void onCompleted() {
                // The view learns that the dialog save has finished only after the base observer's
                // completion handling has run.
                super.onCompleted();
                getModel().onDialogComplate();
            }
        });
    }

    /**
     * 加载文章内容详情
     */
    public void loadArticleDetail() {

        // This overload takes the id from the view, so getArticleId must already return the
        // current article when it is called.
        loadArticleDetail(getModel().getArticleId());
    }

    public void copyArticle(String newsId) {
        getModel().showProgress();
        // The getNewsBuy reply is handed to copySuccess as it is.
        WritingRepository.getInstance().getNewsBuy(newsId, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean baseBean) {
                getModel().copySuccess(baseBean);
            }
        });
    }

    /**
     * 提取关键词
     *
     * @param content
     */
    public void loadKnowledgeWords(String content) {
        // The given text is sent as-is; the extracted words come back through onKnowledgeWords.
        WritingRepository.getInstance().getKnowledgeWords(content, new BaseRequestObserver<KnowledgeWords>(getModel()) {
            @Override
            public void onNext(KnowledgeWords knowledgeWords) {
                getModel().onKnowledgeWords(knowledgeWords);
            }
        });
    }

    /**
     * 获取账户信息userAccount
     */
    public void loadUserAccount() {
        getModel().showProgress();
        ApiRepository.getInstance().getMyAccount(new BaseRequestObserver<UserAccountBean>(getModel()) {
            @Override
            public void onNext(UserAccountBean userAccountBean) {
                if (userAccountBean != null) {
                    // The highest VIP level is cached in UserPrefs before the view is told. A null
                    // account skips the caching but is still passed to success.
                    UserPrefs.setUserVipLevel(userAccountBean.getHighestVipLevel());
                }
                getModel().success(userAccountBean);
            }
        });
    }

    /**
     * 开始写作
     */
    public final void startWriting(String keyWord, String topicId, String folderId, boolean isSearchRefer, String onlineIndexId) {
        // Logs the request parameters joined in a query-like form before the request is sent.
        LogUtil.logPlain("mitixiezuo-->" + ("sentence="+keyWord + "&&newsId=" + topicId + "&&folderId=" + folderId + "&&isSearchRefer=" + isSearchRefer + "&&belongIds=" + onlineIndexId + "&&"));
        // This variant checks no network state. Its reply uses the same "tv_writing_start" tag and
        // status codes as the deep and hot writing calls.
        WritingRepository.getInstance().writeByKeyword(keyWord, topicId, folderId, isSearchRefer, onlineIndexId, new BaseRequestObserver<TopicsWritingBean>(getModel()) {
            @Override
            public void onNext(TopicsWritingBean topicsBean) {
                if (topicsBean != null) {
                    getModel().showMessage(1, topicsBean, "tv_writing_start");
                } else {
                    getModel().showMessage(2, "", "tv_writing_start");
                }

            }
        });
    }

    /**
     * 深度写作
     */
    public final void startDeepWriting(String keyWord, String topicId) {

        // With no network, the view gets onNetError with empty text and no request is sent.
        if (NetworkUtils.isNetworkAvailable() == false) {
            getModel().onNetError("");
            return;
        }
        // The mode is fixed to "deep" for this call.
        WritingRepository.getInstance().getXiaoyiWriting(keyWord, topicId, "deep", new BaseRequestObserver<TopicsWritingBean>(getModel()) {
            @Override
            public void onNext(TopicsWritingBean topicsBean) {
                if (topicsBean != null) {
                    getModel().showMessage(1, topicsBean, "tv_writing_start");
                } else {
                    getModel().showMessage(2, "", "tv_writing_start");
                }

            }
        });
    }

    public final void startNetHotWriting(String keyWord, String newsId) {
        if (NetworkUtils.isNetworkAvailable() == false) {
            getModel().onNetError("");
            return;
        }
        // Same network guard and "tv_writing_start" handling as startDeepWriting, sent through
        // WritingRequests with the mode "deep" and the news id.
        WritingRequests.fetchWriteByNetHotIds(keyWord, "deep", newsId, new BaseRequestObserver<TopicsWritingBean>(getModel()) {
            @Override
            public void onNext(TopicsWritingBean topicsBean) {
                if (topicsBean != null) {
                    getModel().showMessage(1, topicsBean, "tv_writing_start");
                } else {
                    getModel().showMessage(2, "", "tv_writing_start");
                }

            }
        });
    }

    public final void startCenterWriting(String newsId, String topicIdAdvanceId, String tag) {
        LogUtil.logPlain(String.format("centerId-->%s && folderId-->%s && tag-->%s ", newsId, topicIdAdvanceId, tag));
        // The network check runs after the parameters are logged, so a call made offline is still
        // logged.
        if (NetworkUtils.isNetworkAvailable() == false) {
            getModel().onNetError("");
            return;
        }
        WritingRequests.fetchWritingResultQuick(newsId, topicIdAdvanceId, tag, new BaseRequestObserver<TopicsWritingBean>(getModel()) {
            @Override
            public void onNext(TopicsWritingBean topicsBean) {
                // Only a non-null result reaches the view; a null reply sends nothing under
                // "tv_writing_start".
                if (topicsBean != null) {
                    getModel().showMessage(1, topicsBean, "tv_writing_start");
                }
            }
        });
    }

    /** Article detail for the given id ("onArticleDetail"). */
    public void loadArticleDetail(String newsId) {
        // The id is wrapped in an ArticleIdBody as the request body. The reply is passed on with
        // status 1 under "onArticleDetail" without any null check.
        ArticleIdBody articleIdBody = new ArticleIdBody();
        articleIdBody.articleId = newsId;
        WritingRequests.fetchArticleDetail(articleIdBody, new BaseRequestObserver<ArticleDetailBean>(getModel()){
            @Override
            public void onNext(ArticleDetailBean articleIdDetailBean) {
                getModel().showMessage(1, articleIdDetailBean, "onArticleDetail");
            }
        });
    }
}
