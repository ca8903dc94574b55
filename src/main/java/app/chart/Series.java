/*
 * Groups a named, coloured list of points for addSeries and can report the largest y among them.
 */
package app.chart;

import java.util.List;

public class Series {
    public String name;
    public int color;
    public List<Point2> points;

    public double getMaxY() {
        Double maxY = null;
        List<Point2> ps = points;
        if (ps != null) {

            // The first point always sets maxY; after that, only a strictly larger y replaces it.
            for (Point2 p: ps) {
                if(maxY == null || p.y > maxY)
                    maxY = p.y;
            }
        }

        return maxY;
    }
    
    public Series(String name, int color, List<Point2> points) {
        this.name = name;
        this.color = color;
        this.points = points;
    }
}
