// Stand-in for SmartRefreshLayout 1.x: the layout as its listeners receive it (the app only passes it on).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
