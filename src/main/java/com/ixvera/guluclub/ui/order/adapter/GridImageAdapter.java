package com.ixvera.guluclub.ui.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of picked photos (or a video) with an add tile after them while fewer than selectMax
 * are picked. A tap on the add tile asks the screen to open the picker; a tap on a photo is
 * handed to the item listener (preview); the cross on a photo removes it.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    protected Activity mContext;
    private LayoutInflater mInflater;
    /**
     * The screen's own list: the screen adds to it after a pick and calls notifyDataSetChanged.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private int imageRes = R.mipmap.icon_add_banner;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private PhotoDeleteCallback mPhotoDeleteCallback;

    public GridImageAdapter(Activity context, onAddPicClickListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = listener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * The picture of the add tile.
     */
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * With this callback set, a removal is left to it: it gets the photo's index and takes the
     * photo out of the list itself.
     */
    public void setmPhotoDeleteCallback(PhotoDeleteCallback callback) {
        mPhotoDeleteCallback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(imageRes);
            holder.mDel.setVisibility(View.GONE);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        Glide.with(mContext).load(MyApplication.selectPhotoShow(mContext, media))
                .placeholder(R.mipmap.picture_default).centerCrop().into(holder.mImg);
        holder.mDel.setVisibility(View.VISIBLE);
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, index);
                }
            }
        });
        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                if (mPhotoDeleteCallback != null) {
                    mPhotoDeleteCallback.setDelete(index);
                } else {
                    list.remove(index);
                }
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mDel;

        ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.iv_picture);
            mDel = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface PhotoDeleteCallback {
        void setDelete(int position);
    }
}
