/*
 * Binds the delegation options layout, which has a FrameLayout root with a management switch and
 * four text views. inflate produces the root and calls bind. bind finds all five children by id,
 * in a fixed order, and returns a binding whose final fields hold them. If any child is missing,
 * bind throws a NullPointerException that names the first one it could not find.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentOptionsCanDelegateBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the given view to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fragmentOptionsTvUnlinkDelegationSlave;

  /**
   * The switch is the only SwitchCompat here; the other four children are plain TextViews.
   */
  @NonNull
  public final SwitchCompat optionsDelegationManagementSwitch;

  @NonNull
  public final TextView tvOptionsDelegationNote;

  @NonNull
  public final TextView tvOptionsDelegationSlaveAttention;

  @NonNull
  public final TextView tvOptionsDelegationSlaveText;

  private FragmentOptionsCanDelegateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fragmentOptionsTvUnlinkDelegationSlave,
      @NonNull SwitchCompat optionsDelegationManagementSwitch,
      @NonNull TextView tvOptionsDelegationNote,
      @NonNull TextView tvOptionsDelegationSlaveAttention,
      @NonNull TextView tvOptionsDelegationSlaveText) {
    this.rootView = rootView;
    this.fragmentOptionsTvUnlinkDelegationSlave = fragmentOptionsTvUnlinkDelegationSlave;
    this.optionsDelegationManagementSwitch = optionsDelegationManagementSwitch;
    this.tvOptionsDelegationNote = tvOptionsDelegationNote;
    this.tvOptionsDelegationSlaveAttention = tvOptionsDelegationSlaveAttention;
    this.tvOptionsDelegationSlaveText = tvOptionsDelegationSlaveText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsCanDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsCanDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false for the inflater; the explicit addView attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_options_can_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsCanDelegateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups go in order, with id updated before each one, so a break leaves id set to the
      // missing child's id and skips all later checks.
      id = R.id.fragment_options_tv_unlink_delegation_slave;
      TextView fragmentOptionsTvUnlinkDelegationSlave = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOptionsTvUnlinkDelegationSlave == null) {
        break missingId;
      }

      id = R.id.options_delegation_management_switch;
      SwitchCompat optionsDelegationManagementSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionsDelegationManagementSwitch == null) {
        break missingId;
      }

      id = R.id.tv_options_delegation_note;
      TextView tvOptionsDelegationNote = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsDelegationNote == null) {
        break missingId;
      }

      id = R.id.tv_options_delegation_slave_attention;
      TextView tvOptionsDelegationSlaveAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsDelegationSlaveAttention == null) {
        break missingId;
      }

      id = R.id.tv_options_delegation_slave_text;
      TextView tvOptionsDelegationSlaveText = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsDelegationSlaveText == null) {
        break missingId;
      }

      // Reached only when all five children are present; the root cast assumes a FrameLayout.
      return new FragmentOptionsCanDelegateBinding((FrameLayout) rootView,
          fragmentOptionsTvUnlinkDelegationSlave, optionsDelegationManagementSwitch,
          tvOptionsDelegationNote, tvOptionsDelegationSlaveAttention, tvOptionsDelegationSlaveText);
    }
    // The reported name comes from the last id tried. For example, if tv_options_delegation_note
    // is absent, the message names that id even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
