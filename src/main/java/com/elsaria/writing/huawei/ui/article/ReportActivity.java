/*
 * Shows a three-column grid of report reasons and sends the chosen reason, together with two news
 * ids taken from the launching Intent, through the presenter. initActivity reads the extras and
 * asks the presenter for the reasons. Each presenter answer comes back through showMessage, keyed
 * by a url string. "TipOffListBean" fills the adapter and preselects the first reason.
 * "commitData" shows a dialog whose closing either opens the main home screen or just finishes.
 * selectedTipOff is shared by the list load, item taps and the commit click, and the adapter built
 * in initWidget must exist before the list answer reaches setDatas.
 */
package com.elsaria.writing.huawei.ui.article;

import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.TipOffListBean;
import com.elsaria.writing.huawei.ui.article.adapter.ReportAdapter;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报（投诉）
 *
 */
@ContentView(R.layout.activity_report)
public class ReportActivity extends BaseMvpActivity<TipOffView, TipOffPresenter> implements TipOffView{

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.btn_commit) Button btn_commit;
    /**
     * Filled from the "AutoNewsId" and "sourceNewsId" extras and passed unchanged to commitReport;
     * getStringExtra returns null for an absent extra, replacing this "" default.
     */
    private String autoNewsId = "";
    private String sourceNewsId = "";
    /**
     * Reasons from the last non-empty load; item taps index into this list, so adapter positions
     * must match it.
     */
    List<TipOffListBean.DataBean> tipOffs;
    /**
     * Reason text sent on commit: set to the first reason on load, then replaced by whichever item
     * is tapped.
     */
    String  selectedTipOff;
    @BindView(R.id.subtext) TextView subtext;
    @BindView(R.id.headline) TextView headline;
    /**
     * Shown as the subtitle and compared with "AI" after a successful commit to pick where to go
     * next.
     */
    String  type = "";
    String  title = "";
    ReportAdapter adapter;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        autoNewsId = getIntent().getStringExtra("AutoNewsId");
        sourceNewsId = getIntent().getStringExtra("sourceNewsId");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // The reply arrives in showMessage with url "TipOffListBean".
        presenter.loadTipOffList();

    }

    @Override
    public void initWidget() {

        headline.setText(title);
        subtext.setText(type);




        // GridLayoutManager extends LinearLayoutManager, so it fits this variable; three columns
        // that scroll vertically.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty and is filled by setDatas once the reasons arrive.
        adapter = new ReportAdapter(this,new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new IndexedCallback<TipOffListBean.DataBean>() {
            @Override
            public void onResult(int pos, TipOffListBean.DataBean data, int viewType) {
                // Reads the text from tipOffs by position rather than from the data argument.
                selectedTipOff = tipOffs.get(pos).getTipOff();

            }
        });


    }

    @Override
    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void widgetClick(View v) {
        // A second tap that comes too soon is dropped, so a double tap on commit does not send the
        // report twice.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                // 返回
                finish();
                break;
            case R.id.btn_commit:
                // 提交
                presenter.commitReport(autoNewsId,sourceNewsId,selectedTipOff);
                break;
        }
    }

    @Override
    public void showProgress() {

    }
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    public void success(UserAccountBean bean) {

    }

    @Override
    public void showMessage(int loadType, Object object, String url) {
        // 1：成功
        if (loadType == 1) {
            if ("TipOffListBean".equals(url)) {
                TipOffListBean entity = (TipOffListBean)object;
                // A null or empty answer leaves the adapter and selectedTipOff as they were.
                if (entity!=null&&entity.getData()!=null&&entity.getData().size()>0) {
                    tipOffs = entity.getData();
                    // Only index 0 is marked; for three reasons the flags become true, false,
                    // false, and selectedTipOff takes the first reason's text.
                    for (int i=0;i<tipOffs.size();i++) {
                        if (i==0) {
                            tipOffs.get(i).setSelect(true);
                            selectedTipOff = tipOffs.get(i).getTipOff();
                        }else {
                            tipOffs.get(i).setSelect(false);
                        }
                    }
                    adapter.setDatas(tipOffs);
                }
            }else if ("commitData".equals(url)) {
                BaseBean entity = (BaseBean)object;
                // Code 200 means the report was accepted; any other code shows the server's msg
                // instead.
                if (entity.getCode()==200) {
                    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
                    builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                            .setMessage("您的投诉建议已经提交\n感谢您的反馈")
                            .setCanceledOnTouchOutside(false)
                            .setCanceledOnTouchOutside(false) //Whether can cancel outside
                            .setCallback(new DualStartStopCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onStop() {
                                    // For type "AI" it opens MainHomeActivity and then finishes;
                                    // any other type just finishes.
                                    if (type.equals("AI")) {
                                        Intent intent = new Intent();
                                        intent.setClass(ReportActivity.this, MainHomeActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }else {
                                        finish();
                                    }
                                }

                            }).setShowNegative(true);
                    builder.create().show();
                }else {
                    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
                    builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                            .setMessage(entity.getMsg())
                            .setCanceledOnTouchOutside(false)
                            .setCanceledOnTouchOutside(false) //Whether can cancel outside
                            .setCallback(new DualStartStopCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onStop() {
                                    // The failure dialog also closes the screen, so trying again
                                    // means opening the report screen again.
                                    finish();
                                }

                            }).setShowNegative(true);
                    builder.create().show();
                }
            }
        }
    }

    @Override
    public TipOffPresenter initPresenter() {
        // The base activity calls this to get its presenter.
        return new TipOffPresenter();
    }

}
