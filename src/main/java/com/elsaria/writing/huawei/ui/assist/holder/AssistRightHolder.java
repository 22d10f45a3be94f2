/*
 * Builds the right-hand page of a multi-item list: a fixed-width column with a title, four radio
 * buttons and a vertical list of SentenceItem rows drawn by SentenceTextHolder. The four item
 * lists arrive through setters. Bind shows the yellow list first, tints each button by whether its
 * list has items, and wires the radio group so that checking a button marks that list's items
 * visible and loads it into the one shared adapter. Long presses on rows go to the
 * AssistEventHandler, and a tap on the title posts an ArticlePublicEvent.
 */
package com.elsaria.writing.huawei.ui.assist.holder;

import com.elsaria.writing.huawei.R;
import app.multiitem.model.SimpleItem;
import app.multiitem.touch.ItemLongClickListener;

import app.multiitem.core.callback.AssistEventHandler;
import app.multiitem.core.callback.ViewAttachCallback;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dawn.libmultiitem.adapter.BaseItemAdapter;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolderManager;
import com.elsaria.libframe.event.ArticlePublicEvent;
import com.elsaria.writing.huawei.ui.writingdrag.SentenceItem;
import com.elsaria.writing.huawei.ui.writingdrag.SentenceTextHolder;
import app.callback.IndexedCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AssistRightHolder extends BaseViewHolderManager<SimpleItem> {
    /**
     * A single adapter serves every bind; switching buttons only swaps its data list.
     */
    final BaseItemAdapter adapter = new BaseItemAdapter();
    private ViewAttachCallback viewCallback;
    private AssistEventHandler eventHandler;
    /**
     * yellowItems starts as an empty list and the other three stay null until their setter runs;
     * the colour checks and the radio handler treat null as empty.
     */
    private List<SentenceItem> yellowItems = new ArrayList<>();
    private String subtitle = "";
    private List<SentenceItem> orangeItems;
    private List<SentenceItem> blueItems;
    private List<SentenceItem> greenItems;
    private int width;
    private RecyclerView rightRecycler;
    private String title;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_assist_right;
    }

    /**
     * width goes straight into LayoutParams when the view is created, so it is in pixels; height
     * always fills the parent.
     */
    public AssistRightHolder(int width, ViewAttachCallback viewCallback, AssistEventHandler eventHandler) {
        this.width = width;
        this.viewCallback = viewCallback;
        this.eventHandler = eventHandler;
    }

    @Override
    protected void onCreateViewHolder(@NonNull BaseViewHolder vh) {
        super.onCreateViewHolder(vh);
        View view = vh.itemView;
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = this.width;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);
        this.viewCallback.onViewAttached(view);
        rightRecycler = (RecyclerView) getView(view, R.id.rv_right);
        // Fixed tag so the list can be found with findViewWithTag.
        rightRecycler.setTag("RecyclerViewRightManager");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        rightRecycler.setLayoutManager(mLayoutManager);
        // The callback given to SentenceTextHolder is empty; long presses reach the handler
        // through the adapter listener set below.
        this.adapter.register(SentenceItem.class, new SentenceTextHolder(new IndexedCallback<SentenceItem>() {
            @Override
            public void onResult(int position, SentenceItem item, int viewId) {


            }
        }));
        rightRecycler.setAdapter(this.adapter);
        // The pressed row's whole view holder, not just its item, is handed to the
        // AssistEventHandler.
        this.adapter.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            protected void onItemLongClick(BaseViewHolder vh) {
                eventHandler.handleItemLongClick(vh);
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, SimpleItem sentenceItem) {
        // Each bind loads the yellow list first.
        adapter.setDataItems(yellowItems);
        final RadioButton btMark = viewHolder.itemView.findViewById(R.id.rb_yellow);
        final RadioButton btRemove = viewHolder.itemView.findViewById(R.id.rb_blue);
        final RadioButton btRelevant = viewHolder.itemView.findViewById(R.id.rb_green);
        final RadioButton btYuan = viewHolder.itemView.findViewById(R.id.rb_orange);
        final TextView tvEdit = (TextView) viewHolder.itemView.findViewById(R.id.tv_edit);
        final TextView textView = viewHolder.itemView.findViewById(R.id.tv_highlight);
        // A null title shows as the text null because of the concatenation; the title is read only
        // here, so a setTitle call shows on the next bind.
        textView.setText("" + title);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ArticlePublicEvent(1));
            }
        });
        // Each button gets its own colour only when its list is non-null and non-empty, else the
        // shared colour E8E4E4; for example, blueItems with 3 items gets DCEBFF, while an empty or
        // unset list gets the shared one. Colours are fixed at bind, so setters called later need
        // a rebind to retint.
        if (yellowItems != null && yellowItems.size() > 0)
            btMark.setBackgroundColor(Color.parseColor("#FFFDDC"));
        else
            btMark.setBackgroundColor(Color.parseColor("#E8E4E4"));
        if (blueItems != null && blueItems.size() > 0)
            btRemove.setBackgroundColor(Color.parseColor("#DCEBFF"));
        else
            btRemove.setBackgroundColor(Color.parseColor("#E8E4E4"));
        if (greenItems != null && greenItems.size() > 0)
            btRelevant.setBackgroundColor(Color.parseColor("#AAD8AA"));
        else
            btRelevant.setBackgroundColor(Color.parseColor("#E8E4E4"));
        if (orangeItems != null && orangeItems.size() > 0)
            btYuan.setBackgroundColor(Color.parseColor("#FFD08A"));
        else
            btYuan.setBackgroundColor(Color.parseColor("#E8E4E4"));

        final RadioGroup bottomMenu = viewHolder.itemView.findViewById(R.id.radio_group);
        // setOnCheckedChangeListener replaces any earlier listener, so repeated binds leave the
        // group with one handler.
        bottomMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_yellow:
                        // Every item of the chosen list is set visible before the list is shown;
                        // for example, a 5-item list gets 5 setVisible(true) calls. A null list
                        // shows as a new empty list rather than leaving the previous rows in
                        // place.
                        if (yellowItems != null) {
                            for (int y = 0; y < yellowItems.size(); y++) {
                                yellowItems.get(y).setVisible(true);
                            }
                            adapter.setDataItems(yellowItems);
                        } else {
                            adapter.setDataItems(new ArrayList<SentenceItem>());
                        }
                        break;
                    case R.id.rb_blue:
                        if (blueItems != null) {
                            for (int y = 0; y < blueItems.size(); y++) {
                                blueItems.get(y).setVisible(true);
                            }
                            adapter.setDataItems(blueItems);
                        } else {
                            adapter.setDataItems(new ArrayList<SentenceItem>());
                        }
                        break;
                    case R.id.rb_green:
                        if (greenItems != null) {
                            for (int y = 0; y < greenItems.size(); y++) {
                                greenItems.get(y).setVisible(true);
                            }
                            adapter.setDataItems(greenItems);
                        } else {
                            adapter.setDataItems(new ArrayList<SentenceItem>());
                        }
                        break;
                    case R.id.rb_orange:
                        if (orangeItems != null) {
                            for (int y = 0; y < orangeItems.size(); y++) {
                                orangeItems.get(y).setVisible(true);
                            }
                            adapter.setDataItems(orangeItems);
                        } else {
                            adapter.setDataItems(new ArrayList<SentenceItem>());
                        }
                        break;
                }
            }
        });
    }

    /**
     * The setters only store the reference; tints change at the next bind, and the shown rows
     * change at the next bind or button change.
     */
    public void setOrangeItems(List<SentenceItem> items) {
        orangeItems = items;
    }

    public void setBlueItems(List<SentenceItem> items) {
        blueItems = items;
    }

    public void setGreenItems(List<SentenceItem> items) {
        greenItems = items;
    }

    public void setYellowItems(List<SentenceItem> items) {
        yellowItems = items;
    }

    /**
     * Stored for the next bind; the title view is not touched here.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
