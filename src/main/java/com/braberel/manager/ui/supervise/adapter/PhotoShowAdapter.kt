/*
 * Shows a list of image paths with an optional trailing add tile. Unless onlyShow is set, one
 * extra position past the last path shows the add layout until mMaxCount paths are held.
 * getItemCount and getItemViewType together decide whether that tile exists, onCreateViewHolder
 * inflates by type, and onBindViewHolder wires clicks to the add or look callbacks. It also loads
 * each photo with Glide as a center-cropped image with rounded corners. setNewData and addData
 * change the path list and call notifyDataSetChanged when they alter it.
 */
package com.braberel.manager.ui.supervise.adapter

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

class PhotoShowAdapter(private var context: Context,private var mMaxCount: Int = 9, private var onlyShow: Boolean=false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type ids: 0 is the add tile and 1 is a photo; any other type also inflates a photo row.
     */
    private var cameraType = 0
    private val normalType = 1
    private var mAddListener: (() -> Unit)? = null
    private var mLookListener: ((Int) -> Unit)? = null
    private var mDataList : ArrayList<String> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == cameraType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_add_photo, parent, false)
            holder = AddPhotoViewHolder(view)
        } else if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_show_photo, parent, false)
            holder = PhotoViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_show_photo, parent, false)
            holder = PhotoViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddPhotoViewHolder) {
            holder.itemView.clickWithTrigger {
                mAddListener?.invoke()
            }
        } else if (holder is PhotoViewHolder) {
            holder.imageView.clickWithTrigger {
                // The add tile always sits after every photo, so a photo's layoutPosition is also
                // its index into mDataList.
                mLookListener?.invoke(holder.layoutPosition)
            }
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
        if (onlyShow){
            return normalType
        }
        // The add tile takes the index equal to the list size; with 3 paths, positions 0 to 2 are
        // photos and 3 is the add tile.
        return if (position == mDataList.size) {
            cameraType
        } else {
            normalType
        }
    }

    override fun getItemCount(): Int {
        if (onlyShow){
            return  mDataList.size;
        }
        // At or above the cap the add tile is dropped: with mMaxCount 9 and 8 paths the count is 9
        // (8 photos plus add), and with 9 paths it is 9 with no add tile.
        return if (mDataList.size >= mMaxCount) {
            mDataList.size
        } else {
            mDataList.size + 1
        }
    }


    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_pic)
    }

    inner class AddPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setOnLookPhotoClickListener(listener: ((Int) -> Unit)?){
        mLookListener = listener
    }

    fun setOnAddItemClickListener(listener: (() -> Unit)?){
        mAddListener = listener
    }

    fun setNewData(list: List<String>?){
        mDataList.clear()
        list?.let { mDataList.addAll(it) }
        notifyDataSetChanged()
    }

    fun addData(list: List<String>?){
        if (!list.isNullOrEmpty()){
            mDataList.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun addData(path: String){
         mDataList.add(path)
         notifyDataSetChanged()
    }

    //获取实际的itemCount
    fun getRealItemCount() = mDataList.size

    /**
     * Returns the backing list itself, so edits made through it change the adapter's data but
     * cause no refresh until a notify call.
     */
    fun getPhotoDataList() : ArrayList<String>{
        return mDataList
    }

    // Property forms of the two getters above, as other callers read them.
    val realItemCount: Int @JvmName("realItemCountValue") get() = mDataList.size
    val photoDataList: ArrayList<String> @JvmName("photoDataListValue") get() = mDataList
}
