/*
 * Composite button inflated from load_button: a label, a progress bar and a Button that show the
 * same caption. The caption comes from the first LoadButton attribute, or a built-in default when
 * it is absent or when the view is created in code. Callers show, hide or toggle the progress bar
 * while work runs, and the enabled state and click listener are passed through to the inner
 * Button.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.pelmeria.tnsmobile.R;

public class LoadButton extends ConstraintLayout {

    private TextView label;
    private ProgressBar loader;
    private Button button;

    private final static String DEFAULT_TEXT_BUTTON = "Отправить";
    private String TextButton = DEFAULT_TEXT_BUTTON;


    /**
     * Created in code: the field's default caption is used because no attributes are read.
     */
    public LoadButton(Context context) {
        super(context);
        initializeViews(context);
    }

    public LoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LoadButton);

        // Index 0 of the LoadButton styleable is the caption; it must be read before
        // initializeViews, which copies TextButton into both views.
        TextButton = a.getString(0);
        if (TextButton == null) TextButton = DEFAULT_TEXT_BUTTON;
        initializeViews(context);
    }

    public LoadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Load attributes
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LoadButton);

        TextButton = a.getString(0);
        if (TextButton == null) TextButton = DEFAULT_TEXT_BUTTON;
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup v = (ViewGroup)inflater.inflate(R.layout.load_button,this);

        label = v.findViewById(R.id.load_label);
        loader = v.findViewById(R.id.load_progress);
        button = v.findViewById(R.id.load_button);
        // устанавливаем значения по умолчанию
        setLabelText(TextButton);
    }

    /**
     * The listener is set on both the container and the inner Button, so a click on either reaches
     * it.
     */
    public void setOnClickListener(OnClickListener onClickListener){
        super.setOnClickListener(onClickListener);
        button.setOnClickListener(onClickListener);
    }

    public TextView getTextView(){
        return label;
    }

    public ProgressBar getProgressBar(){
        return loader;
    }

    public void showLoader(){
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
     */
    public void hideLoader(){
        loader.setVisibility(View.GONE);
    }

    public int getLoaderVisibility(){
        return loader.getVisibility();
    }

    /**
     * Any state other than VISIBLE, whether GONE or INVISIBLE, counts as hidden and leads to
     * showLoader.
     */
    public void toggleVisibilityLoader(){
        if (getLoaderVisibility() == View.VISIBLE)
            hideLoader();
        else
            showLoader();
    }

    /**
     * Resolves a string resource id and puts the same text on the label and the button.
     */
    public void setLabelText(int idLabelText){
        label.setText(idLabelText);
        button.setText(idLabelText);
    }

    public void setLabelText(String text){
        label.setText(text);
        button.setText(text);
    }

    /**
     * Only the inner Button is switched, and isEnabled reads it back, so the container's own
     * enabled state stays unchanged.
     */
    @Override
    public void setEnabled(boolean isEnabled){
        button.setEnabled(isEnabled);
    }

    public boolean isEnabled(){
        return button.isEnabled();
    }
}
