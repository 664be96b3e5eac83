/*
 * Binds the rating dialog layout, whose LinearLayout root holds sixteen required views: buttons,
 * text views, image views, a RatingBar, a Material TextInputLayout, a FixedTextInputEditText and
 * three nested LinearLayouts. inflate builds the tree from the layout resource and passes it to
 * bind. bind looks up all sixteen ids in a fixed order and calls the private constructor only
 * after every lookup succeeds. The fields are final, so each always refers to the view found at
 * bind time, and callers read views from them instead of searching by id.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FixedTextInputEditText;

public final class DialogRatingBinding implements ViewBinding {
  /**
   * This is the dialog root itself: getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ratingDialogBodyRateEvaluationButton;

  @NonNull
  public final TextView ratingDialogBodyRateEvaluationLaterButtonTextView;

  @NonNull
  public final ImageView ratingDialogBodyRateImageTitleImageView;

  /**
   * One of three LinearLayout groups, alongside ratingDialogBodyReviewLinearLayout and
   * ratingDialogThanksLayoutLinearLayout. All three are bound at once whatever their visibility,
   * since the lookup does not look at visibility.
   */
  @NonNull
  public final LinearLayout ratingDialogBodyRateLinearLayout;

  @NonNull
  public final RatingBar ratingDialogBodyRateRatingBar;

  @NonNull
  public final TextView ratingDialogBodyRateScoreTextVew;

  @NonNull
  public final TextView ratingDialogBodyRateTextTitleTextView;

  @NonNull
  public final TextView ratingDialogBodyReviewCloseWindowTextView;

  @NonNull
  public final LinearLayout ratingDialogBodyReviewLinearLayout;

  @NonNull
  public final Button ratingDialogBodyReviewSendEvaluationButton;

  @NonNull
  public final TextView ratingDialogBodyReviewTextTitleTextView;

  /**
   * Declared as the project class FixedTextInputEditText rather than a platform type, so the
   * layout must use that class for this id.
   */
  @NonNull
  public final FixedTextInputEditText ratingDialogBodyReviewTypingTextInputEditText;

  /**
   * Looked up by its own id rather than reached through the edit field above, so both ids must be
   * present in the layout.
   */
  @NonNull
  public final TextInputLayout ratingDialogBodyReviewTypingTextInputLayout;

  @NonNull
  public final TextView ratingDialogBodyThanksCloseTextView;

  @NonNull
  public final ImageView ratingDialogBodyThanksImageTitleImageView;

  @NonNull
  public final LinearLayout ratingDialogThanksLayoutLinearLayout;

  /**
   * Parameters arrive in the same order as the lookups in bind, and bind has already checked each
   * one for null.
   */
  private DialogRatingBinding(@NonNull LinearLayout rootView,
      @NonNull Button ratingDialogBodyRateEvaluationButton,
      @NonNull TextView ratingDialogBodyRateEvaluationLaterButtonTextView,
      @NonNull ImageView ratingDialogBodyRateImageTitleImageView,
      @NonNull LinearLayout ratingDialogBodyRateLinearLayout,
      @NonNull RatingBar ratingDialogBodyRateRatingBar,
      @NonNull TextView ratingDialogBodyRateScoreTextVew,
      @NonNull TextView ratingDialogBodyRateTextTitleTextView,
      @NonNull TextView ratingDialogBodyReviewCloseWindowTextView,
      @NonNull LinearLayout ratingDialogBodyReviewLinearLayout,
      @NonNull Button ratingDialogBodyReviewSendEvaluationButton,
      @NonNull TextView ratingDialogBodyReviewTextTitleTextView,
      @NonNull FixedTextInputEditText ratingDialogBodyReviewTypingTextInputEditText,
      @NonNull TextInputLayout ratingDialogBodyReviewTypingTextInputLayout,
      @NonNull TextView ratingDialogBodyThanksCloseTextView,
      @NonNull ImageView ratingDialogBodyThanksImageTitleImageView,
      @NonNull LinearLayout ratingDialogThanksLayoutLinearLayout) {
    this.rootView = rootView;
    // Each found view is stored as it is, with no further checks, so the fields and the layout's
    // views are the same objects.
    this.ratingDialogBodyRateEvaluationButton = ratingDialogBodyRateEvaluationButton;
    this.ratingDialogBodyRateEvaluationLaterButtonTextView = ratingDialogBodyRateEvaluationLaterButtonTextView;
    this.ratingDialogBodyRateImageTitleImageView = ratingDialogBodyRateImageTitleImageView;
    this.ratingDialogBodyRateLinearLayout = ratingDialogBodyRateLinearLayout;
    this.ratingDialogBodyRateRatingBar = ratingDialogBodyRateRatingBar;
    this.ratingDialogBodyRateScoreTextVew = ratingDialogBodyRateScoreTextVew;
    this.ratingDialogBodyRateTextTitleTextView = ratingDialogBodyRateTextTitleTextView;
    this.ratingDialogBodyReviewCloseWindowTextView = ratingDialogBodyReviewCloseWindowTextView;
    this.ratingDialogBodyReviewLinearLayout = ratingDialogBodyReviewLinearLayout;
    this.ratingDialogBodyReviewSendEvaluationButton = ratingDialogBodyReviewSendEvaluationButton;
    this.ratingDialogBodyReviewTextTitleTextView = ratingDialogBodyReviewTextTitleTextView;
    this.ratingDialogBodyReviewTypingTextInputEditText = ratingDialogBodyReviewTypingTextInputEditText;
    this.ratingDialogBodyReviewTypingTextInputLayout = ratingDialogBodyReviewTypingTextInputLayout;
    this.ratingDialogBodyThanksCloseTextView = ratingDialogBodyThanksCloseTextView;
    this.ratingDialogBodyThanksImageTitleImageView = ratingDialogBodyThanksImageTitleImageView;
    this.ratingDialogThanksLayoutLinearLayout = ratingDialogThanksLayoutLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, typed narrowly so callers get LinearLayout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no parent and can be handed to a dialog as its
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, and parent, if any, only provides layout params.
    // The optional add below keeps the return value the layout's own root. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, on a break, id names exactly the view that
      // was not found.
      id = R.id.rating_dialog_body_rate_evaluation_button;
      Button ratingDialogBodyRateEvaluationButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyRateEvaluationButton == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_rate_evaluation_later_button_text_view;
      TextView ratingDialogBodyRateEvaluationLaterButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyRateEvaluationLaterButtonTextView == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_rate_image_title_image_view;
      ImageView ratingDialogBodyRateImageTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyRateImageTitleImageView == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_rate_linear_layout;
      LinearLayout ratingDialogBodyRateLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyRateLinearLayout == null) {
        break missingId;
      }

      // If the layout lacks the rating bar, the first four lookups pass and this fifth one returns
      // null and breaks out. The remaining eleven ids are never searched, and the error names
      // rating_dialog_body_rate_ratingBar.
      id = R.id.rating_dialog_body_rate_ratingBar;
      RatingBar ratingDialogBodyRateRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyRateRatingBar == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_rate_score_text_vew;
      TextView ratingDialogBodyRateScoreTextVew = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyRateScoreTextVew == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_rate_text_title_text_view;
      TextView ratingDialogBodyRateTextTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyRateTextTitleTextView == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_review_close_window_text_view;
      TextView ratingDialogBodyReviewCloseWindowTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyReviewCloseWindowTextView == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_review_linear_layout;
      LinearLayout ratingDialogBodyReviewLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyReviewLinearLayout == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_review_send_evaluation_button;
      Button ratingDialogBodyReviewSendEvaluationButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyReviewSendEvaluationButton == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_review_text_title_text_view;
      TextView ratingDialogBodyReviewTextTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyReviewTextTitleTextView == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_review_typing_text_input_edit_text;
      // A view with this id but a different class makes this assignment throw ClassCastException
      // rather than reaching the missing-view error.
      FixedTextInputEditText ratingDialogBodyReviewTypingTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyReviewTypingTextInputEditText == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_review_typing_text_input_layout;
      TextInputLayout ratingDialogBodyReviewTypingTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyReviewTypingTextInputLayout == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_thanks_close_text_view;
      TextView ratingDialogBodyThanksCloseTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyThanksCloseTextView == null) {
        break missingId;
      }

      id = R.id.rating_dialog_body_thanks_image_title_image_view;
      ImageView ratingDialogBodyThanksImageTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogBodyThanksImageTitleImageView == null) {
        break missingId;
      }

      id = R.id.rating_dialog_thanks_layout_linear_layout;
      LinearLayout ratingDialogThanksLayoutLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogThanksLayoutLinearLayout == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. A root of another type throws ClassCastException
      // here, only after all sixteen children were found.
      return new DialogRatingBinding((LinearLayout) rootView, ratingDialogBodyRateEvaluationButton,
          ratingDialogBodyRateEvaluationLaterButtonTextView,
          ratingDialogBodyRateImageTitleImageView, ratingDialogBodyRateLinearLayout,
          ratingDialogBodyRateRatingBar, ratingDialogBodyRateScoreTextVew,
          ratingDialogBodyRateTextTitleTextView, ratingDialogBodyReviewCloseWindowTextView,
          ratingDialogBodyReviewLinearLayout, ratingDialogBodyReviewSendEvaluationButton,
          ratingDialogBodyReviewTextTitleTextView, ratingDialogBodyReviewTypingTextInputEditText,
          ratingDialogBodyReviewTypingTextInputLayout, ratingDialogBodyThanksCloseTextView,
          ratingDialogBodyThanksImageTitleImageView, ratingDialogThanksLayoutLinearLayout);
    }
    // getResourceName turns the failing int id into a name of the form package:id/entry, so the
    // NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
