/*
 * Binds the fragment_register_step3 layout: three FieldView inputs, a Button, two TextViews and
 * two LinearLayouts. inflate builds the tree and defers to bind. bind resolves the children in a
 * fixed order, takes registerLayout as the root instead of looking it up, and throws a
 * NullPointerException naming the first missing id. The field_email and field_email_repeat ids are
 * the same ones the fragment_register_old binding looks up, each resolved against its own layout.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentRegisterStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FieldView fieldEmail;

  @NonNull
  public final FieldView fieldEmailRepeat;

  @NonNull
  public final FieldView fragmentRegisterFieldPayment;

  @NonNull
  public final Button fragmentRegisterRegisterButton;

  @NonNull
  public final TextView fragmentRegisterStep3Attention;

  @NonNull
  public final TextView fragmentRegisterStep3Ls;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout registerLayout;

  @NonNull
  public final LinearLayout registerScrollLayout;

  /**
   * The argument order must match the lookups in bind. Two FieldViews for email and two TextViews
   * sit side by side, and swapping them would compile.
   */
  private FragmentRegisterStep3Binding(@NonNull LinearLayout rootView,
      @NonNull FieldView fieldEmail, @NonNull FieldView fieldEmailRepeat,
      @NonNull FieldView fragmentRegisterFieldPayment,
      @NonNull Button fragmentRegisterRegisterButton,
      @NonNull TextView fragmentRegisterStep3Attention,
      @NonNull TextView fragmentRegisterStep3Ls, @NonNull LinearLayout registerLayout,
      @NonNull LinearLayout registerScrollLayout) {
    this.rootView = rootView;
    this.fieldEmail = fieldEmail;
    this.fieldEmailRepeat = fieldEmailRepeat;
    this.fragmentRegisterFieldPayment = fragmentRegisterFieldPayment;
    this.fragmentRegisterRegisterButton = fragmentRegisterRegisterButton;
    this.fragmentRegisterStep3Attention = fragmentRegisterStep3Attention;
    this.fragmentRegisterStep3Ls = fragmentRegisterStep3Ls;
    this.registerLayout = registerLayout;
    this.registerScrollLayout = registerScrollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches it, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups go field_email, field_email_repeat, fragment_register_field_payment, the register
    // button, the attention and ls TextViews, then register_scroll_layout. If only
    // register_scroll_layout were missing, the exception would come after six successful lookups
    // and name it.
    missingId: {
      id = R.id.field_email;
      FieldView fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.field_email_repeat;
      FieldView fieldEmailRepeat = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmailRepeat == null) {
        break missingId;
      }

      id = R.id.fragment_register_field_payment;
      FieldView fragmentRegisterFieldPayment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterFieldPayment == null) {
        break missingId;
      }

      id = R.id.fragment_register_register_button;
      // A view under this id that is not a Button fails the assignment with ClassCastException
      // rather than returning null.
      Button fragmentRegisterRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterRegisterButton == null) {
        break missingId;
      }

      id = R.id.fragment_register_step3_attention;
      TextView fragmentRegisterStep3Attention = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterStep3Attention == null) {
        break missingId;
      }

      id = R.id.fragment_register_step3_ls;
      TextView fragmentRegisterStep3Ls = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterStep3Ls == null) {
        break missingId;
      }

      // No lookup, so id keeps the previous value; this cannot be misreported, because no break
      // follows before id is reassigned.
      LinearLayout registerLayout = (LinearLayout) rootView;

      id = R.id.register_scroll_layout;
      LinearLayout registerScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerScrollLayout == null) {
        break missingId;
      }

      return new FragmentRegisterStep3Binding((LinearLayout) rootView, fieldEmail, fieldEmailRepeat,
          fragmentRegisterFieldPayment, fragmentRegisterRegisterButton,
          fragmentRegisterStep3Attention, fragmentRegisterStep3Ls, registerLayout,
          registerScrollLayout);
    }
    // Only reached through a break; the resource name makes the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
