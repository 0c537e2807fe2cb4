// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.SmartRefreshLayout), which is not
// served here. A vertical layout that wraps its single content child with a ClassicsHeader above it.
// Pulling down while the content is at its top starts a refresh (the header shows until finishRefresh);
// pulling up at the bottom, or scrolling the content to its end, starts a load-more until
// finishLoadMore. autoRefresh()/autoLoadMore() start them from code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private ClassicsHeader mHeader;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragUsed;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new ClassicsHeader(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        if (content != null) {
            content.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    public void setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        header.setVisibility(mRefreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** Starts a refresh as a pull would; returns false when refresh is off or already running. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        mNoMoreData = false;
        mHeader.setRefreshing(true);
        mHeader.setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as reaching the end would; false when off, busy or out of data. */
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public void finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setRefreshing(false);
            mHeader.setVisibility(GONE);
        }
    }

    public void finishLoadMore() {
        mLoading = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startByDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached when no child takes the gesture, or after startByDrag took it over: keep it here.
        startByDrag(event);
        return true;
    }

    /** A drag down at the content's top refreshes, a drag up at its end loads more. */
    private boolean startByDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragUsed = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragUsed) {
            float dy = ev.getY() - mDownY;
            View content = getContent();
            if (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
                mDragUsed = autoRefresh();
            } else if (dy < -mTouchSlop && (content == null || !content.canScrollVertically(1))) {
                mDragUsed = autoLoadMore();
            }
            return mDragUsed;
        }
        return false;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
