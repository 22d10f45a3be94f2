/*
 * Shows an article's hot sentences and a related news item as two full-width pages of a horizontal
 * RecyclerView, each holding a vertical list of draggable sentence items. initActivity reads the
 * hot sentences and title from the intent and, for a nonzero NewsId, asks AssistWritingPresenter
 * for the news detail. Only a reply tagged "assistNewsDetail" makes showNewsDetail build the two
 * sections, so without a NewsId nothing is listed. Every touch passes first through the
 * AssistEventHandler, a double tap toggles scaling through ViewAttachCallback, and a long press on
 * an inner item starts a drag. showNewsDetail uses the adapter, so initWidget must have run first.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawn.libmultiitem.adapter.BaseItemAdapter;
import com.dawn.libmultiitem.adapter.holder.BaseItemHolder;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.ArticleDetailBean;
import com.elsaria.writing.huawei.entity.AssistNewsDetailBean;
import com.elsaria.writing.huawei.ui.writingdrag.chip.DragChipItem;
import com.elsaria.writing.huawei.ui.writingdrag.chip.DragChipOptionItem;
import com.elsaria.writing.huawei.ui.writingdrag.holder.DragChipHolder;
import com.elsaria.writing.huawei.ui.writingdrag.holder.DragTextHolder;
import app.multiitem.core.callback.AssistEventHandler;
import app.multiitem.core.callback.ViewAttachCallback;
import app.multiitem.model.SimpleItem;
import app.multiitem.touch.ItemClickListener;
import app.multiitem.touch.ItemLongClickListener;
import app.multiitem.touch.SwipeCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@ContentView(R.layout.activity_writing_drag)
public class WritingDragActivity extends BaseMvpActivity<AssistWritingView, AssistWritingPresenter> implements AssistWritingView {
    public static final int NONE = -1;
    protected View contentView;
    @BindView(R.id.horizontal_recycler)
    RecyclerView horizontalRecycler;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private BaseItemAdapter adapter;
    /**
     * Rebuilt on every news result; position 0 holds the hot-sentence section and position 1 the
     * news section.
     */
    private SentenceSectionHolder hotSentenceHolder;
    private SentenceSectionHolder newsHolder;
    private SimpleItem hotSentenceSection;
    private SimpleItem newsSection;
    private AssistEventHandler dragHelper;
    private ViewAttachCallback layoutHelper;
    /**
     * Filled once in initActivity and passed as this same list object to the hot-sentence section.
     */
    private ArrayList<String> hotSentences = new ArrayList<>();
    private AssistNewsDetailBean newsDetail;
    /**
     * 0 means no NewsId extra was passed, and then no request is made.
     */
    private int newsId;
    private String title = "";
    private ArticleDetailBean articleDetail;

    @Override
    public AssistWritingPresenter initPresenter() {
        return new AssistWritingPresenter();
    }

    @Override
    public void showMessage(int status, Object msg, String tag) {
        // Other tags, including the empty tag of a failed load, are ignored, and the status value
        // is not checked.
        if ("assistNewsDetail".equals(tag)) {
            if (msg != null) {
                this.newsDetail = (AssistNewsDetailBean) msg;
                showNewsDetail(newsDetail);//展示数据
            }
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        articleDetail = (ArticleDetailBean) getIntent().getSerializableExtra("ArticleDetailBean");
        // Extras are applied in order: originlStr first, then ArticleDetailBean replaces the list
        // when it has hot sentences, and it always replaces the title.
        ArrayList<String> originlStr = getIntent().getStringArrayListExtra("originlStr");
        title = getIntent().getStringExtra("m_title");
        if (originlStr != null) {
            hotSentences.addAll(originlStr);
        }

        if (null != articleDetail) {
            if (articleDetail.getHotCentences() != null) {
                // Clearing first makes the article's sentences replace, not extend, those from
                // originlStr.
                hotSentences.clear();
                hotSentences.addAll(articleDetail.getHotCentences());
            }
            title = articleDetail.getTitle();
        }

        newsId = getIntent().getIntExtra("NewsId", 0);
        if (newsId != 0) {
            // The id is sent as a decimal string, and the tag routes the reply in showMessage.
            presenter.loadAssistNewsDetail(newsId + "", "assistNewsDetail");
        }
    }

    @Override
    public void initWidget() {
        tv_right.setVisibility(View.GONE);
        tv_title.setText("辅助写作");
        adapter = new BaseItemAdapter();//通用adapter
        // The horizontal layout places the sections side by side as pages.
        horizontalRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecycler.setAdapter(adapter);
        // The drag helper is bound to the outer recycler, and dispatchTouchEvent feeds it every
        // event before normal dispatch.
        dragHelper = new AssistEventHandler(horizontalRecycler);//拖动辅助类
        dragHelper.setCallback(new DragScrollCallback());
        layoutHelper = new ViewAttachCallback();//展示辅助布局
        layoutHelper.attachContentView(contentView);
        layoutHelper.attachScaleView(horizontalRecycler);
        setupGestureDetector();//双击切换展示
    }

    private void setupGestureDetector() {
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Flips between normal and scaled layout; DragScrollCallback reads the same scale
                // state.
                layoutHelper.toggleScale();
                return super.onDoubleTap(e);
            }
        });
        horizontalRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result decides whether the recycler's own touch handling is
                // skipped for this event.
                return detector.onTouchEvent(event);
            }
        });
    }

    private void showNewsDetail(AssistNewsDetailBean news) {
        // New holders and items are made on each result, so earlier inner adapters are replaced
        // rather than updated.
        hotSentenceHolder = new SentenceSectionHolder();
        newsHolder = new SentenceSectionHolder();
        hotSentenceHolder.setData(hotSentences);
        newsHolder.setData(news);
        hotSentenceSection = new SimpleItem(hotSentenceHolder);
        newsSection = new SimpleItem(newsHolder);
        // List order fixes positions: onBind shows the hot-sentence layout at position 0 and the
        // news layout at position 1.
        adapter.setDataItems(Arrays.asList(hotSentenceSection, newsSection));//更新数据
        adapter.notifyDataSetChanged();//刷新
    }

    @OnClick(R.id.common_back)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_back) {
            finish();//回退
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the drag helper handles the event, super is skipped and no child view receives it;
        // otherwise normal dispatch runs.
        return dragHelper.handleTouchEvent(ev) || super.dispatchTouchEvent(ev);//拖动辅助类自己处理掉了事件，就不需要分发到所有view上了。
    }

    /**
     * 拖动滑动
     */
    class DragScrollCallback extends SwipeCallback {
        /**
         * Reports the helper's scale while the layout is scaled, otherwise the SwipeCallback
         * default.
         */
        @Override
        public float getScale() {
            return layoutHelper.isScaled() ? layoutHelper.getScale() : super.getScale();
        }

        @Override
        public void restoreVisibility(RecyclerView recyclerView, int from, int to) {
            super.restoreVisibility(recyclerView, from, to);
        }
    }

    //分块显示数据
    class SentenceSectionHolder<T> extends BaseItemHolder<SimpleItem> {
        /**
         * Each section holder owns one inner adapter; the section's content changes by replacing
         * that adapter's data items.
         */
        final BaseItemAdapter innerAdapter = new BaseItemAdapter();
        /**
         * Either a list of strings for the hot-sentence page or an AssistNewsDetailBean for the
         * news page; onBind checks the type before casting.
         */
        private Object data;

        /**
         * Each string becomes a DragChipOptionItem with three true flags, rendered by
         * DragTextHolder; two strings give two items in the same order. A null list throws.
         */
        private List<Object> buildItems(List<String> list) {
            List<Object> newList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                newList.add(new DragChipOptionItem(list.get(i), true, true, true));
            }
            return newList;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_sentence_section;//每块的栏目
        }

        @Override
        protected void onCreate(@NonNull BaseViewHolder holder) {
            super.onCreate(holder);
            View contentView = holder.itemView;
            // MATCH_PARENT width makes each section fill the recycler's width, one section per
            // screen.
            contentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;//holder设置宽
            // Registers the section view with the layout helper, which also holds the outer
            // recycler as its scale view.
            layoutHelper.addItemView(contentView);
            RecyclerView recyclerView = (RecyclerView) findView(contentView, R.id.horizontal_item_recycler);//获取内部列表

            recyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));//垂直布局管理
            //设置内置列表的样式Holder，可根据不同的样式绑定数据，实现内置列表多样化，条目可拖动
            innerAdapter.register(DragChipOptionItem.class, new DragTextHolder());
            innerAdapter.register(DragChipItem.class, new DragChipHolder());
            recyclerView.setAdapter(innerAdapter);//绑定内置列表adapter
            innerAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(BaseViewHolder holder1) {
                    Log.d("sdssdsds", "sdssdsds onItemClick 000 ");
                }
            });
            innerAdapter.setOnItemLongClickListener(new ItemLongClickListener() {
                @Override
                protected void onItemLongClick(BaseViewHolder holder1) {//长按拖动
                    Log.d("sdssdsds", "sdssdsds onItemLongClick ");
                    // A long press hands the inner item's holder to the drag helper attached to
                    // the outer recycler.
                    dragHelper.startDrag(holder1);
                }
            });
        }

        @Override
        public void onBind(@NonNull BaseViewHolder holder, @NonNull SimpleItem item) {//数据绑定
            LinearLayout lay_hotsentence = (LinearLayout) findView(holder.itemView, R.id.lay_hotsentence);
            final EditText et_tittle = (EditText) findView(holder.itemView, R.id.et_tittle);
            LinearLayout lay_newcontent = (LinearLayout) findView(holder.itemView, R.id.lay_newcontent);
            TextView tv_sourcetime = (TextView) findView(holder.itemView, R.id.tv_comefrom);
            TextView tv_title = (TextView) findView(holder.itemView, R.id.tv_comefrom1);
            TextView tv_mark = (TextView) findView(holder.itemView, R.id.tv_mark);
            TextView tv_cause = (TextView) findView(holder.itemView, R.id.tv_cause);
            TextView tv_view = (TextView) findView(holder.itemView, R.id.tv_view);
            // Every section writes the activity title into its own title field.
            et_tittle.setText(title);

            // The adapter position, not the data type, picks the layout; at any other position
            // both layouts keep their previous visibility.
            if (0 == holder.getItemPosition()) {
                lay_hotsentence.setVisibility(View.VISIBLE);
                lay_newcontent.setVisibility(View.GONE);
                // When data is not a list, including null, the inner list keeps its previous
                // items.
                if (!(data instanceof ArrayList)) {
                    return;
                }
                //holder有绑定列表则直接赋值
                innerAdapter.setDataItems(buildItems((List<String>) data));
            } else if (1 == holder.getItemPosition()) {
                lay_hotsentence.setVisibility(View.GONE);
                lay_newcontent.setVisibility(View.VISIBLE);
                if (!(data instanceof AssistNewsDetailBean)) {
                    return;
                }
                // getNewsObj and getSentenceTypes are used without null checks, so the bean must
                // carry both.
                tv_sourcetime.setText(((AssistNewsDetailBean)data).getNewsObj().getSourceTime());//获取内部属性的Bean
                tv_title.setText(((AssistNewsDetailBean) data).getNewsObj().getTitle());
                //数据展示
                innerAdapter.setDataItems(buildItems(((AssistNewsDetailBean) data).getSentenceTypes().getSentenceTypeRepe()));
                //切换数据类型
                tv_mark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        innerAdapter.setDataItems(buildItems(((AssistNewsDetailBean)data).getSentenceTypes().getSentenceTypeRepe()));
                    }
                });
                // Like tv_mark, which restores the initial repeat-type list, each tab rebuilds the
                // items from data read at tap time; this one shows the time-type list.
                tv_cause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        innerAdapter.setDataItems(buildItems(((AssistNewsDetailBean)data).getSentenceTypes().getSentenceTypeTime()));
                    }
                });
                tv_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        innerAdapter.setDataItems(buildItems(((AssistNewsDetailBean)data).getSentenceTypes().getSentenceTypeView()));
                    }
                });
            }
        }

        /**
         * Must be called before the section is bound; showNewsDetail calls it right after
         * constructing the holder.
         */
        public void setData(T data) {
            this.data = data;
        }
    }
}
