/*
 * Binds fragment_delegation_add_ls_step1, whose root is a FrameLayout, to eight typed fields:
 * seven children found by ID and the root itself exposed as fragmentDelegationAddLsStep1. inflate
 * creates the tree without attaching it, optionally adds it to a parent, and passes it to bind.
 * bind checks the seven lookups in order and throws NullPointerException naming the first absent
 * ID, so a returned binding has every field set.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentDelegationAddLsStep1Binding implements ViewBinding {
  /**
   * The same FrameLayout is also held in fragmentDelegationAddLsStep1. getRoot() returns this
   * reference, and the two always point to one view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields that start with an upper-case letter follow the case of their IDs as written, for
   * example DelegationAddLsStep1Fragment_Icon with the underscore dropped.
   */
  @NonNull
  public final ImageView DelegationAddLsStep1FragmentIcon;

  @NonNull
  public final LinearLayout DelegationAddLsStep1FragmentNoKvitMessage;

  @NonNull
  public final TextView DelegationAddLsStep1FragmentNoKvitMessageText;

  @NonNull
  public final LinearLayout fragmentDelegationAddLsLlStep1;

  /**
   * This is the root view itself, not a child. bind takes it by casting rootView, so it is
   * identical to what getRoot() returns.
   */
  @NonNull
  public final FrameLayout fragmentDelegationAddLsStep1;

  @NonNull
  public final Button fragmentDelegationStep1BNext;

  @NonNull
  public final FieldView fragmentDelegationStep1FvLS;

  @NonNull
  public final TextView fragmentDelegationStep1TvHeader;

  /**
   * Stores the references without checks. bind has already made sure every lookup returned a view
   * and that the root is a FrameLayout.
   */
  private FragmentDelegationAddLsStep1Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView DelegationAddLsStep1FragmentIcon,
      @NonNull LinearLayout DelegationAddLsStep1FragmentNoKvitMessage,
      @NonNull TextView DelegationAddLsStep1FragmentNoKvitMessageText,
      @NonNull LinearLayout fragmentDelegationAddLsLlStep1,
      @NonNull FrameLayout fragmentDelegationAddLsStep1,
      @NonNull Button fragmentDelegationStep1BNext, @NonNull FieldView fragmentDelegationStep1FvLS,
      @NonNull TextView fragmentDelegationStep1TvHeader) {
    this.rootView = rootView;
    this.DelegationAddLsStep1FragmentIcon = DelegationAddLsStep1FragmentIcon;
    this.DelegationAddLsStep1FragmentNoKvitMessage = DelegationAddLsStep1FragmentNoKvitMessage;
    this.DelegationAddLsStep1FragmentNoKvitMessageText = DelegationAddLsStep1FragmentNoKvitMessageText;
    this.fragmentDelegationAddLsLlStep1 = fragmentDelegationAddLsLlStep1;
    this.fragmentDelegationAddLsStep1 = fragmentDelegationAddLsStep1;
    this.fragmentDelegationStep1BNext = fragmentDelegationStep1BNext;
    this.fragmentDelegationStep1FvLS = fragmentDelegationStep1FvLS;
    this.fragmentDelegationStep1TvHeader = fragmentDelegationStep1TvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDelegationAddLsStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static FragmentDelegationAddLsStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; when parent is
    // given, it only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_delegation_add_ls_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelegationAddLsStep1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id first, so a break leaves id naming the child that was not found, and no
    // later child is checked.
    missingId: {
      id = R.id.DelegationAddLsStep1Fragment_Icon;
      ImageView DelegationAddLsStep1FragmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (DelegationAddLsStep1FragmentIcon == null) {
        break missingId;
      }

      id = R.id.DelegationAddLsStep1Fragment_NoKvitMessage;
      LinearLayout DelegationAddLsStep1FragmentNoKvitMessage = ViewBindings.findChildViewById(rootView, id);
      if (DelegationAddLsStep1FragmentNoKvitMessage == null) {
        break missingId;
      }

      // Example: if the message text view is missing, the icon and message layout are found. id is
      // then set to DelegationAddLsStep1Fragment_NoKvitMessageText, the lookup returns null, and
      // the exception names that ID.
      id = R.id.DelegationAddLsStep1Fragment_NoKvitMessageText;
      TextView DelegationAddLsStep1FragmentNoKvitMessageText = ViewBindings.findChildViewById(rootView, id);
      if (DelegationAddLsStep1FragmentNoKvitMessageText == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_add_ls_ll_step1;
      LinearLayout fragmentDelegationAddLsLlStep1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationAddLsLlStep1 == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no lookup or null check. If the root is not a
      // FrameLayout, ClassCastException is thrown here, before the button, FieldView and header
      // lookups run.
      FrameLayout fragmentDelegationAddLsStep1 = (FrameLayout) rootView;

      id = R.id.fragment_delegation_step1_b_next;
      Button fragmentDelegationStep1BNext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationStep1BNext == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_step1_fv_LS;
      // The found view is cast to FieldView on assignment, so the layout element must be a
      // FieldView or a subclass, or bind fails with ClassCastException instead of reporting a
      // missing ID.
      FieldView fragmentDelegationStep1FvLS = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationStep1FvLS == null) {
        break missingId;
      }

      id = R.id.fragment_delegation_step1_tv_header;
      TextView fragmentDelegationStep1TvHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDelegationStep1TvHeader == null) {
        break missingId;
      }

      // This cast repeats the one already done for fragmentDelegationAddLsStep1, so it cannot fail
      // by this point.
      return new FragmentDelegationAddLsStep1Binding((FrameLayout) rootView,
          DelegationAddLsStep1FragmentIcon, DelegationAddLsStep1FragmentNoKvitMessage,
          DelegationAddLsStep1FragmentNoKvitMessageText, fragmentDelegationAddLsLlStep1,
          fragmentDelegationAddLsStep1, fragmentDelegationStep1BNext, fragmentDelegationStep1FvLS,
          fragmentDelegationStep1TvHeader);
    }
    // Converts the failed ID into its package:type/entry resource name, so the exception message
    // shows which element the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
