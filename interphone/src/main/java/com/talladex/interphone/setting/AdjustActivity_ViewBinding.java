/*
 * Connects an AdjustActivity to its layout. Fifteen EditText fields are filled from the views with
 * matching ids, and the save button id_commom and the id_clear button send their clicks to
 * onViewClicked through debouncing listeners. Each lookup runs under the source view and throws
 * when a view is missing or is not an EditText. The two button views have no activity field and
 * are held here only so that unbind can remove their listeners; unbind clears every field and
 * throws if called a second time.
 */
package com.talladex.interphone.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class AdjustActivity_ViewBinding implements Unbinder {
  private AdjustActivity target;

  private View idCommomView;
  private View idClearView;

  @UiThread
  public AdjustActivity_ViewBinding(AdjustActivity target) {
    // With no source given, ids are searched in the activity window's decor view, covering the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustActivity_ViewBinding(final AdjustActivity target, View source) {
    this.target = target;

    View view;
    // None of the fifteen text fields get listeners; the activity only reads them when a button is
    // clicked, so their order here has no effect.
    target.etStream = Utils.findRequiredViewAsType(source, R.id.et_stream, "field 'etStream'", EditText.class);
    target.etAgc = Utils.findRequiredViewAsType(source, R.id.et_agc, "field 'etAgc'", EditText.class);
    target.etAgcLevel = Utils.findRequiredViewAsType(source, R.id.et_agc_level, "field 'etAgcLevel'", EditText.class);
    target.etAmp = Utils.findRequiredViewAsType(source, R.id.et_amp, "field 'etAmp'", EditText.class);
    target.etRecordaudioengine = Utils.findRequiredViewAsType(source, R.id.et_recordaudioengine, "field 'etRecordaudioengine'", EditText.class);
    target.etPlayaudioengine = Utils.findRequiredViewAsType(source, R.id.et_playaudioengine, "field 'etPlayaudioengine'", EditText.class);
    target.etFop = Utils.findRequiredViewAsType(source, R.id.et_fop, "field 'etFop'", EditText.class);
    target.etFakegetmic = Utils.findRequiredViewAsType(source, R.id.et_fakegetmic, "field 'etFakegetmic'", EditText.class);
    target.etRecord = Utils.findRequiredViewAsType(source, R.id.et_record, "field 'etRecord'", EditText.class);
    target.etUtc = Utils.findRequiredViewAsType(source, R.id.et_utc, "field 'etUtc'", EditText.class);
    target.etProbation = Utils.findRequiredViewAsType(source, R.id.et_probation, "field 'etProbation'", EditText.class);
    target.etTone = Utils.findRequiredViewAsType(source, R.id.et_tone, "field 'etTone'", EditText.class);
    target.etPlayMode = Utils.findRequiredViewAsType(source, R.id.et_playmode, "field 'etPlayMode'", EditText.class);
    target.et_play_nc = Utils.findRequiredViewAsType(source, R.id.et_play_nc, "field 'et_play_nc'", EditText.class);
    target.et_record_nc = Utils.findRequiredViewAsType(source, R.id.et_record_nc, "field 'et_record_nc'", EditText.class);
    // Both buttons route to the same method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.id_commom, "method 'onViewClicked'");
    idCommomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_clear, "method 'onViewClicked'");
    idClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, which is what makes a repeated unbind fail with the
    // exception above instead of running again.
    this.target = null;

    target.etStream = null;
    target.etAgc = null;
    target.etAgcLevel = null;
    target.etAmp = null;
    target.etRecordaudioengine = null;
    target.etPlayaudioengine = null;
    target.etFop = null;
    target.etFakegetmic = null;
    target.etRecord = null;
    target.etUtc = null;
    target.etProbation = null;
    target.etTone = null;
    target.etPlayMode = null;
    target.et_play_nc = null;
    target.et_record_nc = null;

    // Removing each listener drops that listener's reference to the activity, so the buttons no
    // longer keep it reachable.
    idCommomView.setOnClickListener(null);
    idCommomView = null;
    idClearView.setOnClickListener(null);
    idClearView = null;
  }
}
