/*
 * A title bar view: it reads XML attributes to decide which of the back button, right icon, right
 * "more" icon and right text to show, inflates a layout, caches its child views, and wires each
 * clickable child to a nullable listener field. Back and close fall back to finishing the activity
 * found from the context, while right-side clicks do nothing without a listener. Every constructor
 * calls init, so the cached views are set before any setter runs. The setters then change the
 * text, visibility, drawables and listeners of those cached views.
 */
package com.belvabex.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvabex.common.R
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.getActivity
import com.belvabex.common.utils.safe

class CommonTitleBar : ConstraintLayout {

    private var mTitleView: TextView? = null
    private var mBackBtnView: ImageView? = null
    private var mCloseBtnView: ImageView? = null
    private var mRightLayoutView: View? = null
    /**
     * These are public and mutable, but the click handlers stay on the views found in init, so
     * assigning another view here does not move them.
     */
    var mRightBtnView: ImageView? = null
    var mRightMoreBtnView: ImageView? = null
    private var mRightTitleView: TextView? = null

    /**
     * Each listener is read when the click happens, so one set at any time after construction
     * applies; null means the fallback behaviour.
     */
    private var mBackClickListener: (() -> Unit)? = null
    private var mCloseClickListener: (() -> Unit)? = null
    private var mRightIconClickListener: (() -> Unit)? = null
    private var mRightTextClickListener: (() -> Unit)? = null
    private var mRightMoreIconClickListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar, defStyleAttr, 0)
        val showLeftBtn = ta.getBoolean(R.styleable.CommonTitleBar_show_left_btn, true)
        val showRightIcon = ta.getBoolean(R.styleable.CommonTitleBar_show_right_icon, true)
        val showRightMoreIcon = ta.getBoolean(R.styleable.CommonTitleBar_show_right_more_icon, true)
        // -1 is returned when the attribute is absent, and the checks below treat it as "no icon".
        val rightBtnResource = ta.getResourceId(R.styleable.CommonTitleBar_right_btn_resource, -1)
        val rightMoreBtnResource = ta.getResourceId(R.styleable.CommonTitleBar_right_btn_more_resource, -1)
        val titleName = ta.getString(R.styleable.CommonTitleBar_title_name)
        val rightText = ta.getString(R.styleable.CommonTitleBar_right_text)
        ta.recycle()
        LayoutInflater.from(context).inflate(R.layout.common_title_bar_layout, this, true)
        mTitleView = findViewById(R.id.tv_title)
        mBackBtnView = findViewById(R.id.iv_back)
        // The close button gets no visibility from the attributes; it keeps the layout's setting
        // until setCloseBtnVisibility is called.
        mCloseBtnView = findViewById(R.id.iv_close)
        mRightLayoutView = findViewById(R.id.cl_right_layout)
        mRightBtnView = findViewById(R.id.iv_right_btn)
        mRightMoreBtnView = findViewById(R.id.iv_right_btn_more)
        mRightTitleView = findViewById(R.id.tv_right_title)
        mTitleView?.text = titleName.safe()
        mBackBtnView?.visibility = if (showLeftBtn) View.VISIBLE else View.GONE
        // An icon shows only when a resource was given and its show flag is true. For example,
        // with right_btn_resource set and show_right_icon false, the image is loaded but the icon
        // stays GONE until setRightBtnVisibility(View.VISIBLE).
        if (-1 == rightBtnResource) {
            mRightBtnView?.visibility = View.GONE
        } else {
            mRightBtnView?.visibility = if (showRightIcon) View.VISIBLE else View.GONE
            mRightBtnView?.setImageResource(rightBtnResource)
        }
        if (-1 == rightMoreBtnResource) {
            mRightMoreBtnView?.visibility = View.GONE
        } else {
            mRightMoreBtnView?.visibility = if (showRightMoreIcon) View.VISIBLE else View.GONE
            mRightMoreBtnView?.setImageResource(rightMoreBtnResource)
        }
        // An empty string hides the right text just as null does.
        if (rightText.isNullOrEmpty()) {
            mRightTitleView?.visibility = View.GONE
        } else {
            mRightTitleView?.visibility = View.VISIBLE
            mRightTitleView?.text = rightText
        }
        // Without a listener, back and close finish the hosting activity
        mBackBtnView?.clickWithTrigger({
            if (mBackClickListener != null) {
                mBackClickListener?.invoke()
            } else {
                // If getActivity() yields null, the click does nothing.
                context.getActivity()?.finish()
            }
        })
        mCloseBtnView?.clickWithTrigger({
            if (mCloseClickListener != null) {
                mCloseClickListener?.invoke()
            } else {
                context.getActivity()?.finish()
            }
        })
        // These have no fallback, so without a listener the click does nothing.
        mRightBtnView?.clickWithTrigger({ mRightIconClickListener?.invoke() })
        mRightMoreBtnView?.clickWithTrigger({ mRightMoreIconClickListener?.invoke() })
        mRightTitleView?.clickWithTrigger({ mRightTextClickListener?.invoke() })
    }

    /**
     * Null is passed straight to the TextView; init instead runs the attribute value through
     * safe() first.
     */
    fun setTitle(title: String?) {
        mTitleView?.text = title
    }

    /**
     * This sets only the text, so if the right text was hidden because right_text was empty, it
     * stays GONE until setRightTextVisibility is called.
     */
    fun setRightText(text: String) {
        mRightTitleView?.text = text
    }

    fun setBackClickListener(listener: (() -> Unit)?) {
        mBackClickListener = listener
    }

    fun setCloseClickListener(listener: (() -> Unit)?) {
        mCloseClickListener = listener
    }

    fun setRightIconClickListener(listener: (() -> Unit)?) {
        mRightIconClickListener = listener
    }

    fun setRightMoreIconClickListener(listener: (() -> Unit)?) {
        mRightMoreIconClickListener = listener
    }

    fun setRightTextClickListener(listener: (() -> Unit)?) {
        mRightTextClickListener = listener
    }

    /**
     * This acts on the container, cl_right_layout. Each child's own visibility is left as it is,
     * so showing the container again restores the children as they were.
     */
    fun setRightLayoutVisibility(visibility: Int) {
        mRightLayoutView?.visibility = visibility
    }

    fun setRightTextVisibility(visibility: Int) {
        mRightTitleView?.visibility = visibility
    }

    fun setRightBtnVisibility(visibility: Int) {
        mRightBtnView?.visibility = visibility
    }

    fun setRightMoreBtnVisibility(visibility: Int) {
        mRightMoreBtnView?.visibility = visibility
    }

    /**
     * This replaces the image from right_btn_more_resource without changing visibility, so an icon
     * hidden for lack of that attribute stays GONE until setRightMoreBtnVisibility.
     */
    fun setRightMoreBtnResource(drawable: Drawable) {
        mRightMoreBtnView?.setImageDrawable(drawable)
    }

    fun setCloseBtnVisibility(visibility: Int) {
        mCloseBtnView?.visibility=visibility
    }

    fun setBackBtnVisibility(visibility: Int) {
        mBackBtnView?.visibility=visibility
    }
    /**
     * As with the more icon, only the drawable changes; visibility still needs
     * setRightBtnVisibility.
     */
    fun setRightBtnResource(drawable: Drawable) {
        mRightBtnView?.setImageDrawable(drawable)
    }

}
