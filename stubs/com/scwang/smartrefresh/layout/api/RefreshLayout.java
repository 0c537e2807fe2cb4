// Stand-in for SmartRefreshLayout v1's RefreshLayout interface (not served here). The app uses it only
// as the type its refresh and load-more callbacks receive; SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
