/*
 * Holds an x and y pair of doubles, which Series stores and addSeries turns into chart points.
 */
package app.chart;

public class Point2 {
    public double x;
    public double y;
    
    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
