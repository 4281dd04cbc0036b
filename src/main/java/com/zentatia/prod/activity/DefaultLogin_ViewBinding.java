/*
 * Binds the login screen's two text fields, its login button and its forgot-password text to a
 * DefaultLogin, and routes taps on the last two to loginUser and forgotPwd. Clicks go through
 * DebouncingOnClickListener, which drops a second tap that arrives before the first has been
 * handled, so a double tap does not start two logins. The two view fields keep the clickable views
 * so unbind can remove their listeners after the target's fields are nulled; a second unbind
 * throws.
 */
package com.zentatia.prod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatia.prod.R;

public class DefaultLogin_ViewBinding implements Unbinder {
  private DefaultLogin target;

  /**
   * Held only so unbind can detach the click listener from the same view instance.
   */
  private View view2131230761;

  private View view2131231053;

  @UiThread
  public DefaultLogin_ViewBinding(DefaultLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultLogin_ViewBinding(final DefaultLogin target, View source) {
    this.target = target;

    View view;
    target.editText_username = Utils.findRequiredViewAsType(source, R.id.editText_username, "field 'editText_username'", EditText.class);
    target.editText_password = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'editText_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'loginUser'");
    // castView checks that the found view is a RelativeLayout, so the login button is a layout
    // rather than a Button widget.
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", RelativeLayout.class);
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_forgot_pwd, "field 'text_forgot_pwd' and method 'forgotPwd'");
    target.text_forgot_pwd = Utils.castView(view, R.id.text_forgot_pwd, "field 'text_forgot_pwd'", TextView.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPwd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText_username = null;
    target.editText_password = null;
    target.btn_login = null;
    target.text_forgot_pwd = null;

    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
  }
}
