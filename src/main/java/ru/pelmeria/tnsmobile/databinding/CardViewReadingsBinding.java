/*
 * Binds the card_view_readings layout, a CardView root holding twenty-one child views of eight
 * widget classes, to final fields so callers reach them without repeated searches. inflate creates
 * the tree, optionally adds it to a parent and passes the new root to bind. bind looks up each
 * child by ID in field order, stops at the first absent one and reports its resource name;
 * otherwise it hands all of them to the private constructor. Every instance therefore refers to
 * one view tree in which all twenty-one IDs were found.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class CardViewReadingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is not one of the twenty-one looked-up fields because the search
   * in bind starts at the root's children.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field below is final and non-null for the life of the binding. Changing a view's
   * ID or class in the layout requires a matching change to that view's lookup in bind.
   */
  @NonNull
  public final FrameLayout cardViewAnimationFrameLayout;

  @NonNull
  public final TextView cardViewBalanceAddressTextView;

  /**
   * cardViewBodyLinearLayout and cardViewReadingsBodyLinearLayout come from different IDs,
   * card_view_body_linear_layout and card_view_readings_body_linear_layout, and are separate
   * views.
   */
  @NonNull
  public final LinearLayout cardViewBodyLinearLayout;

  @NonNull
  public final LinearLayout cardViewCardLinearLayout;

  @NonNull
  public final TextView cardViewDidNotGetInformationTextView;

  @NonNull
  public final TextView cardViewElBillSuccessTextView;

  @NonNull
  public final ImageView cardViewLineImageView;

  @NonNull
  public final TextView cardViewReadingsAddressTextView;

  @NonNull
  public final TextView cardViewReadingsAliasTextView;

  @NonNull
  public final ImageView cardViewReadingsAvatarImageView;

  @NonNull
  public final LinearLayout cardViewReadingsBodyLinearLayout;

  @NonNull
  public final Button cardViewReadingsChangeLsButton;

  @NonNull
  public final ImageButton cardViewReadingsEditAliasImageButton;

  @NonNull
  public final RelativeLayout cardViewReadingsEditReadingRelativeLayout;

  @NonNull
  public final TextView cardViewReadingsLsNumberTextView;

  @NonNull
  public final ImageButton cardViewReadingsRemoveCardImageButton;

  @NonNull
  public final LinearLayout cardViewReadingsTitleLinearLayout;

  @NonNull
  public final LinearLayout cardViewReadingsUndergroundLinearLayout;

  @NonNull
  public final Button cardViewReadingsUpdateButton;

  @NonNull
  public final ImageView cardViewReadingsUpdateImageView;

  @NonNull
  public final ProgressBar cardViewReadingsUpdateProgressBar;

  /**
   * Private so that only bind builds instances, after every argument has been checked for null;
   * the arguments arrive in the same order as the fields.
   */
  private CardViewReadingsBinding(@NonNull CardView rootView,
      @NonNull FrameLayout cardViewAnimationFrameLayout,
      @NonNull TextView cardViewBalanceAddressTextView,
      @NonNull LinearLayout cardViewBodyLinearLayout,
      @NonNull LinearLayout cardViewCardLinearLayout,
      @NonNull TextView cardViewDidNotGetInformationTextView,
      @NonNull TextView cardViewElBillSuccessTextView, @NonNull ImageView cardViewLineImageView,
      @NonNull TextView cardViewReadingsAddressTextView,
      @NonNull TextView cardViewReadingsAliasTextView,
      @NonNull ImageView cardViewReadingsAvatarImageView,
      @NonNull LinearLayout cardViewReadingsBodyLinearLayout,
      @NonNull Button cardViewReadingsChangeLsButton,
      @NonNull ImageButton cardViewReadingsEditAliasImageButton,
      @NonNull RelativeLayout cardViewReadingsEditReadingRelativeLayout,
      @NonNull TextView cardViewReadingsLsNumberTextView,
      @NonNull ImageButton cardViewReadingsRemoveCardImageButton,
      @NonNull LinearLayout cardViewReadingsTitleLinearLayout,
      @NonNull LinearLayout cardViewReadingsUndergroundLinearLayout,
      @NonNull Button cardViewReadingsUpdateButton,
      @NonNull ImageView cardViewReadingsUpdateImageView,
      @NonNull ProgressBar cardViewReadingsUpdateProgressBar) {
    this.rootView = rootView;
    this.cardViewAnimationFrameLayout = cardViewAnimationFrameLayout;
    this.cardViewBalanceAddressTextView = cardViewBalanceAddressTextView;
    this.cardViewBodyLinearLayout = cardViewBodyLinearLayout;
    this.cardViewCardLinearLayout = cardViewCardLinearLayout;
    this.cardViewDidNotGetInformationTextView = cardViewDidNotGetInformationTextView;
    this.cardViewElBillSuccessTextView = cardViewElBillSuccessTextView;
    this.cardViewLineImageView = cardViewLineImageView;
    this.cardViewReadingsAddressTextView = cardViewReadingsAddressTextView;
    this.cardViewReadingsAliasTextView = cardViewReadingsAliasTextView;
    this.cardViewReadingsAvatarImageView = cardViewReadingsAvatarImageView;
    this.cardViewReadingsBodyLinearLayout = cardViewReadingsBodyLinearLayout;
    this.cardViewReadingsChangeLsButton = cardViewReadingsChangeLsButton;
    this.cardViewReadingsEditAliasImageButton = cardViewReadingsEditAliasImageButton;
    this.cardViewReadingsEditReadingRelativeLayout = cardViewReadingsEditReadingRelativeLayout;
    this.cardViewReadingsLsNumberTextView = cardViewReadingsLsNumberTextView;
    this.cardViewReadingsRemoveCardImageButton = cardViewReadingsRemoveCardImageButton;
    this.cardViewReadingsTitleLinearLayout = cardViewReadingsTitleLinearLayout;
    this.cardViewReadingsUndergroundLinearLayout = cardViewReadingsUndergroundLinearLayout;
    this.cardViewReadingsUpdateButton = cardViewReadingsUpdateButton;
    this.cardViewReadingsUpdateImageView = cardViewReadingsUpdateImageView;
    this.cardViewReadingsUpdateProgressBar = cardViewReadingsUpdateProgressBar;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CardView return type, which Java allows for
   * overriding methods, so callers need no cast to reach CardView methods.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to be resolved
   * against and the tree is not attached anywhere; the caller adds it to a hierarchy later.
   */
  @NonNull
  public static CardViewReadingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewReadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the view. The attachToParent branch then adds it and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.card_view_readings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new CardView root whether or not it was attached, so the lookups search
    // the freshly inflated tree and not the rest of parent.
    return bind(root);
  }

  @NonNull
  public static CardViewReadingsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives a break and can be named
    // in the exception.
    int id;
    // Lookups run in the same order as the fields, so a layout missing several views reports only
    // the first of them in that order.
    missingId: {
      id = R.id.card_view_animation_frame_layout;
      // findChildViewById is generic, so the cast to FrameLayout happens on this assignment. A
      // view with this ID of an incompatible class throws ClassCastException instead of the
      // missing-view exception.
      FrameLayout cardViewAnimationFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAnimationFrameLayout == null) {
        break missingId;
      }

      id = R.id.card_view_balance_address_text_view;
      TextView cardViewBalanceAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBalanceAddressTextView == null) {
        break missingId;
      }

      id = R.id.card_view_body_linear_layout;
      LinearLayout cardViewBodyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBodyLinearLayout == null) {
        break missingId;
      }

      id = R.id.card_view_card_linear_layout;
      LinearLayout cardViewCardLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCardLinearLayout == null) {
        break missingId;
      }

      id = R.id.card_view_did_not_get_information_text_view;
      TextView cardViewDidNotGetInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDidNotGetInformationTextView == null) {
        break missingId;
      }

      id = R.id.card_view_el_bill_success_text_view;
      TextView cardViewElBillSuccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewElBillSuccessTextView == null) {
        break missingId;
      }

      id = R.id.card_view_line_image_view;
      ImageView cardViewLineImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLineImageView == null) {
        break missingId;
      }

      id = R.id.card_view_readings_address_text_view;
      TextView cardViewReadingsAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsAddressTextView == null) {
        break missingId;
      }

      id = R.id.card_view_readings_alias_text_view;
      TextView cardViewReadingsAliasTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsAliasTextView == null) {
        break missingId;
      }

      id = R.id.card_view_readings_avatar_image_view;
      ImageView cardViewReadingsAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsAvatarImageView == null) {
        break missingId;
      }

      id = R.id.card_view_readings_body_linear_layout;
      LinearLayout cardViewReadingsBodyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsBodyLinearLayout == null) {
        break missingId;
      }

      // The change and update controls are declared as Button and the edit-alias and remove
      // controls as ImageButton; each must match the widget class used for its ID in the layout.
      id = R.id.card_view_readings_change_ls_button;
      Button cardViewReadingsChangeLsButton = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsChangeLsButton == null) {
        break missingId;
      }

      id = R.id.card_view_readings_edit_alias_image_button;
      ImageButton cardViewReadingsEditAliasImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsEditAliasImageButton == null) {
        break missingId;
      }

      // Held as a RelativeLayout, unlike the other containers here, which are LinearLayout and
      // FrameLayout.
      id = R.id.card_view_readings_edit_reading_relative_layout;
      RelativeLayout cardViewReadingsEditReadingRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsEditReadingRelativeLayout == null) {
        break missingId;
      }

      id = R.id.card_view_readings_ls_number_text_view;
      TextView cardViewReadingsLsNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsLsNumberTextView == null) {
        break missingId;
      }

      id = R.id.card_view_readings_remove_card_image_button;
      ImageButton cardViewReadingsRemoveCardImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsRemoveCardImageButton == null) {
        break missingId;
      }

      id = R.id.card_view_readings_title_linear_layout;
      LinearLayout cardViewReadingsTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsTitleLinearLayout == null) {
        break missingId;
      }

      id = R.id.card_view_readings_underground_linear_layout;
      LinearLayout cardViewReadingsUndergroundLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsUndergroundLinearLayout == null) {
        break missingId;
      }

      id = R.id.card_view_readings_update_button;
      Button cardViewReadingsUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsUpdateButton == null) {
        break missingId;
      }

      id = R.id.card_view_readings_update_image_view;
      ImageView cardViewReadingsUpdateImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsUpdateImageView == null) {
        break missingId;
      }

      // Last of the twenty-one lookups; reaching the return below means every ID was found under
      // the root.
      id = R.id.card_view_readings_update_progress_bar;
      ProgressBar cardViewReadingsUpdateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReadingsUpdateProgressBar == null) {
        break missingId;
      }

      // The cast to CardView comes only after all lookups succeed, so a root that holds all
      // twenty-one views but is not a CardView fails here with ClassCastException.
      return new CardViewReadingsBinding((CardView) rootView, cardViewAnimationFrameLayout,
          cardViewBalanceAddressTextView, cardViewBodyLinearLayout, cardViewCardLinearLayout,
          cardViewDidNotGetInformationTextView, cardViewElBillSuccessTextView, cardViewLineImageView,
          cardViewReadingsAddressTextView, cardViewReadingsAliasTextView, cardViewReadingsAvatarImageView,
          cardViewReadingsBodyLinearLayout, cardViewReadingsChangeLsButton,
          cardViewReadingsEditAliasImageButton, cardViewReadingsEditReadingRelativeLayout,
          cardViewReadingsLsNumberTextView, cardViewReadingsRemoveCardImageButton,
          cardViewReadingsTitleLinearLayout, cardViewReadingsUndergroundLinearLayout,
          cardViewReadingsUpdateButton, cardViewReadingsUpdateImageView,
          cardViewReadingsUpdateProgressBar);
    }
    // Reached only through a break. For example, if the layout lacks card_view_line_image_view,
    // the first six lookups succeed and id holds R.id.card_view_line_image_view, so the message
    // reads "Missing required view with ID: <package>:id/card_view_line_image_view".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null is dereferenced, so callers that catch
    // missing-view failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
