/*
 * Binds the seven dashboard cards of a DashBoard to their views by ID and clears them again on
 * unbind. Each lookup fails with an exception naming the field if the view is missing or is not a
 * CardView, so the layout must contain all seven. The one-argument constructor searches the
 * activity's whole window, which is why binding has to happen after the content view is set.
 */
package com.zentatia.prod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatia.prod.R;

public class DashBoard_ViewBinding implements Unbinder {
  private DashBoard target;

  @UiThread
  public DashBoard_ViewBinding(DashBoard target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashBoard_ViewBinding(DashBoard target, View source) {
    this.target = target;

    // The quoted text is used only in the exception message when a lookup fails.
    target.cardView_alerts = Utils.findRequiredViewAsType(source, R.id.cardView_alerts, "field 'cardView_alerts'", CardView.class);
    target.cardView_sales_order = Utils.findRequiredViewAsType(source, R.id.cardView_sales_order, "field 'cardView_sales_order'", CardView.class);
    target.cardView_payments = Utils.findRequiredViewAsType(source, R.id.cardView_payments, "field 'cardView_payments'", CardView.class);
    target.cardView_reports = Utils.findRequiredViewAsType(source, R.id.cardView_reports, "field 'cardView_reports'", CardView.class);
    target.cardView_services = Utils.findRequiredViewAsType(source, R.id.cardView_services, "field 'cardView_services'", CardView.class);
    target.cardView_pending = Utils.findRequiredViewAsType(source, R.id.cardView_pending, "field 'cardView_pending'", CardView.class);
    target.cardView_complaint = Utils.findRequiredViewAsType(source, R.id.cardView_complaint, "field 'cardView_complaint'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoard target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView_alerts = null;
    target.cardView_sales_order = null;
    target.cardView_payments = null;
    target.cardView_reports = null;
    target.cardView_services = null;
    target.cardView_pending = null;
    target.cardView_complaint = null;
  }
}
