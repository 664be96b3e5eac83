/*
 * Connects the fragment_edit_alias layout to typed fields. inflate builds the tree, and bind finds
 * a FieldView and a TextView by id and keeps them with the FrameLayout root. The lookup's result
 * is assigned to FieldView, so the view under that id must be a FieldView or the assignment throws
 * ClassCastException.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

public final class FragmentEditAliasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FieldView aliasFvieldView;

  @NonNull
  public final TextView textView2;

  private FragmentEditAliasBinding(@NonNull FrameLayout rootView,
      @NonNull FieldView aliasFvieldView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.aliasFvieldView = aliasFvieldView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false and attaching, when asked, is done by addView, because inflating
    // with attachToRoot true returns the parent rather than the layout's own root that bind needs.
    View root = inflater.inflate(R.layout.fragment_edit_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAliasBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.alias_fvield_view;
      FieldView aliasFvieldView = ViewBindings.findChildViewById(rootView, id);
      if (aliasFvieldView == null) {
        break missingId;
      }

      // Checked second, so it is reported only when the field view was found.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new FragmentEditAliasBinding((FrameLayout) rootView, aliasFvieldView, textView2);
    }
    // Turns the failed id into its resource name, for example one ending in id/textView2, so the
    // exception points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
