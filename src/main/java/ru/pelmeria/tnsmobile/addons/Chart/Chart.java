/*
 * Draws line charts as a custom view. Each Layer holds dated values. On every draw the view fills
 * its background, widens the shared date and value bounds over all layers' points, and has each
 * layer turn its values into pixel coordinates. It then paints an offset translucent shadow,
 * followed by the coloured lines. Layers must be added with addLayer before addPoint can fill them
 * by index, and layers are painted in the order they were added.
 */
package ru.pelmeria.tnsmobile.addons.Chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;

public class Chart extends View {
    private int backgroundColor = Color.LTGRAY;
    private int gridColor = Color.GRAY;


    /**
     * Layers in painting order; addPoint addresses them by their position in this list.
     */
    private ArrayList<Layer> chartsData = new ArrayList<>();

    /**
     * Date bounds over all points, filled by calculateBounds; they stay null until a point has
     * been seen and are then snapped to whole months.
     */
    Calendar minDate = null;
    Calendar maxDate = null;

    /**
     * Value bounds start at zero and are only ever widened, never reset, so the range always
     * includes zero and keeps earlier extremes; for values 3 to 8 the range is 0 to 8.
     */
    double minValue = 0.0;
    double maxValue = 0.0;


    /**
     * Offscreen ARGB bitmap the shadow is rendered into; it is created anew at the view's current
     * size on every paint.
     */
    private Bitmap mShadowBitmap;

    private LinkedList<Path> shadowPaths = new LinkedList<Path>();
    private LinkedList<Path> chartPaths = new LinkedList<Path>();

    /**
     * Cleared whenever a layer or point is added.
     */
    private boolean _isCached = false;
    private double dayWidth;

    private int daysOnView = 90;


    private Paint mPaint;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
    }



    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Invalidates so the new fill shows at once; setGridColor does not, so a new grid colour
     * appears only on the next redraw.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }



    /**
     * Bounds and pixel positions are recomputed on every draw and before painting, because
     * paintCharts reads the coordinates that recalcCharts leaves in each point.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getBackgroundColor());
        mPaint.setAntiAlias(true);
        canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), mPaint);
        recalcCharts();
        paintCharts(canvas);
    }

    /**
     * Vertical grid lines at every fifth of the width, rounded to whole pixels, plus a border one
     * pixel inside the right edge; for a 500 px wide view the lines fall at 0, 100, 200, 300, 400
     * and 500.
     */
    private void paintGrid(Canvas canvas) {
        // Вертикальные линии
        double cellWidth = getWidth()/5.0;
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(false);
        linePaint.setColor(getGridColor());
        linePaint.setStrokeWidth(0.0F);
        linePaint.setAlpha(180);
        for (double i=0; i<=getWidth(); i+=cellWidth) {
            canvas.drawLine((float) Math.round(i), 0,(float) Math.round(i), getHeight(), linePaint);
        }

        // Окантовка
        canvas.drawLine(getWidth()-1, 0, getWidth()-1, getHeight(), linePaint);
    }

    /**
     * Renders every layer once more in black into mShadowBitmap, shifted 2 px right and down: a 3
     * px dot at each point and a stroke of the layer's width through them. The bitmap is then
     * composited onto the canvas at alpha 40 of 255, so the black becomes a faint shadow under the
     * lines drawn afterwards.
     */
    private void paintShadow(Canvas canvas) {
        Paint fillPaint = new Paint();
        fillPaint.setColor(Color.BLACK);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        Paint mTransperentPaint = new Paint();
        mTransperentPaint.setColor(Color.BLACK);
        mTransperentPaint.setAntiAlias(true);
        mTransperentPaint.setStyle(Paint.Style.STROKE);

        Paint shadowMaskPaint = new Paint(mTransperentPaint);
        shadowMaskPaint.setStyle(Paint.Style.FILL);
        Path mStrokesPath = new Path();
        Path mDotsPath = new Path();


        mShadowBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mSCanvas = null;
        shadowMaskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mSCanvas = new Canvas(mShadowBitmap);
        shadowMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mSCanvas.drawRect(0.0f, 0.0f, mShadowBitmap.getWidth(), getHeight(), shadowMaskPaint);

        for (Layer layer : chartsData) {
            mStrokesPath.reset();
            mDotsPath.reset();
            boolean first = true;

            shadowMaskPaint.setStrokeWidth(layer.width);

            for (Point p : layer.values) {
                if (first) {
                    mStrokesPath.moveTo(p.getX() + 2, p.getY() + 2);
                } else {
                    mStrokesPath.lineTo(p.getX() + 2, p.getY() + 2);
                }
                first = false;

                mSCanvas.drawCircle(p.getX() + 2, p.getY() + 2, 3, fillPaint);
            }

            mTransperentPaint.setStrokeWidth(layer.width);
            mTransperentPaint.setStyle(Paint.Style.STROKE);
            mTransperentPaint.setColor(Color.BLACK);
            mSCanvas.drawPath(mStrokesPath, mTransperentPaint);
        }
        mTransperentPaint.setAlpha(40);
        canvas.drawBitmap(mShadowBitmap, 0, 0, mTransperentPaint);
    }

    private void paintCharts(Canvas canvas) {
        // The shadow is painted first so the coloured lines are drawn over it.
        paintShadow(canvas);

        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        for (Layer layer : chartsData) {
            // A fresh path for each layer: the first point starts it with moveTo and each later
            // point extends it with lineTo. A layer with a single point therefore strokes nothing
            // visible.
            Path linePath = new Path();
            boolean first = true;
            for (Point p : layer.values) {
                if (first) {
                    linePath.moveTo(p.getX(), p.getY());
                } else {
                    linePath.lineTo(p.getX(), p.getY());
                }
                first = false;
            }
            linePaint.setColor(layer.color);
            linePaint.setStrokeWidth(layer.width);
            canvas.drawPath(linePath, linePaint);
        }
    }


    /**
     * Every layer is mapped with the same bounds and the same view size, so all layers share one
     * scale. The four trailing constants are passed to Layer.recalcPoints unchanged.
     */
    public void recalcCharts() {
        calculateBounds();
        for (Layer layer : chartsData) {
            layer.recalcPoints(
                    minDate, maxDate,
                    minValue, maxValue,
                    getWidth(),getHeight(),
                    5,10,
                    5,10);
        }
    }

    /**
     * Scans every point of every layer, then widens the dates to whole months; for example, points
     * on 15 March and 10 May give a range from 1 March to 31 May.
     */
    private void calculateBounds() {
        for (Layer layer : chartsData) {
            for (Point p : layer.values) {
                if (p.getValue() < minValue) {
                    minValue = p.getValue();
                }
                if (p.getValue() > maxValue) {
                    maxValue = p.getValue();
                }

                if (minDate == null || p.getDate().compareTo(minDate) < 0) {
                    minDate = p.getDate();
                }

                if (maxDate == null || p.getDate().compareTo(maxDate) > 0) {
                    maxDate = p.getDate();
                }

            }
        }

        if (minDate != null)
            minDate.set(Calendar.DAY_OF_MONTH, 1);

        if (maxDate != null)
            maxDate.set(Calendar.DAY_OF_MONTH, maxDate.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void recalcChartLayer(ArrayList<Double> points){

    }

    /**
     * An index at or past the layer count is silently ignored, so points for a layer not yet added
     * are dropped.
     */
    public void addPoint(int layerIndex, Calendar day, double value) {
        if (layerIndex < chartsData.size()) {
            chartsData.get(layerIndex).addPoint(day, value);
            _isCached = false;
        }
    }

    public void addLayer() {
        addLayer(Color.BLUE, 2);
    }

    /**
     * Width is the stroke width in pixels, used both for the line and for its shadow.
     */
    public void addLayer(int color, int width) {
        Layer layer = new Layer(color, width);
        chartsData.add(layer);
        _isCached = false;
    }
}
