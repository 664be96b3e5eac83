/*
 * Binds fragment_contact_details to typed fields: a LinearLayout root holding a continue button
 * and a main form layout, both found by ID. The root itself is exposed a second time as
 * contactsDetailLayout. inflate builds the tree unattached and hands its root to bind, which
 * throws NullPointerException naming the first missing ID.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentContactDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * This is the same object as rootView. bind assigns it from the root by a cast rather than by a
   * lookup, so getRoot() and this field always return the identical view.
   */
  @NonNull
  public final LinearLayout contactsDetailLayout;

  @NonNull
  public final LinearLayout mainFormLayout;

  private FragmentContactDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull LinearLayout contactsDetailLayout, @NonNull LinearLayout mainFormLayout) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.contactsDetailLayout = contactsDetailLayout;
    this.mainFormLayout = mainFormLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // This view gets no lookup and no null check because it is the root itself.
      // findChildViewById would not find it, since that method searches only descendants.
      LinearLayout contactsDetailLayout = (LinearLayout) rootView;

      id = R.id.main_form_layout;
      LinearLayout mainFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFormLayout == null) {
        break missingId;
      }

      return new FragmentContactDetailsBinding((LinearLayout) rootView, btnContinue,
          contactsDetailLayout, mainFormLayout);
    }
    // Reached only after a break, with id holding the button or main form ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
