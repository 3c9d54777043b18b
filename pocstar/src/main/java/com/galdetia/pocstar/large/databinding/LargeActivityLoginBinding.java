/*
 * Binds the large_activity_login layout to fields for a SkinCompatMarqueeTextView, a status text,
 * the llAccount row with account and password inputs, the cbAuto checkbox, the login button and
 * two further text views. inflate builds the tree, and bind resolves the nine ids in declaration
 * order. It throws NullPointerException for the first id that is absent, so an instance always
 * holds nine non-null views.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatMarqueeTextView;

/** Typed view handles for large_activity_login. */
public final class LargeActivityLoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as the custom SkinCompatMarqueeTextView, so bind casts the lookup result to it. A plain
   * TextView under R.id.tv would throw ClassCastException in bind.
   */
  public final SkinCompatMarqueeTextView tv;

  public final TextView tvLoginStatus;

  /**
   * Bound alongside etAccount and etPassword, but bind looks each of them up from the root, not
   * from inside llAccount.
   */
  public final LinearLayout llAccount;

  public final EditText etAccount;

  public final EditText etPassword;

  public final CheckBox cbAuto;

  public final Button btnLogin;

  public final TextView tvLoginSet;

  public final TextView tvChangeLoginWay;

  private LargeActivityLoginBinding(LinearLayout rootView, SkinCompatMarqueeTextView tv, TextView tvLoginStatus, LinearLayout llAccount, EditText etAccount, EditText etPassword, CheckBox cbAuto, Button btnLogin, TextView tvLoginSet, TextView tvChangeLoginWay) {
    this.rootView = rootView;
    this.tv = tv;
    this.tvLoginStatus = tvLoginStatus;
    this.llAccount = llAccount;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.cbAuto = cbAuto;
    this.btnLogin = btnLogin;
    this.tvLoginSet = tvLoginSet;
    this.tvChangeLoginWay = tvChangeLoginWay;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityLoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv;
      SkinCompatMarqueeTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvLoginStatus;
      TextView tvLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginStatus == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      // The resource id here is et_password while the field is etPassword, so renaming the layout
      // id means changing this R.id reference too.
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.cbAuto;
      CheckBox cbAuto = ViewBindings.findChildViewById(rootView, id);
      if (cbAuto == null) {
        break missingId;
      }

      // Same difference in form: the resource id btn_login feeds the field btnLogin, and a missing
      // button is reported as btn_login in the exception.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginSet;
      TextView tvLoginSet = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSet == null) {
        break missingId;
      }

      id = R.id.tvChangeLoginWay;
      TextView tvChangeLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLoginWay == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several neighbours share
      // the TextView or EditText type, so a swapped pair would still compile.
      return new LargeActivityLoginBinding((LinearLayout) rootView, tv, tvLoginStatus, llAccount, etAccount, etPassword, cbAuto, btnLogin, tvLoginSet, tvChangeLoginWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
