/*
 * Shows a two-item dropdown menu for creating or joining a group under an anchor view. Each item
 * click calls the optional listener and then dismisses the popup. showPopup measures the content
 * first, then right-aligns the popup 6dp from the screen edge at the bottom of the anchor's
 * visible area.
 */
package com.galdetia.pocstar.large.biz.dialog

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galdetia.pocstar.large.R
import com.galdetia.pocstar.large.databinding.LargePopupMenuGroupBinding

class GroupMenuPopup(
    private val activity: AppCompatActivity
) : PopupWindow(activity) {

    private val viewBinding = LargePopupMenuGroupBinding.inflate(LayoutInflater.from(activity))

    /**
     * Optional; when it is null, clicks only dismiss the popup.
     */
    var onItemClickListener: OnItemClickListener? = null

    init {
        contentView = viewBinding.root
        // Focusable together with outside-touchable, plus a background drawable, lets a touch
        // outside close the menu.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ResourceUtils.getDrawable(R.color.pocstar_color_transparent))
        initViews()
    }

    private fun initViews() {
        viewBinding.llCreateGroup.setOnClickListener {
            onItemClickListener?.onClickCreateGroup()
            dismiss()
        }
        viewBinding.llJoinGroup.setOnClickListener {
            onItemClickListener?.onClickJoinGroup()
            dismiss()
        }
    }

    fun showPopup(view: View) {
        // Calls made while the popup is visible are ignored.
        if (isShowing) return
        val parentWidth = ScreenUtils.getAppScreenWidth()
        viewBinding.root.measure(
            makeDropdownMeasureSpec(width),
            makeDropdownMeasureSpec(height)
        )
        // For example, a 720px screen, 200px content and a 6dp margin of 12px give x = 508;
        // negative results are clamped to 0.
        val x = (parentWidth - viewBinding.root.measuredWidth - ConvertUtils.dp2px(6f)).coerceAtLeast(0)
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // y is the anchor's visible bottom in global coordinates, so the menu appears below the
        // anchor.
        showAtLocation(view, Gravity.NO_GRAVITY, x, rect.bottom)
    }

    private fun makeDropdownMeasureSpec(measureSpec: Int): Int {
        return View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.getSize(measureSpec), getDropdownMeasureMode(measureSpec)
        )
    }

    private fun getDropdownMeasureMode(measureSpec: Int): Int {
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        // WRAP_CONTENT measures unconstrained, and every other value is treated as an exact size.
        return if (measureSpec == wrap) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
    }

    interface OnItemClickListener {
        fun onClickCreateGroup()
        fun onClickJoinGroup()
    }
}
