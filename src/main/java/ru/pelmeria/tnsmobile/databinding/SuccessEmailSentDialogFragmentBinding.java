/*
 * Binds the success_email_sent_dialog_fragment layout, a LinearLayout holding five required
 * TextViews. Both inflate overloads inflate the layout under its own root and pass that root to
 * bind. bind looks up the five views by ID in a fixed order, throws a NullPointerException naming
 * the first one missing, and otherwise builds a binding whose fields do not change afterwards.
 * bind also works on a view tree inflated elsewhere, as long as it has these IDs under a
 * LinearLayout root.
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

public final class SuccessEmailSentDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeRegisterButton;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView openEmailButtonTextView;

  private SuccessEmailSentDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeRegisterButton, @NonNull TextView emailTextView,
      @NonNull TextView headerTextView, @NonNull TextView messageTextView,
      @NonNull TextView openEmailButtonTextView) {
    this.rootView = rootView;
    this.closeRegisterButton = closeRegisterButton;
    this.emailTextView = emailTextView;
    this.headerTextView = headerTextView;
    this.messageTextView = messageTextView;
    this.openEmailButtonTextView = openEmailButtonTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessEmailSentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessEmailSentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's LinearLayout, which is what bind
    // must cast; when attachToParent is true it is added to parent by hand, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.success_email_sent_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessEmailSentDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block when a required view is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view, which the
      // code after the block resolves to a resource name.
      id = R.id.closeRegisterButton;
      TextView closeRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (closeRegisterButton == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.openEmailButtonTextView;
      TextView openEmailButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (openEmailButtonTextView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; a root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new SuccessEmailSentDialogFragmentBinding((LinearLayout) rootView, closeRegisterButton,
          emailTextView, headerTextView, messageTextView, openEmailButtonTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
