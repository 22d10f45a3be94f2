/*
 * Collects one feedback, made of a type picked from the server's list, a text of at most
 * MAX_CONTENT_LENGTH characters and an optional contact, and sends it through FeedbackPresenter.
 * initWidget asks the presenter for the types, and showFeedbackTypes filters them into
 * feedbackTypes, which TypeAdapter shows in a three-column grid. selectedIndex is shared by the
 * adapter's rows and submit. The sending flag and the disabled button allow only one request at a
 * time, until feedbackSent or onError clears them.
 */
package com.elsaria.writing.huawei.ui.feedback;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.BaseResult;
import com.elsaria.libframe.bean.FeedbackTypes;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: the user picks one of the server's feedback types, writes the feedback and may leave
 * a contact; the feedback goes to WritingRepository.addFeedback with the logged-in user's id.
 * Opened from the mine tab and from HelpActivity.
 */
@ContentView(R.layout.activity_feedback)
public class FeedbackActivity extends BaseMvpActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {

    /** Longest feedback text the screen accepts. */
    private static final int MAX_CONTENT_LENGTH = 500;

    private TextView tv_title;
    private RecyclerView rv_feedback_type;
    private EditText et_content;
    private TextView tv_content_count;
    private EditText et_contact;
    private Button btn_submit;

    private final List<FeedbackTypes.DataBean> feedbackTypes = new ArrayList<>();
    /** Index of the picked type in feedbackTypes, -1 while none. */
    private int selectedIndex = -1;
    private TypeAdapter typeAdapter;
    /**
     * True from the moment a request is sent until its answer or error arrives; it blocks a second
     * submit.
     */
    private boolean sending = false;

    @Override
    public FeedbackPresenter initPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        tv_title = findViewById(R.id.tv_title);
        rv_feedback_type = findViewById(R.id.rv_feedback_type);
        et_content = findViewById(R.id.et_content);
        tv_content_count = findViewById(R.id.tv_content_count);
        et_contact = findViewById(R.id.et_contact);
        btn_submit = findViewById(R.id.btn_submit);
        findViewById(R.id.iv_back).setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void initWidget() {
        tv_title.setText("意见反馈");
        typeAdapter = new TypeAdapter(feedbackTypes);
        // Three type buttons per row.
        rv_feedback_type.setLayoutManager(new GridLayoutManager(this, 3));
        rv_feedback_type.setAdapter(typeAdapter);

        tv_content_count.setText("0/" + MAX_CONTENT_LENGTH);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text pasted beyond the limit is cut back: 520 characters become 500 and the
                // counter reads "500/500". The delete runs this watcher again, and that second
                // pass finds 500 characters and cuts nothing.
                if (s.length() > MAX_CONTENT_LENGTH) {
                    s.delete(MAX_CONTENT_LENGTH, s.length());
                }
                tv_content_count.setText(s.length() + "/" + MAX_CONTENT_LENGTH);
            }
        });

        // Types arrive asynchronously; until they do, feedbackTypes is empty and submit asks for
        // no type.
        presenter.loadFeedbackTypes();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        if (sending) {
            return;
        }
        // An index outside the current list counts as no selection.
        FeedbackTypes.DataBean selected = selectedIndex >= 0 && selectedIndex < feedbackTypes.size() ? feedbackTypes.get(selectedIndex) : null;
        // A type is required only when the server offered some; with none, the feedback is sent
        // with an empty msgType.
        if (!feedbackTypes.isEmpty() && selected == null) {
            Toast.makeText(this, "请选择反馈类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // Content is trimmed first, so a text of only spaces is treated as empty.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        String contact = et_contact.getText().toString().trim();
        String msgType = "";
        if (selected != null) {
            // The server knows a type by its id; a type sent without one goes by its name.
            msgType = !TextUtils.isEmpty(selected.getId()) ? selected.getId() : selected.getName();
        }
        // The button is disabled before the request starts and enabled again in feedbackSent or
        // onError.
        sending = true;
        btn_submit.setEnabled(false);
        presenter.sendFeedback(contact, content, UserPrefs.getUserId(this), msgType);
    }

    @Override
    public void showFeedbackTypes(List<FeedbackTypes.DataBean> types) {
        feedbackTypes.clear();
        // Null and nameless entries are dropped, so selectedIndex always counts positions in the
        // filtered list that the grid shows.
        for (FeedbackTypes.DataBean type : types) {
            if (type != null && !TextUtils.isEmpty(type.getName())) {
                feedbackTypes.add(type);
            }
        }
        // The first type is picked until the user chooses another.
        selectedIndex = feedbackTypes.isEmpty() ? -1 : 0;
        typeAdapter.setDatas(feedbackTypes);
    }

    @Override
    public void feedbackSent(BaseResult result) {
        sending = false;
        btn_submit.setEnabled(true);
        if (result == null) {
            Toast.makeText(this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-empty resultCode decides which pair of fields is read. For example, an empty
        // resultCode with code 200 gives "200" and counts as success, and the screen closes.
        String code = !TextUtils.isEmpty(result.getResultCode()) ? result.getResultCode() : String.valueOf(result.getCode());
        String msg = !TextUtils.isEmpty(result.getResultCode()) ? result.getResultMsg() : result.getMsg();
        if ("200".equals(code)) {
            Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Falls back to a generic failure text when the server sent no message.
            Toast.makeText(this, TextUtils.isEmpty(msg) ? "提交失败，请稍后再试" : msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Acts only while a submission is pending, so a failed type load shows no toast and leaves
        // the button as it was.
        if (sending) {
            sending = false;
            btn_submit.setEnabled(true);
            Toast.makeText(this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One row per feedback type; a tap makes it the only selected type.
     */
    private class TypeAdapter extends RvBaseAdapter<FeedbackTypes.DataBean> {

        TypeAdapter(List<FeedbackTypes.DataBean> list) {
            super(list);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_feedback_type;
        }

        @Override
        public void onBind(VH holder, FeedbackTypes.DataBean item, final int position) {
            // A row looks selected only when its position equals selectedIndex.
            boolean selected = position == selectedIndex;
            TextView name = holder.getView(R.id.tv_feedback_type);
            name.setText(item.getName());
            name.setSelected(selected);
            name.setTextColor(selected ? Color.parseColor("#2A7BF6") : Color.parseColor("#333333"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final position is captured at bind time. The full refresh rebinds every
                    // row, which clears the old selection's look.
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
