// Stand-in for SmartRefreshLayout 1.x: the states SmartRefreshLayout.getState() reports.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
