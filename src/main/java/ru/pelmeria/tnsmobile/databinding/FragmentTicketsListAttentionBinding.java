/*
 * Wraps the fragment_tickets_list_attention layout, whose root is a LinearLayout, in a holder
 * exposing that root plus a header TextView and a message TextView. inflate hands the new view to
 * bind, which requires both text views to be present and throws NullPointerException naming the
 * first one that is not.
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

public final class FragmentTicketsListAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, made public because bind passes the cast root for both
   * fields.
   */
  @NonNull
  public final LinearLayout fragmentTicketsListAttention;

  @NonNull
  public final TextView fragmentTicketsListAttentionHeader;

  @NonNull
  public final TextView fragmentTicketsListAttentionMessage;

  private FragmentTicketsListAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentTicketsListAttention,
      @NonNull TextView fragmentTicketsListAttentionHeader,
      @NonNull TextView fragmentTicketsListAttentionMessage) {
    this.rootView = rootView;
    this.fragmentTicketsListAttention = fragmentTicketsListAttention;
    this.fragmentTicketsListAttentionHeader = fragmentTicketsListAttentionHeader;
    this.fragmentTicketsListAttentionMessage = fragmentTicketsListAttentionMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketsListAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsListAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, and a true value with a null parent throws when
    // addView is called.
    View root = inflater.inflate(R.layout.fragment_tickets_list_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketsListAttentionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    LinearLayout fragmentTicketsListAttention = (LinearLayout) rootView;
    int id;
    // The root cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when both children exist.
    missingId: {
      id = R.id.fragment_tickets_list_attention_header;
      TextView fragmentTicketsListAttentionHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketsListAttentionHeader == null) {
        break missingId;
      }

      id = R.id.fragment_tickets_list_attention_message;
      TextView fragmentTicketsListAttentionMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketsListAttentionMessage == null) {
        break missingId;
      }

      return new FragmentTicketsListAttentionBinding((LinearLayout) rootView,
          fragmentTicketsListAttention, fragmentTicketsListAttentionHeader,
          fragmentTicketsListAttentionMessage);
    }
    // id holds whichever lookup broke out. If the header is missing, the message is never searched
    // and the header's name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
