package ru.pelmeria.tnsmobile.addons.Chart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Слой графика: линия одного цвета и толщины по точкам (дата, значение)
 */
public class Layer {
    public final int color;
    public final int width;
    public final List<Point> values = new ArrayList<>();

    public Layer(int color, int width) {
        this.color = color;
        this.width = width;
    }

    public void addPoint(Calendar day, double value) {
        values.add(new Point(day, value));
    }

    /**
     * Координаты точек в области w x h за вычетом отступов: дата - по горизонтали, значение - по вертикали (больше - выше)
     */
    public void recalcPoints(Calendar minDate, Calendar maxDate, double minValue, double maxValue, int w, int h,
                             int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        if (minDate == null || maxDate == null) return;
        double dateRange = Math.max(1, maxDate.getTimeInMillis() - minDate.getTimeInMillis());
        double valueRange = maxValue - minValue == 0 ? 1 : maxValue - minValue;
        int width = w - paddingLeft - paddingRight;
        int height = h - paddingTop - paddingBottom;
        for (Point p : values) {
            double dx = (p.getDate().getTimeInMillis() - minDate.getTimeInMillis()) / dateRange;
            double dy = (p.getValue() - minValue) / valueRange;
            p.setXY((float) (paddingLeft + dx * width), (float) (paddingTop + (1 - dy) * height));
        }
    }
}
