/*
 * Collapsible container built entirely in code: a title row holding a drop-down button, and below
 * it a body row that callers fill through getBodyLayout. Tapping the title animates the
 * container's own height between the title height and title-plus-body height. The button rotates
 * between 0 and 180 degrees, on an anticipate-overshoot curve lasting 500 ms. The open flag
 * changes only when an animation ends, while inToggleMode blocks title taps during a run. The
 * empty before/after hooks let subclasses react at the start and end of each open or close.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import ru.pelmeria.tnsmobile.R;

public class SpoilerViewBase extends RelativeLayout {


    /**
     * Changes only in the animation end callbacks, so it reports the old state while an animation
     * runs.
     */
    private boolean _isOpen ;
    /**
     * Set at the start of animateSpoiler and cleared when it ends; only the title click listener
     * checks it.
     */
    private boolean inToggleMode = false;
    /**
     * Body height measured at the last close and reused by the next open; 0 means the open must
     * measure the body itself.
     */
    private int openedBodyHeight = 0;
    protected RelativeLayout titleLayout;
    protected RelativeLayout bodyLayout;
    /**
     * Field initializers run after super() returns, so resources are available, and before the
     * constructor body, which sizes the button from this.
     */
    protected final float density=getResources().getDisplayMetrics().density;

    private int animationDuration = 500;
    private ImageButton dropDownButton;
    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }
    public RelativeLayout getBodyLayout(){
        return bodyLayout;
    }
    public ImageButton getDropDownButton() {
        return dropDownButton;
    }


    /**
     * Empty hooks for subclasses, called from the animation start and end callbacks.
     */
    public void afterClose() { }
    public void afterOpen() { }
    public void beforeClose(){ }
    public void beforeOpen(){ }


    /**
     * Both guards read _isOpen, which flips only at animation end, so calling these during a
     * running animation can start another one.
     */
    public void close() {if (isOpen()) animateSpoiler(); }
    public void open() {if (!isOpen()) animateSpoiler(); }
    public boolean isOpen() {return _isOpen;}

    /**
     * Has no inToggleMode guard, unlike a tap on the title.
     */
    public void toggle() {
            animateSpoiler();
    }


    /**
     * Without a startClosed argument the view starts open.
     */
    public SpoilerViewBase(Context context) {
        this(context, null ,false);
    }
    public SpoilerViewBase(Context context, boolean startClosed) {
        this(context, null ,startClosed);
    }

    public SpoilerViewBase(Context context, AttributeSet attrs) {
       this(context, attrs, 0);
    }

    public SpoilerViewBase(Context context, AttributeSet attrs, boolean startClosed) {
        this(context, attrs, 0, startClosed);
    }

    /**
     * The literal 0 picks the int overload, so defStyleRes is 0 and startClosed is false.
     */
    public SpoilerViewBase(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle,0);
    }

    public SpoilerViewBase(Context context, AttributeSet attrs, int defStyle,boolean startClosed) {
        this(context, attrs, defStyle,0,startClosed);
    }

    public SpoilerViewBase(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        this(context, attrs, defStyle,defStyleRes, false);
    }

    public SpoilerViewBase(Context context, AttributeSet attrs, int defStyle, int defStyleRes, boolean startClosed) {
        super(context, attrs, defStyle, defStyleRes);
        titleLayout = new RelativeLayout(context);
        titleLayout.setId(View.generateViewId());
        // titleClickListener is declared below the constructor but is initialized with the other
        // fields before this body runs, so it is not null here.
        titleLayout.setOnClickListener(titleClickListener);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        titleLayout.setLayoutParams(params);


        dropDownButton = new ImageButton(context);
        dropDownButton.setId(ImageButton.generateViewId());
        // A 24 dp square button sits at the right of the title with 8 dp top and right margins; at
        // density 2.0 that is 48 px with 16 px margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Math.round(24f * density), Math.round(24f * density));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(0,Math.round(8f * density),Math.round(8f * density) ,0);

        dropDownButton.setLayoutParams(layoutParams);
        dropDownButton.setImageResource(R.drawable.ic_expand_less_black_24dp);
        dropDownButton.setBackground(null);
        titleLayout.addView(dropDownButton);

        bodyLayout = new RelativeLayout(context);
        bodyLayout.setId(View.generateViewId());
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
        bodyLayout.setLayoutParams(layoutParams);
        // Button rotation encodes state: 180 degrees when closed, 0 when open, matching where the
        // animations end.
        if (startClosed) {
            _isOpen = false;
            dropDownButton.setRotation(180f);
            bodyLayout.setVisibility(View.GONE);
        } else {
            _isOpen = true;
            bodyLayout.setVisibility(View.VISIBLE);
            dropDownButton.setRotation(0);

        }
        this.addView(titleLayout);
        this.addView(bodyLayout);
    }

    private View.OnClickListener titleClickListener = view -> { if (!inToggleMode) toggle(); };

    private void animateSpoiler(){
        inToggleMode = true;
        // Measured title height; it is 0 if the view has not been measured yet.
        final int titleHeight = getTitleLayout().getMeasuredHeight();
        Animation closingAnimation;
        if (isOpen()) {
            // Measures the body at the view's exact width with unconstrained height to get its
            // full content height.
            getBodyLayout().measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            this.openedBodyHeight = getBodyLayout().getMeasuredHeight();
            final int targetHeight = openedBodyHeight;

            // The scale shrinks the body's drawing vertically from 1 to 0 while the container
            // height is reduced alongside it.
            closingAnimation = new ScaleAnimation(1f, 1.0f, 1f, 0.0f) {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);

                    // With a 400 px body and a 100 px title, progress 0.5 gives 300 px; the
                    // overshoot curve can push progress outside 0–1 briefly. The close ends at the
                    // title height with the body still visible but cut off.
                    getLayoutParams().height =  (int)(targetHeight * (1-interpolatedTime) + titleHeight);
                    requestLayout();

                    dropDownButton.setRotation( interpolatedTime*180f);
                }

            };
            closingAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    beforeClose();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    _isOpen = false;
                    afterClose();
                    inToggleMode = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            // Reuses the height from the last close; it measures only when none is stored, as when
            // the view started closed.
            int bodyHeight = this.openedBodyHeight;
            if (bodyHeight==0){
                getBodyLayout().measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                bodyHeight = getBodyLayout().getMeasuredHeight();
            }
            final int targetHeight = bodyHeight;
            // Pins the container to the title height and shows the body before growing, so the
            // first frame does not jump.
            getLayoutParams().height = titleHeight;
            requestLayout();
            getBodyLayout().getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            getBodyLayout().requestLayout();
            getBodyLayout().setVisibility(View.VISIBLE);

            closingAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);

                    getLayoutParams().height = Math.round(targetHeight * interpolatedTime + titleHeight);
                    requestLayout();

                    dropDownButton.setRotation( 180f - interpolatedTime*180f);
                    // The curve's last frame reports exactly 1; both heights then return to
                    // WRAP_CONTENT so later body changes resize the view.
                    if (interpolatedTime == 1.0d) {
                        //ensure WRAP_CONTENT state
                        getBodyLayout().getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                        getBodyLayout().requestLayout();

                        getLayoutParams().height=LayoutParams.WRAP_CONTENT;
                        requestLayout();
                    }
                }
            };

            closingAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    beforeOpen();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    _isOpen = true;
                    afterOpen();
                    inToggleMode = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // Both branches share the interpolator and duration; the animation is started on the body,
        // while its callbacks resize the whole container.
        closingAnimation.setInterpolator(new AnticipateOvershootInterpolator());
        closingAnimation.setDuration(animationDuration);
        getBodyLayout().startAnimation(closingAnimation);
    }

}
