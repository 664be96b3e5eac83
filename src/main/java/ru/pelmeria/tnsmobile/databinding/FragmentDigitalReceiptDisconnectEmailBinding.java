/*
 * Gives typed access to the six views of the fragment_digital_receipt_disconnect_email layout,
 * whose root is a FrameLayout. Besides plain TextViews, a CheckBox and a Button, it binds a
 * Material TextInputEditText and its TextInputLayout as two separate fields. inflate builds the
 * view tree and passes its root to bind. bind looks up each view by id in a fixed order, builds
 * the binding if all are found, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.pelmeria.tnsmobile.R;

public final class FragmentDigitalReceiptDisconnectEmailBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as FrameLayout because bind casts the root to that type; getRoot
   * is the only way to reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fragmentDigitalReceiptDisconnectEmailAgreeTextView;

  @NonNull
  public final CheckBox fragmentDigitalReceiptDisconnectEmailCheckBox;

  @NonNull
  public final TextView fragmentDigitalReceiptDisconnectEmailCloseTextView;

  @NonNull
  public final Button fragmentDigitalReceiptDisconnectEmailDisconnectButton;

  /**
   * The edit text and its enclosing input layout are bound separately, so each needs its own id in
   * the layout.
   */
  @NonNull
  public final TextInputEditText fragmentDigitalReceiptDisconnectEmailInputEditText;

  /**
   * Looked up by its own id, independently of the edit text, even if the edit text sits inside it.
   */
  @NonNull
  public final TextInputLayout fragmentDigitalReceiptDisconnectEmailInputLayout;

  /**
   * Private, so the only caller is bind, and only after all six lookups have returned non-null
   * views.
   */
  private FragmentDigitalReceiptDisconnectEmailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fragmentDigitalReceiptDisconnectEmailAgreeTextView,
      @NonNull CheckBox fragmentDigitalReceiptDisconnectEmailCheckBox,
      @NonNull TextView fragmentDigitalReceiptDisconnectEmailCloseTextView,
      @NonNull Button fragmentDigitalReceiptDisconnectEmailDisconnectButton,
      @NonNull TextInputEditText fragmentDigitalReceiptDisconnectEmailInputEditText,
      @NonNull TextInputLayout fragmentDigitalReceiptDisconnectEmailInputLayout) {
    this.rootView = rootView;
    this.fragmentDigitalReceiptDisconnectEmailAgreeTextView = fragmentDigitalReceiptDisconnectEmailAgreeTextView;
    this.fragmentDigitalReceiptDisconnectEmailCheckBox = fragmentDigitalReceiptDisconnectEmailCheckBox;
    this.fragmentDigitalReceiptDisconnectEmailCloseTextView = fragmentDigitalReceiptDisconnectEmailCloseTextView;
    this.fragmentDigitalReceiptDisconnectEmailDisconnectButton = fragmentDigitalReceiptDisconnectEmailDisconnectButton;
    this.fragmentDigitalReceiptDisconnectEmailInputEditText = fragmentDigitalReceiptDisconnectEmailInputEditText;
    this.fragmentDigitalReceiptDisconnectEmailInputLayout = fragmentDigitalReceiptDisconnectEmailInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalReceiptDisconnectEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller attaches getRoot itself, and until
    // then the root's layout_ attributes have no parent to take effect in.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalReceiptDisconnectEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag makes inflate return the new root rather than the parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.fragment_digital_receipt_disconnect_email, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalReceiptDisconnectEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so leaving this block early keeps the id that returned
    // null for the message below.
    missingId: {
      id = R.id.fragment_digital_receipt_disconnect_email_agree_text_view;
      TextView fragmentDigitalReceiptDisconnectEmailAgreeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptDisconnectEmailAgreeTextView == null) {
        break missingId;
      }

      // The view under this id must be a CheckBox or a subclass, or the assignment throws a
      // ClassCastException instead of the NullPointerException used for missing views.
      id = R.id.fragment_digital_receipt_disconnect_email_check_box;
      CheckBox fragmentDigitalReceiptDisconnectEmailCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptDisconnectEmailCheckBox == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_disconnect_email_close_text_view;
      TextView fragmentDigitalReceiptDisconnectEmailCloseTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptDisconnectEmailCloseTextView == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_disconnect_email_disconnect_button;
      Button fragmentDigitalReceiptDisconnectEmailDisconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptDisconnectEmailDisconnectButton == null) {
        break missingId;
      }

      // The edit text is searched from the root like the other views, so it is found even though
      // it may be nested inside the input layout looked up next.
      id = R.id.fragment_digital_receipt_disconnect_email_input_edit_text;
      TextInputEditText fragmentDigitalReceiptDisconnectEmailInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptDisconnectEmailInputEditText == null) {
        break missingId;
      }

      id = R.id.fragment_digital_receipt_disconnect_email_input_layout;
      TextInputLayout fragmentDigitalReceiptDisconnectEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalReceiptDisconnectEmailInputLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws a ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentDigitalReceiptDisconnectEmailBinding((FrameLayout) rootView,
          fragmentDigitalReceiptDisconnectEmailAgreeTextView, fragmentDigitalReceiptDisconnectEmailCheckBox, fragmentDigitalReceiptDisconnectEmailCloseTextView, fragmentDigitalReceiptDisconnectEmailDisconnectButton,
          fragmentDigitalReceiptDisconnectEmailInputEditText, fragmentDigitalReceiptDisconnectEmailInputLayout);
    }
    // Example: if the first four views are found but the input edit text is not, id holds
    // R.id.fragment_digital_receipt_disconnect_email_input_edit_text, and the message ends with
    // id/fragment_digital_receipt_disconnect_email_input_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
