/*
 * Connects a StartServicesActivity to the views in its window. The constructor looks up six
 * buttons and one image by id and stores them in the activity's fields. It wires each button's
 * click to one activity method through a DebouncingOnClickListener, and keeps its own reference to
 * each clickable view so that unbind can detach the listeners later. unbind is meant to be called
 * once after construction: it clears the activity's fields, detaches every listener and drops the
 * references, and a second call throws.
 */
package com.zentatia.prod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatia.prod.R;

public class StartServicesActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private StartServicesActivity target;

  /**
   * Each of these six view fields holds the button behind one listener, so unbind can still remove
   * that listener after the activity's own button field has been cleared.
   */
  private View view2131230771;

  private View view2131230770;

  private View view2131230765;

  private View view2131230766;

  private View view2131230767;

  private View view2131230768;

  @UiThread
  public StartServicesActivity_ViewBinding(StartServicesActivity target) {
    // The window's decor view is the search root, so every looked-up id must exist somewhere in
    // the activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartServicesActivity_ViewBinding(final StartServicesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, if the id is absent, so a
    // layout lacking any of these ids fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.buttonSyncItemsList, "field 'buttonSyncItemsList' and method 'syncItemsList'");
    // castView checks that the found view really is a Button before it is assigned to the
    // activity.
    target.buttonSyncItemsList = Utils.castView(view, R.id.buttonSyncItemsList, "field 'buttonSyncItemsList'", Button.class);
    view2131230771 = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap does not call
    // syncItemsList twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncItemsList();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSyncItemsConfig, "field 'buttonSyncItemsConfig' and method 'syncItemsConfig'");
    target.buttonSyncItemsConfig = Utils.castView(view, R.id.buttonSyncItemsConfig, "field 'buttonSyncItemsConfig'", Button.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncItemsConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAddOrderStart, "field 'buttonAddOrderStart' and method 'startAddSalesOrder'");
    target.buttonAddOrderStart = Utils.castView(view, R.id.buttonAddOrderStart, "field 'buttonAddOrderStart'", Button.class);
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAddSalesOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAddOrderStop, "field 'buttonAddOrderStop' and method 'stopAddSalesOrder'");
    target.buttonAddOrderStop = Utils.castView(view, R.id.buttonAddOrderStop, "field 'buttonAddOrderStop'", Button.class);
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopAddSalesOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAddPaymentStart, "field 'buttonAddPaymentStart' and method 'startAddPayment'");
    target.buttonAddPaymentStart = Utils.castView(view, R.id.buttonAddPaymentStart, "field 'buttonAddPaymentStart'", Button.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAddPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAddPaymentStop, "field 'buttonAddPaymentStop' and method 'stopAddPayment'");
    target.buttonAddPaymentStop = Utils.castView(view, R.id.buttonAddPaymentStop, "field 'buttonAddPaymentStop'", Button.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopAddPayment();
      }
    });
    // image_back gets no click listener, so it needs no stored view field and unbind only clears
    // the activity's reference.
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartServicesActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the null check above catches every later call.
    this.target = null;

    target.buttonSyncItemsList = null;
    target.buttonSyncItemsConfig = null;
    target.buttonAddOrderStart = null;
    target.buttonAddOrderStop = null;
    target.buttonAddPaymentStart = null;
    target.buttonAddPaymentStop = null;
    target.image_back = null;

    // Listeners are removed through the stored views because the activity's button fields were
    // just nulled; removing them also drops the anonymous listeners, which each hold the activity.
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
