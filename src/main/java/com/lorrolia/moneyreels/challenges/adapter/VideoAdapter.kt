/*
 * Paging adapter that binds each MediaObject into a RowItemsBinding. DIFF lets the adapter reuse
 * rows across pages. Each holder is its own click listener and sends the tapped position, the
 * action code 1 and the bound item to the optional listener.
 */
package com.lorrolia.moneyreels.challenges.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorrolia.moneyreels.databinding.RowItemsBinding
import com.lorrolia.moneyreels.model.MediaObject
import listener.OnItemClickListener

/** Paged video tiles; a tap reaches the listener with action 1. */
class VideoAdapter(val loadingType: Int, private val listener: OnItemClickListener<MediaObject>?) :
    PagingDataAdapter<MediaObject, VideoAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem can return null for a placeholder. setData(null) then clears the row's text.
        holder.mBinding.data = getItem(position)
    }

    inner class ViewHolder(val mBinding: RowItemsBinding) : RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        init {
            mBinding.root.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // bindingAdapterPosition can be NO_POSITION (-1) if the row was removed before the tap
            // arrived. The item comes from the binding, not from the position.
            listener?.onItemClick(view, bindingAdapterPosition, 1, mBinding.data)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MediaObject>() {
            // Matching by id keeps a video on its row when its other fields change.
            override fun areItemsTheSame(oldItem: MediaObject, newItem: MediaObject) = oldItem.id == newItem.id
            // Uses MediaObject's equals. If the rows are equal, they are not rebound.
            override fun areContentsTheSame(oldItem: MediaObject, newItem: MediaObject) = oldItem == newItem
        }
    }
}
