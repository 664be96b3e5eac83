/*
 * Gives typed access to a title text view and a RecyclerView inside a layout whose root is a
 * LinearLayout. Both inflate overloads end in bind, which finds the two children by id and wraps
 * them together with the root. If either child is missing, binding fails at once instead of
 * returning a partial binding.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class NewFragmentTicketChooseThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no adapter on the list; the caller has to supply one after binding.
   */
  @NonNull
  public final RecyclerView newFragmentChooseThemeRecyclerView;

  @NonNull
  public final TextView newFragmentChooseThemeTitle;

  private NewFragmentTicketChooseThemeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView newFragmentChooseThemeRecyclerView,
      @NonNull TextView newFragmentChooseThemeTitle) {
    this.rootView = rootView;
    this.newFragmentChooseThemeRecyclerView = newFragmentChooseThemeRecyclerView;
    this.newFragmentChooseThemeTitle = newFragmentChooseThemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentTicketChooseThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentTicketChooseThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the root gets layout parameters from parent
    // but stays detached.
    View root = inflater.inflate(R.layout.new_fragment_ticket_choose_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentTicketChooseThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if both children are missing the exception names
      // the recycler view's id.
      id = R.id.new_fragment_choose_theme_recycler_view;
      RecyclerView newFragmentChooseThemeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newFragmentChooseThemeRecyclerView == null) {
        break missingId;
      }

      id = R.id.new_fragment_choose_theme_title;
      TextView newFragmentChooseThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (newFragmentChooseThemeTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other type raises
      // ClassCastException here.
      return new NewFragmentTicketChooseThemeBinding((LinearLayout) rootView,
          newFragmentChooseThemeRecyclerView, newFragmentChooseThemeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a binding with absent
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
