/*
 * Expandable panel: it inflates a title row and a detail area from a layout resource, and each tap
 * on the title toggles the detail area open or shut while rotating an expand icon. The open flag,
 * list mode and border flag are shared by the show, hide and toggle paths. They decide the
 * background, selection state and bottom padding applied when an animated open ends. Callers can
 * hook in before each open, before and after each toggle, and after an animated open finishes. The
 * open state can also be preset from XML attributes during construction.
 */
package ru.pelmeria.tnsmobile.addons;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.pelmeria.tnsmobile.R;

public class SpoilerView extends RelativeLayout {
    /**
     * Called at the start of every show, before the detail area is measured.
     */
    public interface SpoilerBeforeOpen {
        boolean onBeforeOpen();
    }

    /**
     * Open state; toggleSpoiler flips it as soon as the show or hide starts, not when the
     * animation finishes.
     */
    private boolean fOpen;
    /**
     * Cleared by hideBorder(true); while false, an animated open in "spoiler" mode does not put
     * the border drawable back.
     */
    private boolean fBorder;
    private RelativeLayout spoilerTitleLayout;
    private TextView spoilerTitle;
    private TextView spoilerDetailText;
    private ViewStub viewStub;
    /**
     * "spoiler" when no attribute gives a mode; "list" makes the view use its selected state
     * instead of the border and keep its existing bottom padding.
     */
    private String listMode;
    toggleListener beforeToggleListener;
    toggleListener afterToggleListener;
    private RelativeLayout spoilerView;
    private RelativeLayout spoilerDetailLayout;
    private ImageView moreIcon;
    /**
     * Default hook, so showDetailText can call beforeOpen without a null check.
     */
    private SpoilerBeforeOpen beforeOpen = () -> {
        return true;
    };
    /**
     * Run only at the end of an animated open; a non-animated open never calls it.
     */
    private Procedure<Void> afterShowDetailText = null;

    /**
     * Taps on the title always toggle with animation.
     */
    private View.OnClickListener OnClickToggler =view -> {toggleSpoiler(true);};

    public void setSpoilerBeforeOpenListener(SpoilerBeforeOpen beforeOpen) {
        this.beforeOpen = beforeOpen;
    }

    public SpoilerView(Context context) {
        this(context, null);
    }

    public SpoilerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are looked up before attributes are read, because setAttr writes the title text and
     * may open the detail area.
     */
    public SpoilerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeViews(context);
        setAttr(context, attrs);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout as children of this view, so the findViewById calls below
        // search inside it.
        inflater.inflate(R.layout.spoiler_view, this);

        fOpen = false;
        spoilerView = (RelativeLayout)findViewById(R.id.spoiler_view);
        spoilerTitle = (TextView)findViewById(R.id.spoiler_title);
        spoilerDetailText = (TextView)findViewById(R.id.spoiler_detail_text);
        spoilerDetailLayout = (RelativeLayout) findViewById(R.id.spoiler_detail_layout);
        spoilerTitleLayout = (RelativeLayout) findViewById(R.id.spoiler_title_layout);
        moreIcon = (ImageView)findViewById(R.id.spoiler_more_icon);
        this.spoilerView.setSelected(false);
        spoilerTitleLayout.setOnClickListener(OnClickToggler);
        fBorder = true;
        spoilerView.setBackgroundResource(R.drawable.spoiler_border);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Reads the styleable by index: 0 is the title text, 1 the mode string, 2 the initial open
     * flag (default false).
     */
    private void setAttr(Context context, AttributeSet attrs) {
        if (attrs == null) {
            listMode = "spoiler";
        }else  {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpoilerView);
            this.setSpoilerTitleText(a.getString(0));
            String mode = a.getString(1);
            boolean open = a.getBoolean(2,false);
            if (open) {
                fOpen = true;
                // Runs during construction, usually before layout, when the parent width is 0;
                // showDetailText then measures the detail area without a width constraint.
                showDetailText(true);
            }
            if (mode == null) {
                listMode = "spoiler";
            }
            else listMode = mode;
        }
    }

    public TextView getSpoilerTitle() {
        return spoilerTitle;
    }

    public RelativeLayout getSpoilerTitleLayout() {
        return spoilerTitleLayout;
    }

    /**
     * Only replaces the reference kept here; the view hierarchy and the click listener on the
     * original title row are unchanged.
     */
    public void setSpoilerTitleLayout(RelativeLayout spoilerTitleLayout) {
        this.spoilerTitleLayout = spoilerTitleLayout;
    }


    public void setSpoilerTitle(TextView spoilerTitle) {
        this.spoilerTitle = spoilerTitle;
    }

    public TextView getSpoilerDetailText() {
        return spoilerDetailText;
    }

    /**
     * Only swaps the stored reference; the inflated detail text view stays in the layout.
     */
    public void setSpoilerDetailText(TextView spoilerDetailText) {
        this.spoilerDetailText = spoilerDetailText;
    }

    public CharSequence getSpoilerTitleText() {
        return this.getSpoilerTitle().getText();
    }

    public void setSpoilerTitleText(String text) {
        this.getSpoilerTitle().setText(text);
    }

    public ViewStub getViewStub() {
        return viewStub;
    }

    public void setViewStub(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    /**
     * Looks up the stub in the inflated layout, not the viewStub field. Inflation replaces the
     * stub in the hierarchy, so only the first call finds it.
     */
    public View stubInflate(int resId) {
        ViewStub _viewStub = (ViewStub)findViewById(R.id.spoiler_detail_layout_stub);
        _viewStub.setLayoutResource(resId);
        return _viewStub.inflate();
    }

    public void animateImageView( final ImageView arrow){
        ValueAnimator va = ObjectAnimator.ofFloat(0, 1);
        // Duration is the measured height in dp, truncated, times two: 300 px at density 2.0 gives
        // 150 × 2 = 300 ms.
        int mDuration = (int) (spoilerDetailLayout.getMeasuredHeight() / spoilerDetailLayout.getContext().getResources().getDisplayMetrics().density) * 2; //in milliseconds
        va.setDuration(mDuration);
        va.start();
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue; alpha 200 with factor 0.5
     * rounds to 100.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Measures the detail area's full height, then either grows it from one pixel to that height
     * with an animation or sets that height at once.
     */
    private void showDetailText(boolean animated) {
        beforeOpen.onBeforeOpen();
        int parentWidth = ((View) this.spoilerDetailLayout.getParent()).getWidth();
        // Width is exact when the parent has been laid out and unconstrained when it reports 0;
        // height is always unconstrained to get the natural content height.
        this.spoilerDetailLayout.measure(parentWidth > 0 ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = this.spoilerDetailLayout.getMeasuredHeight();
        if (animated) {
            moreIcon.setBackgroundResource(R.drawable.ic_expand_more_black_24dp );
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(moreIcon, "rotation", 0, 180f);
            objectAnimator.setDuration(300);
            objectAnimator.start();
            // Starts the area collapsed to one pixel but visible, so the animation can grow it
            // from there.
            this.spoilerDetailLayout.getLayoutParams().height = 1;
            this.spoilerDetailLayout.setVisibility(View.VISIBLE);

            animateImageView(moreIcon);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Switches to WRAP_CONTENT on the last frame, so content that changes later
                    // still resizes the area; before that the height follows targetHeight ×
                    // progress.
                    spoilerDetailLayout.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    spoilerDetailLayout.requestLayout();
                }
                @Override
                public boolean willChangeBounds() {
                    // Tells the animation system that layout bounds change each frame.
                    return true;
                }
            };
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (SpoilerView.this.listMode.equals("spoiler") && SpoilerView.this.fBorder ) {spoilerView.setBackgroundResource(R.drawable.spoiler_border);}
                    if (SpoilerView.this.listMode.equals("list")) {spoilerView.setSelected(true);}

                    int padding_top = spoilerView.getPaddingTop();
                    int padding_left =  spoilerView.getPaddingStart();
                    int padding_right =  spoilerView.getPaddingEnd();
                    // After an animated open, "spoiler" mode gets a 12 dp bottom padding; in
                    // "list" mode the current bottom padding is kept.
                    int padding_bottom = TnsFragment.dpToPixel(12,getContext());
                    if (listMode.equals("list")) padding_bottom = spoilerView.getPaddingBottom();
                    spoilerView.setPadding(padding_left,padding_top,padding_right,padding_bottom);
                    if ( afterShowDetailText != null) afterShowDetailText.execute(null);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Same rule as animateImageView: a 450 px target at density 3.0 gives 150 × 2 = 300
            // ms.
            int mDuration = (int) (targetHeight / spoilerDetailLayout.getContext().getResources().getDisplayMetrics().density) * 2;
            a.setDuration(mDuration);
            spoilerDetailLayout.startAnimation(a);
        }
        else {
            moreIcon.setBackgroundResource(R.drawable.ic_expand_less_black_24dp );
            // A non-animated open fixes the height at the measured pixel value rather than
            // WRAP_CONTENT.
            spoilerDetailLayout.getLayoutParams().height = targetHeight;
            spoilerDetailLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Collapses the detail area, either shrinking its height to zero with an animation or hiding
     * it at once.
     */
    private  void hideDetailText(boolean animate){
        if (animate) {
            moreIcon.setBackgroundResource(R.drawable.ic_expand_less_black_24dp );
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(moreIcon, "rotation", 0, -180f);
            objectAnimator.setDuration(300);
            objectAnimator.start();
            // Uses the height from the last measure or layout pass as the start point.
            final int initialHeight = spoilerDetailLayout.getMeasuredHeight();

            int paddingtop = spoilerView.getPaddingTop();
            int paddingstart =  spoilerView.getPaddingStart();
            int paddingend =  spoilerView.getPaddingEnd();
            // Bottom padding is dropped to 0 before the collapse starts; "list" mode keeps its
            // padding and clears the selected state instead.
            int paddingbottom = 0;
            if(this.listMode.equals("list")) { paddingbottom = spoilerView.getPaddingBottom(); spoilerView.setSelected(false);}
            spoilerView.setPadding(paddingstart,paddingtop,paddingend,paddingbottom);
            Animation a = new Animation()
            {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the last frame the area is hidden rather than set to 0 height; its layout
                    // height keeps the last frame's value until the next show resets it to one
                    // pixel.
                    if (interpolatedTime == 1) {
                        spoilerDetailLayout.setVisibility(View.GONE);
                    }else{
                        spoilerDetailLayout.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                        spoilerDetailLayout.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            // Duration is the start height in dp, truncated, times two.
            int mDuration = (int) (initialHeight / spoilerDetailLayout.getContext().getResources().getDisplayMetrics().density) * 2; //in milliseconds
            a.setDuration(mDuration);
            spoilerDetailLayout.startAnimation(a);

        }else {
            moreIcon.setBackgroundResource(R.drawable.ic_expand_more_black_24dp );
            spoilerDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The before-listener receives the state prior to the toggle and the after-listener the new
     * state. Both run right away, not when the animation ends.
     */
    public void toggleSpoiler(boolean animate) {
        if (beforeToggleListener != null) beforeToggleListener.execute(fOpen);
        if (fOpen)   {hideDetailText(animate); fOpen = false;}
        else {showDetailText(animate); fOpen = true;}
        if (afterToggleListener != null) afterToggleListener.execute(fOpen);
    }

    public String getListMode() {
        return listMode;
    }

    public interface toggleListener {
        void execute(boolean mode);
    }

    /**
     * Expects a non-null mode, since equals is called on it. Any value other than "list" is stored
     * but changes no layout.
     */
    public boolean setListMode(String listMode) {
        this.listMode = listMode;
        if ( listMode.equals("list")) {
            boolean flag = false;
            {
                if (this.spoilerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams)this.spoilerView.getLayoutParams()).setMargins(Math.round(getResources().getDimension(R.dimen.layout_margin)),0,Math.round(getResources().getDimension(R.dimen.layout_margin)),0);
                    flag = true;
                }
            }
            {
                if (this.getSpoilerDetailLayout().getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams)this.getSpoilerDetailLayout().getLayoutParams()).setMargins(0,0,0,0);
                    flag = true;
                }
            }
            {
                // Horizontal padding of the title is always zeroed in "list" mode; this step does
                // not affect the returned flag.
                this.getSpoilerTitle().setPadding(0, this.getSpoilerTitle().getPaddingTop(), 0, this.getSpoilerTitle().getPaddingBottom());
            }
            {
                if (this.getMoreIcon().getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams)this.getMoreIcon().getLayoutParams()).setMarginEnd(Math.round(getResources().getDimension(R.dimen.spoiler_list_more_icon_padding)));
                    flag = true;
                }
            }
            // True when at least one of the three margin changes was applied, that is, when at
            // least one of those views has margin-capable layout params.
            return flag;
        }
        return false;
    }

    public void setBeforeToggleListener(toggleListener beforeToggleListener) {
        this.beforeToggleListener = beforeToggleListener;
    }

    public void setAfterToggleListener(toggleListener afterToggleListener) {
        this.afterToggleListener = afterToggleListener;
    }


    public RelativeLayout getSpoilerDetailLayout() {
        return spoilerDetailLayout;
    }

    public void setSpoilerDetailLayout(RelativeLayout spoilerDetailLayout) {
        this.spoilerDetailLayout = spoilerDetailLayout;
    }


    public ImageView getMoreIcon() {
        return moreIcon;
    }

    public void setMoreIcon(ImageView moreIcon) {
        this.moreIcon = moreIcon;
    }
    public boolean isOpen() {return fOpen;}

    public Procedure<Void> getAfterShowDetailText() {
        return this.afterShowDetailText;
    }
    public void setAfterShowDetailText(Procedure<Void> afterShow) {
        this.afterShowDetailText = afterShow;
    }

    /**
     * true removes the background and stops animated opens from restoring it; false restores the
     * border at once.
     */
    public void hideBorder(boolean flag) {
        this.fBorder= !flag;
        if (flag)  this.spoilerView.setBackground(null);
        else this.spoilerView.setBackgroundResource(R.drawable.spoiler_border);
    }
}
