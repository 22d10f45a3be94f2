/*
 * RecyclerView adapter that shows one of two hot lists at a time, chosen by listType: 1 shows
 * system rows, 2 shows network rows and any other value shows nothing. The setters replace a list,
 * store the type and redraw everything, while appendSystemData adds system rows at the end and
 * notifies only the new range. Item count and view type both follow listType alone, so the type
 * must match the list that was filled. Both inner view holders reach the adapter's two listeners
 * and report their row's stored position and data when clicked.
 */
package com.elsaria.writing.huawei.ui.main.adapter;

import app.callback.IndexedCallback;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.listener.StringTripleCallback;
import com.elsaria.writing.huawei.entity.HotNetBean;
import com.elsaria.writing.huawei.entity.HotSystemBean;

import java.util.ArrayList;
import java.util.List;

public class HotListAdapter extends RecyclerView.Adapter {

    /**
     * Final lists are reused by every setter; their contents are cleared and refilled, never
     * replaced.
     */
    private final List<HotNetBean.RowsBean> netItems =new ArrayList<>();//网络热点
    private final List<HotSystemBean.RowsBean> systemItems =new ArrayList<>();//系统热点
    private StringTripleCallback newsClickListener;

    /**
     * Any value other than 1 or 2 makes getItemCount return 0.
     */
    private int listType =0;//0：默认，1：系统热点，2：网络热点
    private IndexedCallback<String> textClickListener;

    /**
     * listType is updated even when items is null or empty. With 10 rows held and 5 appended, the
     * insert is reported as range 10 to 14.
     */
    public void appendSystemData(List<HotSystemBean.RowsBean> items, int type) {
        listType = type;
        if (items != null && items.size() > 0) {
            int startPos = systemItems.size();
            int addCount = items.size();
            systemItems.addAll(items);
            notifyItemRangeInserted(startPos, addCount);
        }
    }

    /**
     * items must be non-null, because addAll is called on it without a check.
     */
    public void setNetData(List<HotNetBean.RowsBean> items, int type) {
        if (netItems != null && netItems.size() > 0) {
            netItems.clear();
        }
        netItems.addAll(items);
        this.listType = type;
        notifyDataSetChanged();
    }

    /**
     * A null items argument leaves the system list empty and still redraws.
     */
    public void setSystemData(List<HotSystemBean.RowsBean> items, int type) {
        if (systemItems != null && systemItems.size() > 0) {
            systemItems.clear();
        }
        this.listType = type;
        if (items != null)
            systemItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setNewsClickListener(StringTripleCallback listener) {
        newsClickListener = listener;
    }

    public void setTextClickListener(IndexedCallback<String> listener) {
        textClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Only the list chosen by listType is counted; the other list may hold stale rows that are
        // not shown.
        if (listType == 1) {
            return (systemItems != null) ? systemItems.size() : 0;
        } else if (listType == 2) {
            return (netItems != null) ? netItems.size() : 0;
        }
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, taken from listType; any other value falls back to
        // the base class default.
        if (listType == 1) {
            return 1;
        } else if (listType == 2) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  @SuppressLint("RecyclerView")  int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                // The size check skips binding when position lies past the end of the list.
                if (holder != null && position < systemItems.size()) {
                    SystemViewHolder vh = (SystemViewHolder) holder;
                    vh.bind(systemItems.get(position));
                    // Stored so the click handlers set up in the holder's constructor report the
                    // current row.
                    vh.position = position;
                }
                break;
            case 2:
                if (holder != null && position < netItems.size()) {
                    NetViewHolder vh = (NetViewHolder) holder;
                    vh.bind(netItems.get(position),position);
                    vh.position = position;
                }
                break;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType depends only on listType, so passing viewType as its argument still
        // gives the current listType.
        int viewT = getItemViewType(viewType);
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewT) {
            case 1:
                view = inflater.inflate(R.layout.item_hot_system, parent, false);
                viewHolder = new SystemViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_hot_net, parent, false);
                viewHolder = new NetViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Non-static inner class, so its click handlers read the adapter's listeners when the click
     * happens, not when the holder is built.
     */
    public final class NetViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.rl_rootView)
        RelativeLayout rlRootView;

        @BindView(R.id.tv_hot_title)
        TextView tvHotTitle;



        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.tv_ranking)
        TextView tvRanking;

        int position;
        HotNetBean.RowsBean item;


        public NetViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (textClickListener != null && item != null) {
                        // Id and title are joined with '&': article id 12 with title "News" gives
                        // "12&News", reported with code 1.
                        String touch=item.getHotArticleId()+"&"+item.getHotTitle();
                        textClickListener.onResult(position, touch, 1);
                    }
                }
            });
            rlRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (newsClickListener != null && item != null) {
                        // Passes url, title and hot id, in that order, to the three-string
                        // callback.
                        newsClickListener.onResult(item.getUrl(),item.getHotTitle(),item.getHotId());
                    }
                }
            });
        }

        public void bind(HotNetBean.RowsBean rowsBean,int pos) {
            if (rowsBean != null) {
                item = rowsBean;

                Resources res = tvRanking.getResources();
                // The first three positions get size 20 and their own rank colour; all others
                // share size 15 and one colour.
                switch (pos) {
                    case 0:
                        tvRanking.setTextSize(20);
                        tvRanking.setTextColor(res.getColor(R.color.hot_rank_1));
                        break;
                    case 1:
                        tvRanking.setTextSize(20);
                        tvRanking.setTextColor(res.getColor(R.color.hot_rank_2));
                        break;
                    case 2:
                        tvRanking.setTextSize(20);
                        tvRanking.setTextColor(res.getColor(R.color.hot_rank_3));
                        break;
                    default:
                        tvRanking.setTextSize(15);
                        tvRanking.setTextColor(res.getColor(R.color.hot_rank_other));
                        break;

                }
                // The rank shown is one-based: position 4 displays "5".
                tvRanking.setText(""+(pos+1));


                // Concatenation turns a null title into the text "null" instead of throwing.
                tvHotTitle.setText("" + rowsBean.getHotTitle());


            }
        }
    }

    /**
     * Non-static inner class, so its three click handlers use the adapter's current listeners and
     * the item last bound.
     */
    public final class SystemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.rl_rootView)
        RelativeLayout rlRootView;

        @BindView(R.id.tv_hot_title)
        TextView tvHotTitle;

        @BindView(R.id.tv_time_flag)
        TextView tv_time_flag;

        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.iv_article_content)
        TextView iv_article_content;

        int position;
        private HotSystemBean.RowsBean item;

        public SystemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (textClickListener != null && item != null) {
                        // centerId is turned into a string and reported with code 1.
                        textClickListener.onResult(position, String.valueOf(item.getCenterId()), 1);
                    }
                }
            });
            tvHotTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (newsClickListener != null && item != null) {
                        // Clicking the title sends newsId as the third value, while the content
                        // view below sends an empty string there.
                        newsClickListener.onResult(item.getUrl(), item.getTitle(), String.valueOf(item.getNewsId()));
                    }
                }
            });
            iv_article_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (newsClickListener != null && item != null) {
                        newsClickListener.onResult(item.getUrl(), item.getTitle(), "");
                    }
                }
            });
        }

        public void bind(HotSystemBean.RowsBean rowsBean) {
            if (rowsBean != null) {
                item = rowsBean;

                tvHotTitle.setText(rowsBean.getTitle());
                // The publish time is shown through CommonUtils.friendlyTime rather than raw.
                tv_time_flag.setText(""+ CommonUtils.friendlyTime(rowsBean.getPublicTime()));
            }
        }
    }
}
