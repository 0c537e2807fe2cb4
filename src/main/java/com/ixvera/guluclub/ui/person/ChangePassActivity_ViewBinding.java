/*
 * Fills ChangePassActivity's three password fields and submit button from the layout, and forwards
 * submit clicks, together with the clicked view, to onClick. unbind clears the fields and the
 * listener and can run only once.
 */
package com.ixvera.guluclub.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.guluclub.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View mBtnChangeSubitView;

  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // The decor view is the root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtChangeOld = Utils.findRequiredViewAsType(source, R.id.edt_change_old, "field 'mEdtChangeOld'", EditText.class);
    target.mEdtChangeNew = Utils.findRequiredViewAsType(source, R.id.edt_change_new, "field 'mEdtChangeNew'", EditText.class);
    target.mEdtChangeNewAgain = Utils.findRequiredViewAsType(source, R.id.edt_change_new_again, "field 'mEdtChangeNewAgain'", EditText.class);
    // This required lookup fails with the given description if the layout lacks the id, naming
    // both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_change_subit, "field 'mBtnChangeSubit' and method 'onClick'");
    target.mBtnChangeSubit = Utils.castView(view, R.id.btn_change_subit, "field 'mBtnChangeSubit'", Button.class);
    mBtnChangeSubitView = view;
    // Debouncing stops a quick double tap from sending two change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets onClick switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    // Refuses a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtChangeOld = null;
    target.mEdtChangeNew = null;
    target.mEdtChangeNewAgain = null;
    target.mBtnChangeSubit = null;

    mBtnChangeSubitView.setOnClickListener(null);
    mBtnChangeSubitView = null;
  }
}
