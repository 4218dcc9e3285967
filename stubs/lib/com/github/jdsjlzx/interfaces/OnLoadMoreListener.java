// Stand-in for the LRecyclerView library: asked for the next page when the list end is shown.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
