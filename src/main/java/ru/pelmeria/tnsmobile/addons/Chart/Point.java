package ru.pelmeria.tnsmobile.addons.Chart;

import java.util.Calendar;

/**
 * Точка графика: дата и значение, и её место на экране после пересчёта слоя
 */
public class Point {
    private final Calendar date;
    private final double value;
    private float x;
    private float y;

    public Point(Calendar date, double value) {
        this.date = date;
        this.value = value;
    }

    public Calendar getDate() {
        return date;
    }

    public double getValue() {
        return value;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    void setXY(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
