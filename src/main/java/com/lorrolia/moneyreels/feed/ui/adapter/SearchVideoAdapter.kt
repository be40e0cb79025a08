/*
 * Shows video results in a RecyclerView by binding each MediaObject into a RowItemsBinding row.
 * addData replaces the whole list, and a tap anywhere on a row sends the bound item to an optional
 * listener with code 1.
 */
package com.lorrolia.moneyreels.feed.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorrolia.moneyreels.databinding.RowItemsBinding
import com.lorrolia.moneyreels.utility.performHapticFeedback
import com.lorrolia.moneyreels.model.MediaObject

import java.util.ArrayList

import listener.ItemClickListener

class SearchVideoAdapter(
    private var mArrayList: ArrayList<MediaObject>,
    private val mListener: ItemClickListener<MediaObject>?
) : RecyclerView.Adapter<SearchVideoAdapter.ViewHolder>() {

    val items: ArrayList<MediaObject> get() = mArrayList

    /**
     * Stores the caller's list uncopied; notifyDataSetChanged rebinds all rows without diffing.
     */
    fun addData(items: ArrayList<MediaObject>) {
        mArrayList = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mArrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val toInsert = mArrayList[position]
        holder.mBinding.data = toInsert
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mBinding =
            RowItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(mBinding)
    }

    inner class ViewHolder(var mBinding: RowItemsBinding) :
        RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        init {
            mBinding.root.setOnClickListener(this)

        }

        override fun onClick(view: View) {
            // Work is posted to the view's queue, so bindingAdapterPosition is read later, after
            // the tap, and may be NO_POSITION if the row left the adapter meanwhile.
            view.post {
                view.performHapticFeedback()
                mListener?.onItemClick(view, bindingAdapterPosition, 1, mBinding.data)
            }

        }
    }
}
