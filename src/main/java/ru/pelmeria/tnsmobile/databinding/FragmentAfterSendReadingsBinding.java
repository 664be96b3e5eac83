/*
 * Holds typed references to the views of the fragment_after_send_readings layout, so callers reach
 * each widget through a field instead of repeated ID lookups. Either inflate overload inflates
 * that layout and passes its root to bind. bind looks up every required child by ID, stops at the
 * first one that is absent, and otherwise hands them all to the private constructor. Because bind
 * is the only way to build an instance, a binding exists only when every lookup succeeded, so none
 * of its public fields is null. The root view must be a RelativeLayout, and that one object backs
 * both getRoot and afterSendReadingsLayoutRoot.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.FiscalReceiptSpoiler;
import ru.pelmeria.tnsmobile.addons.HelpTooltip;
import ru.pelmeria.tnsmobile.addons.SpoilerView;

/**
 * Every field is final and set once in the constructor, so the binding keeps pointing at the tree
 * it was built from; a re-inflated layout needs a new bind call.
 */
public final class FragmentAfterSendReadingsBinding implements ViewBinding {
  /**
   * Outermost view of the layout as passed to bind; it is private and reached only through
   * getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout additionalToolbar;

  @NonNull
  public final ImageView additionalToolbarImage;

  @NonNull
  public final TextView additionalToolbarTitle;

  @NonNull
  public final LinearLayout afterSendReadingsLayout;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot return
   * the same RelativeLayout instance.
   */
  @NonNull
  public final RelativeLayout afterSendReadingsLayoutRoot;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final ImageView closeFragment;

  @NonNull
  public final TextView divider;

  /**
   * Custom view class from the addons package; bind checks only that a view with this ID exists
   * under the root and can be cast to FiscalReceiptSpoiler.
   */
  @NonNull
  public final FiscalReceiptSpoiler fiscalReceiptSpoiler;

  @NonNull
  public final TextView fragmentAfterSendReadingsIncludeIpu;

  @NonNull
  public final TextView fragmentAfterSendReadingsIncludeIpuLabel;

  @NonNull
  public final HelpTooltip fragmentAfterSendReadingsIncludeIpuTooltip;

  /**
   * Declared as SwitchCompat even though the name ends in CheckBox; the matching lookup in bind
   * casts to SwitchCompat, so the layout element with this ID must be a SwitchCompat or a subclass
   * of it.
   */
  @NonNull
  public final SwitchCompat fragmentAfterSendReadingsIncludeNextMonthCheckBox;

  @NonNull
  public final TextView fragmentAfterSendReadingsIncludeOdn;

  @NonNull
  public final TextView fragmentAfterSendReadingsIncludeOdnLabel;

  @NonNull
  public final HelpTooltip fragmentAfterSendReadingsIncludeOdnTooltip;

  @NonNull
  public final RelativeLayout fragmentAfterSendReadingsPaymentBlock;

  @NonNull
  public final RelativeLayout fragmentAfterSendReadingsPaymentDataMistake;

  @NonNull
  public final TextView fragmentAfterSendReadingsPaymentDataMistakeHeader;

  @NonNull
  public final ImageView fragmentAfterSendReadingsPaymentDataMistakeIcon;

  @NonNull
  public final FieldView fragmentAfterSendReadingsPaymentEmailField;

  @NonNull
  public final Button fragmentAfterSendReadingsPaymentPaymentButton;

  @NonNull
  public final FieldView fragmentAfterSendReadingsPaymentSumFieldView;

  @NonNull
  public final TextView fragmentAfterSendReadingsRecalc;

  @NonNull
  public final TextView fragmentAfterSendReadingsRecalcLabel;

  @NonNull
  public final TextView fragmentAfterSendReadingsToPaySumm;

  @NonNull
  public final TextView fragmentAfterSendReadingsZadolzhennost;

  @NonNull
  public final TextView fragmentAfterSendReadingsZadolzhennostComment;

  @NonNull
  public final HelpTooltip fragmentAfterSendReadingsZadolzhennostDescription;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SpoilerView sendReadingsValue;

  @NonNull
  public final Button sendToEmailButton;

  /**
   * Private, so bind is the only caller; it just stores each reference in its field, with no
   * checks of its own, because bind has already turned every null lookup into an exception before
   * getting here.
   */
  private FragmentAfterSendReadingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout additionalToolbar, @NonNull ImageView additionalToolbarImage,
      @NonNull TextView additionalToolbarTitle, @NonNull LinearLayout afterSendReadingsLayout,
      @NonNull RelativeLayout afterSendReadingsLayoutRoot, @NonNull TextView attentionText,
      @NonNull ImageView closeFragment, @NonNull TextView divider,
      @NonNull FiscalReceiptSpoiler fiscalReceiptSpoiler,
      @NonNull TextView fragmentAfterSendReadingsIncludeIpu,
      @NonNull TextView fragmentAfterSendReadingsIncludeIpuLabel,
      @NonNull HelpTooltip fragmentAfterSendReadingsIncludeIpuTooltip,
      @NonNull SwitchCompat fragmentAfterSendReadingsIncludeNextMonthCheckBox,
      @NonNull TextView fragmentAfterSendReadingsIncludeOdn,
      @NonNull TextView fragmentAfterSendReadingsIncludeOdnLabel,
      @NonNull HelpTooltip fragmentAfterSendReadingsIncludeOdnTooltip,
      @NonNull RelativeLayout fragmentAfterSendReadingsPaymentBlock,
      @NonNull RelativeLayout fragmentAfterSendReadingsPaymentDataMistake,
      @NonNull TextView fragmentAfterSendReadingsPaymentDataMistakeHeader,
      @NonNull ImageView fragmentAfterSendReadingsPaymentDataMistakeIcon,
      @NonNull FieldView fragmentAfterSendReadingsPaymentEmailField,
      @NonNull Button fragmentAfterSendReadingsPaymentPaymentButton,
      @NonNull FieldView fragmentAfterSendReadingsPaymentSumFieldView,
      @NonNull TextView fragmentAfterSendReadingsRecalc,
      @NonNull TextView fragmentAfterSendReadingsRecalcLabel,
      @NonNull TextView fragmentAfterSendReadingsToPaySumm,
      @NonNull TextView fragmentAfterSendReadingsZadolzhennost,
      @NonNull TextView fragmentAfterSendReadingsZadolzhennostComment,
      @NonNull HelpTooltip fragmentAfterSendReadingsZadolzhennostDescription,
      @NonNull NestedScrollView scrollView, @NonNull SpoilerView sendReadingsValue,
      @NonNull Button sendToEmailButton) {
    this.rootView = rootView;
    this.additionalToolbar = additionalToolbar;
    this.additionalToolbarImage = additionalToolbarImage;
    this.additionalToolbarTitle = additionalToolbarTitle;
    this.afterSendReadingsLayout = afterSendReadingsLayout;
    this.afterSendReadingsLayoutRoot = afterSendReadingsLayoutRoot;
    this.attentionText = attentionText;
    this.closeFragment = closeFragment;
    this.divider = divider;
    this.fiscalReceiptSpoiler = fiscalReceiptSpoiler;
    this.fragmentAfterSendReadingsIncludeIpu = fragmentAfterSendReadingsIncludeIpu;
    this.fragmentAfterSendReadingsIncludeIpuLabel = fragmentAfterSendReadingsIncludeIpuLabel;
    this.fragmentAfterSendReadingsIncludeIpuTooltip = fragmentAfterSendReadingsIncludeIpuTooltip;
    this.fragmentAfterSendReadingsIncludeNextMonthCheckBox = fragmentAfterSendReadingsIncludeNextMonthCheckBox;
    this.fragmentAfterSendReadingsIncludeOdn = fragmentAfterSendReadingsIncludeOdn;
    this.fragmentAfterSendReadingsIncludeOdnLabel = fragmentAfterSendReadingsIncludeOdnLabel;
    this.fragmentAfterSendReadingsIncludeOdnTooltip = fragmentAfterSendReadingsIncludeOdnTooltip;
    this.fragmentAfterSendReadingsPaymentBlock = fragmentAfterSendReadingsPaymentBlock;
    this.fragmentAfterSendReadingsPaymentDataMistake = fragmentAfterSendReadingsPaymentDataMistake;
    this.fragmentAfterSendReadingsPaymentDataMistakeHeader = fragmentAfterSendReadingsPaymentDataMistakeHeader;
    this.fragmentAfterSendReadingsPaymentDataMistakeIcon = fragmentAfterSendReadingsPaymentDataMistakeIcon;
    this.fragmentAfterSendReadingsPaymentEmailField = fragmentAfterSendReadingsPaymentEmailField;
    this.fragmentAfterSendReadingsPaymentPaymentButton = fragmentAfterSendReadingsPaymentPaymentButton;
    this.fragmentAfterSendReadingsPaymentSumFieldView = fragmentAfterSendReadingsPaymentSumFieldView;
    this.fragmentAfterSendReadingsRecalc = fragmentAfterSendReadingsRecalc;
    this.fragmentAfterSendReadingsRecalcLabel = fragmentAfterSendReadingsRecalcLabel;
    this.fragmentAfterSendReadingsToPaySumm = fragmentAfterSendReadingsToPaySumm;
    this.fragmentAfterSendReadingsZadolzhennost = fragmentAfterSendReadingsZadolzhennost;
    this.fragmentAfterSendReadingsZadolzhennostComment = fragmentAfterSendReadingsZadolzhennostComment;
    this.fragmentAfterSendReadingsZadolzhennostDescription = fragmentAfterSendReadingsZadolzhennostDescription;
    this.scrollView = scrollView;
    this.sendReadingsValue = sendReadingsValue;
    this.sendToEmailButton = sendToEmailButton;
  }

  /**
   * Returns the view bind received, which for the inflate paths is the freshly inflated layout
   * root rather than any parent it was added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: with a null parent the inflated root gets no layout parameters
   * generated from a container and is not attached anywhere.
   */
  @NonNull
  public static FragmentAfterSendReadingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAfterSendReadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, so the parent only supplies
    // layout parameters and the inflater returns the layout root itself; with true it would return
    // the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_after_send_readings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on root alone, so the lookups and the root cast give the same result whether or
    // not root was just added to parent.
    return bind(root);
  }

  /**
   * Resolves each required view under rootView in the fixed order below and builds the binding.
   * Only the first ID whose lookup returns null is reported, even if several are absent. It can
   * also be used on a view inflated elsewhere, as long as that tree carries the same IDs and a
   * RelativeLayout root.
   */
  @NonNull
  public static FragmentAfterSendReadingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Labeled block: every break missingId skips the return and jumps to the error path after the
    // block. Code after the block therefore runs only when a lookup failed, and id then holds the
    // failing ID.
    missingId: {
      id = R.id.additional_toolbar;
      // findChildViewById searches the views below rootView, and the result is cast to the
      // declared local type at this assignment. A view with this ID but of another class therefore
      // throws ClassCastException instead of taking the missing-view path.
      RelativeLayout additionalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (additionalToolbar == null) {
        break missingId;
      }

      id = R.id.additional_toolbar_image;
      ImageView additionalToolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (additionalToolbarImage == null) {
        break missingId;
      }

      id = R.id.additional_toolbar_title;
      TextView additionalToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalToolbarTitle == null) {
        break missingId;
      }

      // Example: if the three earlier lookups succeed but after_send_readings_layout is absent, id
      // still holds R.id.after_send_readings_layout when the break is taken. The exception message
      // then ends with that ID's resource name, of the form package:id/after_send_readings_layout.
      id = R.id.after_send_readings_layout;
      LinearLayout afterSendReadingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (afterSendReadingsLayout == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for by ID. If the root is not a
      // RelativeLayout, ClassCastException is thrown here, and only after the four lookups above
      // have passed.
      RelativeLayout afterSendReadingsLayoutRoot = (RelativeLayout) rootView;

      id = R.id.attention_text;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.close_fragment;
      ImageView closeFragment = ViewBindings.findChildViewById(rootView, id);
      if (closeFragment == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Custom addons views such as this one and the HelpTooltip and FieldView lookups below are
      // checked exactly like platform widgets: presence by ID and the cast to the declared class.
      id = R.id.fiscal_receipt_spoiler;
      FiscalReceiptSpoiler fiscalReceiptSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (fiscalReceiptSpoiler == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_include_ipu;
      TextView fragmentAfterSendReadingsIncludeIpu = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsIncludeIpu == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_include_ipu_label;
      TextView fragmentAfterSendReadingsIncludeIpuLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsIncludeIpuLabel == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_include_ipu_tooltip;
      HelpTooltip fragmentAfterSendReadingsIncludeIpuTooltip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsIncludeIpuTooltip == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_include_next_month_check_box;
      SwitchCompat fragmentAfterSendReadingsIncludeNextMonthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsIncludeNextMonthCheckBox == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_include_odn;
      TextView fragmentAfterSendReadingsIncludeOdn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsIncludeOdn == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_include_odn_label;
      TextView fragmentAfterSendReadingsIncludeOdnLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsIncludeOdnLabel == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_include_odn_tooltip;
      HelpTooltip fragmentAfterSendReadingsIncludeOdnTooltip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsIncludeOdnTooltip == null) {
        break missingId;
      }

      // Finding the payment block container does not stand in for its contents; each payment view
      // below is still looked up and null-checked by its own ID from rootView.
      id = R.id.fragment_after_send_readings_payment_block;
      RelativeLayout fragmentAfterSendReadingsPaymentBlock = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsPaymentBlock == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_payment_data_mistake;
      RelativeLayout fragmentAfterSendReadingsPaymentDataMistake = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsPaymentDataMistake == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_payment_data_mistake_header;
      TextView fragmentAfterSendReadingsPaymentDataMistakeHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsPaymentDataMistakeHeader == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_payment_data_mistake_icon;
      ImageView fragmentAfterSendReadingsPaymentDataMistakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsPaymentDataMistakeIcon == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_payment_email_field;
      FieldView fragmentAfterSendReadingsPaymentEmailField = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsPaymentEmailField == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_payment_payment_button;
      Button fragmentAfterSendReadingsPaymentPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsPaymentPaymentButton == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_payment_sum_field_view;
      FieldView fragmentAfterSendReadingsPaymentSumFieldView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsPaymentSumFieldView == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_recalc;
      TextView fragmentAfterSendReadingsRecalc = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsRecalc == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_recalc_label;
      TextView fragmentAfterSendReadingsRecalcLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsRecalcLabel == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_to_pay_summ;
      TextView fragmentAfterSendReadingsToPaySumm = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsToPaySumm == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_zadolzhennost;
      TextView fragmentAfterSendReadingsZadolzhennost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsZadolzhennost == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_zadolzhennost_comment;
      TextView fragmentAfterSendReadingsZadolzhennostComment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsZadolzhennostComment == null) {
        break missingId;
      }

      id = R.id.fragment_after_send_readings_zadolzhennost_description;
      HelpTooltip fragmentAfterSendReadingsZadolzhennostDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAfterSendReadingsZadolzhennostDescription == null) {
        break missingId;
      }

      // Each search starts again from rootView, so the lookup order decides only which missing ID
      // gets reported, not which views are found.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_readings_value;
      SpoilerView sendReadingsValue = ViewBindings.findChildViewById(rootView, id);
      if (sendReadingsValue == null) {
        break missingId;
      }

      id = R.id.send_to_email_button;
      Button sendToEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendToEmailButton == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The second cast of rootView to RelativeLayout
      // cannot fail here, because the same cast already succeeded when afterSendReadingsLayoutRoot
      // was assigned.
      return new FragmentAfterSendReadingsBinding((RelativeLayout) rootView, additionalToolbar,
          additionalToolbarImage, additionalToolbarTitle, afterSendReadingsLayout,
          afterSendReadingsLayoutRoot, attentionText, closeFragment, divider, fiscalReceiptSpoiler,
          fragmentAfterSendReadingsIncludeIpu, fragmentAfterSendReadingsIncludeIpuLabel,
          fragmentAfterSendReadingsIncludeIpuTooltip,
          fragmentAfterSendReadingsIncludeNextMonthCheckBox, fragmentAfterSendReadingsIncludeOdn,
          fragmentAfterSendReadingsIncludeOdnLabel, fragmentAfterSendReadingsIncludeOdnTooltip,
          fragmentAfterSendReadingsPaymentBlock, fragmentAfterSendReadingsPaymentDataMistake,
          fragmentAfterSendReadingsPaymentDataMistakeHeader,
          fragmentAfterSendReadingsPaymentDataMistakeIcon,
          fragmentAfterSendReadingsPaymentEmailField, fragmentAfterSendReadingsPaymentPaymentButton,
          fragmentAfterSendReadingsPaymentSumFieldView, fragmentAfterSendReadingsRecalc,
          fragmentAfterSendReadingsRecalcLabel, fragmentAfterSendReadingsToPaySumm,
          fragmentAfterSendReadingsZadolzhennost, fragmentAfterSendReadingsZadolzhennostComment,
          fragmentAfterSendReadingsZadolzhennostDescription, scrollView, sendReadingsValue,
          sendToEmailButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; an ID
    // with no resource entry would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without one of these IDs fails here, at bind time, with the view named, rather than
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
