/*
 * Binds PlaceOrder's view fields to views found by id and wires the add-items button to call its
 * AddItems method, in the ButterKnife style. The constructor fills the fields from the activity's
 * decor view or from a given root view. unbind sets each field back to null and detaches the click
 * listener, and it may run only once.
 */
package com.zentatia.prod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatia.prod.R;

public class PlaceOrder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private PlaceOrder target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131230762;

  @UiThread
  public PlaceOrder_ViewBinding(PlaceOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrder_ViewBinding(final PlaceOrder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view isn't of the
    // given class; the quoted text names the field in that error.
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_cardCode = Utils.findRequiredViewAsType(source, R.id.text_cardCode, "field 'text_cardCode'", TextView.class);
    target.text_toc = Utils.findRequiredViewAsType(source, R.id.text_toc, "field 'text_toc'", TextView.class);
    target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'text_date'", TextView.class);
    target.text_SalesTarget = Utils.findRequiredViewAsType(source, R.id.text_SalesTarget, "field 'text_SalesTarget'", TextView.class);
    target.text_Acheived = Utils.findRequiredViewAsType(source, R.id.text_Acheived, "field 'text_Acheived'", TextView.class);
    target.text_CreditLimit = Utils.findRequiredViewAsType(source, R.id.text_CreditLimit, "field 'text_CreditLimit'", TextView.class);
    target.btn_place_order = Utils.findRequiredViewAsType(source, R.id.btn_place_order, "field 'btn_place_order'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_items, "field 'btn_add_items' and method 'AddItems'");
    target.btn_add_items = Utils.castView(view, R.id.btn_add_items, "field 'btn_add_items'", RelativeLayout.class);
    view2131230762 = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread has handled the
    // previous one, so a fast double tap calls AddItems once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddItems();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.text_name = null;
    target.text_cardCode = null;
    target.text_toc = null;
    target.text_date = null;
    target.text_SalesTarget = null;
    target.text_Acheived = null;
    target.text_CreditLimit = null;
    target.btn_place_order = null;
    target.listView = null;
    target.btn_add_items = null;

    view2131230762.setOnClickListener(null);
    view2131230762 = null;
  }
}
