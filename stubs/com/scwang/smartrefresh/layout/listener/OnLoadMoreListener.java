// Stand-in for SmartRefreshLayout v1's OnLoadMoreListener (not served here): called by
// SmartRefreshLayout when a load-more starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
