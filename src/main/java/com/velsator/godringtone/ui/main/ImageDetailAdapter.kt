/*
 * Feeds a ViewPager. Each page inflates item_player, shows the drawable id at its position in
 * imageList, and reports taps on the image through CallBack with that position. The inflated view
 * doubles as the page key, which isViewFromObject and destroyItem rely on.
 */
package com.velsator.godringtone.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.velsator.godringtone.R

/**
 * Pager adapter showing one drawable resource id per page from imageList.
 */
class ImageDetailAdapter(
    val mContext : Context,
    var imageList : List<Int>,
    val callBack : CallBack
) : PagerAdapter() {
    override fun getCount(): Int {
        return imageList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Reference equality works because instantiateItem returns the page view itself as the key
        // object.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)
        val itemView: ViewGroup = inflater.inflate(R.layout.item_player, container, false) as ViewGroup
        val imageView = itemView.findViewById<ImageView>(R.id.imgRing)
        imageView.setImageResource(imageList[position])

        // position is captured when the page is built, so the callback gets the index the page had
        // at that time.
        imageView.setOnClickListener {
            callBack.onItemClick(position)
        }
        (container as ViewPager).addView(itemView, 0)
        return itemView
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    /**
     * Neither method overrides PagerAdapter. Each just echoes the position it is given.
     */
    fun getItem(position: Int): Any? {
        return position
    }

    fun getItemId(position: Int): Long {
        return position.toLong()
    }
    interface CallBack {
        fun onItemClick(position: Int)
    }
}
