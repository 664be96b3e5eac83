/*
 * Measures the view as wide as its width spec allows and as tall as the drawable's aspect ratio
 * requires. When there is no drawable with a usable size, it falls back to the normal image-view
 * measuring.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Картинка на всю ширину, высота по пропорциям изображения
 */
public class AspectRatioImageView extends AppCompatImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // A zero or negative intrinsic size would divide by zero or give a negative height, so
        // those cases take the default path. A color drawable, for example, reports -1.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The multiply comes before the divide to keep integer precision: a width of 1080 with a
        // 400x300 drawable gives 1080*300/400 = 810.
        setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
    }
}
