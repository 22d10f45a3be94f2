package com.elsaria.writing.huawei.api;

import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.TopicsWritingBeanV3;
import com.elsaria.writing.huawei.entity.HotSystemBean;
import com.elsaria.writing.huawei.entity.HotsSpotListBean;
import com.elsaria.writing.huawei.entity.LogoutBean;
import com.elsaria.writing.huawei.net.WritingRequests;

import java.util.Map;

import app.net.RxObserver;
import app.observer.RequestObserver;

/**
 * The writing requests under the names some callers use; each one is the net.WritingApi call of
 * the same meaning (see net.WritingRequests).
 */
public final class ApiRequests {

    private ApiRequests() {
    }

    /** System hot list (POST /m/hot/system-list). */
    public static void fetchSystemHots(Map<String, String> params, RequestObserver<HotSystemBean> observer) {
        RxObserver.subscribe2(WritingRequests.getApi().getHotSystemList(params), observer);
    }

    /** System hot list, v3 form (POST /v3/hot/system-list). */
    public static void fetchSystemHotsSpot(Map<String, String> params, RequestObserver<HotsSpotListBean> observer) {
        RxObserver.subscribe2(WritingRequests.getApi().getHotsSpotList(params), observer);
    }

    /** Writes an article from a system hot topic (POST /m/robot/writing-by-syshot). */
    public static void fetchWritingBySysHot(String centerId, String writeType, RequestObserver<TopicsWritingBean> observer) {
        RxObserver.subscribe2(WritingRequests.getApi().writeBySysHot(centerId, writeType), observer);
    }

    /**
     * Quick writing from a system hot topic under a tag (POST /v3/aiWrite/writingResultByE_quick);
     * no folder, which the API spells "-1".
     */
    public static void fetchWritingBySysHotQuick(String tag, String hotId, RequestObserver<TopicsWritingBean> observer) {
        RxObserver.subscribe2(WritingRequests.getApi().getWritingResultQuick(hotId, "-1", tag), observer);
    }

    /** Quick writing, answer with the result under data (POST /v3/aiWrite/writingResultByE_quick). */
    public static void fetchWritingResultQuick(String centerId, String folderId, String tag,
                                               RequestObserver<TopicsWritingBeanV3> observer) {
        RxObserver.subscribe2(WritingRequests.getApi().getWritingResultQuickV3(centerId, folderId, tag), observer);
    }

    /** Writes an article from uploaded text (POST /m/robot/writing-by-upload). */
    public static void fetchWritingByUpload(String content, RequestObserver<TopicsWritingBean> observer) {
        RxObserver.subscribe2(WritingRequests.getApi().writeByUpload(content), observer);
    }

    /**
     * The login-state check (GET /m/is-login) that UploadPresenter.checkLogout makes before either
     * import: code 200 while logged in.
     */
    public static void logout(RequestObserver<LogoutBean> observer) {
        RxObserver.subscribe2(WritingRequests.getApi().isLogin(), observer);
    }
}
