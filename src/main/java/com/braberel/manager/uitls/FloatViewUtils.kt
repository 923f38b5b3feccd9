/*
 * Adds a round 56 dp text button into the activity's content frame, anchored bottom-end, under one
 * of four fixed tags. createFloatView drops any button still kept under the same tag before adding
 * the new one, then records it in floatViews. A touch listener moves the button by changing its
 * translation once the finger has travelled past an eighth of its size, and turns a press and
 * release without movement into a click that runs the action.
 */
package com.braberel.manager.uitls

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * Floating round buttons over a screen's content (the third-party warning entry, the visitor
 * add entry, the smart patrol entry, the project agent entry). Each is kept under a tag, can be
 * dragged, and runs its action on a tap; dismissFloatView removes it.
 */
object FloatViewUtils {

    private const val THIRD_WARNING_TAG = "thirdWarnTag"
    private const val VISIT_ADD_TAG = "visitAddTag"
    private const val SMART_PATROL_TAG = "smartPatrolTag"
    private const val PROJECT_AGENT_TAG = "projectAgentTag"

    /**
     * Weak references let a button from a destroyed activity be collected; a cleared reference
     * makes get() return null, so dismissal then only drops the map entry.
     */
    private val floatViews = HashMap<String, WeakReference<View>>()

    fun createThirdWarningView(activity: Activity, action: () -> Unit) {
        createFloatView(activity, THIRD_WARNING_TAG, "三方\n告警", action)
    }

    fun createVisitAddView(activity: Activity, action: () -> Unit) {
        createFloatView(activity, VISIT_ADD_TAG, "登记", action)
    }

    fun createSmartPatrolView(activity: Activity, action: () -> Unit) {
        createFloatView(activity, SMART_PATROL_TAG, "智慧\n巡更", action)
    }

    fun createProjectAgentView(activity: Activity, action: () -> Unit) {
        createFloatView(activity, PROJECT_AGENT_TAG, "代办", action)
    }

    /**
     * Removes the floating button kept under tag, if it is shown; force is accepted for the
     * callers that pass it and changes nothing here.
     */
    @JvmOverloads
    fun dismissFloatView(tag: String, force: Boolean = false) {
        // The entry leaves the map even when its view is already gone, so the tag is free
        // afterwards.
        val view = floatViews.remove(tag)?.get()
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createFloatView(activity: Activity, tag: String, text: String, action: () -> Unit) {
        // Removing first means a second call for the same tag replaces the button instead of
        // stacking another on top.
        dismissFloatView(tag, true)
        // Nothing is added or recorded when the activity has no content view.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val metrics = activity.resources.displayMetrics
        // At density 3 this is 168 px, and the margin below becomes 48 px.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, metrics).toInt()
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
        val button = TextView(activity).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor("#0288CE"))
            }
        }
        val params = FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.BOTTOM).apply {
            // The bottom margin is six side margins: at density 3 the button sits 288 px above the
            // bottom and 48 px from the end.
            setMargins(margin, margin, margin, margin * 6)
        }
        // Drag state lives in the listener's closure, so each button tracks its own gesture.
        var downX = 0f
        var downY = 0f
        var moved = false
        button.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // size / 8 is integer division, 168 / 8 = 21 px at density 3. After the
                    // threshold is passed once, every later move is applied, and the down point
                    // resets so each step adds only the new delta.
                    if (moved || Math.abs(dx) > size / 8 || Math.abs(dy) > size / 8) {
                        moved = true
                        v.translationX += dx
                        v.translationY += dy
                        downX = event.rawX
                        downY = event.rawY
                    }
                }
                // A press that moved is a drag and never runs the action.
                MotionEvent.ACTION_UP -> if (!moved) v.performClick()
            }
            // Consuming every event means the click listener fires only through performClick
            // above.
            true
        }
        button.setOnClickListener { action() }
        content.addView(button, params)
        floatViews[tag] = WeakReference(button)
    }
}
