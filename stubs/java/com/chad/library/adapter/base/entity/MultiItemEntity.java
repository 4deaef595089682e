/* Stand-in for the BaseRecyclerViewAdapterHelper library's MultiItemEntity: a list item that
 * names its own view type, which the multi-type adapter (q.b.a.c.a.a_2) maps to a layout. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
