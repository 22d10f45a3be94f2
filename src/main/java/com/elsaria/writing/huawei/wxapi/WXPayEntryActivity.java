package com.elsaria.writing.huawei.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.elsaria.libframe.event.PayEvent;
import com.elsaria.writing.huawei.app.SampleApplicationLike;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands its pay answer to this activity (the SDK finds it by this package and name). The
 * answer reaches the buy screens as a PayEvent with WeChat's code, and the activity closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SampleApplicationLike.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new PayEvent(resp.errCode));
        finish();
    }
}
