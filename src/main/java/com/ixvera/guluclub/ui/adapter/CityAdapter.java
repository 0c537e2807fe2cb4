/*
 * Feeds the indexable RecyclerView library with two kinds of rows: index headers that show a title
 * string, and content rows that show a CityEntity's name. The library asks for a holder of each
 * kind through the create methods and then passes a holder to the matching bind method. The
 * adapter itself only inflates layouts and sets text.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.CityEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityAdapter extends IndexableAdapter<CityEntity> {

    /**
     * The inflater is created once from the constructor's context and reused for every holder the
     * adapter creates.
     */
    private LayoutInflater mInflater;

    public CityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to the RecyclerView.
        View view = mInflater.inflate(R.layout.item_index_city, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_area_lis, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The holder handed here is expected to come from onCreateTitleViewHolder, which always
        // builds an IndexVH.
        IndexVH vh = (IndexVH) holder;
        vh.tv_title.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity cityEntity) {
        // The holder is expected to come from onCreateContentViewHolder, which always builds a
        // ContentVH.
        ContentVH vh = (ContentVH) holder;
        vh.tv_name.setText(cityEntity.getName());
    }

    /**
     * Looks up the header's text view once when the holder is built, so later binds only set its
     * text.
     */
    private class IndexVH extends RecyclerView.ViewHolder {

        TextView tv_title;

        public IndexVH(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Caches the city name view that every bind of a content row writes to.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ContentVH(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_brand_item_title);
        }
    }
}
