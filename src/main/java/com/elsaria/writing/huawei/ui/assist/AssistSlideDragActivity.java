/*
 * Runs a writing-assist screen that shows a news article's sentences in a horizontal pager beside
 * an editable draft list held by ShortEditingAdapter. The sentences come either from
 * WritingDragPresenter or from the launch intent. Sentences reach the draft through EventBus
 * events and through EditActivity screens started from here. Each edit first pushes a text-only
 * copy of the draft onto an undo stack. The pager has one or two pages depending on whether the
 * display's width-to-height ratio lies between 3:4 and 4:3, and this is rechecked on configuration
 * changes. The draft is turned into paragraph-wrapped HTML and posted as an ArticleEvent on back,
 * on exit and after undo or redo.
 */
package com.elsaria.writing.huawei.ui.assist;

import app.multiitem.core.callback.AssistEventHandler;
import app.multiitem.core.callback.ViewAttachCallback;
import app.multiitem.model.SimpleItem;
import app.callbacks.DualStartStopCallback;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawn.libmultiitem.adapter.BaseItemAdapter;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.event.ArticleEvent;
import com.elsaria.libframe.event.ArticlePublicEvent;
import com.elsaria.libframe.event.AssistLeftEvent;
import com.elsaria.libframe.event.AssistSlideEvent;
import com.elsaria.libframe.event.ContentDragEvent;
import com.elsaria.libframe.event.DrawerOpenEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.AssistNewsDetailBean;
import com.elsaria.writing.huawei.entity.TextExtendBean;
import com.elsaria.writing.huawei.tab.TabInfo;
import com.elsaria.writing.huawei.ui.article.ReportActivity;
import com.elsaria.writing.huawei.ui.article.adapter.OnItemActionListener;
import com.elsaria.writing.huawei.ui.article.adapter.ShortEditingAdapter;
import com.elsaria.writing.huawei.ui.assist.holder.AssistEditingHolder;
import com.elsaria.writing.huawei.ui.assist.holder.AssistLeftHolder;
import com.elsaria.writing.huawei.ui.assist.holder.AssistRightHolder;
import com.elsaria.writing.huawei.ui.dialog.ShortCutEditingAddDialog;
import com.elsaria.writing.huawei.ui.edit.EditActivity;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import com.elsaria.writing.huawei.ui.writingdrag.SentenceItem;
import com.elsaria.writing.huawei.ui.writingdrag.WritingDragPresenter;
import com.elsaria.writing.huawei.ui.writingdrag.WritingDragView;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the WritingDragView, so news details arrive in showMessage, where the flag picks a first
 * build or a refresh, and extra article ids arrive in setExtend. EventBus subscribers handle tab
 * switches, sentence insertions and replacements.
 */
@ContentView(R.layout.activity_writing_slide_layout)
public class AssistSlideDragActivity extends BaseMvpActivity<WritingDragView, WritingDragPresenter> implements WritingDragView {

    @BindView(R.id.add_view)
    TextView add_view;
    @BindView(R.id.tv_save_status)
    TextView tv_save_status;
    @BindView(R.id.iv_undo)
    ImageView iv_undo;
    @BindView(R.id.iv_redo)
    ImageView iv_redo;
    @BindView(R.id.iv_text_redo)
    ImageView iv_text_redo;
    @BindView(R.id.rv_main_content)
    RecyclerView rv_main_content;
    @BindView(R.id.rv_right_content)
    RecyclerView rv_right_content;
    @BindView(R.id.ll_slide_content)
    RelativeLayout ll_slide_content;
    @BindView(R.id.next_chapter)
    TextView next_chapter;
    @BindView(R.id.drag_back)
    ImageView drag_back;
    @BindView(R.id.liner_view)
    LinearLayout liner_view;
    /**
     * Attached to rv_main_content in setupRecyclerViews and passed into every page holder; double
     * taps on the pager are forwarded to it.
     */
    private ViewAttachCallback scrollHelper;
    /**
     * Holds one or two page items, the content page and in two-pane mode the categorized page,
     * which rv_main_content lays out side by side.
     */
    private BaseItemAdapter mainAdapter;
    /**
     * Only receives data when it is non-null; the single-pane rebuilds create sideItem for it.
     */
    private BaseItemAdapter sideAdapter;
    private AssistEventHandler slideHelper;
    private SimpleItem contentItem;
    private SimpleItem titledItem;
    private SimpleItem sideItem;
    private AssistLeftHolder contentPage;
    private AssistRightHolder titledSlide;
    private AssistEditingHolder sideContent;
    /**
     * Owns the draft list shown in rv_right_content. getItems is read before every edit, and
     * setItems replaces the list on insert, replace, undo and redo.
     */
    ShortEditingAdapter shortEditingAdapter;
    /**
     * A newsId of "0" or empty means there is no news to load, so the intent's assist_origin_strs
     * are shown instead.
     */
    private String newsId = "0", articleId = "0";
    private String articleType = "";
    /**
     * Built once from the launch intent. It is the starting list of the draft adapter and of every
     * AssistEditingHolder.
     */
    private List<SentenceItem> originalSentences = new ArrayList<>();
    /**
     * Caches the adapter's list from the last edit; each edit handler refreshes it from getItems
     * before using it.
     */
    private List<SentenceItem> currentList;
    /**
     * Holds the article's full sentence list. The next three lists hold the time, view and major
     * subsets, matching tabs 0 to 3 and the yellow, blue, green and orange groups of the
     * right-hand holder.
     */
    private final List<SentenceItem> sentenceItems = new ArrayList<>();
    private final List<SentenceItem> timeSentences = new ArrayList<>();
    private final List<SentenceItem> viewSentences = new ArrayList<>();
    private final List<SentenceItem> majorSentences = new ArrayList<>();
    private String title = "", url = "", docTitle = "", tag = "";
    private String publicTime = "";
    private String searchKeywords = "";
    /**
     * Becomes the page title when the page is built from assist_origin_strs without a news id.
     */
    private String knowledgeWords;
    /**
     * Set when ReportActivity is opened, so onResume finishes this activity when the user comes
     * back.
     */
    private boolean finishOnResume = false;
    private boolean sidePanelShown = false;
    /**
     * Each entry is a text-only copy of the draft, and the top of the stack is the last element.
     * pushUndoSnapshot clears redoStack, so a new edit discards any redo path.
     */
    private final List<List<SentenceItem>> undoStack = new ArrayList<>();
    private final List<List<SentenceItem>> redoStack = new ArrayList<>();
    /**
     * Holds 0 for the single-pane layout and 1 for two panes; each aspect-ratio check writes it.
     */
    private int layoutMode = 0;
    /**
     * Undo and redo swap this copy with the top of the opposite stack. The edit handlers refresh
     * it from the adapter after applying their change.
     */
    private List<SentenceItem> snapshotList; // 当前编辑序列
    /**
     * Supplies the article sentences when no news id is given.
     */
    ArrayList<String> originStrs = null;
    /**
     * The queue of article ids consumed by the next-article button and topped up by setExtend;
     * after initActivity it is never null.
     */
    ArrayList<String> newIds = null;

    /**
     * Selects the financial toolbar background and undo/redo icons, and is passed on to the
     * adapter and to every EditActivity launch.
     */
    private boolean financialWriting;
    /////初始化////////////
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Reads every launch parameter. A missing newIds list is replaced by an empty one so the
        // later size() calls have a list to work on.
        ArrayList<String> originalList = getIntent().getStringArrayListExtra("originlStr");
        originStrs = getIntent().getStringArrayListExtra("assist_origin_strs");
        docTitle = getIntent().getStringExtra("m_title");
        tag = getIntent().getStringExtra("tag");
        articleId = getIntent().getStringExtra("article_id");
        articleType = getIntent().getStringExtra("m_article_type");
        searchKeywords = getIntent().getStringExtra("search_keywords");
        knowledgeWords = getIntent().getStringExtra("knowledge_words");
        newIds = getIntent().getStringArrayListExtra("newIds");
        if (newIds == null) {
            newIds = new ArrayList<>();
        }
        financialWriting = getIntent().getBooleanExtra("IsFinancialWriting",false);
        if (originalList != null) {
            for (int i = 0; i < originalList.size(); i++) {
                // Strips <p>, </p> and U+FFFC object-replacement characters, which reverses
                // buildHtmlContent's wrapping. Paragraphs left empty after stripping are dropped.
                String str = originalList.get(i).replace("<p>", "").replace("</p>", "").replaceAll("\ufffc","");
                if(!TextUtils.isEmpty(str)){
                    SentenceItem item = new SentenceItem();
                    item.setText(str);
                    item.setSelected(false);
                    item.setVisible(false);
                    originalSentences.add(item);
                }
            }
        }
        // More ids are requested only for the related-articles tag and only while fewer than 10
        // are queued; setExtend receives the reply.
        if (tag != null && tag.equals("相关文章")) {
            if (newIds.size() < 10) {
                presenter.loadTextExtend(articleId, "article_extend");
            }
        }
        // Read last, so the field's "0" default becomes null when the extra is absent; initWidget
        // treats null and empty alike.
        newsId = getIntent().getStringExtra("NewsId");
    }


    @Override
    public void initWidget() {
        if(financialWriting){
            liner_view.setBackground(getResources().getDrawable(R.drawable.toolbar_bg_financial));
        }
        next_chapter.setText("换一篇");
        next_chapter.setVisibility(View.VISIBLE);
        ll_slide_content.setVisibility(View.GONE);
        // A click listener, even an empty one, makes the panel clickable, so taps on it are
        // consumed and do not reach the views behind it.
        ll_slide_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Hides the slide panel that TabInfo position 4 opens.
        drag_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_slide_content.setVisibility(View.GONE);
            }
        });
        // Must run before anything below because it creates mainAdapter, scrollHelper and
        // slideHelper. setupSlideLayout and dispatchTouchEvent depend on those three.
        setupRecyclerViews();
        shortEditingAdapter = new ShortEditingAdapter(this, originalSentences,financialWriting);
        rv_right_content.setLayoutManager(new LinearLayoutManager(AssistSlideDragActivity.this));
        rv_right_content.setAdapter(shortEditingAdapter);
        tv_save_status.setVisibility(View.INVISIBLE);
        // Each draft handler copies the list for undo before changing it and refreshes
        // snapshotList afterwards, so an undo returns to the text as it was before the edit.
        shortEditingAdapter.setOnItemActionListener(new OnItemActionListener() {
            @Override
            public void onItemMove(int from, int to) {
                currentList = shortEditingAdapter.getItems();
                pushUndoSnapshot(copyList(currentList));
                // Swaps the two positions in the list returned by getItems. For example, moving
                // from 0 to 1 in [A,B,C] pushes [A,B,C] and leaves [B,A,C].
                Collections.swap(currentList, from, to);
                shortEditingAdapter.notifyItemMoved(from, to);
                shortEditingAdapter.notifyDataSetChanged();
                currentList = shortEditingAdapter.getItems();
                snapshotList = copyList(currentList);
            }

            @Override
            public void onDragIconClick(SentenceItem item, ShortEditingAdapter.MyHolder holder, int position) {
                currentList = shortEditingAdapter.getItems();
                pushUndoSnapshot(copyList(currentList));
                currentList.remove(position);
                shortEditingAdapter.notifyItemRemoved(position);
                // Removing position 1 from [A,B,C] leaves [A,C]. The range refresh then rebinds
                // one row from position 1, so shifted holders show their new positions.
                shortEditingAdapter.notifyItemRangeChanged(position, currentList.size() - position);
                currentList = shortEditingAdapter.getItems();
                snapshotList = copyList(currentList);
            }

            @Override
            public void onCardClick(SentenceItem item, ShortEditingAdapter.MyHolder holder, int position) {
                // Type 1 with position_index asks EditActivity to edit the tapped sentence.
                // ContentDragEvent type 1 carries a content and a position, which replaceSentence
                // applies to the draft.
                if (!clickLocked) {
                    Intent intent = new Intent();
                    intent.setClass(AssistSlideDragActivity.this, EditActivity.class);
                    intent.putExtra("article_title", "修改语句");
                    intent.putExtra("IsFinancialWriting",financialWriting);
                    intent.putExtra("article_content", item.getText());
                    intent.putExtra("type", 1);
                    intent.putExtra("position_index", position);
                    startActivity(intent);
                }
            }
        });

        // A real news id loads the detail with flag "assistNewsDetail", and showMessage then
        // builds the pages. Otherwise the pages are built at once from assist_origin_strs with
        // knowledgeWords as the title; when that extra is also absent, nothing is built.
        if (!TextUtils.isEmpty(newsId) && !TextUtils.equals("0", newsId)) {
            presenter.loadNewsDetail(newsId, articleId, "assistNewsDetail");
        } else {
            if (originStrs != null) {
                sentenceItems.clear();
                majorSentences.clear();
                timeSentences.clear();
                viewSentences.clear();
                for (String oriStr : originStrs) {
                    SentenceItem item = new SentenceItem();
                    item.setText(oriStr);
                    item.setSelected(false);
                    sentenceItems.add(item);
                }
                title = knowledgeWords;
                setupSlideLayout();
            }
        }
    }

    @Override
    public WritingDragPresenter initPresenter() {
        return new WritingDragPresenter();
    }


    private boolean clickLocked = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // slideHelper sees every touch before the views do; when it reports the event handled, no
        // child receives it.
        if (slideHelper.handleTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    @OnClick({R.id.save_view, R.id.iv_undo, R.id.iv_text_redo, R.id.iv_redo, R.id.iv_original, R.id.add_view, R.id.next_chapter, R.id.fg_bt_outline, R.id.iv_text_undo})
    public void widgetClick(View view) {
        // Filters rapid repeat taps before any branch runs.
        if (AppUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_original) { //保存
            // Saving before finish posts the draft even though this path does not go through
            // onBackPressed.
            saveArticle();
            finish();
        } else if (id == R.id.iv_undo) { //撤销
            undo();
        } else if (id == R.id.iv_redo) { //重做
            redo();
        } else if (id == R.id.add_view) {  //语句框
            Intent intent = new Intent();
            intent.setClass(AssistSlideDragActivity.this, EditActivity.class);
            intent.putExtra("article_title", "添加语句");
            intent.putExtra("IsFinancialWriting",financialWriting);
            intent.putExtra("article_content", "");
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (id == R.id.next_chapter) { //下一篇
            if (newIds != null && newIds.size() > 0) {
                // Ids are consumed from the head of the queue. Empty or "0" ids are dropped
                // without loading.
                String nextId = newIds.remove(0);
                if (!TextUtils.isEmpty(nextId) && !TextUtils.equals("0", nextId)) {
                    newsId = nextId;
                    presenter.loadNewsDetail(newsId, articleId, "assistNewsDetail");
                }
            } else {
                ToastUtil.show(AssistSlideDragActivity.this, "没有更多数据了");
            }
        } else if (id == R.id.fg_bt_outline) {  //新闻详情
            // Opening the news detail makes this screen close itself once the user returns to it.
            finishOnResume = true;
            Intent intent = new Intent(AssistSlideDragActivity.this, ReportActivity.class);
            intent.putExtra("sourceNewsId", String.valueOf(newsId));
            intent.putExtra("type", "参考");
            intent.putExtra("title", title);
            startActivity(intent);
        } else if (id == R.id.save_view) {
            // Switches the draft list into edit mode; nothing is saved here.
            shortEditingAdapter.toggleEditMode(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(TabInfo info) {
        info.getTab();
        // Positions 0 to 3 show the full, time, view and major lists, or the content page's empty
        // view when the chosen list has nothing. Position 4 opens the slide panel.
        switch (info.getPosition()) {
            case 0:
                if (!sentenceItems.isEmpty()) {
                    showSentences(sentenceItems);
                } else {
                    showEmptyState();
                }
                break;
            case 1:
                if (!timeSentences.isEmpty()) {
                    showSentences(timeSentences);
                } else {
                    showEmptyState();
                }
                break;
            case 2:
                if (!viewSentences.isEmpty()) {
                    showSentences(viewSentences);
                } else {
                    showEmptyState();
                }
                break;
            case 3:
                if (!majorSentences.isEmpty()) {
                    showSentences(majorSentences);
                } else {
                    showEmptyState();
                }
                break;
            case 4:
                //滑动面板打开
                ll_slide_content.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the draft before the default back handling closes the screen.
        saveArticle();
        super.onBackPressed();
    }

    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    @Override
    public void onAutoCommit(BaseBean baseBean) {
    }

    public void onAutoError() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the new configuration's dp sizes. For example, 800x1280 dp gives a ratio of 0.625,
        // so there is one full-width pane, while 900x1000 dp gives 0.9, so there are two panes.
        float w = 1.0f * newConfig.screenWidthDp;
        float h = 1.0f * newConfig.screenHeightDp;
        boolean hasSlide;
        int w1, w2;
        // two panes only when the screen is close to square
        if (!(w / h >= 0.75f && w / h <= 1.3333334f)) {
            w1 = w2 = AppUtils.dpToPx(newConfig.screenWidthDp, this);
            hasSlide = false;
            layoutMode = 0;
        } else {
            float px = AppUtils.dpToPx(newConfig.screenWidthDp, this) * 1.0f;
            // The two shares, 25 and 19.5 of 44.5, add up to the whole width. For 2000 px, w1 is
            // 1123 and w2 is 876; truncation drops up to a pixel from each.
            w1 = (int) ((px * 25f) / 44.5);
            w2 = (int) ((px * 19.5) / 44.5);
            hasSlide = true;
            layoutMode = 1;
            resetPanel();
        }
        // Does nothing until setupSlideLayout has created contentPage, so a change before the
        // first load only updates layoutMode.
        switchLayout(hasSlide, w1, w2);
    }

    private void resetPanel() {
    }

    @Override
    public void onError(Throwable throwable) {
        DialogLoader.dismissAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(AssistSlideEvent event) {
        // Type 1 switches to another news and article pair. The flag "assistNewsDetail2" makes
        // showMessage call updateLayout instead of rebuilding the content page.
        if (event.getType() == 1) {
            articleId = event.getArticle_id();
            newsId = event.getNewsId();
            presenter.loadNewsDetail(newsId, articleId, "assistNewsDetail2");
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticlePublicEvent event) {
        if (event.getType() == 1) {
            // Logs an analytics event with the current title and URL, then opens the source page
            // in PublicWebViewActivity.
            Map<String, Object> map1 = new HashMap<String, Object>();
            map1.put("title", title);
            map1.put("article_url", url);
            MobclickAgent.onEventObject(AssistSlideDragActivity.this, "article_refer_url_detail", map1);

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("mPublicUrl", url);
            bundle.putString("mTitle", title);
            intent.setClass(AssistSlideDragActivity.this, PublicWebViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(AssistLeftEvent event) {
        if (event == null) {
            return;
        }
        // Type 2 takes the sentence at the event's position in the content page's list and
        // prepends it to the draft. An out-of-range position is ignored, but the save label still
        // flashes for any non-null event.
        switch (event.getType()) {
            case 2:
                int position = event.getPosition();
                if (contentPage != null && contentPage.getAdapter() != null) {
                    List<Object> listData = contentPage.getAdapter().getDataList();
                    if (listData != null && listData.size() > position) {
                        SentenceItem item = (SentenceItem) listData.get(position);
                        insertSentences(item.getText());
                    }
                }
                break;
        }
        flashSaveStatus();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ContentDragEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 replaces the draft sentence at the event's position. Type 2 prepends the content,
        // split into lines.
        switch (event.getType()) {
            case 1:
                replaceSentence(event.getContent(), event.getPosition());
                break;
            case 2:
                insertSentences(event.getContent());
                break;
            default:
                break;
        }
        flashSaveStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(DrawerOpenEvent event) {
    }

    @Override
    public void showMessage(final int type, final Object data, String flag) {
        // Only type 1 with code 200 counts as a usable detail. Any other type or code shows a
        // non-cancellable dialog whose onStop finishes the activity.
        DialogLoader.dismissAll();
        if (type == 1) {
            AssistNewsDetailBean bean = (AssistNewsDetailBean) data;
            if (bean.getCode() == 200) {
                // All four lists are cleared before refilling, so a missing part of the reply
                // leaves its list empty rather than holding the previous article.
                sentenceItems.clear();
                viewSentences.clear();
                timeSentences.clear();
                majorSentences.clear();
                AssistNewsDetailBean.NewsObjBean newsObj = bean.getNewsObj();
                if (newsObj != null) {
                    title = newsObj.getTitle();
                    publicTime = newsObj.getPublicTime();
                    url = newsObj.getUrl();
                    List<String> sentenceList = newsObj.getSentenceList();
                    if (sentenceList != null) {
                        sentenceItems.addAll(toSentenceItems(sentenceList, 0));
                    }
                }
                AssistNewsDetailBean.SentenceTypesBean sentenceTypes = bean.getSentenceTypes();
                if (sentenceTypes != null) {
                    timeSentences.addAll(toSentenceItems(sentenceTypes.getSentenceTypeTime(), 1));
                    viewSentences.addAll(toSentenceItems(sentenceTypes.getSentenceTypeView(), 2));
                    majorSentences.addAll(toSentenceItems(sentenceTypes.getSentenceTypeMajor(), 3));
                }
                // The first detail load builds the pages. Later loads with the same flag reuse
                // contentPage: they show the full list, retitle the page and select tab 0.
                if (TextUtils.equals("assistNewsDetail", flag)) {
                    if (contentPage == null) {
                        setupSlideLayout();
                    } else {
                        TabLayout tabLayout = contentPage.getTabLayout();
                        if (tabLayout != null) {
                            tabLayout.getSelectedTabPosition();
                            showSentences(sentenceItems);
                            contentPage.setTitle(title);
                            tabLayout.getTabAt(0).select();
                        }
                    }
                } else if (TextUtils.equals("assistNewsDetail2", flag)) {
                    updateLayout();
                }
            } else {
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
                builder.setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setShowNegative(false)
                        .setMessage("哎呀新闻丢了，试试其它的吧")
                        .setGravity(Gravity.CENTER)
                        .setTextSize(16.0F)
                        .setCallback(new DualStartStopCallback() {
                            @Override
                            public void onStop() {
                                finish();
                            }

                            @Override
                            public void onStart() {
                            }
                        });
                builder.create().show();
            }
        } else {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setShowNegative(false)
                    .setMessage("哎呀新闻丢了，试试其它的吧")
                    .setGravity(Gravity.CENTER)
                    .setTextSize(16.0F)
                    .setCallback(new DualStartStopCallback() {
                        @Override
                        public void onStop() {
                            finish();
                        }

                        @Override
                        public void onStart() {
                        }
                    });
            builder.create().show();
        }
    }


    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);

    }


    @Override
    public void setExtend(int type, TextExtendBean textExtendBean, String flag) {
        if (type == 1) {
            List<String> temp = new ArrayList<>();
            if (textExtendBean != null && textExtendBean.getExtendNewsList() != null && textExtendBean.getExtendNewsList().size() > 0) {
                List<TextExtendBean.ExtendNewsListBean> beans = textExtendBean.getExtendNewsList();
                for (int i = 0; i < beans.size(); i++) {
                    temp.add(beans.get(i).getId());
                }
                // The cap is checked before adding, so the queue can grow past 10; with 8 ids
                // queued and 5 returned, it holds 13.
                if (newIds != null && newIds.size() < 10) {
                    newIds.addAll(temp);
                }
            }
        }
    }

    private void setupSlideLayout() {
        int widthPixels, heightPixels;
        // On API 17 and later the ratio uses the real display size, while the pane widths always
        // come from the width field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;
        } else {
            widthPixels = width;
            heightPixels = height;
        }
        float w = 1.0f * widthPixels;
        float h = 1.0f * heightPixels;
        int w1, w2;
        boolean hasSlide;
        // two panes only when the screen is close to square
        if (!(w / h >= 0.75f && w / h <= 1.3333334f)) {
            w1 = w2 = width;
            hasSlide = false;
            layoutMode = 0;
            ll_slide_content.setVisibility(View.GONE);
        } else {
            // Uses the same 25 to 19.5 split as onConfigurationChanged; for example, a width of
            // 1780 gives 1000 and 780.
            w1 = (int) (width * 25.0 / 44.5);
            w2 = (int) (width * 19.5 / 44.5);
            hasSlide = true;
            layoutMode = 1;
            ll_slide_content.setVisibility(View.GONE);
        }
        // contentPage gets the full sentence list and articleType as its sort key. In two-pane
        // mode the right holder shows the four groups under a labelled title.
        contentPage = new AssistLeftHolder(w1, hasSlide, scrollHelper, slideHelper, title, AssistSlideDragActivity.this,financialWriting);
        contentPage.setSortKey(articleType);
        contentPage.showItems(sentenceItems);
        contentItem = new SimpleItem(contentPage);
        // Clearing first means repeated builds replace the pages instead of stacking them.
        mainAdapter.clearAllData();
        if (hasSlide) {
            titledSlide = new AssistRightHolder(w2, scrollHelper, slideHelper);
            titledSlide.setTitle("标题：" + title);
            titledSlide.setYellowItems(sentenceItems);
            titledSlide.setOrangeItems(majorSentences);
            titledSlide.setBlueItems(timeSentences);
            titledSlide.setGreenItems(viewSentences);
            titledItem = new SimpleItem(titledSlide);
            mainAdapter.addDataItems(Arrays.asList(contentItem, titledItem));
        } else {
            mainAdapter.addDataItems(Arrays.asList(contentItem));
        }
    }

    /**
     * Keeps the current contentPage and contentItem in two-pane mode and replaces only the
     * right-hand holder with one built from the new lists.
     */
    private void updateLayout() {
        int widthPixels, heightPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;
        } else {
            widthPixels = width;
            heightPixels = height;
        }
        float w = 1.0f * widthPixels;
        float h = 1.0f * heightPixels;
        int w2;
        boolean hasSlide;
        if (!(w / h >= 0.75f && w / h <= 1.3333334f)) {
            w2 = width;
            hasSlide = false;
            layoutMode = 0;
        } else {
            w2 = (int) (width * 19.5 / 44.5);
            hasSlide = true;
            layoutMode = 1;
        }
        if (hasSlide) {
            //切换为双栏显示
            titledSlide = new AssistRightHolder(w2, scrollHelper, slideHelper);
            titledSlide.setTitle("标题：" + title);
            titledSlide.setYellowItems(sentenceItems);
            titledSlide.setOrangeItems(majorSentences);
            titledSlide.setBlueItems(timeSentences);
            titledSlide.setGreenItems(viewSentences);
            titledItem = new SimpleItem(titledSlide);
            mainAdapter.setDataItems(Arrays.asList(contentItem, titledItem));
        } else {
            // Single-pane mode reloads the content page with the new full list and also rebuilds
            // the side editing holder from originalSentences.
            contentPage.showItems(sentenceItems);
            contentItem = new SimpleItem(contentPage);
            mainAdapter.setDataItems(Arrays.asList(contentItem));
            //切换回单栏
            sideContent = new AssistEditingHolder(scrollHelper, slideHelper, this);
            sideContent.setItems(originalSentences);
            sideItem = new SimpleItem(sideContent);
            if (sideAdapter != null) {
                sideAdapter.setDataItems(Arrays.asList(sideItem));
            }
        }
    }

    /**
     * b1 chooses two panes, and w1 and w2 are the pixel widths from onConfigurationChanged. The
     * content page is resized in place and wrapped again, and the page items are replaced rather
     * than appended.
     */
    private void switchLayout(boolean b1, int w1, int w2) {
        if (contentPage == null) {
            return;
        }
        contentPage.showItems(sentenceItems);
        contentPage.setSortKey(articleType);
        contentPage.updateLayout(b1, w1);
        contentItem = new SimpleItem(contentPage);
        if (b1) {
            titledSlide = new AssistRightHolder(w2, scrollHelper, slideHelper);
            titledSlide.setYellowItems(sentenceItems);
            titledSlide.setTitle(title);
            titledSlide.setOrangeItems(majorSentences);
            titledSlide.setBlueItems(timeSentences);
            titledSlide.setGreenItems(viewSentences);
            titledItem = new SimpleItem(titledSlide);
            mainAdapter.setDataItems(Arrays.asList(contentItem, titledItem));
        } else {
            mainAdapter.setDataItems(Arrays.asList(contentItem));
            sideContent = new AssistEditingHolder(scrollHelper, slideHelper, this);
            sideContent.setItems(originalSentences);
            sideItem = new SimpleItem(sideContent);
            if (sideAdapter != null) {
                sideAdapter.setDataItems(Arrays.asList(sideItem));
            }
        }
    }


    private void setupRecyclerViews() {
        // The horizontal layout places the page items side by side. The same RecyclerView is given
        // to the event handler and attached to the scroll callback.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(false);
        rv_main_content.setLayoutManager(layoutManager);
        mainAdapter = new BaseItemAdapter();
        rv_main_content.setAdapter(mainAdapter);

        slideHelper = new AssistEventHandler(rv_main_content);
        scrollHelper = new ViewAttachCallback();
        scrollHelper.attachToRecyclerView(rv_main_content);
        setupGestures();
    }


    private void setupGestures() {
        // Forwards double taps to scrollHelper. The touch listener returns the detector's result,
        // so events the detector consumes skip the RecyclerView's own touch handling.
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scrollHelper.handleDoubleTap();
                return super.onDoubleTap(e);
            }
        });
        rv_main_content.setOnTouchListener((view, event) -> detector.onTouchEvent(event));
    }

    /**
     * Pops the newest redo entry, pushes the current snapshot onto undoStack and applies the
     * popped list. For example, after an edit from A to B and an undo, redo restores B and puts A
     * back on the undo stack.
     */
    private void redo() {
        if (redoStack != null && redoStack.size() > 0) {
            List<SentenceItem> back = redoStack.get(redoStack.size() - 1);
            if (snapshotList != null) {
                undoStack.add(snapshotList);
            }
            snapshotList = back;
            redoStack.remove(redoStack.size() - 1);
            applyList(snapshotList);
        }
        setLeftAndRigthImg();
    }

    /**
     * Pops the undo top, moves the current snapshot onto redoStack, then applies and saves. When
     * the stack is empty, only the icons are refreshed.
     */
    private void undo() {
        if (undoStack != null && undoStack.size() > 0) {
            List<SentenceItem> back = undoStack.get(undoStack.size() - 1);
            if (snapshotList != null) {
                redoStack.add(snapshotList);
            }
            snapshotList = back;
            undoStack.remove(undoStack.size() - 1);
            applyList(snapshotList);
        }
        setLeftAndRigthImg();
    }

    /**
     * copyList returns null for an empty draft, so editing an empty list adds no undo step, while
     * redoStack is still cleared.
     */
    private void pushUndoSnapshot(List<SentenceItem> list) {
        List<SentenceItem> copy = copyList(list);
        if (copy != null) {
            undoStack.add(copy);
        }
        redoStack.clear();
        setLeftAndRigthImg();
    }

    /**
     * The applied list becomes the adapter's list and is then posted through saveArticle.
     */
    private void applyList(List<SentenceItem> list) {
        if (shortEditingAdapter != null) {
            shortEditingAdapter.setItems(list);
            shortEditingAdapter.notifyDataSetChanged();
        }
        saveArticle();
    }

    /**
     * Showing the label only when it is hidden keeps a single pending hide, so the label
     * disappears 1000 ms after the first of several quick edits.
     */
    private void flashSaveStatus() {
        if (tv_save_status.getVisibility() != View.VISIBLE) {
            tv_save_status.setVisibility(View.VISIBLE);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_save_status.setVisibility(View.INVISIBLE);
                }
            }, 1000);
        }
    }

    /**
     * Posts an ArticleEvent holding the HTML draft and the intent's docTitle. The local title
     * hides the news title field, and nothing is posted before the adapter exists.
     */
    private void saveArticle() {
        if (shortEditingAdapter != null) {
            String content = buildHtmlContent();
            String title = docTitle;
            ArticleEvent articleEvent = new ArticleEvent();
            articleEvent.setContent(content);
            articleEvent.setTitle(title);
            EventBus.getDefault().post(articleEvent);
        }
    }

    /**
     * Keeps only each item's text; the selected and visible flags are not copied. Null or empty
     * input gives null, not an empty list.
     */
    private List<SentenceItem> copyList(List<SentenceItem> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        List<SentenceItem> back = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SentenceItem item = new SentenceItem();
            item.setText(list.get(i).getText());
            back.add(item);
        }
        return back;
    }

    /**
     * The reverse of showSentences: it hides the sentence list and shows the empty view, and only
     * once the content page exists.
     */
    private void showEmptyState() {
        if (contentPage != null) {
            contentPage.getLeftRecycler().setVisibility(View.GONE);
            contentPage.getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also shown by ShortcutEditingActivity, which adds material to the draft the same way.
     */
    public static void showAddedTip(Activity activity) {
        // Shown unless the preference is set. Ticking the option in the dialog sets the
        // preference, so later insertions skip the dialog.
        if (!UserPrefs.isShortcutEditingAdded(activity)) {
            ShortCutEditingAddDialog dialog = new ShortCutEditingAddDialog(activity);
            dialog.setTitle("素材已经添加到初稿开头");
            dialog.setYesOnclickListener(new ShortCutEditingAddDialog.OnCheckedYesClickListener() {
                @Override
                public void onYesClick(boolean showAgain) {
                    if (showAgain) {
                        UserPrefs.setShortcutEditingAdded(activity, true);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Empty text returns before any snapshot is taken. For example, draft [A,B,C] with position 1
     * and text "X" gives [A,X,C]; a position at or past the size leaves the draft unchanged. The
     * new text, newlines included, is stored as one item on a copy of the list.
     */
    private void replaceSentence(String replace, int position) {
        if (TextUtils.isEmpty(replace)) {
            return;
        }
        if (shortEditingAdapter != null) {
            List<SentenceItem> currentList = shortEditingAdapter.getItems();
            this.currentList = currentList;
            pushUndoSnapshot(copyList(currentList));
            if (currentList.size() > position) {
                if (TextUtils.isEmpty(replace)) {
                    currentList.remove(position);
                    shortEditingAdapter.setItems(currentList);
                    shortEditingAdapter.notifyDataSetChanged();
                    this.currentList = shortEditingAdapter.getItems();
                    snapshotList = copyList(this.currentList);
                    return;
                }
                String[] sentences = replace.split("\n");
                if (sentences != null && sentences.length > 0) {
                    List<SentenceItem> sentenceItems = new ArrayList<>();
                    for (String sentence : sentences) {
                        if (!TextUtils.isEmpty(sentence)) {
                            SentenceItem item = new SentenceItem();
                            item.setText(sentence);
                            item.setSelected(false);
                            item.setVisible(false);
                            sentenceItems.add(item);
                        }
                    }
                    List<SentenceItem> back = copyList(currentList);
                    SentenceItem item = back.get(position);
                    item.setText(replace);
                    back.remove(position);
                    back.add(position, item);
                    shortEditingAdapter.setItems(back);
                    shortEditingAdapter.notifyDataSetChanged();
                    this.currentList = shortEditingAdapter.getItems();
                    snapshotList = copyList(this.currentList);
                }
            }
        }
    }

    /**
     * Drops empty strings and those starting with ">>>>>", keeping the rest in order as unselected
     * items; for example, ["a","",">>>>>x","b"] gives [a,b].
     */
    private List<SentenceItem> toSentenceItems(List<String> sentences, int type) {
        List<SentenceItem> result = new ArrayList<>();
        if (sentences != null && sentences.size() > 0) {
            for (int i = 0; i < sentences.size(); i++) {
                String curr = sentences.get(i);
                if (TextUtils.isEmpty(curr) || curr.startsWith(">>>>>")) {
                    continue;
                }
                SentenceItem item = new SentenceItem();
                item.setSelected(false);
                item.setText(sentences.get(i));
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Replaces the content page's list with the chosen group and makes the list visible again
     * after an empty state.
     */
    private void showSentences(List<SentenceItem> sentences) {
        if (contentPage != null && contentPage.getAdapter() != null) {
            contentPage.getAdapter().setDataItems(sentences);
            contentPage.getAdapter().notifyDataSetChanged();
            if (contentPage.getLeftRecycler() != null) {
                contentPage.getLeftRecycler().setVisibility(View.VISIBLE);
            }
            if (contentPage.getEmptyView() != null) {
                contentPage.getEmptyView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each non-empty line becomes its own item, and all of them go in front of the draft in their
     * original order; "A\n\nB" on [C] gives [A,B,C]. A null adapter list is treated as empty.
     */
    private void insertSentences(String insert) {
        if (TextUtils.isEmpty(insert)) {
            return;
        }
        if (shortEditingAdapter != null) {
            String[] sentences = insert.split("\n");
            List<SentenceItem> sentenceItems = new ArrayList<>();
            for (String sentence : sentences) {
                if (!TextUtils.isEmpty(sentence)) {
                    SentenceItem item = new SentenceItem();
                    item.setText(sentence);
                    item.setSelected(false);
                    item.setVisible(false);
                    sentenceItems.add(item);
                }
            }
            List<SentenceItem> currentList = shortEditingAdapter.getItems();
            this.currentList = currentList;
            pushUndoSnapshot(copyList(currentList));
            if (currentList != null) {
                List<SentenceItem> list = new ArrayList<>();
                list.addAll(sentenceItems);
                list.addAll(currentList);
                shortEditingAdapter.setItems(list);
                shortEditingAdapter.notifyDataSetChanged();
            } else {
                List<SentenceItem> list = new ArrayList<>();
                list.addAll(sentenceItems);
                shortEditingAdapter.setItems(list);
                shortEditingAdapter.notifyDataSetChanged();
            }
            this.currentList = shortEditingAdapter.getItems();
            snapshotList = copyList(this.currentList);
            // The tip follows every insertion until the user ticks the option in the dialog.
            showAddedTip(this);
        }
    }

    /**
     * Skips null items and items with empty text. For example, items A, empty and B give
     * "<p>A</p><p>B</p>"; an empty or missing list gives "".
     */
    private String buildHtmlContent() {
        if (shortEditingAdapter == null) {
            return "";
        }
        String content = "";
        List<SentenceItem> currentList = shortEditingAdapter.getItems();
        if (currentList != null && currentList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < currentList.size(); i++) {
                SentenceItem item = currentList.get(i);
                if (item != null && !TextUtils.isEmpty(item.getText())) {
                    sb.append("<p>").append(item.getText()).append("</p>");
                }
            }
            content = sb.toString();
        }
        return content;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes the exit that the news-detail button prepared.
        if (finishOnResume) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the slide panel open, back only hides the panel. The key is not passed to the
        // superclass handling that would lead to onBackPressed and its save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ll_slide_content.getVisibility() == View.VISIBLE) {
                ll_slide_content.setVisibility(View.GONE);
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A new intent replaces newsId and reloads with the first-load flag, which reuses
            // contentPage when it exists. A missing or "0" id changes newsId but loads nothing.
            newsId = intent.getStringExtra("NewsId");
            if (!TextUtils.isEmpty(newsId) && !TextUtils.equals("0", newsId)) {
                presenter.loadNewsDetail(newsId, articleId, "assistNewsDetail");
            }
        }
    }


    /**
     * Each icon switches to its enabled drawable, with a financial variant, whenever its matching
     * stack has entries, and otherwise to the shared disabled drawable.
     */
    public void setLeftAndRigthImg() {
        if (undoStack != null && undoStack.size() > 0) {
            if(financialWriting){
                iv_undo.setImageDrawable(getResources().getDrawable(R.drawable.tool_undo_financial_enable));
            }else{
                iv_undo.setImageDrawable(getResources().getDrawable(R.drawable.tool_undo_enable));
            }
        } else {
            iv_undo.setImageDrawable(getResources().getDrawable(R.drawable.tool_undo_disable));
        }
        if (redoStack != null && redoStack.size() > 0) {
            if(financialWriting){
                iv_redo.setImageDrawable(getResources().getDrawable(R.drawable.tool_redo_financial_enable));
            }else{
                iv_redo.setImageDrawable(getResources().getDrawable(R.drawable.tool_redo_enable));
            }
        } else {
            iv_redo.setImageDrawable(getResources().getDrawable(R.drawable.tool_redo_disable));
        }
    }

}
