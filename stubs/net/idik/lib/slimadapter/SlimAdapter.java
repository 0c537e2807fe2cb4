// Stand-in for SlimAdapter (net.idik.lib.slimadapter.SlimAdapter), which is not served here. A
// RecyclerView.Adapter over a list of mixed items: each registered SlimInjector names (by its type
// argument) the item class it binds and the row layout to inflate; items are dispatched by class.
package net.idik.lib.slimadapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SlimAdapter extends RecyclerView.Adapter<SlimAdapter.SlimViewHolder> {

    private final List<Class<?>> mTypes = new ArrayList<>();
    private final List<Integer> mLayouts = new ArrayList<>();
    private final List<SlimInjector> mInjectors = new ArrayList<>();
    private List<?> mData;

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        Type type = injector.getClass().getGenericInterfaces()[0];
        mTypes.add((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]);
        mLayouts.add(layoutRes);
        mInjectors.add(injector);
        return this;
    }

    public SlimAdapter attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    /**
     * Only stores the list and does not notify the adapter of the change, unlike SlimAdapter,
     * whose updateData refreshes the attached RecyclerView itself; with this stub, rows already
     * shown keep their old binding until a caller triggers notifyDataSetChanged or a similar call.
     */
    public SlimAdapter updateData(List<?> data) {
        mData = data;
        return this;
    }

    public List<?> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mData.get(position);
        for (int i = 0; i < mTypes.size(); i++) {
            if (mTypes.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No SlimInjector registered for " + item.getClass().getName());
    }

    @Override
    public SlimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayouts.get(viewType), parent, false);
        return new SlimViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(SlimViewHolder holder, int position) {
        mInjectors.get(holder.getItemViewType()).onInject(mData.get(position), holder);
    }

    public static class SlimViewHolder extends RecyclerView.ViewHolder implements IViewInjector {

        private final SparseArray<View> mViews = new SparseArray<>();

        SlimViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public View findViewById(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return view;
        }

        @Override
        public IViewInjector text(int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return this;
        }

        @Override
        public IViewInjector clicked(int id, View.OnClickListener listener) {
            findViewById(id).setOnClickListener(listener);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <V extends View> IViewInjector with(int id, Action<V> action) {
            action.action((V) findViewById(id));
            return this;
        }
    }
}
