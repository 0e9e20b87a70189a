/*
 * Supplies a RecyclerView with rows from a generic list. It can add one header view above the list
 * and one footer view below it. A single empty-state row appears when the list is empty and
 * neither extra is set. getItemCount and getItemViewType together define the row layout,
 * onCreateViewHolder builds a holder for each type, and onBindViewHolder maps adapter positions
 * back to list indexes through getRealPosition before calling the subclass hook. Subclasses supply
 * the item layout, holder and binding. Click listeners must be set before rows are bound, because
 * they are attached only during binding.
 */
package com.pritetor.decxsm.Adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritetor.decxsm.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<M, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private final int EMPTYVIEW = 10;
    private final int SHOW_VIEW = 11;
    private final int HEAD_VIEW = 12;
    private final int FOOT_VIEW = 13;
    /**
     * Set from the parent's context each time a holder is created, so subclasses can read
     * resources from it while binding.
     */
    public Activity activity;
    /**
     * Backing data; it starts empty, but setBaseList replaces it with the caller's own list, after
     * which changes made to that list are seen here.
     */
    public List<M> baseList;
    public View headView;
    public View footView;

    public BaseRecyclerViewAdapter() {
        baseList = new ArrayList<>();
    }

    /**
     * Storing a header shifts every later adapter position down by one, so the whole set is
     * refreshed.
     */
    public void addHeadView(View headView) {
        this.headView = headView;
        notifyDataSetChanged();

    }

    public boolean isListEmpty() {
        return baseList.isEmpty();
    }

    /**
     * Stores the footer without a refresh, so it is counted from the next time the adapter is laid
     * out.
     */
    public void addFootView(View footView) {
        this.footView = footView;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    public OnItemLongClickListener onItemLongClickListener;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, Object data);
    }

    /**
     * Appends after the existing items, unlike refresh, which clears them first.
     */
    public void addList(List<M> list) {
        baseList.addAll(list);
        notifyDataSetChanged();

    }


    /**
     * position is a list index, not an adapter position; with a header, adapter row 3 is list
     * index 2.
     */
    public void modifyItem(int position, M m) {
        baseList.set(position, m);
        notifyDataSetChanged();

    }


    public void refresh(List<M> list) {
        baseList.clear();
        baseList.addAll(list);
        notifyDataSetChanged();

    }

    public boolean isEmpty() {
        return baseList.isEmpty();
    }


    public int listCount() {
        return baseList.size();
    }
    public void clearList(){
        baseList.clear();
        notifyDataSetChanged();
    }
    /**
     * Keeps the given list by reference rather than copying it.
     */
    public void setBaseList(List<M> baseList) {
        this.baseList = baseList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is cast to Activity, so this adapter only works inside an Activity.
        activity = (Activity) parent.getContext();
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case EMPTYVIEW: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view_layout, parent, false);
                holder = new EmptyViewHolder(view);
                break;
            }
            case SHOW_VIEW:
                // The subclass layout is inflated without attaching it to the parent, then wrapped
                // by the subclass holder.
                holder = showHolder(LayoutInflater.from(parent.getContext()).inflate(showLayoutId(), parent, false));
                break;
            case HEAD_VIEW: {
                // The header and footer are the same view instances each time, given full width
                // and wrap-content height.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                headView.setLayoutParams(layoutParams);
                holder = new ViewHolderHead(headView);
                break;
            }
            case FOOT_VIEW: {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                footView.setLayoutParams(layoutParams);
                holder = new ViewHolderFoot(footView);
                break;
            }
        }
        return holder;
    }


    /**
     * Converts an adapter position to a list index: with a header, layout position 3 gives index
     * 2; without one, the index equals the position.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {

        int position = holder.getLayoutPosition();

        return headView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Header, footer and empty rows need no binding, so only item rows reach the subclass
        // hook.
        if (getItemViewType(position) == SHOW_VIEW) {
            onBindChildViewHolder(holder, getRealPosition(holder));
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is recomputed at click time from the holder, so it follows
                        // items that have moved since binding.
                        onItemClickListener.onClick(getRealPosition(holder), baseList.get(getRealPosition(holder)));
                    }
                });
            }
            if (onItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        onItemLongClickListener.onClick(getRealPosition(holder));
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeadPostion(position)) {

            return HEAD_VIEW;
        } else if (isFootPosition(position)) {

            return FOOT_VIEW;
        }
        // Any position not taken by the header or footer is an item row, or the empty row when the
        // list has nothing.
        return (baseList != null && !baseList.isEmpty()) ? SHOW_VIEW : EMPTYVIEW;

    }

    public abstract H showHolder(View view);

    public abstract int showLayoutId();

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int position);

    public boolean isHeadPostion(int position) {
        // The header, when set, always occupies position 0.
        return headView != null && position < 1;

    }

    public boolean isFootPosition(int position) {
        // The footer sits right after the last item: with 5 items and a header it is at position
        // 6, and without a header at position 5.
        int listLength = baseList == null ? 0 : baseList.size();
        if (headView != null) {
            return footView != null && position == listLength + 1;
        } else {
            return footView != null && position == listLength;
        }

    }

    @Override
    public int getItemCount() {
        // With an empty list there is one row (the empty view, or the header or footer alone), or
        // two rows when both extras are set, so the empty view shows only when neither is set.
        // With items, the count is the size plus one for each extra; 5 items with both extras give
        // 7.
        int result = 0;
        if (baseList == null || baseList.isEmpty()) {
            if (headView == null && footView == null) {
                result = 1;
            }
            if (headView == null && footView != null) {
                result = 1;
            }
            if (headView != null && footView == null) {
                result = 1;
            }
            if (headView != null && footView != null) {
                result = 2;
            }

        } else {
            if (headView == null && footView == null) {
                result = baseList.size();
            }
            if (headView == null && footView != null) {
                result = baseList.size() + 1;
            }
            if (headView != null && footView == null) {
                result = baseList.size() + 1;
            }
            if (headView != null && footView != null) {
                result = baseList.size() + 2;
            }

        }

        return result;


    }


    /**
     * The header and footer holders carry no fields, since their views arrive fully built.
     */
    class ViewHolderHead extends RecyclerView.ViewHolder {

        public ViewHolderHead(View itemView) {
            super(itemView);
        }

    }

    class ViewHolderFoot extends RecyclerView.ViewHolder {

        public ViewHolderFoot(View itemView) {
            super(itemView);
        }

    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // In a grid, the header spans all columns, while items, the footer and the empty row each
        // take one span.
        final GridLayoutManager manager;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == HEAD_VIEW ? manager.getSpanCount() : 1;
                }
            });
        }
    }
}
