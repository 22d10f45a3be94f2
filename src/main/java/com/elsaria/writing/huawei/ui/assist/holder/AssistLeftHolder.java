/*
 * Builds the left-hand page of a multi-item list: a fixed-width column with a title, a row of four
 * custom-styled tabs and a vertical list of SentenceItem rows drawn by SentenceImageHolder. Taps
 * on rows, on a tab and on the ll_all area are not acted on here; they are posted on the default
 * EventBus as AssistLeftEvent or TabInfo. Size, list layout and adapter are set up once in
 * onCreateViewHolder, and each bind reloads the items, the title and the tabs, whose colours
 * follow the night-mode flag. showItems and updateLayout change fields that only a later bind or
 * view creation applies.
 */
package com.elsaria.writing.huawei.ui.assist.holder;

import com.elsaria.writing.huawei.R;
import app.multiitem.model.SimpleItem;

import app.multiitem.core.callback.AssistEventHandler;
import app.multiitem.core.callback.ViewAttachCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dawn.libmultiitem.adapter.BaseItemAdapter;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolderManager;
import com.google.android.material.tabs.TabLayout;
import com.elsaria.libframe.event.AssistLeftEvent;
import com.elsaria.writing.huawei.tab.TabInfo;
import com.elsaria.writing.huawei.ui.writingdrag.SentenceImageHolder;
import com.elsaria.writing.huawei.ui.writingdrag.SentenceItem;
import com.elsaria.writing.huawei.utils.AppUtils;
import app.callback.IndexedCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AssistLeftHolder extends BaseViewHolderManager<SimpleItem> {
    /**
     * One adapter instance for the life of this manager; each bind only swaps its data.
     */
    final BaseItemAdapter adapter = new BaseItemAdapter();
    TextView titleView;
    TabLayout tabLayout;
    private ViewAttachCallback viewCallback;
    private AssistEventHandler eventHandler;
    private int width;
    private boolean hideTabs = false;
    private List<SentenceItem> items = new ArrayList<>();
    private RecyclerView leftRecycler;
    private RelativeLayout emptyView;
    private Context context;
    private int[] slots = new int[4];
    boolean nightMode;
    private String title;
    /**
     * Index i in this array is tab i, and that index is what a tab tap posts in TabInfo; with four
     * titles the indices run 0 to 3.
     */
    String[] tabTitles = new String[]{"全    文", "事件发展", "人物观点", "文章强调"};
    private String sortKey = "";
    private int pendingTab = 0;
    /**
     * Kept so the next bind can detach the listener it added before adding a new one; otherwise
     * one more listener would pile up per bind.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_assist_left;
    }

    /**
     * width goes straight into LayoutParams, so it is in pixels, and it is applied only when the
     * view is created; night selects the colour set used for the tabs.
     */
    public AssistLeftHolder(int width, boolean hideTabs, ViewAttachCallback viewCallback, AssistEventHandler eventHandler, String title, Context context, boolean night) {
        this.width = width;
        this.viewCallback = viewCallback;
        this.eventHandler = eventHandler;
        this.hideTabs = hideTabs;
        this.title = title;
        this.context = context;
        nightMode = night;
    }

    @Override
    protected void onCreateViewHolder(@NonNull BaseViewHolder vh) {
        super.onCreateViewHolder(vh);
        View view = vh.itemView;
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Width comes from the field and height always fills the parent; a width changed later
        // through updateLayout only affects views created after it.
        lp.width = this.width;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);
        this.viewCallback.onViewAttached(view);
        this.leftRecycler = (RecyclerView) getView(view, R.id.rv_left);
        this.emptyView = (RelativeLayout) getView(view, R.id.empty_view);
        // The empty view starts hidden; callers reach it through getEmptyView.
        this.emptyView.setVisibility(View.GONE);
        // Tags the list with a fixed string that findViewWithTag can match.
        this.leftRecycler.setTag("RecyclerViewLeftManager");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        this.leftRecycler.setLayoutManager(mLayoutManager);
        // Rows are SentenceItem objects drawn by SentenceImageHolder; its callback reports the row
        // position, the item and the id of the view tapped.
        this.adapter.register(SentenceItem.class, new SentenceImageHolder(this.context, this.nightMode, new IndexedCallback<SentenceItem>() {
            @Override
            public void onResult(int position, SentenceItem item, int viewId) {
                // Taps that AppUtils.isFastClick() flags are dropped; otherwise the tapped view id
                // becomes the event type, together with the item's text and position, and the
                // event goes to EventBus subscribers.
                if (!AppUtils.isFastClick()) {
                    AssistLeftEvent assistLeftEvent = new AssistLeftEvent();
                    assistLeftEvent.setType(viewId);
                    assistLeftEvent.setContent(item.getText());
                    assistLeftEvent.setPosition(position);
                    EventBus.getDefault().post(assistLeftEvent);
                }
            }
        }));
        this.leftRecycler.setAdapter(this.adapter);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder vh, SimpleItem sentenceItem) {
        // Loads whatever list showItems last stored, so items passed to showItems reach the
        // adapter only when the holder is bound.
        adapter.setDataItems(items);
        final LinearLayout llAll = (LinearLayout) vh.itemView.findViewById(R.id.ll_all);
        titleView = (TextView) vh.itemView.findViewById(R.id.tv_left_title);
        // The string concatenation turns a null title into the text null rather than failing.
        this.titleView.setText("" + title);
        // hideTabs is read here at bind, so a change through updateLayout shows on the next bind.
        if (hideTabs)
            llAll.setVisibility(View.GONE);
        else
            llAll.setVisibility(View.VISIBLE);
        llAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts index 4, one past the last tab index 3, with no tab layout attached.
                EventBus.getDefault().post(new TabInfo(4, null));
            }

        });

        tabLayout = vh.itemView.findViewById(R.id.tabLayout);
        TextView tvOne = vh.itemView.findViewById(R.id.tv_one);
        // tv_one only changes colour in night mode; in day mode it keeps the colour from the
        // layout.
        if (nightMode)
            tvOne.setTextColor(context.getResources().getColor(R.color.color_selected_text));
        // The previous bind's listener is removed before the tabs are cleared and rebuilt, so a
        // rebind leaves exactly one listener attached.
        if (tabSelectedListener != null)
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabLayout.removeAllTabs();
        addTabs(tabLayout);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                if (tabAt.getCustomView() != null) {
                    // The custom view's parent is the tab's own view, so the click listener covers
                    // the whole tab; the tag stores the index that the listener reads back.
                    View tabView = (View) tabAt.getCustomView().getParent();
                    final int finalI = i;
                    tabView.setTag(finalI);
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts the tapped index with the layout; for example, tapping the
                            // second tab sends TabInfo(1, tabLayout).
                            int position = (int) v.getTag();
                            EventBus.getDefault().post(new TabInfo(position, tabLayout));
                        }
                    });
                }
            }
        }
        // Attached only after the tabs are built, so the styling from addTabs stands until the
        // selection changes; the listener restyles only the tab_title view, giving selected tabs
        // the night or day colour and background and unselected tabs the normal style.
        tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView textView = tabView.findViewById(R.id.tab_title);
                // instanceof is also false for null, so a custom view without a tab_title view is
                // skipped.
                if (textView instanceof TextView) {
                    if (nightMode) {
                        textView.setTextColor(context.getResources().getColor(R.color.color_selected_text));
                        textView.setBackground(context.getResources().getDrawable(R.drawable.shape_icon_choose_select));
                    } else {
                        textView.setTextColor(context.getResources().getColor(R.color.tab_text_violet));
                        textView.setBackground(context.getResources().getDrawable(R.drawable.shape_icon_choose_select_voilet));
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView textView = tabView.findViewById(R.id.tab_title);
                if (textView instanceof TextView) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.tab_text_normal));
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_icon_choose_noselect));
                }
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //选中第一个
        tabLayout.getTabAt(0).select();
        // The indicator gets zero height, so only the tab_title colours and backgrounds mark the
        // selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);
    }

    /**
     * Inflates item_assist_tab once per title without a parent and sets it as the tab's custom
     * view; tab 0 is painted as selected up front and the others get the normal style, before any
     * listener is attached.
     */
    public void addTabs(TabLayout tabLayout) {
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tabAt = tabLayout.newTab();
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_assist_tab, null);
            TextView tvOne = rootView.findViewById(R.id.tab_title);
            tvOne.setText(tabTitles[i]);
            if (i == 0) {//选中为第一个
                if (nightMode) {
                    tvOne.setTextColor(context.getResources().getColor(R.color.color_selected_text));
                    tvOne.setBackground(context.getResources().getDrawable(R.drawable.shape_icon_choose_select));
                } else {
                    tvOne.setTextColor(context.getResources().getColor(R.color.tab_text_violet));
                    tvOne.setBackground(context.getResources().getDrawable(R.drawable.shape_icon_choose_select_voilet));
                }
            } else {
                tvOne.setTextColor(ContextCompat.getColor(context, R.color.tab_text_normal));
                tvOne.setBackground(context.getResources().getDrawable(R.drawable.shape_icon_choose_noselect));
            }
            tabAt.setCustomView(rootView);
            tabLayout.addTab(tabAt);
        }
    }


    public BaseItemAdapter getAdapter() {
        return adapter;
    }

    public RelativeLayout getEmptyView() {
        return emptyView;
    }

    public RecyclerView getLeftRecycler() {
        return leftRecycler;
    }

    /**
     * Writes straight to the title view once a bind has found it and does nothing before that; the
     * title field is left unchanged, so the next bind shows the constructor's title again.
     */
    public void setTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }


    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * Stores the list and, if the views exist, hides the empty view and shows the list; the
     * adapter receives the items at the next bind.
     */
    public void showItems(List<SentenceItem> items) {
        this.items = items;
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
        if (leftRecycler != null)
            leftRecycler.setVisibility(View.VISIBLE);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * hideTabs is applied at the next bind, width only when a view is created again.
     */
    public void updateLayout(boolean hideTabs, int width) {
        this.width = width;
        this.hideTabs = hideTabs;
    }
}
