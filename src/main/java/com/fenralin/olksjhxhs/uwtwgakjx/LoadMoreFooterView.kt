/*
 * Supplies the footer row of a paged list adapter: getRootView inflates one layout, and each state
 * getter returns a child of that row by id. The base class shows or hides these children as
 * loading proceeds.
 */
package com.fenralin.olksjhxhs.uwtwgakjx

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.bus.arrival.R

class LoadMoreFooterView : BaseLoadMoreView() {

    /**
     * The four ids looked up below must all exist in this layout.
     */
    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.spvd_kzyqmfz)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.ydmxms)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.lsww_ynskilr)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.dsja_ejqfb)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.ymozb)
    }

}
