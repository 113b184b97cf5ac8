/*
 * Backs a RecyclerView list of drawable ids. getItemViewType picks a progress row for a null entry
 * and a content row otherwise, and onCreateViewHolder inflates item_progress or ItemHistoryBinding
 * to match. onBindViewHolder sets the image only on content rows. Row taps go through Callback
 * with the holder's adapterPosition, which is read at click time, so the index follows inserts and
 * removals made after binding.
 */
package com.velsator.godringtone.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velsator.godringtone.R
import com.velsator.godringtone.databinding.ItemHistoryBinding

import java.util.ArrayList

class MainAdapter(
    private val mContext : Context,
    private var mArrayList : ArrayList<Int>,
    internal var callback : Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(mContext)
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder. Any value
     * other than ITEM_TYPE_CONTENT yields a progress row.
     */
    private val ITEM_TYPE_LOADER = 1
    private val ITEM_TYPE_CONTENT = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches assign it, so the lateinit read at the return never fails.
        lateinit var viewHolder: RecyclerView.ViewHolder
        if (viewType == ITEM_TYPE_CONTENT) {
            val binding = ItemHistoryBinding.inflate(LayoutInflater.from(mContext), parent, false)
            viewHolder = MyViewHolder(binding)
        } else {
            val view = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = ProgressViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress rows have nothing to bind and are skipped.
        if (holder is MyViewHolder) {
            // Guards against NO_POSITION before indexing the list.
            if(position == RecyclerView.NO_POSITION) {
                return
            }
            val mData = mArrayList[position] ?: return
            holder.bindViews(mData)
        }
    }

    override fun getItemCount(): Int {
        return mArrayList.size
    }

    override fun getItemViewType(position: Int): Int {
        // a null entry is shown as the loading row
        return ITEM_TYPE_LOADER.takeIf { mArrayList[position] == null } ?: ITEM_TYPE_CONTENT
    }

    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Inner so the click listener can reach the adapter's callback. Because callback is a var read
     * when the click happens, replacing it redirects clicks from rows already on screen.
     */
    inner class MyViewHolder(private val itemview: ItemHistoryBinding) : RecyclerView.ViewHolder(itemview.root) {
        fun bindViews(mData: Int) {
            itemview.imgNews.setImageResource(mData)
        }

        init {
            itemview.root.setOnClickListener {
                // adapterPosition can be NO_POSITION if the row was removed while the click was
                // pending; the callback receives it unchanged.
                callback.onItemClick(adapterPosition)
            }
        }
    }

    interface Callback {
        fun onItemClick(position: Int)
    }
}
