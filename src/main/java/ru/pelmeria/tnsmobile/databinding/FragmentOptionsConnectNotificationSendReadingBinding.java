/*
 * Binds the send-reading notification settings layout to typed fields, so a caller can reach
 * eleven child views without doing its own lookups. A caller can inflate the layout through either
 * inflate method, and both end in bind. A caller can also pass an already inflated root straight
 * to bind. bind looks up each child by id in a fixed order and builds the instance through the
 * private constructor only when every child is found; otherwise it throws, naming the first
 * missing id. The root and all fields are final, so an instance never changes after bind returns.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

/**
 * Holds the root FrameLayout and the eleven views found under it. Because the constructor is
 * private, instances come only from bind.
 */
public final class FragmentOptionsConnectNotificationSendReadingBinding
        implements ViewBinding {
    /**
     * The inflated layout root. It is kept private and exposed through getRoot, which narrows the
     * return type to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Like every public field here, this spinner is set once from bind and is never null, because
     * bind throws before construction if any lookup fails.
     */
    @NonNull
    public final Spinner fragmentOptionsConnectNotificationReadingCalendarDataDaysListSpinner;

    @NonNull
    public final TextView fragmentOptionsConnectNotificationReadingCalendarDataHeadTextView;

    @NonNull
    public final ImageView fragmentOptionsConnectNotificationReadingCalendarDataImageView;

    @NonNull
    public final LinearLayout fragmentOptionsConnectNotificationReadingCalendarDataLinearLayout;

    @NonNull
    public final TextView fragmentOptionsConnectNotificationReadingCalendarHeadTextView;

    @NonNull
    public final TextView fragmentOptionsConnectNotificationReadingCalendarTimeHeadTextView;

    @NonNull
    public final ImageView fragmentOptionsConnectNotificationReadingCalendarTimeImageView;

    @NonNull
    public final LinearLayout fragmentOptionsConnectNotificationReadingCalendarTimeLinearLayout;

    @NonNull
    public final Spinner fragmentOptionsConnectNotificationReadingCalendarTimeListSpinner;

    @NonNull
    public final TextView fragmentOptionsConnectNotificationReadingSwitchMessageTextView;

    /**
     * The layout must declare a SwitchCompat (or a subclass) under this id. Any other view class
     * makes the assignment in bind fail with a ClassCastException.
     */
    @NonNull
    public final SwitchCompat fragmentOptionsConnectNotificationReadingSwitchSwitch;

    /**
     * Only stores its arguments and does no checking itself; it relies on bind to pass views that
     * are not null.
     */
    private FragmentOptionsConnectNotificationSendReadingBinding(
            @NonNull FrameLayout rootView,
            @NonNull Spinner fragmentOptionsConnectNotificationReadingCalendarDataDaysListSpinner,
            @NonNull TextView fragmentOptionsConnectNotificationReadingCalendarDataHeadTextView,
            @NonNull ImageView fragmentOptionsConnectNotificationReadingCalendarDataImageView,
            @NonNull LinearLayout fragmentOptionsConnectNotificationReadingCalendarDataLinearLayout,
            @NonNull TextView fragmentOptionsConnectNotificationReadingCalendarHeadTextView,
            @NonNull TextView fragmentOptionsConnectNotificationReadingCalendarTimeHeadTextView,
            @NonNull ImageView fragmentOptionsConnectNotificationReadingCalendarTimeImageView,
            @NonNull LinearLayout fragmentOptionsConnectNotificationReadingCalendarTimeLinearLayout,
            @NonNull Spinner fragmentOptionsConnectNotificationReadingCalendarTimeListSpinner,
            @NonNull TextView fragmentOptionsConnectNotificationReadingSwitchMessageTextView,
            @NonNull SwitchCompat fragmentOptionsConnectNotificationReadingSwitchSwitch
    ) {
        this.rootView = rootView;
        this.fragmentOptionsConnectNotificationReadingCalendarDataDaysListSpinner = fragmentOptionsConnectNotificationReadingCalendarDataDaysListSpinner;
        this.fragmentOptionsConnectNotificationReadingCalendarDataHeadTextView = fragmentOptionsConnectNotificationReadingCalendarDataHeadTextView;
        this.fragmentOptionsConnectNotificationReadingCalendarDataImageView = fragmentOptionsConnectNotificationReadingCalendarDataImageView;
        this.fragmentOptionsConnectNotificationReadingCalendarDataLinearLayout = fragmentOptionsConnectNotificationReadingCalendarDataLinearLayout;
        this.fragmentOptionsConnectNotificationReadingCalendarHeadTextView = fragmentOptionsConnectNotificationReadingCalendarHeadTextView;
        this.fragmentOptionsConnectNotificationReadingCalendarTimeHeadTextView = fragmentOptionsConnectNotificationReadingCalendarTimeHeadTextView;
        this.fragmentOptionsConnectNotificationReadingCalendarTimeImageView = fragmentOptionsConnectNotificationReadingCalendarTimeImageView;
        this.fragmentOptionsConnectNotificationReadingCalendarTimeLinearLayout = fragmentOptionsConnectNotificationReadingCalendarTimeLinearLayout;
        this.fragmentOptionsConnectNotificationReadingCalendarTimeListSpinner = fragmentOptionsConnectNotificationReadingCalendarTimeListSpinner;
        this.fragmentOptionsConnectNotificationReadingSwitchMessageTextView = fragmentOptionsConnectNotificationReadingSwitchMessageTextView;
        this.fragmentOptionsConnectNotificationReadingSwitchSwitch = fragmentOptionsConnectNotificationReadingSwitchSwitch;
    }

    /**
     * Satisfies ViewBinding.getRoot with a covariant FrameLayout return type, so callers need no
     * cast when they use the root.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters derived from a container
     * and the caller must add it somewhere itself.
     */
    @NonNull
    public static FragmentOptionsConnectNotificationSendReadingBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return FragmentOptionsConnectNotificationSendReadingBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOptionsConnectNotificationSendReadingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
        // the parent instead of the layout root that bind needs. Passing the parent still lets it
        // build layout parameters for the root.
        @NonNull View root = inflater.inflate(R.layout.fragment_options_connect_notification_send_reading, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths share bind, so a layout missing any required view fails here in the
        // same way as a direct bind call.
        return FragmentOptionsConnectNotificationSendReadingBinding.bind(root);
    }

    @NonNull
    public static FragmentOptionsConnectNotificationSendReadingBinding bind(
            @NonNull View rootView
    ) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Example: if the days spinner is found but the data head text view is not, the second
        // check breaks out with id set to that text view's id. The later ids are never looked up,
        // and the message names that one view.
        missingId: {
            id = R.id.fragment_options_connect_notification_reading_calendar_data_days_list_spinner;
            // findChildViewById returns null when no view under rootView has this id. Its generic
            // result is cast to the local's type, so a view of another class under this id throws
            // ClassCastException instead of reaching the null check.
            Spinner fragmentOptionsConnectNotificationReadingCalendarDataDaysListSpinner = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOptionsConnectNotificationReadingCalendarDataDaysListSpinner == null) {
                break missingId;
            }

            id = R.id.fragment_options_connect_notification_reading_calendar_data_head_text_view;
            TextView fragmentOptionsConnectNotificationReadingCalendarDataHeadTextView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOptionsConnectNotificationReadingCalendarDataHeadTextView == null) {
                break missingId;
            }

            id = R.id.fragment_options_connect_notification_reading_calendar_data_image_view;
            ImageView fragmentOptionsConnectNotificationReadingCalendarDataImageView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOptionsConnectNotificationReadingCalendarDataImageView == null) {
                break missingId;
            }

            id = R.id.fragment_options_connect_notification_reading_calendar_data_linear_layout;
            LinearLayout fragmentOptionsConnectNotificationReadingCalendarDataLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOptionsConnectNotificationReadingCalendarDataLinearLayout == null) {
                break missingId;
            }

            id = R.id.fragment_options_connect_notification_reading_calendar_head_text_view;
            TextView fragmentOptionsConnectNotificationReadingCalendarHeadTextView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOptionsConnectNotificationReadingCalendarHeadTextView == null) {
                break missingId;
            }

            id = R.id.fragment_options_connect_notification_reading_calendar_time_head_text_view;
            TextView fragmentOptionsConnectNotificationReadingCalendarTimeHeadTextView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOptionsConnectNotificationReadingCalendarTimeHeadTextView == null) {
                break missingId;
            }

            id = R.id.fragment_options_connect_notification_reading_calendar_time_image_view;
            ImageView fragmentOptionsConnectNotificationReadingCalendarTimeImageView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOptionsConnectNotificationReadingCalendarTimeImageView == null) {
                break missingId;
            }

            id = R.id.fragment_options_connect_notification_reading_calendar_time_linear_layout;
            LinearLayout fragmentOptionsConnectNotificationReadingCalendarTimeLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOptionsConnectNotificationReadingCalendarTimeLinearLayout == null) {
                break missingId;
            }

            id = R.id.fragment_options_connect_notification_reading_calendar_time_list_spinner;
            Spinner fragmentOptionsConnectNotificationReadingCalendarTimeListSpinner = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOptionsConnectNotificationReadingCalendarTimeListSpinner == null) {
                break missingId;
            }

            id = R.id.fragment_options_connect_notification_reading_switch_message_text_view;
            TextView fragmentOptionsConnectNotificationReadingSwitchMessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOptionsConnectNotificationReadingSwitchMessageTextView == null) {
                break missingId;
            }

            id = R.id.fragment_options_connect_notification_reading_switch_switch;
            SwitchCompat fragmentOptionsConnectNotificationReadingSwitchSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOptionsConnectNotificationReadingSwitchSwitch == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast requires the root passed to
            // bind to be a FrameLayout; any other root type throws ClassCastException here.
            return new FragmentOptionsConnectNotificationSendReadingBinding((FrameLayout) rootView, fragmentOptionsConnectNotificationReadingCalendarDataDaysListSpinner, fragmentOptionsConnectNotificationReadingCalendarDataHeadTextView, fragmentOptionsConnectNotificationReadingCalendarDataImageView, fragmentOptionsConnectNotificationReadingCalendarDataLinearLayout, fragmentOptionsConnectNotificationReadingCalendarHeadTextView, fragmentOptionsConnectNotificationReadingCalendarTimeHeadTextView, fragmentOptionsConnectNotificationReadingCalendarTimeImageView, fragmentOptionsConnectNotificationReadingCalendarTimeLinearLayout, fragmentOptionsConnectNotificationReadingCalendarTimeListSpinner, fragmentOptionsConnectNotificationReadingSwitchMessageTextView, fragmentOptionsConnectNotificationReadingSwitchSwitch);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported by throwing rather than by returning null, so callers never receive
        // a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
