/*
 * Turns the theme-choice ticket layout into a holder of typed view references. inflate builds the
 * tree from R.layout.fragment_ticket_choose_theme and hands its root to bind. bind looks up four
 * children by id, reuses the root itself as ticketChooseThemeLayout, then calls the private
 * constructor. If any lookup fails, bind throws naming the first absent id, so every instance has
 * all fields set.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentTicketChooseThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerChooseTheme;

  @NonNull
  public final TextView headerChooseThemeTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Alias of the root, filled by a cast in bind; ticketThemeLayout below is a separate child found
   * by id.
   */
  @NonNull
  public final LinearLayout ticketChooseThemeLayout;

  @NonNull
  public final LinearLayout ticketThemeLayout;

  private FragmentTicketChooseThemeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerChooseTheme, @NonNull TextView headerChooseThemeTitle,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout ticketChooseThemeLayout,
      @NonNull LinearLayout ticketThemeLayout) {
    this.rootView = rootView;
    this.headerChooseTheme = headerChooseTheme;
    this.headerChooseThemeTitle = headerChooseThemeTitle;
    this.scrollView = scrollView;
    this.ticketChooseThemeLayout = ticketChooseThemeLayout;
    this.ticketThemeLayout = ticketThemeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketChooseThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketChooseThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value the layout root, which bind needs;
    // attaching is left to the addView below, and the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_ticket_choose_theme, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this throws
      // NullPointerException before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketChooseThemeBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.header_choose_theme;
      LinearLayout headerChooseTheme = ViewBindings.findChildViewById(rootView, id);
      if (headerChooseTheme == null) {
        break missingId;
      }

      id = R.id.header_choose_theme_title;
      TextView headerChooseThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerChooseThemeTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Each id is searched only under this root, so scroll_view here and in the other ticket
      // layouts resolves to different views.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the first three
      // lookups have succeeded and before ticket_theme_layout is checked.
      LinearLayout ticketChooseThemeLayout = (LinearLayout) rootView;

      id = R.id.ticket_theme_layout;
      LinearLayout ticketThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketThemeLayout == null) {
        break missingId;
      }

      return new FragmentTicketChooseThemeBinding((LinearLayout) rootView, headerChooseTheme,
          headerChooseThemeTitle, scrollView, ticketChooseThemeLayout, ticketThemeLayout);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null; with
    // several absent, the earliest in order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
