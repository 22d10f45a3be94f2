/*
 * Runs a two-column drafting screen. The left column holds the editable draft paragraphs and its
 * title; the right column holds sentences from one news item, with filters for the categories
 * delivered in the news detail reply. Paragraphs come in as intent extras, and edits arrive from
 * EditActivity as ContentDragEvent. Each change to the draft pushes a list snapshot onto an undo
 * stack that undo and redo walk. A bound AutoCommitService drives periodic saves through
 * commitListener and the presenter. The draft is posted as an ArticleEvent of HTML and title when
 * the user leaves through the back key or the right-hand title button.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawn.libmultiitem.adapter.BaseItemAdapter;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolderManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.event.ArticleEvent;
import com.elsaria.libframe.event.ContentDragEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.AssistNewsDetailBean;
import com.elsaria.writing.huawei.entity.TextExtendBean;
import com.elsaria.writing.huawei.listener.SimpleCallback;
import com.elsaria.writing.huawei.request.DocumentBody;
import com.elsaria.writing.huawei.service.AutoCommitService;
import com.elsaria.writing.huawei.ui.edit.EditActivity;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import com.elsaria.writing.huawei.utils.AppUtils;
import com.elsaria.writing.huawei.ui.writingdrag.SentenceGroup;
import com.elsaria.writing.huawei.ui.writingdrag.SentenceItem;
import com.elsaria.writing.huawei.ui.writingdrag.SentenceTextHolder;
import com.elsaria.writing.huawei.ui.writingdrag.WritingDragPresenter;
import com.elsaria.writing.huawei.ui.writingdrag.WritingDragView;

import app.callback.IndexedCallback;
import app.multiitem.model.SimpleItem;
import app.multiitem.touch.ItemClickListener;
import app.multiitem.touch.ItemLongClickListener;
import app.multiitem.touch.SwipeCallback;
import app.multiitem.core.callback.AssistEventHandler;
import app.multiitem.core.callback.ViewAttachCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_drag_writing_assist)
public class AssistWritingActivity extends BaseMvpActivity<WritingDragView, WritingDragPresenter> implements WritingDragView {

    /**
     * Outer horizontal adapter whose only two items are mainItem and sideItem, each rendered by
     * its SectionHolder as one column.
     */
    private BaseItemAdapter adapter;

    /**
     * Left column, mode 0. Null until setupAdapters runs, and several methods use that null to
     * mean the columns are not built yet.
     */
    private SectionHolder mainSection;
    /**
     * Right column, mode 1, filled from the news sentence lists.
     */
    private SectionHolder sideSection;
    private SimpleItem mainItem;
    private SimpleItem sideItem;
    /**
     * Set in onServiceConnected and kept after unbinding. Its callback is cleared in onStop.
     */
    private AutoCommitService autoCommitService;
    private String articleTitle;
    private String newsTitle = "";
    private String newsPublicTime = "";
    private String newsUrl = "";
    /**
     * Read from the "NewsId" extra. Zero means no news detail is requested, and the columns are
     * built straight away.
     */
    private int newsId = 0;
    private String articleId = "0";

    /**
     * Paragraphs parsed from the intent, or captured from the left column by refreshAdapters.
     * SectionHolder.setItems copies these entries into its own list.
     */
    private List<SentenceItem> originalParagraphs = new ArrayList<>();
    /**
     * All sentences of the news item, shown by default in the right column and under the rb_1
     * filter. The next three lists hold the time, view and major categories.
     */
    private final List<SentenceItem> sentences = new ArrayList<>();
    private final List<SentenceItem> timeSentences = new ArrayList<>();
    private final List<SentenceItem> viewSentences = new ArrayList<>();
    private final List<SentenceItem> majorSentences = new ArrayList<>();
    private boolean serviceBound = false;

    /**
     * Each entry is a SentenceGroup holding one state of the left column. The bottom entry, pushed
     * in initActivity, is the base state that undo never removes.
     */
    private final Stack<SentenceGroup> undoStack = new Stack<>();
    private final Stack<SentenceGroup> redoStack = new Stack<>();

    /**
     * Index given to the next snapshot. It only grows, including after undo.
     */
    private int snapshotId = 0;

    @BindView(R.id.rv_main_content)
    RecyclerView rvMainContent;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.fab_add_content)
    FloatingActionButton fab_add_content;

    /**
     * 手势辅助工具，处理双击缩放
     */
    private ViewAttachCallback zoomHelper;

    /**
     * 处理拖拽手势
     */
    private AssistEventHandler pageSnapper;

    /**
     * Registers commitListener with the service and starts its timer once the binder arrives, so
     * autosave begins only after binding succeeds.
     */
    private ServiceConnection serviceConnection =new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound = true;
            // The cast assumes AutoCommitService returns its CommitBinder from onBind.
            AutoCommitService.CommitBinder binder = (AutoCommitService.CommitBinder) service;
            autoCommitService = binder.getService();
            autoCommitService.setCallback(commitListener);

            //启动定时器
            autoCommitService.startTimer();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    /**
     * Invoked through the callback registered with the service. It sends the current HTML and
     * title under articleId. onAutoCommit and onAutoError both restart the timer, so each round
     * ends by arming the next.
     */
    private SimpleCallback commitListener = new SimpleCallback() {
        @Override
        public void onComplete() {
            if (mainSection == null) {
                // Nothing to save yet, so the timer starts again.
                onAutoError();
                return;
            }
            // Yields an empty string when the service is not bound, so a save in that state sends
            // empty content.
            String content = buildContentHtml();
            String title = getArticleTitle();
            DocumentBody body=new DocumentBody();
            body.autoDocId = articleId;
            body.content = content;
            body.title = title;
            presenter.autoCommit(body);
        }
    };

    /**
     * 主布局宽度
     */
    private int mainItemWidth=0;
    /**
     * 右侧列表宽度
     */
    private int sideItemWidth=0;

    /**
     * Adds a paragraph typed in EditActivity to the end of the left column, scrolls its inner list
     * to show it, and records a snapshot. Empty or null text is ignored, and nothing happens
     * before the left column's adapter exists.
     */
    private void appendParagraph(String body) {
        if (TextUtils.isEmpty(body)) return;
        if (mainSection.itemAdapter != null) {
            SentenceItem item = new SentenceItem();
            item.setText(body);
            item.setSelected(false);
            item.setVisible(false);
            List<Object> current=mainSection.itemAdapter.getDataList();
            if (current != null) {
                // Adds to the adapter's own data list in place, then hands the same list back to
                // setDataItems and refreshes the whole list.
                current.add(item);
                mainSection.itemAdapter.setDataItems(current);
                mainSection.itemAdapter.notifyDataSetChanged();

                //滚动到底部
                RecyclerView rv = mainSection.getRecyclerView();
                if (rv != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                    // Offset 0 aligns the new last item with the top edge. With three paragraphs
                    // before the add, this scrolls to position 3.
                    layoutManager.scrollToPositionWithOffset(current.size() - 1, 0);
                }
                List<Object> snap=mainSection.itemAdapter.getDataList();
                pushSnapshot(snap);
            } else {
                List<Object> data = new ArrayList<>();
                data.add(item);
                mainSection.itemAdapter.setDataItems(current);
                mainSection.itemAdapter.notifyDataSetChanged();
                List<Object> snap=mainSection.itemAdapter.getDataList();
                pushSnapshot(snap);
            }
        }
    }

    /**
     * Feeds every touch on the outer list to a GestureDetector so that a double tap toggles
     * zoomHelper's zoom. The touch listener returns the detector's result, which decides whether
     * the event is consumed before the list handles it.
     */
    private void setupDoubleTapListener() {
        final GestureDetector doubleTapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomHelper.toggleZoom();
                return super.onDoubleTap(e);
            }
        });

        rvMainContent.setOnTouchListener((v, event) -> doubleTapDetector.onTouchEvent(event));
    }

    /**
     * 获取标题，要从主面板中获取
     * @return 标题
     */
    private String getArticleTitle() {
        // The title typed in the left column wins once that column exists. Before then, the title
        // from the "m_title" extra is used.
        String title;
        if (mainSection == null) {
            title = articleTitle;
        } else {
            if (mainSection.itemAdapter == null) {
                title = articleTitle;
            } else {
                SectionHolder<SimpleItem> holder = mainSection;
                title = holder.getInputText();
            }
        }
        return title;
    }

    /**
     * Turns raw strings into unselected SentenceItems, dropping null or empty strings and any
     * string that starts with ">>>>>". For example, ["A", "", ">>>>>x", "B"] gives two items, A
     * and B. A null or empty input gives an empty list.
     */
    private List<SentenceItem> toItems(List<String> texts, int type) {
        List<SentenceItem> data = new ArrayList<>();
        if (texts != null && texts.size() > 0) {
            for (int i = 0; i < texts.size(); i++) {
                String an = texts.get(i);
                if (!TextUtils.isEmpty(an) && !an.startsWith(">>>>>")) {
                    SentenceItem item = new SentenceItem();
                    item.setSelected(false);
                    item.setText(texts.get(i));
                    data.add(item);
                }
            }
        }
        return data;
    }

    /**
     * Wraps each non-empty paragraph of the left column in <p> tags. Paragraphs "A", "" and "B"
     * give "<p>A</p><p>B</p>". The result is empty when the service is unbound, when the columns
     * are not built, or when there are no paragraphs.
     */
    private String buildContentHtml() {
        String html = "";
        if (!serviceBound) {
            return html;
        }
        if (mainSection == null) return html;
        if (mainSection.itemAdapter == null) return html;
        List<Object> current = mainSection.itemAdapter.getDataList();
        if (current != null) {
            if (current.size() > 0) {
                StringBuilder htmlBuilder = new StringBuilder();
                for (int i = 0; i < current.size(); i++) {
                    // The cast relies on the left adapter holding only SentenceItems, the single
                    // type registered in onCreateViewHolder.
                    SentenceItem item = (SentenceItem) current.get(i);
                    if (item != null && !TextUtils.isEmpty(item.getText())) {
                        htmlBuilder.append("<p>").append(item.getText()).append("</p>");
                    }
                }
                html = htmlBuilder.toString();
            }
        }
        return html;
    }

    /**
     * 配置变化后用主面板当前内容重建适配器
     */
    private void refreshAdapters() {
        // Collects the current left-column items before the holders are replaced, so the
        // paragraphs survive the rebuild.
        List<SentenceItem> paragraphs = new ArrayList<>();
        if (mainSection != null && mainSection.itemAdapter != null) {
            List<Object> items = mainSection.itemAdapter.getDataList();
            if (items != null) {
                if (items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        paragraphs.add((SentenceItem) items.get(i));
                    }
                }
            }
        }
        // Captures the typed title before the old holder is dropped. The new holder's bind then
        // shows it and copies it back into inputText.
        articleTitle = getArticleTitle();
        // Replacing both holders is what makes onCreateViewHolder run again with the new
        // mainItemWidth and sideItemWidth.
        adapter.clearAllData();
        originalParagraphs = paragraphs;
        mainSection = new SectionHolder<SimpleItem>(0);
        sideSection = new SectionHolder<SimpleItem>(1);
        mainSection.setItems(originalParagraphs);
        // The right column always restarts from the full sentence list, whatever filter was
        // selected before.
        sideSection.setItems(sentences);
        mainItem = new SimpleItem(mainSection);
        sideItem = new SimpleItem(sideSection);
        adapter.addDataItems(Arrays.asList(mainItem, sideItem));
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds both columns and picks their widths. It runs either after the posted call from
     * initActivity, after the news detail reply, or after a failed request.
     */
    private void setupAdapters() {

        mainSection = new SectionHolder<SimpleItem>(0);
        sideSection = new SectionHolder<SimpleItem>(1);
        mainSection.setItems(originalParagraphs);
        sideSection.setItems(sentences);
        mainItem = new SimpleItem(mainSection);
        sideItem = new SimpleItem(sideSection);
        adapter.addDataItems(Arrays.asList(mainItem, sideItem));
        int screenHeight;
        int screenWidth;
        // getRealMetrics needs API 17. Older devices fall back to the inherited height and width
        // values.
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(metric);
            screenHeight = metric.heightPixels;
            screenWidth = metric.widthPixels;
        } else {
            screenHeight = height;
            screenWidth = width;
        }
        // The bounds 0.75 and 4/3 are reciprocals, so near-square screens qualify in both portrait
        // and landscape. A 1200x1600 screen gives 0.75 and is split, while 1080x2340 gives about
        // 0.46 and is not.
        float ratio = screenWidth * 1.0f / screenHeight;
        if (ratio >= 0.75f && ratio <= (4.0f / 3f)) {
            // Splits the width 25 to 19.5 out of 44.5, about 56% to 44%. A width of 1200 gives a
            // left column of 674 and a right column of 525.
            mainItemWidth = (int) (width * 25 / 44.5);
            sideItemWidth = (int) (width * 19.5 / 44.5);
        } else {
            // Outside that ratio, each column is as wide as the screen, so only one fills the view
            // at a time.
            mainItemWidth = sideItemWidth = width;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Swaps the paragraph at position for a new item carrying the edited text and records a
     * snapshot. A position at or past the end of the list is ignored.
     */
    private void replaceParagraph(String body, int position) {
        if (mainSection.itemAdapter != null) {
            List<Object> data = mainSection.itemAdapter.getDataList();
            if (data.size() > position) {
                SentenceItem item = new SentenceItem();
                item.setText(body);
                item.setSelected(false);
                item.setVisible(false);
                data.set(position, item);
                mainSection.itemAdapter.setDataItems(data);
                mainSection.itemAdapter.notifyDataSetChanged();

                List<Object> snap=mainSection.itemAdapter.getDataList();
                pushSnapshot(snap);
            }
        }
    }

    /**
     * Copies the item references into a new list so that later adds and removes on the adapter's
     * list do not change the saved state. The SentenceItem objects themselves are shared, so later
     * setVisible calls do reach earlier snapshots.
     */
    private void pushSnapshot(List<Object> current) {
        List<SentenceItem> snapshot = new ArrayList<>();
        for (int i = 0; i < current.size(); i++) {
            snapshot.add((SentenceItem) current.get(i));
        }
        SentenceGroup group = new SentenceGroup();
        group.setExpanded(true);
        group.setItems(snapshot);
        group.setIndex(snapshotId);
        undoStack.push(group);
        // A new edit discards the redo history, so redo only replays states that were undone since
        // the last change.
        redoStack.clear();
        snapshotId += 1;
    }

    /**
     * Sends the draft's HTML and title over EventBus. It runs before leaving the screen by the
     * back key or by tv_right, and does nothing while the columns are not built.
     */
    private void publishArticleEvent() {
        if (mainSection != null) {
            String content = buildContentHtml();
            String title = getArticleTitle();
            ArticleEvent articleEvent = new ArticleEvent();
            articleEvent.setContent(content);
            articleEvent.setTitle(title);
            EventBus.getDefault().post(articleEvent);
        }
    }

    /**
     * Moves the newest undone state back onto the undo stack and shows it. For example, with undo
     * holding [A] and redo holding [C, B], redo shows B and leaves undo at [A, B] and redo at [C].
     */
    private void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        SentenceGroup redoItem = redoStack.pop();
        undoStack.push(redoItem);
        if (mainSection != null) {
            if (mainSection.itemAdapter != null) {
                // Gives the adapter a fresh list, so edits made afterwards do not alter the
                // snapshot's own list.
                mainSection.itemAdapter.setDataItems(new ArrayList<>(redoItem.getItems()));
                mainSection.itemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The top of the undo stack is always the state on screen. Undo moves that top to the redo
     * stack and shows the new top. With [A, B, C], one undo shows B, a second shows A, and a third
     * leaves only A and shows it again, because the base state is never popped.
     */
    private void undo() {
        if (undoStack.empty()) {
            return;
        }
        SentenceGroup undoItem;
        if (undoStack.size() == 1) {
            undoItem = undoStack.peek();
        } else {
            redoStack.push(undoStack.pop());
            undoItem = undoStack.peek();
        }

        if (mainSection != null) {
            if (mainSection.itemAdapter != null) {
                mainSection.itemAdapter.setDataItems(new ArrayList<>(undoItem.getItems()));
                mainSection.itemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public WritingDragPresenter initPresenter() {
        return new WritingDragPresenter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //先交给拖拽处理，消耗事件时返回true
        return pageSnapper.handleTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Each entry may carry <p> tags, which are stripped. Entries that are empty after
        // stripping are skipped.
        ArrayList<String> paragraphs = getIntent().getStringArrayListExtra("originlStr");
        articleTitle = getIntent().getStringExtra("m_title");
        articleId = getIntent().getStringExtra("article_id");
        if (paragraphs != null) {
            for (int i = 0; i < paragraphs.size(); i++) {
                String original = paragraphs.get(i).replace("<p>", "").replace("</p>", "");
                if (!TextUtils.isEmpty(original)) {
                    SentenceItem model = new SentenceItem();
                    model.setText(original);
                    model.setSelected(false);
                    model.setVisible(false);
                    originalParagraphs.add(model);
                }
            }
        }
        newsId = getIntent().getIntExtra("NewsId",0);
        if(newsId!=0){
            // The columns are built when the reply reaches showMessage, or in onError if the
            // request fails.
            presenter.loadNewsDetail(String.valueOf(newsId), String.valueOf(articleId),"assistNewsDetail");
        } else {
            // Posted rather than called directly, so it runs on a later pass of the main thread's
            // queue after the current setup returns.
            getWindow().getDecorView().post(this::setupAdapters);
        }
        //增加第一个历史记录
        SentenceGroup snapshot = new SentenceGroup();
        snapshot.setIndex(snapshotId);
        snapshot.setItems(originalParagraphs);
        snapshot.setExpanded(true);
        undoStack.add(snapshot);
        snapshotId = snapshotId + 1;
    }

    @Override
    public void initWidget() {
        tv_title.setText("辅助写作");
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //水平方向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(false);
        rvMainContent.setLayoutManager(layoutManager);
        adapter = new BaseItemAdapter();
        rvMainContent.setAdapter(adapter);

        rvMainContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Once scrolling stops, the add button is hidden only when the last column is
                // fully visible and the last movement went forward. Any other idle state shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && scrolledDown) {
                        fab_add_content.hide();
                    } else {
                        fab_add_content.show();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dx means the list moved toward later columns. Zero or negative
                // movement clears the flag.
                if (dx > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });
        // The drag handler works on the outer list. ScrollSnapListener supplies the zoom scale and
        // handles the end of a drag.
        pageSnapper = new AssistEventHandler(rvMainContent);
        pageSnapper.setSwipeCallback(new ScrollSnapListener());

        zoomHelper = new ViewAttachCallback();
        zoomHelper.attachTo(rvMainContent);
        setupDoubleTapListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding on every start pairs with unbinding in onStop, so the service is held only while
        // the screen is visible.
        Intent intent = new Intent(this, AutoCommitService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (serviceConnection != null) {
            // Detaches commitListener before unbinding. serviceBound is reset by hand here, since
            // unbindService itself does not call onServiceDisconnected.
            if (autoCommitService != null) {
                autoCommitService.setCallback(null);
            }
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        //发布事件
        publishArticleEvent();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int screenHeight;
        int screenWidth;
        // These values are in dp, unlike the pixel metrics in setupAdapters. The ratio test is the
        // same, and widths are converted to pixels through AppUtils.dpToPx. A 960x800 dp screen
        // gives a ratio of 1.2 and is split, while 1280x800 gives 1.6 and is not.
        screenHeight = newConfig.screenHeightDp;
        screenWidth = newConfig.screenWidthDp;
        float ratio = screenWidth * 1.0f / screenHeight;
        if (ratio >= 0.75f && ratio <= (4.0f / 3f)) {
            float targetWidth = AppUtils.dpToPx(screenWidth, AssistWritingActivity.this) * 1.0f;
            mainItemWidth = (int) (25.0f * targetWidth / 44.5);
            sideItemWidth = (int) (targetWidth * 19.5 / 44.5);
        } else {
            mainItemWidth = sideItemWidth = AppUtils.dpToPx(screenWidth, AssistWritingActivity.this);
        }
        // Rebuilds the columns so the new widths take effect while the draft and title are kept.
        refreshAdapters();
    }

    /**
     * View manager for one column of the outer list. Each instance owns its inner vertical list
     * and adapter. The mode chooses its width, while the outer adapter position chooses what it
     * binds.
     */
    class SectionHolder<T> extends BaseViewHolderManager<SimpleItem> {


        private RecyclerView itemRecycler;
        final BaseItemAdapter itemAdapter = new BaseItemAdapter();

        //所有Item
        private List<SentenceItem> items = new ArrayList<>();

        //用户自输标题文字
        private String inputText = "";

        //模式，0表示左侧列表，1表示右侧列表
        private int mode = 0;

        public SectionHolder(int mode) {
            super();
            this.mode = mode;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_drag_section_view;
        }

        @Override
        protected void onCreateViewHolder(@NonNull BaseViewHolder holder) {
            super.onCreateViewHolder(holder);
            final View rootView = holder.itemView;
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            if(mode==0){
                params.width=mainItemWidth;
            }else{
                params.width=sideItemWidth;
            }
            // Columns fill the outer list's height, while the width comes from the ratio logic.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(params);

            // Registers the column with the zoom helper so double-tap zoom covers it.
            zoomHelper.attachView(rootView);

            itemRecycler = (RecyclerView) getView(rootView, R.id.rv_item_content);

            LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            itemRecycler.setLayoutManager(layoutManager);
            // Deletion from either column goes to the left column's list. The removal is checked
            // against its size, so an index past the end does nothing, and each removal is
            // recorded as a snapshot.
            itemAdapter.register(SentenceItem.class, new SentenceTextHolder(new IndexedCallback<SentenceItem>() {
                @Override
                public void onResult(int index, SentenceItem value, int requestCode) {
                    //嵌套结构，删除操作统一在主面板中处理
                    if (mainSection != null) {
                        if (mainSection.itemAdapter != null) {
                            List<Object> current = mainSection.itemAdapter.getDataList();
                            if (current != null && current.size() > index) {
                                List<Object> list=mainSection.itemAdapter.getDataList();
                                // Removes from the adapter's list in place. pushSnapshot then
                                // copies the result.
                                list.remove(index);
                                mainSection.itemAdapter.notifyDataSetChanged();
                                pushSnapshot(list);
                            }
                        }
                    }
                }
            }));
            itemRecycler.setAdapter(itemAdapter);
            itemAdapter.setOnItemLongClickListener(new ItemLongClickListener() {
                @Override
                protected void onItemLongClick(BaseViewHolder holder) {
                    // A long press on any sentence hands its holder to the drag handler, which
                    // moves it between the columns.
                    pageSnapper.startDrag(holder);
                }
            });
        }

        public RecyclerView getRecyclerView() {
            return itemRecycler;
        }

        public String getInputText() {
            return inputText;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, SimpleItem item) {
            final View rootView = holder.itemView;
            EditText mIndex = (EditText) getView(rootView, R.id.txt_value);
            TextView mTypeName = (TextView) getView(rootView, R.id.txt_name);
            RadioGroup mRadioGroup = (RadioGroup) getView(rootView, R.id.rg_tabs);
            View mDivider = getView(rootView, R.id.section_divider);


            // Outer position 0 is the left column and 1 is the right, matching the order in which
            // setupAdapters adds the items.
            if (holder.getItemPosition() == 0) {

                mRadioGroup.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);

                //绑定正文
                itemAdapter.setDataItems(items);

                mIndex.setText(articleTitle);
                // Every bind resets inputText to articleTitle, which refreshAdapters updates to the
                // typed title before the columns are rebuilt.
                inputText = articleTitle;
                mTypeName.setText("初稿：");
                // The draft title is shown in black and can be edited.
                mIndex.setTextColor(getResources().getColor(R.color.black));

                //item的点击事件
                itemAdapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(BaseViewHolder holder) {
                        SentenceItem item1 = (SentenceItem) holder.getItemData();
                        if (item1 != null) {
                            if (AppUtils.isFastClick()) return;
                            Intent intent = new Intent();
                            intent.setClass(AssistWritingActivity.this, EditActivity.class);
                            intent.putExtra("article_title", "修改语句");
                            intent.putExtra("article_content", item1.getText());
                            intent.putExtra("type", 1);
                            intent.putExtra("position_index", holder.getItemPosition());
                            startActivity(intent);
                        }
                    }
                });

                // Keeps inputText in step with every keystroke, which is where getArticleTitle
                // reads the title.
                mIndex.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        inputText = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


            } else if (holder.getItemPosition() == 1) {
                //右侧
                mIndex.setText(newsTitle);
                mTypeName.setText("标题：");
                mIndex.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIndex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("mPublicUrl", newsUrl);
                        bundle.putString("mTitle", newsTitle);
                        intent.setClass(AssistWritingActivity.this, PublicWebViewActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                // Only the right column shows the filter tabs and divider. The left branch hides
                // them.
                mRadioGroup.setVisibility(View.VISIBLE);
                mDivider.setVisibility(View.VISIBLE);

                mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Each tab swaps the right column's data for one category list and marks
                        // every item in it visible before it is shown.
                        switch (checkedId) {
                            case R.id.rb_1:
                                if (sentences != null) {
                                    for (int i = 0; i < sentences.size(); i++) {
                                        sentences.get(i).setVisible(true);
                                    }
                                }
                                itemAdapter.setDataItems(sentences);
                                break;
                            case R.id.rb_2:
                                if (viewSentences != null) {
                                    for (int i = 0; i < viewSentences.size(); i++) {
                                        viewSentences.get(i).setVisible(true);
                                    }
                                }
                                itemAdapter.setDataItems(viewSentences);
                                break;
                            case R.id.rb_3:
                                if (timeSentences != null) {
                                    for (int i = 0; i < timeSentences.size(); i++) {
                                        timeSentences.get(i).setVisible(true);
                                    }
                                }
                                itemAdapter.setDataItems(timeSentences);
                                break;
                            case R.id.rb_4:
                                if (majorSentences != null) {
                                    for (int i = 0; i < majorSentences.size(); i++) {
                                        majorSentences.get(i).setVisible(true);
                                    }
                                }
                                itemAdapter.setDataItems(majorSentences);
                                break;
                        }
                    }
                });
                // Each bind starts the right column on the full sentence copy, not on the last
                // chosen tab.
                itemAdapter.setDataItems(items);
            }
        }

        /**
         * Replaces the holder's contents with a copy of the given entries, so changes to the
         * source list afterwards do not reach this holder. A null argument leaves the list empty.
         */
        public void setItems(List<SentenceItem> arrItems) {
            if (items != null) {
                items.clear();
            }
            if (arrItems != null) {
                items.addAll(arrItems);
            }
        }

    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    @Override
    public void onError(Throwable t) {
        DialogLoader.dismissAll();
        // If the news detail request fails before the columns exist, they are still built, just
        // without news content. Later errors leave the built columns alone.
        if (mainSection == null) {
            setupAdapters();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showMessage(int status, Object data, String sign) {
        // The sign matches the one passed to loadNewsDetail in initActivity. Replies with other
        // signs are ignored.
        if ("assistNewsDetail".equals(sign)) {
            if (data != null) {
                AssistNewsDetailBean detail=(AssistNewsDetailBean)data;
                if(detail!=null){
                    AssistNewsDetailBean.NewsObjBean news=detail.getNewsObj();
                    if(news!=null){
                        newsTitle=news.getTitle();
                        newsPublicTime=news.getPublicTime();
                        newsUrl=news.getUrl();
                        List<String> sentencesStr=news.getSentenceList();
                        if(sentencesStr!=null){
                            // Appends to the shared list rather than replacing it, so a second
                            // reply would double the sentences.
                            sentences.addAll(toItems(sentencesStr,0));
                        }
                    }
                    AssistNewsDetailBean.SentenceTypesBean sentenceTypes=detail.getSentenceTypes();
                    if(sentenceTypes!=null){
                        // Loads the time, view and major category lists shown by the rb_3, rb_2
                        // and rb_4 tabs.
                        timeSentences.addAll(toItems(sentenceTypes.getSentenceTypeTime(),1));
                        viewSentences.addAll(toItems(sentenceTypes.getSentenceTypeView(),2));
                        majorSentences.addAll(toItems(sentenceTypes.getSentenceTypeMajor(),3));
                    }
                }
            }
            // With a NewsId the columns are built here, once the news detail reply arrives. With no
            // NewsId extra no request is sent, so this never runs.
            setupAdapters();
        }
    }

    @Override
    public void setExtend(int index, TextExtendBean extend, String sign) {

    }


    /**
     * Connects the drag handler to this screen: it reports the zoom scale and handles the end of a
     * drag.
     */
    class ScrollSnapListener extends SwipeCallback {

        @Override
        public float getScale() {
            //缩放状态下返回当前缩放比例
            return zoomHelper.isZoomed() ? zoomHelper.getZoomScale() : super.getScale();
        }

        @Override
        public void restoreVisibility(RecyclerView recycler, int direction, int position) {
            super.restoreVisibility(recycler, direction, position);
            if (mainSection != null) {
                if (mainSection.itemAdapter != null) {
                    // Hides the left-column item at the given position after the drag completes,
                    // when that position exists.
                    if (mainSection.itemAdapter.getDataList().size() > position) {
                        SentenceItem item = (SentenceItem) mainSection.itemAdapter.getDataList().get(position);
                        item.setVisible(false);
                        mainSection.itemAdapter.notifyDataSetChanged();
                    }
                    List<Object> data = mainSection.itemAdapter.getDataList();
                    // Records a snapshot even when the position was out of range. The draft is
                    // then posted over EventBus so listeners see the change without waiting for
                    // the screen to close.
                    pushSnapshot(data);
                }
                String content = buildContentHtml();
                String title = getArticleTitle();
                ArticleEvent articleEvent = new ArticleEvent();
                articleEvent.setContent(content);
                articleEvent.setTitle(title);
                EventBus.getDefault().post(articleEvent);
            }
        }
    }

    @OnClick({R.id.tv_right, R.id.fab_add_content, R.id.iv_undo, R.id.iv_redo})
    @Override
    public void widgetClick(View v) {
        // Drops taps that come too quickly after the previous one, for every button handled here.
        if (AppUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_right:
                //发布事件
                publishArticleEvent();
                // Publishes before finish so the draft goes out even though this path skips
                // onBackPressed.
                finish();
                break;
            case R.id.fab_add_content:
                Intent intent = new Intent();
                intent.setClass(AssistWritingActivity.this, EditActivity.class);
                intent.putExtra("article_title", "添加语句");
                intent.putExtra("article_content", "");
                // Type 2 asks EditActivity for a new sentence. Its reply arrives as a type 2
                // ContentDragEvent and goes to appendParagraph.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.iv_undo:
                undo();
                break;
            case R.id.iv_redo:
                redo();
                break;
        }
    }

    /**
     * Handled on the main thread because both branches change adapter data. Types other than 1 or
     * 2 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ContentDragEvent event) {
        if (event != null) {
            //类型：1编辑，2新增
            int type = event.getType();
            switch (type) {
                case 1:
                    replaceParagraph(event.getContent(), event.getPosition());
                    break;
                case 2:
                    appendParagraph(event.getContent());
                    break;
            }
        }
    }

    @Override
    public void onAutoCommit(BaseBean data) {
        // Restarts the save timer after a reply to autoCommit, but only while the service is
        // bound.
        if (serviceBound) {
            if (autoCommitService != null) {
                autoCommitService.startTimer();
            }
        }
    }


    /**
     * Arms the next autosave round even though nothing was sent. It is a no-op once the service
     * has been unbound.
     */
    public void onAutoError() {
        if (serviceBound) {
            if (autoCommitService != null) {
                autoCommitService.startTimer();
            }
        }
    }
}
