/*
 * Lets the user enter a six-digit invitation code with directional keys or the two action buttons,
 * then asks the presenter to join the matching group. stepIndex selects which of the six digit
 * cells in numBindList is active: left/right or next/previous move it between 0 and 5, up/down
 * change that cell's digit, and setNumInfoLay repaints the highlight after each move. Each digit
 * lives in its TextView's tag, and getInviteCode concatenates the tags. onJoinSuccess closes this
 * screen and the group menu, while onJoinError only shows a toast.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.KeyEventUtils;
import com.galdetia.pocstar.common.utils.ScreenUtil;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityCustomGroupJoinBinding;
import com.galdetia.pocstar.small.databinding.SmallLayoutGroupJoinNumBinding;
import com.galdetia.pocstar.small.ui.contract.CustomGroupJoinContract;
import com.galdetia.pocstar.small.ui.presenter.CustomGroupJoinPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 加入群组
 */
public class CustomGroupJoinActivity extends StdAdapterBaseActivity<CustomGroupJoinPresenter, SmallActivityCustomGroupJoinBinding> implements CustomGroupJoinContract.View {
    /**
     * Index of the active digit cell and also the numBindList index, so STEP_COMPLETE must stay
     * one less than the six cells created in addNumInfoLay.
     */
    private int stepIndex = 0;
    private static final int STEP_START = 0;
    private static final int STEP_COMPLETE = 5;
    /**
     * Cells are created on the first addNumInfoLay and reused afterwards, so the digits in their
     * tags survive a rebuild.
     */
    private final List<SmallLayoutGroupJoinNumBinding> numBindList = new ArrayList<>();
    /**
     * While true, up/down no longer change digits and confirm rebuilds the cells instead of
     * calling the presenter; actionConfirm clears it.
     */
    private boolean hasJoin = false;

    @Override
    public SmallActivityCustomGroupJoinBinding initViewBinding(LayoutInflater layoutInflater) {
        return SmallActivityCustomGroupJoinBinding.inflate(layoutInflater);
    }

    @Override
    public CustomGroupJoinPresenter createPresenter() {
        return new CustomGroupJoinPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        addNumInfoLay();
        setupActionButtons();
    }

    /**
     * Labels follow position: the first cell shows next/back, the last shows confirm/previous, and
     * middle cells show next/previous. The click listeners are installed again on every call,
     * replacing the earlier ones.
     */
    private void setupActionButtons() {
        if (stepIndex == STEP_START) {
            viewBinding.viewStates.setActionText(R.string.group_create_group_code_input_next);
            viewBinding.viewStates.setReturnText(R.string.back);
        } else if (stepIndex == STEP_COMPLETE) {
            viewBinding.viewStates.setActionText(R.string.confirm);
            viewBinding.viewStates.setReturnText(R.string.group_create_group_code_input_pre);
        } else {
            viewBinding.viewStates.setActionText(R.string.group_create_group_code_input_next);
            viewBinding.viewStates.setReturnText(R.string.group_create_group_code_input_pre);
        }

        viewBinding.viewStates.setReturnClickEvent(view -> handleReturnClick());
        viewBinding.viewStates.setActionClickEvent(view -> handleActionClick());
    }

    /**
     * On the first cell this leaves through onReturnFinishActivity; on any later cell it only
     * moves one cell left.
     */
    private void handleReturnClick() {
        if (stepIndex == STEP_START) {
            onReturnFinishActivity();
        } else if (stepIndex == STEP_COMPLETE) {
            actionPreInput();
        } else {
            actionPreInput();
        }
    }

    /**
     * On the last cell (index 5) this submits; on any earlier cell it moves right.
     */
    private void handleActionClick() {
        if (stepIndex == STEP_START) {
            actionNextInput();
        } else if (stepIndex == STEP_COMPLETE) {
            actionConfirm();
        } else {
            actionNextInput();
        }
    }

    /**
     * Clears the container first. On the first call it inflates six cells, each showing the
     * default digit 5 from getTextTag because no tag is set yet, with extra vertical padding when
     * DeviceUtils.HYT50Pro() is true. Later calls re-add the existing cells with the presenter's
     * layout params.
     */
    private void addNumInfoLay() {
        viewBinding.groupJoinNumLay.removeAllViews();
        if (ObjectUtils.isEmpty(numBindList)) {
            for (int i = 0; i < 6; i++) {
                SmallLayoutGroupJoinNumBinding binding = SmallLayoutGroupJoinNumBinding.inflate(getLayoutInflater());
                if (DeviceUtils.HYT50Pro()) {
                    binding.groupJoinNumValue.setPadding(ScreenUtil.getDimen(R.dimen.d5), ScreenUtil.getDimen(R.dimen.d20), ScreenUtil.getDimen(R.dimen.d5), ScreenUtil.getDimen(R.dimen.d20));
                }
                binding.groupJoinNumValue.setText(getTextTag(binding.groupJoinNumValue));
                viewBinding.groupJoinNumLay.addView(binding.getRoot());
                numBindList.add(binding);
            }
        } else {
            for (SmallLayoutGroupJoinNumBinding binding : numBindList) {
                viewBinding.groupJoinNumLay.addView(binding.getRoot(), mPresenter.getNumParams());
            }
        }
        setNumInfoLay();
    }

    private void setNumInfoLay() {
        // Only the cell at stepIndex gets the selected colours and visible arrows. Both of its
        // arrows use the down-arrow drawable, tinted with that cell's background colour.
        for (int i = 0; i < numBindList.size(); i++) {
            SmallLayoutGroupJoinNumBinding binding = numBindList.get(i);
            binding.groupJoinNumTop.setVisibility(i == stepIndex ? View.VISIBLE : View.GONE);
            binding.groupJoinNumBottom.setVisibility(i == stepIndex ? View.VISIBLE : View.GONE);
            int txtColorId = i == stepIndex ? R.color.pocstar_small_group_join_select_text : R.color.pocstar_small_group_join_normal_text;
            int colorId = i == stepIndex ? R.color.pocstar_small_group_join_select_back : R.color.pocstar_small_group_join_normal_back;
            binding.groupJoinNumValue.setTextColor(ContextCompat.getColor(this, txtColorId));
            binding.groupJoinNumValue.setBackgroundColor(ContextCompat.getColor(this, colorId));
            binding.groupJoinNumTop.setImageDrawable(getDrawable(R.drawable.small_custom_group_arrow_down, colorId));
            binding.groupJoinNumBottom.setImageDrawable(getDrawable(R.drawable.small_custom_group_arrow_down, colorId));
        }
    }

    @Nullable
    private Drawable getDrawable(int id, int tintId) {
        try {
            Drawable drawable = ContextCompat.getDrawable(this, id);
            if (drawable != null)
                drawable.setTint(ContextCompat.getColor(this, tintId));
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The digit comes from the view's tag, not its text. An unset or empty tag yields "5", so an
     * untouched code reads as 555555.
     */
    private String getTextTag(@NonNull TextView textView) {
        try {
            if (ObjectUtils.isNotEmpty(textView.getTag()))
                return String.valueOf(textView.getTag());
        } catch (Exception ignored) {
        }
        return "5";
    }

    @Override
    public void initData() {

    }

    @Override
    public String getInviteCode() {
        StringBuilder builder = new StringBuilder();
        for (SmallLayoutGroupJoinNumBinding binding : numBindList) {
            builder.append(getTextTag(binding.groupJoinNumValue));
        }
        return builder.toString();
    }

    @Override
    public void onJoinError(String msg) {
        SmallToastUtil.showToast(R.string.group_join_group_token_error);
    }

    @Override
    public void onJoinSuccess() {
        SmallToastUtil.showToast(R.string.group_join_group_token_success);
        ActivityUtils.finishActivity(CustomGroupJoinActivity.class);
        ActivityUtils.finishActivity(CustomGroupMenuActivity.class);
    }

    /**
     * Reached only when stepIndex is STEP_COMPLETE, through handleActionClick.
     */
    private void actionConfirm() {
        LogManger.print(Log.INFO, "LOG_TAG_CUSTOM_GROUP", "actionConfirm");
        if (hasJoin) {
            hasJoin = false;
            addNumInfoLay();
        } else {
            mPresenter.joinInviteGroup();
        }
    }

    private void actionPreInput() {
        LogManger.print(Log.INFO, "LOG_TAG_CUSTOM_GROUP", "actionPreInput");
        // Does nothing on the first cell, so repeated back presses stop at index 0.
        if (stepIndex > STEP_START) {
            stepIndex -= 1;
            setupActionButtons();
            setNumInfoLay();
        }
    }

    private void actionNextInput() {
        LogManger.print(Log.INFO, "LOG_TAG_CUSTOM_GROUP", "actionNextInput");
        // Stops at index 5, so further next presses are ignored.
        if (stepIndex < STEP_COMPLETE) {
            stepIndex += 1;
            setupActionButtons();
            setNumInfoLay();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles key-down only, and the confirm key behaves like the action button. A move past
        // either end, up/down while hasJoin is set, and cancel on the first cell are not consumed
        // and reach the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (!hasJoin) {
                        updateValue(1);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (!hasJoin) {
                        updateValue(-1);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (stepIndex > STEP_START) {
                        actionPreInput();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (stepIndex < STEP_COMPLETE) {
                        actionNextInput();
                        return true;
                    }
                    break;
                default:
                    if (KeyEventUtils.isConfirmKey(keyCode)) {
                        handleActionClick();
                        return true;
                    } else if (KeyEventUtils.isCancelKey(keyCode)) {
                        if (stepIndex > STEP_START) {
                            actionPreInput();
                            return true;
                        }
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void updateValue(int delta) {
        try {
            SmallLayoutGroupJoinNumBinding binding = numBindList.get(stepIndex);
            int value = Integer.parseInt(getTextTag(binding.groupJoinNumValue));
            // Clamps without wrapping: from the default 5, one up press gives 6; at 9 another up
            // stays 9 (min(9, 10)); at 0 a down stays 0.
            value = Math.max(0, Math.min(9, value + delta));

            // Tag and text are updated together so getTextTag and the display agree; a parse
            // failure leaves the cell unchanged.
            binding.groupJoinNumValue.setTag(value);
            binding.groupJoinNumValue.setText(String.valueOf(value));
        } catch (Exception ignored) {
        }
    }
}
