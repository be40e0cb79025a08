/*
 * Shows authors in a RecyclerView through RowFollowBinding rows and reports taps to an optional
 * listener. addData swaps in a whole new list, and updateFollow edits matching authors in place,
 * relying on each Author's notifyChange to refresh its bound row.
 */
package com.lorrolia.moneyreels.feed.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorrolia.moneyreels.databinding.RowFollowBinding
import com.lorrolia.moneyreels.utility.performHapticFeedback
import com.lorrolia.moneyreels.model.Author
import com.lorrolia.moneyreels.model.FollowResult

import java.util.ArrayList

import listener.ItemClickListener

class SearchAuthorAdapter(
    private var mArrayList: ArrayList<Author>,
    private val mListener: ItemClickListener<Author>?
) : RecyclerView.Adapter<SearchAuthorAdapter.ViewHolder>() {

    /**
     * Returns the live list itself, so edits made through it skip adapter notification.
     */
    val items: ArrayList<Author> get() = mArrayList

    fun addData(items: ArrayList<Author>) {
        // Keeps the caller's list without copying and rebinds every row.
        mArrayList = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mArrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val toInsert = mArrayList[position]
        holder.mBinding.author = toInsert
    }

    fun updateFollow(model: FollowResult?) {
        mArrayList.forEach {
            // A null model or user compares as null, matching only authors whose own
            // authorUniqueId is null; they then get isFollowed false.
            if (it.authorUniqueId == model?.user?.authorUniqueId) {
                it.isFollowed = model?.isFollowed ?: false
                it.notifyChange()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mBinding =
            RowFollowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(mBinding)
    }

    inner class ViewHolder(var mBinding: RowFollowBinding) :
        RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        init {
            mBinding.layoutMain.setOnClickListener(this)
            mBinding.tvFollow.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            view.performHapticFeedback()
            if (view == mBinding.layoutMain) {
                // Code 1 reports a row tap and 6 a follow-button tap, each with the author bound
                // to this holder.
                mListener?.onItemClick(view, bindingAdapterPosition, 1, mBinding.author)
            } else if (view == mBinding.tvFollow) {
                mListener?.onItemClick(view, bindingAdapterPosition, 6, mBinding.author)
            }
        }
    }
}
