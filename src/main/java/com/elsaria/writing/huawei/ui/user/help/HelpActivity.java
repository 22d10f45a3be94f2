/*
 * Shows a help centre whose question list is built locally from two parallel string arrays and
 * rendered by the inner HelpAdapter. initActivity creates the adapter with an empty list and a
 * listener, and initWidget later fills it, so initActivity must run first or initWidget hits a
 * null adapter. Tapping a question opens HelpInfoActivity with the whole HelpInfo under
 * "m_help_info"; the header buttons open a tutorial web page, the feedback screen, or close the
 * activity. The presenter is created but its result callbacks do nothing here.
 */
package com.elsaria.writing.huawei.ui.user.help;

import com.elsaria.writing.huawei.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.IndexedCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.HelpDataBean;
import com.elsaria.libframe.bean.HelpHotQListBean;
import com.elsaria.libframe.bean.HelpInfo;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.writing.huawei.ui.feedback.FeedbackActivity;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_help)
public class HelpActivity extends BaseMvpActivity<NewHelpView, NewHelpPresenter> implements NewHelpView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Created in initActivity; initWidget depends on it.
     */
    private HelpAdapter adapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        adapter = new HelpAdapter(new ArrayList<>());
        // The flag is ignored; the entry itself travels in the intent, so HelpInfoActivity shows
        // its text without needing an id.
        adapter.setListener(new IndexedCallback<HelpInfo>() {
            @Override
            public void onResult(int position, HelpInfo info, int flag) {
                Intent intent = new Intent();
                intent.setClass(HelpActivity.this, HelpInfoActivity.class);
                intent.putExtra("m_help_info", info);
                startActivity(intent);
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void initWidget() {
        tv_title.setText("帮助中心");
        // Titles and answers pair up by index; the loop below runs over the titles and reads
        // answers at the same index, so the answer array must be at least as long.
        String[] mQuestionTitleArr = new String[]{
                "写作后提示“AI写作”和“推荐文章”有什么区别？",
                "如何使用弈写快速编辑文章?",
                "如何使用命题写作，才能获得比较好的写作体验？",
                "为什么同样的关键词写多次，每次生成的初稿都不一样？",
                "为什么有些功能APP不支持？",
                "弈写生成的初稿可以直接发布到新媒体平台上吗？",
                "同一个账号可否多人同时使用？",
                "一端升级会员后，其他端也可以使用吗？",
                "VIP会员到期后，我的数据会受到影响吗？",
                "没有我想写的内容，我该怎么办？"};
        String[] mQuestionContentArr = new String[]{
                "因写作话题素材有限，无法生成初稿，因此自动推荐一篇话题相关的文章，同时匹配大量参考素材便于修改内容；如果写作话题素材充足，满足写作需求，则会启动AI写作，表明“AI写作，供您参考”，以此进行区分。",
                "通过弈写的素材推荐和快捷编辑功能，可以对文章初稿进行快速的增、删、改，并将参考文章中的句子快速加入文章初稿。在同一个页面可以修改句子、删除句子、新增句子，并改变句子位置。",
                "命题写作是热点写作的一种写作模式，擅长对热点话题进行梳理和创作，不能满足有一定专业性的内容创作。针对专业行业领域的话题，可使用财经写作或汽车写作（PC端专享），或通过定制化服务实现。\n" +
                        "另外，建议输入与目标主题紧密相关的关键词，过长的句子或含义模糊的关键词也可能影响写作效果。",
                "为了避免生成雷同的内容，在命题写作中写同一个话题，每次生成的文章都不一样。过去生成的内容，可在“我的文章”即可查看。",
                "因设备操作特点及限制，部分VIP功能仅在PC端可以使用。前往弈写PC版，可获取更好的用户体验，地址：https://app.example/index.html。",
                "弈写的创作基于互联网公开内容，梳理整合后以事件图谱的方式罗列，与人类的逻辑有一定差异。它能够帮助创作者自动搜集相关素材、节省时间精力，但希望创作者更多发挥个人创造力，参考语料库，对内容进行一定修改润色后再发布。",
                "暂只支持单点登录，无法多人或者多端同时登录一个账号。",
                "弈写支持APP端（Android）、PAD端（Android）和PC电脑端多端操作，只要在任意一端升级为VIP，会员权益即可同步。另外需要注意的是，囿于设备操作特点及限制，部分VIP功能仅在PC端可以使用。",
                "已有数据不会受到影响，但需要VIP权限的高级功能将不再开放或无法查看，续费会员后方可可以继续使用。",
                "弈写的创作类型也在不断增长之中，如果弈写还不能在您擅长的写作领域对您起到帮助，请您通过我的-意见反馈联系我们，期待与您一起创造弈写的未来。"
        };
        List<HelpInfo> list = new ArrayList<>();
        for (int i = 0; i < mQuestionTitleArr.length; i++) {
            HelpInfo info = new HelpInfo();
            info.setTitle(mQuestionTitleArr[i]);
            info.setInfo(mQuestionContentArr[i]);
            // Only the last entry gets type 1 and all others 0; with ten titles that is index 9.
            if (i == mQuestionTitleArr.length - 1) {
                info.setType(1);
            } else {
                info.setType(0);
            }
            list.add(info);
        }
        // Replaces the empty list given to the adapter at construction.
        adapter.setDatas(list);
    }

    @Override
    @OnClick({R.id.ll_course, R.id.ll_feedback, R.id.iv_back})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.ll_feedback: {
                Intent intent = new Intent();
                intent.setClass(HelpActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }
            break;
            // The web view screen reads the page address, title and type from these bundle keys;
            // type 1 is passed as is.
            case R.id.ll_course: {
                Intent intent = new Intent();
                intent.setClass(HelpActivity.this, PublicWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mPublicUrl", "https://app.example/static/html/helpdoc/index.htm");
                bundle.putString("mTitle", "使用教程");
                bundle.putInt("m_webview_type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
        }
    }


    @Override
    public NewHelpPresenter initPresenter() {
        return new NewHelpPresenter();
    }

    /**
     * Left empty, like the other view callbacks below, since the list comes from the local arrays
     * rather than from the presenter.
     */
    @Override
    public void success(HelpHotQListBean bean) {

    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override public void showProgress() {
    }

    @Override
    public void helpdata(HelpDataBean bean, String id) {

    }

    /**
     * Non-static inner class, so each instance holds a reference to the activity.
     */
    public class HelpAdapter extends RvBaseAdapter<HelpInfo> {

        private IndexedCallback<HelpInfo> listener;

        public HelpAdapter(List<HelpInfo> datas) {
            super(datas);
        }

        /**
         * Binds only the title; the answer text is read later by HelpInfoActivity from the passed
         * entry.
         */
        @Override
        public void bindItem(VH holder, HelpInfo info, int position) {
            holder.setText(R.id.tv_help_title, info.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No null check here: setListener must be called before any item can be
                    // tapped, as initActivity does.
                    listener.onResult(position, info, 1);
                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_help;
        }

        public void setListener(IndexedCallback<HelpInfo> listener) {
            this.listener = listener;
        }
    }
}
