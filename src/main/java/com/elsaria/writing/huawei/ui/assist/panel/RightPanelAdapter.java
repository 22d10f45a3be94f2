/*
 * Builds a fixed-width, full-height panel that shows one of four SlideItem lists, chosen by a
 * yellow, blue, green or orange radio button. The lists are stored through setters and read only
 * on bind or on selection. On bind, each radio button is colored by whether its list has entries,
 * and the checked button's list is marked as right-side and loaded into the single inner adapter.
 * The same checked-change listener serves later user selections and is also called once on bind,
 * so the display matches the current selection. Rows react only to long-press, which starts a drag
 * through the click handler.
 */
package com.elsaria.writing.huawei.ui.assist.panel;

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
import com.elsaria.libframe.event.ArticlePublicEvent;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.writingdrag.SlideItem;
import com.elsaria.writing.huawei.ui.writingdrag.SlideItemBinder;

import app.multiitem.core.callback.AssistEventHandler;
import app.multiitem.core.callback.ViewAttachCallback;
import app.multiitem.model.SimpleItem;
import app.multiitem.touch.ItemLongClickListener;
import frame.core.common.listener.ItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RightPanelAdapter extends com.dawn.libmultiitem.adapter.holder.BaseViewHolderManager<SimpleItem> {

    /**
     * One inner adapter for all four lists; switching color swaps its data rather than creating a
     * new adapter.
     */
    final BaseItemAdapter adapter = new BaseItemAdapter();
    private RecyclerView recyclerView;
    /**
     * Only yellowItems starts as an empty list; the other three stay null until set, and null
     * counts as empty both for coloring and for display.
     */
    private List<SlideItem> yellowItems = new ArrayList<>();
    private List<SlideItem> blueItems, greenItems, orangeItems;
    private int width;
    private String title;
    private ViewAttachCallback layoutHelper;
    private AssistEventHandler clickHandler;

    /**
     * width is read when a holder is created; layoutHelper receives the sized view, and
     * clickHandler receives the long-pressed row.
     */
    public RightPanelAdapter(int width, ViewAttachCallback layoutHelper, AssistEventHandler clickHandler) {
        this.width = width;
        this.layoutHelper = layoutHelper;
        this.clickHandler = clickHandler;
    }

    /**
     * This and the other list setters store the reference without copying; changes appear on the
     * next bind or radio selection.
     */
    public void setBlueItems(List<SlideItem> blueItems) {
        this.blueItems = blueItems;
    }

    public void setGreenItems(List<SlideItem> greenItems) {
        this.greenItems = greenItems;
    }

    public void setOrangeItems(List<SlideItem> orangeItems) {
        this.orangeItems = orangeItems;
    }

    public void setYellowItems(List<SlideItem> yellowItems) {
        this.yellowItems = yellowItems;
    }

    /**
     * Read on bind, where title + "" shows the text null if no title was ever set.
     */
    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.left_panel_layout;
    }

    @Override
    protected void onCreateViewHolder(@NonNull BaseViewHolder holder) {
        super.onCreateViewHolder(holder);

        View itemView = holder.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setLayoutParams(params);

        layoutHelper.attachView(itemView);
        recyclerView = (RecyclerView) getView(itemView, R.id.rv_left);
        // Tags the list with a fixed string distinct from the one LeftPanelAdapter uses.
        recyclerView.setTag("RecyclerViewRightManager");

        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Row taps get an empty listener, so in this panel rows respond only to the long-press
        // below.
        adapter.register(
                SlideItem.class,
                new SlideItemBinder(new ItemClickListener<SlideItem>() {
                    @Override
                    public void onItemClick(int position, SlideItem model, int pop) {

                    }
                })
        );
        recyclerView.setAdapter(adapter);

        adapter.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            protected void onItemLongClick(BaseViewHolder item) {
                clickHandler.startDrag(item);
            }
        });

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SimpleItem model) {
        // Each bind starts from the yellow list; the checked radio button's list replaces it below.
        adapter.setDataItems(yellowItems);
        RadioButton ryb = holder.itemView.findViewById(R.id.rb_yellow);
        RadioButton rbb = holder.itemView.findViewById(R.id.rb_blue);
        RadioButton rgb = holder.itemView.findViewById(R.id.rb_green);
        RadioButton rob = holder.itemView.findViewById(R.id.rb_orange);
        TextView cancelHighlight = holder.itemView.findViewById(R.id.tv_cancel2);
        TextView tvHighlight = holder.itemView.findViewById(R.id.tv_highlight);
        tvHighlight.setText(title + "");
        // Tapping the highlight title posts ArticlePublicEvent with the value 1.
        tvHighlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ArticlePublicEvent(1));
            }
        });

        // A button gets its own color only when its list is non-null and non-empty; otherwise it
        // gets the shared #E8E4E4 background. Example: two yellow rows and an empty blue list give
        // yellow its color and blue the shared background.
        if (yellowItems != null && yellowItems.size() > 0) {
            ryb.setBackgroundColor(Color.parseColor("#FFFDDC"));
        } else {
            ryb.setBackgroundColor(Color.parseColor("#E8E4E4"));
        }
        if (blueItems != null && blueItems.size() > 0) {
            rbb.setBackgroundColor(Color.parseColor("#DCEBFF"));
        } else {
            rbb.setBackgroundColor(Color.parseColor("#E8E4E4"));
        }

        if (greenItems != null && greenItems.size() > 0) {
            rgb.setBackgroundColor(Color.parseColor("#AAD8AA"));
        } else {
            rgb.setBackgroundColor(Color.parseColor("#E8E4E4"));
        }

        if (orangeItems != null && orangeItems.size() > 0) {
            rob.setBackgroundColor(Color.parseColor("#FFD08A"));
        } else {
            rob.setBackgroundColor(Color.parseColor("#E8E4E4"));
        }

        final RadioGroup radioGroup = holder.itemView.findViewById(R.id.radio_group);
        final RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every case first calls setRightSide(true) on each item of the chosen list,
                // changing the caller's SlideItem objects, then shows that list; a null list shows
                // a new empty list instead. Ids outside the four buttons match no case and leave
                // the yellow list set above.
                switch (checkedId) {
                    case R.id.rb_yellow:
                        if (yellowItems != null) {
                            for (int i = 0; i < yellowItems.size(); i++) {
                                yellowItems.get(i).setRightSide(true);
                            }
                            adapter.setDataItems(yellowItems);
                        } else {
                            adapter.setDataItems(new ArrayList<SlideItem>());
                        }
                        break;
                    case R.id.rb_blue:
                        if (blueItems != null) {
                            for (int i = 0; i < blueItems.size(); i++) {
                                blueItems.get(i).setRightSide(true);
                            }
                            adapter.setDataItems(blueItems);
                        } else {
                            adapter.setDataItems(new ArrayList<SlideItem>());
                        }
                        break;
                    case R.id.rb_green:
                        if (greenItems != null) {
                            for (int i = 0; i < greenItems.size(); i++) {
                                greenItems.get(i).setRightSide(true);
                            }
                            adapter.setDataItems(greenItems);
                        } else {
                            adapter.setDataItems(new ArrayList<SlideItem>());
                        }
                        break;
                    case R.id.rb_orange:
                        if (orangeItems != null) {
                            for (int i = 0; i < orangeItems.size(); i++) {
                                orangeItems.get(i).setRightSide(true);
                            }
                            adapter.setDataItems(orangeItems);
                        } else {
                            adapter.setDataItems(new ArrayList<SlideItem>());
                        }
                        break;
                }
            }
        };
        // Registering replaces any listener from an earlier bind of this holder, so only one
        // listener is active at a time.
        radioGroup.setOnCheckedChangeListener(checkedListener);
        // With no button checked yet, the yellow list shown above is the one in use.
        int checkedId = radioGroup.getCheckedRadioButtonId();
        checkedListener.onCheckedChanged(radioGroup, checkedId == View.NO_ID ? R.id.rb_yellow : checkedId);
    }
}
