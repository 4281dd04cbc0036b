/*
 * Binds PaymentsActivity's view fields to the views in its layout and wires two buttons to its
 * methods: button_addPayment calls addPayment, and button_modeOfPayment calls modeOfPayment. Every
 * lookup is required, so it must run after the activity's content view is set, or it throws on the
 * first missing id or wrong view type. unbind undoes the binding: it nulls each field, detaches
 * both listeners and drops the target, and it may be called only once per instance.
 */
package com.zentatia.prod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatia.prod.R;

public class PaymentsActivity_ViewBinding implements Unbinder {
  private PaymentsActivity target;

  /**
   * Holds the view that carries the addPayment listener, so that unbind can detach it later.
   */
  private View view2131230763;

  /**
   * Holds the view that carries the modeOfPayment listener, for the same reason.
   */
  private View view2131230764;

  @UiThread
  public PaymentsActivity_ViewBinding(PaymentsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentsActivity_ViewBinding(final PaymentsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception that ButterKnife throws when the id
    // is absent or the view has another type.
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    // This view is looked up once and used twice: it is cast into the field and kept to receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.button_addPayment, "field 'button_addPayment' and method 'addPayment'");
    target.button_addPayment = Utils.castView(view, R.id.button_addPayment, "field 'button_addPayment'", Button.class);
    view2131230763 = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main looper has run. A quick second tap therefore does not call addPayment again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPayment();
      }
    });
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_teritory = Utils.findRequiredViewAsType(source, R.id.text_teritory, "field 'text_teritory'", TextView.class);
    target.text_division = Utils.findRequiredViewAsType(source, R.id.text_division, "field 'text_division'", TextView.class);
    target.text_cardCode = Utils.findRequiredViewAsType(source, R.id.text_cardCode, "field 'text_cardCode'", TextView.class);
    target.text_paymentdate = Utils.findRequiredViewAsType(source, R.id.text_paymentdate, "field 'text_paymentdate'", TextView.class);
    target.button_bankAccount = Utils.findRequiredViewAsType(source, R.id.button_bankAccount, "field 'button_bankAccount'", Button.class);
    target.editText_paymentDate = Utils.findRequiredViewAsType(source, R.id.editText_paymentDate, "field 'editText_paymentDate'", EditText.class);
    target.edit_chequeNumber = Utils.findRequiredViewAsType(source, R.id.edit_chequeNumber, "field 'edit_chequeNumber'", EditText.class);
    target.edit_chequeAmmount = Utils.findRequiredViewAsType(source, R.id.edit_chequeAmmount, "field 'edit_chequeAmmount'", EditText.class);
    target.edit_bank = Utils.findRequiredViewAsType(source, R.id.edit_bank, "field 'edit_bank'", EditText.class);
    target.edit_branch = Utils.findRequiredViewAsType(source, R.id.edit_branch, "field 'edit_branch'", EditText.class);
    target.edit_rtgsNumber = Utils.findRequiredViewAsType(source, R.id.edit_rtgsNumber, "field 'edit_rtgsNumber'", EditText.class);
    target.edit_ammount = Utils.findRequiredViewAsType(source, R.id.edit_ammount, "field 'edit_ammount'", EditText.class);
    target.edit_town = Utils.findRequiredViewAsType(source, R.id.edit_town, "field 'edit_town'", EditText.class);
    target.textInput_layout = Utils.findRequiredViewAsType(source, R.id.textInput_layout, "field 'textInput_layout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_modeOfPayment, "field 'button_modeOfPayment' and method 'modeOfPayment'");
    target.button_modeOfPayment = Utils.castView(view, R.id.button_modeOfPayment, "field 'button_modeOfPayment'", Button.class);
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeOfPayment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released, so a
    // second call finds null and throws.
    PaymentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.button_addPayment = null;
    target.text_name = null;
    target.text_teritory = null;
    target.text_division = null;
    target.text_cardCode = null;
    target.text_paymentdate = null;
    target.button_bankAccount = null;
    target.editText_paymentDate = null;
    target.edit_chequeNumber = null;
    target.edit_chequeAmmount = null;
    target.edit_bank = null;
    target.edit_branch = null;
    target.edit_rtgsNumber = null;
    target.edit_ammount = null;
    target.edit_town = null;
    target.textInput_layout = null;
    target.button_modeOfPayment = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous callbacks.
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
  }
}
