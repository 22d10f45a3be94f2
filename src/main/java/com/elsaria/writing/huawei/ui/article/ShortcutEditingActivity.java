/*
 * Shows an article's paragraphs as editable cards and hands the edited list back to the article
 * screen. The intent's paragraph HTML is stripped to plain text in initActivity and kept in
 * sentences, which is the list given to ShortEditingAdapter. Card moves and deletes change the
 * adapter's list directly, while card edits and added sentences come back from EditActivity as a
 * ContentDragEvent handled in onEventMsg. Every change sets changed, and saveArticle posts an
 * ArticleEvent only when that flag is set and the article may be updated.
 */
package com.elsaria.writing.huawei.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.event.ArticleEvent;
import com.elsaria.libframe.event.ContentDragEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.libframe.utils.ToastUtils;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.article.adapter.OnItemActionListener;
import com.elsaria.writing.huawei.ui.article.adapter.ShortEditingAdapter;
import com.elsaria.writing.huawei.ui.assist.AssistSlideDragActivity;
import com.elsaria.writing.huawei.ui.edit.EditActivity;
import com.elsaria.writing.huawei.ui.writingdrag.SentenceItem;
import com.elsaria.writing.huawei.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 快捷修改: the article's paragraphs as cards. A paragraph can be moved up or down, deleted
 * (drag icon), edited (card tap, EditActivity type 1) and new sentences added at the start
 * (EditActivity type 2). Saving posts the paragraphs back to the article screen as an
 * ArticleEvent. Opened from ArticleActivity / ArticleStreamingActivity with the extras
 * article_content (paragraph HTML), article_id, right_title, m_is_auto_update,
 * IsFinancialWriting and m_article_type. While the article is not editable
 * (m_is_auto_update false) the edits are not sent back.
 */
@ContentView(R.layout.activity_shortcut_editing)
public class ShortcutEditingActivity extends BaseMvpActivity<BaseView, ArticleNoopPresenter> implements BaseView {

    private LinearLayout liner_view;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_right;
    private TextView add_view;
    private RecyclerView rv_content;

    private ShortEditingAdapter adapter;
    /**
     * Backing list for the adapter; the handlers below reach it through adapter.getItems() rather
     * than this field.
     */
    private final List<SentenceItem> sentences = new ArrayList<>();
    private String articleId = "";
    private String articleTitle = "";
    private boolean autoUpdate = false;
    private boolean financialWriting = false;
    /**
     * Set by any move, delete, edit or addition; while it stays false, saving only closes the
     * screen and posts nothing.
     */
    private boolean changed = false;

    @Override
    public ArticleNoopPresenter initPresenter() {
        return new ArticleNoopPresenter();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // A missing extra leaves sentences empty, so the screen opens with no cards.
        ArrayList<String> paragraphs = getIntent().getStringArrayListExtra("article_content");
        articleId = getIntent().getStringExtra("article_id");
        articleTitle = getIntent().getStringExtra("right_title");
        autoUpdate = getIntent().getBooleanExtra("m_is_auto_update", false);
        financialWriting = getIntent().getBooleanExtra("IsFinancialWriting", false);
        if (paragraphs != null) {
            for (String paragraph : paragraphs) {
                // Removes only bare p tags and object replacement characters, so "<p>Hello</p>"
                // becomes "Hello" while other markup is kept; a paragraph left empty is skipped
                // and gets no card.
                String text = paragraph.replace("<p>", "").replace("</p>", "").replaceAll("\ufffc", "");
                if (!TextUtils.isEmpty(text)) {
                    SentenceItem item = new SentenceItem();
                    item.setText(text);
                    item.setSelected(false);
                    item.setVisible(false);
                    sentences.add(item);
                }
            }
        }
    }

    @Override
    public void initWidget() {
        liner_view = findViewById(R.id.liner_view);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        add_view = findViewById(R.id.add_view);
        rv_content = findViewById(R.id.rv_content);
        if (financialWriting) {
            liner_view.setBackground(getResources().getDrawable(R.drawable.toolbar_bg_financial));
        }
        tv_title.setText(TextUtils.isEmpty(articleTitle) ? "快捷修改" : articleTitle);
        tv_right.setText("保存");
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        add_view.setOnClickListener(this);

        // The adapter gets the financial-writing flag as well, alongside the themed toolbar set
        // above.
        adapter = new ShortEditingAdapter(this, sentences, financialWriting);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.setAdapter(adapter);
        adapter.setOnItemActionListener(new OnItemActionListener() {
            @Override
            public void onItemMove(int from, int to) {
                // Swaps the two entries rather than shifting the ones in between: from 0 to 2 on
                // [A,B,C] gives [C,B,A]. The full refresh then rebinds every row.
                List<SentenceItem> items = adapter.getItems();
                Collections.swap(items, from, to);
                adapter.notifyDataSetChanged();
                changed = true;
            }

            @Override
            public void onDragIconClick(SentenceItem item, ShortEditingAdapter.MyHolder holder, int position) {
                List<SentenceItem> items = adapter.getItems();
                // Skips a position the list no longer has, such as one from a holder bound before
                // an earlier delete.
                if (position < items.size()) {
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Rebinds the rows after the removed one so they pick up their new positions:
                    // removing position 1 of 5 leaves 4 items and refreshes positions 1 to 3.
                    adapter.notifyItemRangeChanged(position, items.size() - position);
                    changed = true;
                }
            }

            @Override
            public void onCardClick(SentenceItem item, ShortEditingAdapter.MyHolder holder, int position) {
                // Type 1 marks an edit of an existing card. position_index is the index that
                // onEventMsg later uses to replace that card's text.
                Intent intent = new Intent(ShortcutEditingActivity.this, EditActivity.class);
                intent.putExtra("article_title", "修改语句");
                intent.putExtra("IsFinancialWriting", financialWriting);
                intent.putExtra("article_content", item.getText());
                intent.putExtra("type", 1);
                intent.putExtra("position_index", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Drops a click that comes too soon after the previous one, so a double tap cannot open
        // EditActivity twice or save twice.
        if (AppUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_right) {
            saveArticle();
        } else if (id == R.id.add_view) {
            // Type 2 opens an empty editor; what it sends back is inserted at the top of the list
            // by onEventMsg.
            Intent intent = new Intent(ShortcutEditingActivity.this, EditActivity.class);
            intent.putExtra("article_title", "添加语句");
            intent.putExtra("IsFinancialWriting", financialWriting);
            intent.putExtra("article_content", "");
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    /**
     * Sends the paragraphs, each wrapped in &lt;p&gt;, to the article screen and closes. Not done
     * while the article is read-only for this user.
     */
    private void saveArticle() {
        // The read-only check comes first, so an article that may not be updated is never posted
        // and the screen stays open.
        if (!autoUpdate) {
            ToastUtils.showText("当前文章为只读，开通会员后可保存修改");
            return;
        }
        if (changed) {
            StringBuilder sb = new StringBuilder();
            // Blank entries are dropped; items "A" and "B" become "<p>A</p><p>B</p>", the same
            // wrapping initActivity stripped off.
            for (SentenceItem item : adapter.getItems()) {
                if (item != null && !TextUtils.isEmpty(item.getText())) {
                    sb.append("<p>").append(item.getText()).append("</p>");
                }
            }
            ArticleEvent event = new ArticleEvent();
            event.setTitle(articleTitle);
            event.setContent(sb.toString());
            EventBus.getDefault().post(event);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ContentDragEvent event) {
        // An event with empty content does nothing, so an edit can never blank a card.
        if (event == null || TextUtils.isEmpty(event.getContent())) {
            return;
        }
        List<SentenceItem> items = adapter.getItems();
        if (event.getType() == 1) {
            // An index past the end is ignored, for example one for a card deleted while
            // EditActivity was open.
            if (event.getPosition() < items.size()) {
                items.get(event.getPosition()).setText(event.getContent());
                adapter.notifyItemChanged(event.getPosition());
                changed = true;
            }
        } else if (event.getType() == 2) {
            List<SentenceItem> added = new ArrayList<>();
            // Each non-empty line becomes its own card: "A\n\nB" adds two cards, A then B.
            for (String line : event.getContent().split("\n")) {
                if (!TextUtils.isEmpty(line)) {
                    SentenceItem item = new SentenceItem();
                    item.setText(line);
                    item.setSelected(false);
                    item.setVisible(false);
                    added.add(item);
                }
            }
            // Inserting at index 0 keeps the added lines in their order, ahead of the existing
            // cards.
            items.addAll(0, added);
            adapter.notifyDataSetChanged();
            changed = true;
            AssistSlideDragActivity.showAddedTip(this);
        }
    }

    @Override
    public void showMessage(int viewType, Object obj, String msg) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
