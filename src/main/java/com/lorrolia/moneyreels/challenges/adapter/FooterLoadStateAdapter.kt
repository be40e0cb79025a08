/*
 * Paging footer adapter. The base LoadStateAdapter shows its row only for Loading and Error
 * states, and onBindViewHolder turns exactly one of the spinner and the retry button visible for
 * each of them.
 */
package com.lorrolia.moneyreels.challenges.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorrolia.moneyreels.R

/** List footer: a spinner while the next page loads, a retry button when it failed. */
class FooterLoadStateAdapter(val type: Int, private val retry: () -> Unit) :
    LoadStateAdapter<FooterLoadStateAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_load_state, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        holder.progress.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        holder.retryButton.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progress: View = view.findViewById(R.id.progress)
        /**
         * The click listener is set once per holder and calls the retry lambda given at
         * construction, whichever load state the row later shows.
         */
        val retryButton: View = view.findViewById<View>(R.id.btnRetry).apply { setOnClickListener { retry() } }
    }
}
