/*
 * Shows a dropdown menu of group member actions under an anchor view. The constructor flags decide
 * which items appear. showGroupMenu toggles four group actions together with their dividers, and
 * showPopupMenu toggles the queue list item. Each item click notifies the optional listener and
 * then dismisses the popup. showPopup measures the content first so it can right-align the popup
 * 6dp from the screen edge, just below the anchor.
 */
package com.galdetia.pocstar.large.biz.dialog

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galdetia.pocstar.large.R
import com.galdetia.pocstar.large.databinding.LargePopupMenuMemberBinding

class GroupMemberMenuPopup(
    private val activity: AppCompatActivity,
    private val showGroupMenu: Boolean,
    private val showPopupMenu: Boolean
) : PopupWindow(activity) {

    private val viewBinding = LargePopupMenuMemberBinding.inflate(LayoutInflater.from(activity))

    /**
     * Optional; when it is null, item clicks still dismiss the popup but report nothing.
     */
    var onItemClickListener: OnItemClickListener? = null

    init {
        contentView = viewBinding.root
        // Focusable together with outside-touchable, plus a background drawable, lets a touch
        // outside the popup close it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ResourceUtils.getDrawable(R.color.pocstar_color_transparent))
        initViews()
    }

    private fun initViews() {
        // Each group item is hidden along with its divider so no stray separator is left; the
        // queue item has no divider to toggle.
        viewBinding.llGroupMasterTransfer.isVisible = showGroupMenu
        viewBinding.vGroupMasterTransferDivider.isVisible = showGroupMenu
        viewBinding.llGroupAddMember.isVisible = showGroupMenu
        viewBinding.vGroupAddMemberDivider.isVisible = showGroupMenu
        viewBinding.llGroupRemoveMember.isVisible = showGroupMenu
        viewBinding.vGroupRemoveMemberDivider.isVisible = showGroupMenu
        viewBinding.llGroupChangeGroupName.isVisible = showGroupMenu
        viewBinding.vGroupChangeGroupNameDivider.isVisible = showGroupMenu
        viewBinding.llQueueUpList.isVisible = showPopupMenu

        viewBinding.llGroupMasterTransfer.setOnClickListener {
            onItemClickListener?.onClickGroupMasterTransfer()
            // The listener runs before dismiss, so its handler executes while the popup is still
            // showing.
            dismiss()
        }
        viewBinding.llGroupAddMember.setOnClickListener {
            onItemClickListener?.onClickGroupAddMember()
            dismiss()
        }
        viewBinding.llGroupRemoveMember.setOnClickListener {
            onItemClickListener?.onClickGroupRemoveMember()
            dismiss()
        }
        viewBinding.llGroupChangeGroupName.setOnClickListener {
            onItemClickListener?.onClickGroupChangeGroupName()
            dismiss()
        }
        viewBinding.llQueueUpList.setOnClickListener {
            onItemClickListener?.onClickQueueUpList()
            dismiss()
        }
    }

    fun showPopup(view: View) {
        // Calls made while the popup is visible are ignored, so it is never shown twice over
        // itself.
        if (isShowing) return
        val parentWidth = ScreenUtils.getAppScreenWidth()
        // Measuring uses the popup's own width and height values; WRAP_CONTENT maps to
        // UNSPECIFIED, so the content takes its natural size.
        viewBinding.root.measure(
            makeDropdownMeasureSpec(width),
            makeDropdownMeasureSpec(height)
        )
        // For example, a 1080px screen, 300px content and a 6dp margin of 18px give x = 762; the
        // result is clamped to 0 when the content is wider than the screen.
        val x = (parentWidth - viewBinding.root.measuredWidth - ConvertUtils.dp2px(6f)).coerceAtLeast(0)
        val rect = Rect()
        // The anchor's visible bottom in global coordinates becomes y, so the menu opens directly
        // beneath it.
        view.getGlobalVisibleRect(rect)
        showAtLocation(view, Gravity.NO_GRAVITY, x, rect.bottom)
    }

    /**
     * Keeps the size bits of the given value and only replaces the mode.
     */
    private fun makeDropdownMeasureSpec(measureSpec: Int): Int {
        return View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.getSize(measureSpec), getDropdownMeasureMode(measureSpec)
        )
    }

    private fun getDropdownMeasureMode(measureSpec: Int): Int {
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        // Only WRAP_CONTENT (-2) becomes UNSPECIFIED; any other value, including MATCH_PARENT, is
        // measured as an exact size.
        return if (measureSpec == wrap) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
    }

    /**
     * Each callback fires from its matching item click, immediately before the popup dismisses.
     */
    interface OnItemClickListener {
        fun onClickGroupMasterTransfer()
        fun onClickGroupAddMember()
        fun onClickGroupRemoveMember()
        fun onClickGroupChangeGroupName()
        fun onClickQueueUpList()
    }
}
