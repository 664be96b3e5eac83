/*
 * Binds the views of the fragment_login2_agreements layout to typed fields, so callers can reach
 * them without doing their own lookups. Either inflate overload inflates the layout and hands the
 * root to bind, and bind can also be called directly on a view that is already inflated. bind
 * looks up each required child by id and fails on the first one it cannot find. Instances come
 * only from bind through the private constructor, so every child field has passed a null check;
 * login2Layout is the root itself.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public final class FragmentLogin2AgreementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementHeaderTextView;

  @NonNull
  public final TextView agreementTextView;

  /**
   * Same object as rootView: bind sets it by casting the root, not by looking up a child.
   */
  @NonNull
  public final FrameLayout login2Layout;

  @NonNull
  public final TextView lsLabelTextView;

  @NonNull
  public final TextView lsValueTextView;

  @NonNull
  public final LoadButton nextLoadButton;

  private FragmentLogin2AgreementsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressTextView, @NonNull CheckBox agreementCheckBox,
      @NonNull TextView agreementHeaderTextView, @NonNull TextView agreementTextView,
      @NonNull FrameLayout login2Layout, @NonNull TextView lsLabelTextView,
      @NonNull TextView lsValueTextView, @NonNull LoadButton nextLoadButton) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementHeaderTextView = agreementHeaderTextView;
    this.agreementTextView = agreementTextView;
    this.login2Layout = login2Layout;
    this.lsLabelTextView = lsLabelTextView;
    this.lsValueTextView = lsValueTextView;
    this.nextLoadButton = nextLoadButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogin2AgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogin2AgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while false stops inflate
    // from attaching; addView below attaches only when asked. An attachToParent of true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_login2_agreements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin2AgreementsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // Each lookup writes its id into id before searching, so after a break id names the view that
    // was absent. Lookups run in field order, so if several views are missing only the first is
    // reported, e.g. addressTextView ahead of agreementCheckBox.
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.agreementCheckBox;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.agreementHeaderTextView;
      TextView agreementHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreementHeaderTextView == null) {
        break missingId;
      }

      id = R.id.agreementTextView;
      TextView agreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreementTextView == null) {
        break missingId;
      }

      // No lookup here: the root must be a FrameLayout, or this cast throws ClassCastException.
      FrameLayout login2Layout = (FrameLayout) rootView;

      id = R.id.lsLabelTextView;
      TextView lsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (lsLabelTextView == null) {
        break missingId;
      }

      id = R.id.lsValueTextView;
      TextView lsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (lsValueTextView == null) {
        break missingId;
      }

      id = R.id.nextLoadButton;
      LoadButton nextLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (nextLoadButton == null) {
        break missingId;
      }

      return new FragmentLogin2AgreementsBinding((FrameLayout) rootView, addressTextView,
          agreementCheckBox, agreementHeaderTextView, agreementTextView, login2Layout,
          lsLabelTextView, lsValueTextView, nextLoadButton);
    }
    // Turns the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
