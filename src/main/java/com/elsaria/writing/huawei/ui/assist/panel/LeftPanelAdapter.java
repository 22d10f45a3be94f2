/*
 * Builds a fixed-width, full-height side panel holding a vertical list of SlideItem rows, a title
 * and a row of four colored buttons, and turns taps on it into EventBus posts. onCreateViewHolder
 * sizes the panel, sets up the list and registers the row binder and the long-press drag hook once
 * per created holder. onBindViewHolder then pushes the stored items, title, visibility and button
 * colors into it and re-attaches every click listener. The setters only store values, so their
 * effect shows on the next bind, except width, which is read only when a holder is created.
 */
package com.elsaria.writing.huawei.ui.assist.panel;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dawn.libmultiitem.adapter.BaseItemAdapter;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.elsaria.libframe.event.AssistLeftEvent;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.drag.DragItem;
import com.elsaria.writing.huawei.ui.writingdrag.SlideItem;
import com.elsaria.writing.huawei.ui.writingdrag.SlideItemBinder;
import com.elsaria.writing.huawei.utils.ClickUtils;

import app.multiitem.core.callback.AssistEventHandler;
import app.multiitem.core.callback.ViewAttachCallback;
import app.multiitem.model.SimpleItem;
import app.multiitem.touch.ItemLongClickListener;
import frame.core.common.listener.ItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LeftPanelAdapter extends com.dawn.libmultiitem.adapter.holder.BaseViewHolderManager<SimpleItem> {

    /**
     * Single inner list adapter shared by every holder this manager creates; getAdapter exposes it
     * so callers can reach the rows directly.
     */
    final BaseItemAdapter adapter = new BaseItemAdapter();
    /**
     * Set in onCreateViewHolder, so it is null until a holder exists and refers to the most
     * recently created one afterwards.
     */
    private RecyclerView recyclerView;
    private List<SlideItem> items = new ArrayList<>();
    private LinearLayout contentLayout;
    private boolean hideButtons = false;
    /**
     * One entry per button in the order yellow, blue, green, orange; an entry of exactly 1 marks
     * that button active, and onBindViewHolder applies the array on each bind.
     */
    private int[] colorFlags = new int[4];

    /**
     * Keeps the given array itself, not a copy, and changes nothing on screen until the next bind
     * or an explicit updateButtonColors call.
     */
    public void setColorFlags(int[] colorFlags) {
        this.colorFlags = colorFlags;
    }

    /**
     * Looked up from the bound view on each bind, so they stay null until onBindViewHolder has
     * run.
     */
    Button yellowButton, blueButton, greenButton, orangeButton;

    public BaseItemAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private int width;
    private String title = "";
    private ViewAttachCallback layoutHelper;
    private AssistEventHandler clickHandler;
    private String label;

    /**
     * width is the panel width in pixels for new holders, hideButtons decides whether
     * ll_content_right is hidden on bind, and label is appended to the title.
     */
    public LeftPanelAdapter(int width, boolean hideButtons, ViewAttachCallback layoutHelper, AssistEventHandler clickHandler, String label) {
        this.width = width;
        this.layoutHelper = layoutHelper;
        this.clickHandler = clickHandler;
        this.hideButtons = hideButtons;
        this.label = label;
    }

    /**
     * @param hide  是否隐藏内容布局
     * @param width 面板的宽
     */
    public void setLayoutOptions(boolean hide, int width) {
        // The new width reaches only holders created after this call, because it is applied in
        // onCreateViewHolder; hide is read again on every bind.
        this.width = width;
        this.hideButtons = hide;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.right_panel_layout;
    }

    @Override
    protected void onCreateViewHolder(@NonNull BaseViewHolder holder) {
        super.onCreateViewHolder(holder);

        View itemView = holder.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Width comes from the constructor or setLayoutOptions; height always fills the parent.
        params.width = width;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setLayoutParams(params);

        layoutHelper.attachView(itemView);
        recyclerView = (RecyclerView) getView(itemView, R.id.rv_right);
        recyclerView.setTag("RecyclerViewLeftManager");

        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Rows are SlideItem only; the binder reports taps with a pop value that is forwarded as
        // the event type, unlike the whole-row click set on bind, which always posts type 1.
        adapter.register(
                SlideItem.class,
                new SlideItemBinder(new ItemClickListener<SlideItem>() {
                    @Override
                    public void onItemClick(int position, SlideItem model, int pop) {
                        // Taps that ClickUtils.isFastClick() flags are dropped before any event is
                        // built.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        AssistLeftEvent event = new AssistLeftEvent();
                        event.setType(pop);
                        event.setPosition(position);
                        event.setContent(model.getContent());
                        EventBus.getDefault().post(event);
                    }
                })
        );
        recyclerView.setAdapter(adapter);
        // A long-press hands the row's holder to the click handler to begin dragging; this is the
        // only use of clickHandler here.
        adapter.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            protected void onItemLongClick(BaseViewHolder item) {
                clickHandler.startDrag(item);
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SimpleItem model) {
        // Re-applies the stored list on every bind, so items given to setItems appear even when
        // the holder already exists.
        adapter.setDataItems(items);

        contentLayout = holder.itemView.findViewById(R.id.ll_content_right);
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_right_title);
        // Title and label are joined with a full-width colon; with no setTitle call the text
        // starts with the colon, e.g. label "A" shows "：A".
        tvTitle.setText(title + "：" + label);
        if (hideButtons) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
        yellowButton = holder.itemView.findViewById(R.id.b1);
        blueButton = holder.itemView.findViewById(R.id.b2);
        greenButton = holder.itemView.findViewById(R.id.b3);
        orangeButton = holder.itemView.findViewById(R.id.b4);

        // Each of the three text views and four buttons below posts a DragItem with its own fixed
        // code: 7, 8 and 9 for the text views, then 1 to 4 for the buttons.
        TextView careTv = holder.itemView.findViewById(R.id.tv_care);
        careTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DragItem(7));
            }
        });
        TextView emphasisTv = holder.itemView.findViewById(R.id.tv_emphasis);
        emphasisTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DragItem(8));
            }
        });
        TextView mainIdeaTv = holder.itemView.findViewById(R.id.tv_mainIdea);
        mainIdeaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DragItem(9));
            }
        });

        yellowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DragItem(1));
            }
        });
        blueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DragItem(2));
            }
        });

        greenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DragItem(3));
            }
        });

        orangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DragItem(4));
            }
        });
        adapter.setOnItemClickListener(new app.multiitem.touch.ItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder) {
                SlideItem item = (SlideItem) holder.getItemData();
                // A click with no item behind it is ignored. Item clicks always post type 1 with
                // the position from holder.getItemPosition().
                if (item != null) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    AssistLeftEvent event = new AssistLeftEvent();
                    event.setType(1);
                    event.setContent(item.getContent());
                    event.setPosition(holder.getItemPosition());
                    EventBus.getDefault().post(event);
                }
            }
        });
        // Runs last because it needs the four buttons found above.
        updateButtonColors(colorFlags);
    }

    /**
     * Stores the list reference; it is shown on the next bind.
     */
    public void setItems(List<SlideItem> items) {
        this.items = items;
    }

    /**
     * Colors each button from its flag: exactly 1 gives the button its own background and #333333
     * text, and any other value gives the shared #E8E4E4 background with #999999 text. Arrays
     * shorter than four change nothing, and extra entries are ignored. Example: {1, 0, 0, 2}
     * leaves only yellow active. Needs a prior bind, since the buttons are found there.
     */
    public void updateButtonColors(int[] flags) {
        if (flags.length < 4) {
            return;
        }
        if (flags[0] == 1) {
            yellowButton.setBackgroundColor(Color.parseColor("#FFFDDC"));
            yellowButton.setTextColor(Color.parseColor("#333333"));
        } else {
            yellowButton.setBackgroundColor(Color.parseColor("#E8E4E4"));
            yellowButton.setTextColor(Color.parseColor("#999999"));
        }

        if (flags[1] == 1) {
            blueButton.setBackgroundColor(Color.parseColor("#DCEBFF"));
            blueButton.setTextColor(Color.parseColor("#333333"));
        } else {
            blueButton.setBackgroundColor(Color.parseColor("#E8E4E4"));
            blueButton.setTextColor(Color.parseColor("#999999"));
        }

        if (flags[2] == 1) {
            greenButton.setBackgroundColor(Color.parseColor("#AAD8AA"));
            greenButton.setTextColor(Color.parseColor("#333333"));
        } else {
            greenButton.setBackgroundColor(Color.parseColor("#E8E4E4"));
            greenButton.setTextColor(Color.parseColor("#999999"));
        }

        if (flags[3] == 1) {
            orangeButton.setBackgroundColor(Color.parseColor("#FFD08A"));
            orangeButton.setTextColor(Color.parseColor("#333333"));
        } else {
            orangeButton.setBackgroundColor(Color.parseColor("#E8E4E4"));
            orangeButton.setTextColor(Color.parseColor("#999999"));
        }
    }
}
