/*
 * Draws a pie or ring chart onto an Android Canvas from one data set, then adds optional per-slice
 * labels with leader lines. setData replaces both data and e, so configure, which writes its
 * settings into e, has to run after it. configure also stores the start angle that b reads back as
 * e.K. b works out a radius from the content box less any legend height and fills each slice as a
 * closed path between an outer and an inner arc. It then places labels outside the ring,
 * shortening them with an ellipsis and pushing them down until they clear earlier labels.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class PieChartRenderer extends i.a.e.e_2 {
    public i.a.f.a data;
    /**
     * labels, typefaces, textSizes and colors are read as parallel arrays indexed by slice. When
     * labels has more than one entry, each array must be at least as long as the value array of
     * series 0, since the label pass reads index sliceIndex from all four.
     */
    public String[] labels;
    public Typeface[] typefaces;
    public float[] textSizes;
    public int[] colors;
    /**
     * b sets this to 7 on each draw, and each call to e decrements it before using it, so the
     * first circle after a draw has radius 6, the next 5, and so on.
     */
    public int shrinkStep;

    @Override
    public void b(Canvas canvas, int contentLeft, int contentTop, int contentWidth, 
                    int contentHeight, Paint severalPurposePaint) {
        // configure fills e.z from legendVisible, and here it drives anti-aliasing; e.q is also
        // the height th that the label pass uses for spacing.
        severalPurposePaint.setAntiAlias(e.z);
        severalPurposePaint.setStyle(Paint.Style.FILL);
        severalPurposePaint.setTextSize(e.q);

        // This value is used only as the margin argument of the measuring call to d just below.
        int __legendMargin = l(e, contentHeight / 5, 0);
        int __bound_left = contentLeft;
        int __bound_right = __bound_left + contentWidth;
        int __bound_top = contentTop;
        int __bound_bottom = __bound_top + contentHeight;

        // Series titles are copied into an array because d takes a String[].
        int sLen = data.e.size();
        String sTitles[] = new String[sLen];
        for (int titleIndex = 0; titleIndex < sLen; titleIndex++) {
            sTitles[titleIndex] = data.e.get(titleIndex);
        }

        
        int legendHeight = 0;
        // Only when e.t is set is d asked, with its last argument true, for a legend height.
        // configure sets e.t to false, so after configure the height stays 0 and the ring keeps
        // the full box.
        if(e.t) {
            legendHeight = d(canvas, e, sTitles, __bound_left, 
                        __bound_right, __bound_top, contentWidth, contentHeight, 
                        __legendMargin, severalPurposePaint, true);
        }

        // Lowering the bottom bound keeps the ring's size and centre clear of the legend strip.
        __bound_bottom -= legendHeight;
        
        c(e, canvas, contentLeft, contentTop, contentWidth, contentHeight,
                severalPurposePaint, false, e.h);

    

        // The reset must come before any call to e in this pass so every draw restarts the
        // shrinking circles from radius 6.
        shrinkStep = 7;


        // Radius is the shorter box side times e.B times 0.35; a 400 by 300 box with e.B at 1.0,
        // as configure sets it, gives 300 × 0.35 = 105.
        int radius = Math.min(Math.abs(__bound_right - __bound_left), 
                Math.abs(__bound_bottom - __bound_top));
        radius = (int) ((double)radius * ((double)e.B * 0.35d));

        // Only Integer.MAX_VALUE is replaced with the box centre; any other value is kept, so once
        // set the centre stays put on later draws even if the box changes.
        if(f == Integer.MAX_VALUE) {
            f = (__bound_left + __bound_right) / 2;
        }
        
        if(g == Integer.MAX_VALUE) {
            g = (__bound_top + __bound_bottom) / 2;
        }
        
        // With more than one label the ring spans from 0.6 to 1.0 of the radius and labels sit at
        // 1.1; otherwise both factors are 1.4, so the filled band runs from the radius out to 1.4
        // times it.
        float labelRadius = 1.4f;
        float innerRadius = 1.4f;
        if(labels != null && labels.length > 1) {
            labelRadius = 1.1f;
            innerRadius = 0.6f;
        }

        // Example with radius 105 and several labels: innerRadius 63, labelRadius 115.5.
        labelRadius = (float)radius * labelRadius;
        innerRadius = (float)radius * innerRadius;

        
        List<int[]> segments = new ArrayList<int[]>();
        double wholeValue = 0;
        // Every series starts at the same angle, so series are drawn over one another rather than
        // after each other.
        float startPos = e.K;
        String series[]; 
        for(int seriesIndex = 0; seriesIndex < sLen ; seriesIndex++) {
            // each series is normalised against its own total
            wholeValue = 0;
            // The slice count comes from data.g, while the values come from data.a, so both must
            // give the same length for a series.
            int valueCount = data.g.get(seriesIndex).length;
            series = new String[valueCount];
            for(int valueIndex = 0; valueIndex < valueCount; valueIndex++) {
                wholeValue += data.a(seriesIndex)[valueIndex];
                series[valueIndex] = data.f.get(seriesIndex)[valueIndex];
            }

            // sum is the running start angle of the next slice; arcWidth stays 0, so each slice
            // sweeps exactly its own share.
            float sum = startPos;
            float arcWidth = 0;


            RectF ovalRect = new RectF(f - radius, 
                    g - radius, f + radius, 
                    g + radius);
            for(int sliceIndex = 0; sliceIndex < valueCount; sliceIndex++) { 
                severalPurposePaint.setColor(e.a(sliceIndex).e);

                Path path = new Path();
                path.reset();
                
                // Sweep is the value's share of 360 degrees; values 1, 1 and 2 give a total of 4
                // and sweeps of 90, 90 and 180.
                float value = (float)(data.a(seriesIndex)[sliceIndex] / wholeValue) * 360f;

                ovalRect.set(f - radius, 
                    g - radius, f + radius, 
                    g + radius);
                // Path.arcTo treats the sweep modulo 360, so a single slice covering the whole
                // circle would vanish; addArc is used for that case instead.
                if(value == 360f) {
                    path.addArc(ovalRect, sum + arcWidth, 
                        value - arcWidth);
                } else {
                    path.arcTo(ovalRect, sum + arcWidth, 
                        value - arcWidth);
                }
                
                // The inner arc runs backwards from the slice's end angle to its start, so the
                // outer arc, the inner arc and close() trace one annular sector.
                ovalRect.set(f - innerRadius, 
                    g - innerRadius, f + innerRadius, 
                    g + innerRadius);
                if(value == 360f) {
                    path.addArc(ovalRect, sum + (value - 
                        arcWidth)  + arcWidth, 
                        -(value - arcWidth));
                } else {
                    path.arcTo(ovalRect, sum + (value - 
                        arcWidth)  + arcWidth, 
                        -(value - arcWidth));
                }
                
                path.close();
                
                Region reg = new Region();
                reg.set(f - radius, 
                    g - radius, f + radius, 
                    g + radius);
                
                canvas.drawPath(path, severalPurposePaint);
                sum += value;
            }            
        } 
        
        segments.clear();

        // After the slices are filled, d is called again with false, and legendHeight goes where
        // the first call passed the margin.
        d(canvas, e, sTitles, contentLeft, contentLeft + contentWidth, contentTop,
            contentWidth, contentHeight, 
            legendHeight, severalPurposePaint, false);
        
        if(e.c()) {
            severalPurposePaint.setColor(e.p);
            severalPurposePaint.setTextAlign(Paint.Align.CENTER);
            severalPurposePaint.setTextSize(15f);

            h(canvas, "", contentLeft + (contentWidth / 2), contentTop + 15f, severalPurposePaint);
        }
        
        float cx = f;
        float cy = g;
        // A separate Paint keeps label colours, sizes and alignment from changing
        // severalPurposePaint.
        Paint p = new Paint();
        if(labels != null && labels.length > 0) {
            if(e.c()) {
                // A single label is drawn centred on the ring's centre with its baseline at cy,
                // using entry 0 of each style array.
                if(labels.length == 1) {
                    p.setColor(colors[0]);
                    p.setTextAlign(Paint.Align.CENTER);
                    p.setTextSize(textSizes[0]);
                    p.setTypeface(typefaces[0]);
                    
                    canvas.drawText(labels[0], cx, cy, p);
                } else {
                    // dims records the box of each label already placed, for the overlap test
                    // below.
                    List<RectF> dims = new ArrayList<RectF>();
                    // Label angles use series 0 only, so labels line up with the first series'
                    // slices.
                    wholeValue = 0; 
                    for(int sliceIndex = 0; sliceIndex < data.a(0).length; sliceIndex++) {
                        wholeValue += data.a(0)[sliceIndex];
                    }

                    // Label angles start from e.K, like the slices.
                    float startAngle = e.K;
                    for(int sliceIndex = 0; sliceIndex < data.a(0).length; sliceIndex++) {
                        float sliceAngle = (float)(data.a(0)[sliceIndex] / wholeValue) * 360f;

                        p.setColor(colors[sliceIndex]);
                        p.setTextAlign(Paint.Align.CENTER);
                        p.setTextSize(textSizes[sliceIndex]);
                        p.setTypeface(typefaces[sliceIndex]);
                        
                        String label = labels[sliceIndex];
                        
                        int tx = (int)cx;
                        int ty = (int)cy;
                        
                        if(e.c()) {
                            p.setColor(colors[sliceIndex]);
    
                            // Swapping sin and cos around 90 minus the mid-angle gives x =
                            // r·cos(mid) and y = r·sin(mid), matching the canvas's clockwise
                            // angles with y pointing down; a slice from 0 to 90 has mid 45,
                            // placing the point down and to the right of the centre.
                            double angleRad = Math.toRadians(90 - 
                                (float)(startAngle + (sliceAngle / 2f)));

                            double cos = Math.cos(angleRad);
                            double sin = Math.sin(angleRad);

                            // (x1, y1) lies on the inner circle at the slice's mid-angle and (x2,
                            // y2) on the label circle; the leader line runs between them.
                            int x1 = Math.round((float)(innerRadius * sin) + tx);
                            int y1 = Math.round((float)(innerRadius * cos) + ty);
                            int x2 = Math.round(tx + (float)(sin * labelRadius));
                            int y2 = Math.round(ty + (float)(labelRadius * cos));
                            
                            // gap is half the text height but at least 10 pixels: e.q of 30 gives
                            // 15, e.q of 12 gives 10.
                            float th = e.q;

                            float fixc = th / 2f;
                            int scale = 10;
                            float gap = Math.max(fixc, scale);
                            
                            p.setTextAlign(Paint.Align.LEFT);
                            // When the inner point is right of the outer one, the label is on the
                            // left half, so the gap is negated and the text is right-aligned to
                            // grow leftward from adx.
                            if(x1 > x2) {
                                gap = -gap;
                                p.setTextAlign(Paint.Align.RIGHT);
                            }

                            float bendX = x2;
                            float adx = gap + bendX;
                            float ady = y2;
                            // Available width runs from adx to the right edge of the content box,
                            // or to its left edge for left-side labels.
                            float maxTextWidth = (contentLeft + contentWidth ) - adx;
                            
                            if(x1 > x2) {
                                maxTextWidth = adx - contentLeft;
                            }
                            
                            // Each pass drops one more character before appending "...": "Revenue"
                            // becomes "Revenu...", then "Reven...", down to "..." once all 7 are
                            // gone, where cc reaches maxc and the loop stops even if it still
                            // doesn't fit.
                            int cc = 0;
                            int maxc = label.length();
                            String text = label;

                            // shorten the label with an ellipsis until it fits
                            while(p.measureText(text) > maxTextWidth) {
                                if(cc >= maxc) {
                                    break;
                                }

                                cc++;
                                text = (label.substring(0, maxc - cc)
                                    + "...");
                            }

                            if(cc == maxc) {
                                text = "...";
                            }
                            
                            // The overlap box starts at adx, spans cw across and th down from
                            // textY.
                            float textY = ady;
                            float cw = p.measureText(text);
                            float ch = th;

                            // move the label down until it no longer overlaps an earlier one
                            boolean overlA = false;
                            // On each pass the label drops to the bottom of the first box it hits,
                            // then all boxes are scanned again. RectF.intersects uses strict
                            // comparisons, so a box spanning 100 to 130 moves a label at 110 to
                            // 130, where it only touches the box and passes.
                            while(!overlA) {
                                int ad = dims.size();
                                boolean overlB = false;

                                for(int idx = 0; idx < ad; idx++) {
                                    if(overlB) break;

                                    RectF d = dims.get(idx);
                                    if(d.intersects((float)adx, (float)textY,
                                        (float)adx + cw, (float)textY + ch)) {
                                        textY = Math.max(textY, (float)d.bottom);
                                        overlB = true;
                                    }
                                }

                                overlA = !overlB;
                            }

                            ady = textY;
                            
                            // Both leader segments end at half the text height above the baseline,
                            // and the bend stays at x2 but moves to the adjusted row. A label that
                            // was pushed down therefore gets a slanted first segment.
                            int yOffset = (int)(ady - fixc);
                            canvas.drawLine(x1, y1, bendX, yOffset, p);
                            canvas.drawLine(bendX, yOffset, adx, yOffset, p);
                            
                            canvas.drawText(text, adx, ady, p);
                            // The stored box has its top at the baseline ady, which is the height
                            // later labels are tested against.
                            dims.add(new RectF(adx, ady, 
                                cw + adx, ch + ady)); 
                        }

                        // The angle advances even when e.c() is false, so later labels keep their
                        // slice positions.
                        startAngle += sliceAngle;
                    }
                        
                    dims.clear();
                }
            }
        }
    }

    public void configure(int[] colors, int textColor,
            Typeface labelTypeface, 
            boolean legendVisible, float startAngle) {

        // All settings go into e, which setData replaces, so this must be called after setData to
        // take effect.
        e.j = false;
        e.u = false;
        e.v = false;

        e.A = colors;
        e.i_3 = true;
        e.h = textColor;
        e.e(false);

        e.D = false;
        e.F = false;
        e.g = labelTypeface;
        // legendVisible ends up as the anti-aliasing flag in b.
        e.z = legendVisible;

        e.B = 1.0f;
        e.r = false;
        e.t = false;

        e.J = true;
        e.H = false;
    
        // Negative angles are raised into the 0 to 360 range, so -90 and -450 both become 270;
        // values of 360 or more are left as they are.
        while(startAngle < 0) {
            startAngle += 360;
        }

        e.K = startAngle;
    }

    /**
     * rule and index are ignored; each call draws a filled circle one pixel smaller than the last.
     */
    @Override
    public void e(Canvas canvas, i.a.g.b_2 rule, float x, float y,
        int index, Paint p) {
        // The centre is placed at x + 10 − r, so the circle's right edge stays at x + 10 whatever
        // the radius.
        float r = --shrinkStep;
        canvas.drawCircle(x + 10 - r, y, r, p); 
    }

    public void setData(String labels[], double data[], int[] colors,
            boolean labelValuesVisible) {

        
        // New data and e objects replace the old ones, discarding any earlier configure settings.
        this.data = new i.a.f.a(""); 
        this.e = new i.a.g.a(); 
        i.a.f.a s = this.data;
        // The title is the current count of titles in s.e, written as a string.
        String title = "" + s.e.size();
            
        s.e.add(title);
        s.f.add(labels);
        s.g.add(data);

        // One colour rule is added per slice, but only for the first min(labels, values, colors)
        // indices; 5 labels, 4 values and 3 colors give 3 rules.
        for(int valueIndex = 0; valueIndex < labels.length; valueIndex++) {
            if(valueIndex >= data.length) {
                break;
            }

            if(valueIndex >= colors.length) {
                break;
            }
            
            int color = colors[valueIndex];

            Object c = new i.a.g.b_2();
            i.a.g.b_2 rule = (i.a.g.b_2) c;
            rule.e = color;
            rule.f = false; 
            e.y.add(rule);
        }
    }

    /**
     * The series is kept in data as well as passed to super, since b reads the titles and values
     * from data.
     */
    public PieChartRenderer(i.a.f.a series, i.a.g.a renderer) {
        super(series, renderer);
        this.data = series;

    }
}
