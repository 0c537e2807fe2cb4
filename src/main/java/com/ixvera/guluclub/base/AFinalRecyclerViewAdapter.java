package com.ixvera.guluclub.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T. Subclasses create and fill the rows; this class holds
 * the list and reports clicks and long clicks on a row with its item.
 */
public abstract class AFinalRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected Activity m_Activity;
    protected LayoutInflater m_Inflater;
    protected List<T> m_List = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public AFinalRecyclerViewAdapter(Activity activity) {
        m_Activity = activity;
        m_Inflater = LayoutInflater.from(activity);
    }

    protected abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position);

    /**
     * Shows the items of list in place of the current ones.
     */
    public void refreshList(List<T> list) {
        m_List.clear();
        if (list != null) {
            m_List.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return m_List.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(v, index, getItem(index));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return true;
                    }
                    mOnItemClickListener.onItemLongClick(v, index, getItem(index));
                }
                return mOnItemClickListener != null;
            }
        });
        onBindCustomerViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return m_List.size();
    }

    /**
     * Row clicks of this adapter. Inside a subclass this name hides PictureSelector's
     * OnItemClickListener, so it extends that interface: a subclass's
     * {@code new OnItemClickListener() { onItemClick(View, int) }} is then still a PictureSelector
     * listener that GridImageAdapter accepts. Every method has an empty default, so each user
     * overrides only those it needs.
     */
    public interface OnItemClickListener<T> extends com.luck.picture.lib.listener.OnItemClickListener {
        @Override
        default void onItemClick(View v, int position) {
        }

        default void onItemClick(View view, int position, T item) {
        }

        default void onItemLongClick(View view, int position, T item) {
        }
    }
}
