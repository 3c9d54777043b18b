/*
 * Bottom dialog shown while a one-to-one call invitation is pending. onCreate fills in the callee
 * name from VoiceCallWrapper and wires the cancel button. onStart and onStop run a chronometer for
 * the waiting time.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeDialogVoiceSendInviteBinding;

/**
 * Shown while a one-to-one call invitation waits for the other side: who is called and for how
 * long; the cancel button withdraws the invitation through the given listener.
 */
public class CallVoiceSentDialog extends Dialog {
    private final View.OnClickListener onCancel;
    private LargeDialogVoiceSendInviteBinding binding;

    public CallVoiceSentDialog(Context context, View.OnClickListener onCancel) {
        super(context, R.style.CommBottomDialog);
        this.onCancel = onCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LargeDialogVoiceSendInviteBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Back and outside touches do not close it, so only the cancel button or code calling
        // dismiss ends it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        String name = VoiceCallWrapper.instance().chatMemberName;
        // A null name shows as an empty string in the formatted text.
        binding.tvContent.setText(getContext().getString(R.string.call_voice_inviting, name == null ? "" : name));
        binding.btnCancel.setOnClickListener(v -> {
            if (onCancel != null) {
                // The listener runs before dismiss, so it still sees the dialog showing.
                onCancel.onClick(v);
            }
            dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The base is reset on every start, so reshowing the dialog counts from zero again.
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        binding.chronometer.start();
    }

    @Override
    protected void onStop() {
        // Stops the count while the dialog is not visible.
        binding.chronometer.stop();
        super.onStop();
    }
}
