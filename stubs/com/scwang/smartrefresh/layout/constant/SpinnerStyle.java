// Stand-in for SmartRefreshLayout v1's SpinnerStyle (not served here): the header placement style the
// app sets on ClassicsHeader. The stand-in header always sits above the content (Translate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
