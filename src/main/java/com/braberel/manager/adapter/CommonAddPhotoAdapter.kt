/*
 * Shows photo paths in a grid with an optional add tile at the end, either for picking photos or,
 * with onlyShow, only for viewing them. The item count, the view type and the binding all follow
 * one rule: the position equal to the list size is the add tile. That tile exists only when
 * onlyShow is off and the list is below mMaxCount. Taps on the add tile and on photos go to the
 * two listeners the caller sets. setNewData and addData change the data and refresh the whole
 * list.
 */
package com.braberel.manager.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.braberel.manager.R
import com.braberel.manager.uitls.DisplayUtil
import com.belvabex.common.utils.clickWithTrigger
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 添加照片的adapter
 * @param mMaxCount 图片最大数量
 * @param onlyShow 只显示照片
 */
class CommonAddPhotoAdapter(private val context: Context, private val mMaxCount: Int = 9, private val onlyShow: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Photo paths in display order; positions 0 until size are photos, so adapter position and
     * list index match.
     */
    private var mDataList: ArrayList<String>
    private var mAddListener: (() -> Unit)? = null
    private var mLookListener: ((position: Int) -> Unit)? = null

    /**
     * View type of the add tile; every other type value is built as a photo holder.
     */
    private val cameraType = 0

    private val normalType = 1

    init {
        mDataList = ArrayList()
    }

    override fun getItemCount(): Int {
        // Example: with mMaxCount 9 and 3 photos there are 4 items and the last is the add tile;
        // with 9 or more photos the tile is dropped and only the photos are counted.
        return if (onlyShow) {
            mDataList.size
        } else if (mDataList.size >= mMaxCount) {
            mDataList.size
        } else {
            mDataList.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddPhotoViewHolder) {
            holder.itemView.clickWithTrigger {
                mAddListener?.invoke()
            }
        } else if (holder is PhotoViewHolder) {
            // layoutPosition is read when the tap happens, so the listener gets the holder's
            // current place, not the place it was bound at.
            holder.imageView.clickWithTrigger {
                mLookListener?.invoke(holder.layoutPosition)
            }
            // The image is cropped to fill the view, then rounded with a 4 dp radius and no
            // margin; the placeholder also stays in place when loading fails.
            Glide.with(context)
                    .load(mDataList[holder.layoutPosition])
                    .asBitmap()
                    .transform(CenterCrop(context), RoundedCornersTransformation(context, DisplayUtil.dip2px(context, 4f), 0))
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .into(holder.imageView)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (onlyShow) {
            normalType
        } else {
            // Only the slot just after the last photo is the add tile; when the list is full,
            // getItemCount never reaches that slot.
            if (position == mDataList.size) cameraType else normalType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == cameraType) {
            val contentView = LayoutInflater.from(context).inflate(R.layout.common_item_add_photo, parent, false)
            viewHolder = AddPhotoViewHolder(contentView)
        } else if (viewType == normalType) {
            val contentView = LayoutInflater.from(context).inflate(R.layout.common_item_show_photo, parent, false)
            viewHolder = PhotoViewHolder(contentView)
        } else {
            val contentView = LayoutInflater.from(context).inflate(R.layout.common_item_show_photo, parent, false)
            viewHolder = PhotoViewHolder(contentView)
        }
        return viewHolder
    }

    fun setOnLookPhotoClickListener(listener: ((position: Int) -> Unit)?) {
        this.mLookListener = listener
    }

    fun setOnAddItemClickListener(listener: (() -> Unit)?) {
        this.mAddListener = listener
    }

    /**
     * Null clears the list, which leaves only the add tile unless onlyShow is set.
     */
    fun setNewData(list: List<String>?) {
        mDataList.clear()
        list?.let { this.mDataList.addAll(list) }
        notifyDataSetChanged()
    }

    /**
     * A null or empty list changes nothing and skips the refresh; other lists are appended as
     * given, and once the size reaches mMaxCount the add tile is no longer counted.
     */
    fun addData(list: List<String>?) {
        if (!list.isNullOrEmpty()) {
            mDataList.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun addData(path: String) {
        mDataList.add(path)
        notifyDataSetChanged()
    }

    /**
     * Photo count without the add tile.
     */
    val realItemCount: Int
        get() = this.mDataList.size

    /**
     * Returns the adapter's own list, so changes made through it show only after a later notify
     * call.
     */
    val photoDataList: ArrayList<String>
        get() = mDataList

    inner class AddPhotoViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class PhotoViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_pic)
    }
}
