/*
 * A loading placeholder whose constructor inflates its layout straight into this ConstraintLayout.
 * It has no other behaviour.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.pelmeria.tnsmobile.databinding.LoadBlockBinding;

/**
 * Блок-заглушка с индикатором загрузки
 */
public class LoadBlock extends ConstraintLayout {

    public LoadBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        LoadBlockBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
