/*
 * Holds the second change e-mail step layout: a LinearLayout root with a nested LinearLayout and
 * three text views for an address, an ls value and a confirm title. inflate builds the tree and
 * passes its root to bind. bind resolves the four children in turn and wraps them with the root. A
 * missing child stops the lookups and throws an exception naming its id.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentChangeEmailStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeEmail2LsLayout;

  @NonNull
  public final TextView changeEmailStep2AddressTextView;

  @NonNull
  public final TextView changeEmailStep2LsTextView;

  @NonNull
  public final TextView changeEmailStepTwoConfirmLsTitle;

  private FragmentChangeEmailStep2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeEmail2LsLayout,
      @NonNull TextView changeEmailStep2AddressTextView,
      @NonNull TextView changeEmailStep2LsTextView,
      @NonNull TextView changeEmailStepTwoConfirmLsTitle) {
    this.rootView = rootView;
    this.changeEmail2LsLayout = changeEmail2LsLayout;
    this.changeEmailStep2AddressTextView = changeEmailStep2AddressTextView;
    this.changeEmailStep2LsTextView = changeEmailStep2LsTextView;
    this.changeEmailStepTwoConfirmLsTitle = changeEmailStepTwoConfirmLsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters. The flag below controls attachment,
    // and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_change_email_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailStep2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      // Each lookup searches the root's descendants, not only its direct children. The text views
      // are therefore found even if they sit inside this nested layout.
      id = R.id.change_email_2_ls_layout;
      LinearLayout changeEmail2LsLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeEmail2LsLayout == null) {
        break missingId;
      }

      id = R.id.change_email_step_2_address_text_view;
      TextView changeEmailStep2AddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStep2AddressTextView == null) {
        break missingId;
      }

      id = R.id.change_email_step_2_ls_text_view;
      TextView changeEmailStep2LsTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStep2LsTextView == null) {
        break missingId;
      }

      // The title is checked last, so it is reported only when the three children before it were
      // all found.
      id = R.id.change_email_step_two_confirm_ls_title;
      TextView changeEmailStepTwoConfirmLsTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailStepTwoConfirmLsTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. Otherwise bind throws
      // ClassCastException even though every child was found.
      return new FragmentChangeEmailStep2Binding((LinearLayout) rootView, changeEmail2LsLayout,
          changeEmailStep2AddressTextView, changeEmailStep2LsTextView,
          changeEmailStepTwoConfirmLsTitle);
    }
    // id keeps the value from the failed lookup, so the message gives the resource name of the
    // first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
