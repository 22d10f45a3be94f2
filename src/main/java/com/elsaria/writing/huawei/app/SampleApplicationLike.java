package com.elsaria.writing.huawei.app;

import com.elsaria.libframe.base.AppChannel;
import com.elsaria.libframe.base.BaseApplication;
import com.elsaria.writing.huawei.db.DaoMaster;
import com.elsaria.writing.huawei.db.SearchHistoryDaoSession;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The application under the name its callers use. The manifest's application class is
 * SampleApplication, which extends this class, so (SampleApplicationLike) getApplication() and
 * SampleApplicationLike.getChannel()/isHuaweiDevice()/wxApi reach that one instance.
 */
public abstract class SampleApplicationLike extends BaseApplication {

    //wechat sdk 构建
    public static IWXAPI wxApi;

    private SearchHistoryDaoSession daoSession;

    public static AppChannel getChannel() {
        return SampleApplication.getChannel();
    }

    public static boolean isHuaweiDevice() {
        return SampleApplication.isHuaweiDevice();
    }

    /** Registers the app with the WeChat SDK (after the user accepts the privacy terms). */
    public abstract void initWechat();

    /** The search-history greenDAO session, opened on first use over "search_history.db". */
    public synchronized SearchHistoryDaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "search_history.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
