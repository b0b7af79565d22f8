/*
 * Snaps a position and heading onto candidate polylines given as planar x/y vertex arrays. For
 * each polyline, match projects the position perpendicularly onto every segment. It keeps the
 * nearest foot that lies closer than MAX_MAPMATCH_DISTANCE and whose segment direction is within
 * MAX_BEARING_DEVIATION degrees of the heading. It reports that distance together with the length
 * travelled along the polyline up to the foot. Polylines without such a segment are left out of
 * the returned list.
 */
package com.normetec.prismandroid;

import java.util.ArrayList;
import java.util.List;

public class TronconMapMatching {
    /**
     * Limits are in coordinate units and degrees. The distance check is strict, while the bearing
     * check is inclusive.
     */
    protected final static double MAX_MAPMATCH_DISTANCE = 30;
    protected final static double MAX_BEARING_DEVIATION = 45;
    private static TronconMapMatching instance;
    public static TronconMapMatching getInstance() {
        if (instance == null)
            instance = new TronconMapMatching();
        return instance;
    }

    private TronconMapMatching() {
    }

    /**
     * x and y are parallel vertex arrays; the segment loop runs over x.length, so y needs at least
     * as many entries. object is handed back unchanged through MatchResult.getLane().
     */
    public static class TronconUtm<T> {
        public float[] x;
        public float[] y;
        public T object;
        public TronconUtm(float[] x, float[] y, T object) {
            this.x = x;
            this.y = y;
            this.object = object;
        }
    }

    private static class Point {
        public double x;
        public double y;

        public Point() {
            super();
        }

        public Point(double x, double y) {
            super();
            this.x = x;
            this.y = y;
        }

        public String toString() {
            return "[" + x + "," + y + "]";
        }
    }

    /**
     * distance is the perpendicular gap to the chosen segment, and offset is the length along the
     * polyline from its first vertex to the foot.
     */
    public static class MatchResult<T> {
        private TronconUtm<T> lane;
        private double distance;
        private double offset;

        public TronconUtm<T> getLane() {
            return lane;
        }

        public double getDistance() {
            return distance;
        }

        public double getOffset() {
            return offset;
        }

        public MatchResult(TronconUtm<T> lane, double distance, double offset) {
            this.lane = lane;
            this.distance = distance;
            this.offset = offset;
        }
    }

    public <T> List<MatchResult<T>> match(float xPos, float yPos,
            double heading, List<TronconUtm<T>> geomsUtm) {

        List<MatchResult<T>> results = new ArrayList<MatchResult<T>>();
        Point pos = new Point(xPos, yPos);
        for (TronconUtm<T> ldmLane : geomsUtm) {
            MatchResult<T> result = match(pos, heading, ldmLane);
            if (result != null) {
                results.add(result);
            }
        }
        return results;
    }

    private <T> MatchResult<T> match(Point pos, double heading,
            TronconUtm<T> geomUtm) {

        double beginOffset = 0;
        double bestMatchOffset = 0;
        double bestMatchDistance = Double.MAX_VALUE;

        // A polyline with fewer than two vertices has no segments and yields null.
        for (int i = 0; i < geomUtm.x.length - 1; i++) {
            Point a = new Point(geomUtm.x[i], geomUtm.y[i]);
            Point b = new Point(geomUtm.x[i + 1], geomUtm.y[i + 1]);
            Point proj = project(a, b, pos);
            if (proj != null) {
                double dist = distance(pos, proj);
                double segOffset = distance(a, proj);
                if (dist < MAX_MAPMATCH_DISTANCE
                        && dist < bestMatchDistance) {
                    double bearing = bearing(a, b);
                    // Java % keeps the dividend's sign, so adding 540 before the second % keeps
                    // the value positive and the deviation lands in 0..180. Example: bearing 10
                    // and heading 350 give -340, then 200, then 20 degrees.
                    double bearingDeviation = Math.abs(((bearing - heading) % 360 + 540) % 360 - 180);
                    if (bearingDeviation <= MAX_BEARING_DEVIATION) {
                        bestMatchOffset = beginOffset + segOffset;
                        bestMatchDistance = dist;
                    }
                }
            }
            // Added for every segment, matched or not, so offsets are measured from the polyline
            // start.
            beginOffset += distance(a, b);
        }

        if (bestMatchDistance < MAX_MAPMATCH_DISTANCE) {
            return new MatchResult<T>(geomUtm, bestMatchDistance,
                    bestMatchOffset);
        } else {
            return null;
        }
    }

    /**
     * Turns the math angle (counterclockwise from +x) into a clockwise angle from +y by
     * subtracting pi/2 and negating. A segment along +x gives 90, along +y gives 0, and along -x
     * gives -90.
     */
    protected static double bearing(Point p1, Point p2) {
        double rad = -1.0 * (Math.atan2(p2.y - p1.y, p2.x - p1.x) - 1.5707963267948966);
        return Math.toDegrees(rad);
    }

    /**
     * Gives the initial great-circle bearing, taking x as longitude and y as latitude in degrees,
     * normalised to the range [0, 360).
     */
    protected static double bearinglatlon(Point p1, Point p2) {
        final double longitude1 = p1.x;
        final double longitude2 = p2.x;
        final double latitude1 = Math.toRadians(p1.y);
        final double latitude2 = Math.toRadians(p2.y);
        final double longDiff = Math.toRadians(longitude2 - longitude1);
        final double y = Math.sin(longDiff) * Math.cos(latitude2);
        final double x = Math.cos(latitude1) * Math.sin(latitude2) - Math.sin(latitude1) * Math.cos(latitude2)
                * Math.cos(longDiff);

        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    protected double distance(Point p1, Point p2) {
        return Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y)
                * (p1.y - p2.y));
    }

    /**
     * Vertical and horizontal segments are handled first, because otherwise the slope or the
     * perpendicular slope would divide by zero. For other segments, the foot is where the segment
     * line meets the perpendicular through pos. Example: segment (0,0)-(10,10) and pos (0,10) give
     * m=1, m2=-1, p2=10 and foot (5,5). A foot outside the segment's extent gives null, so a
     * position beyond an end is not clamped onto it.
     */
    protected Point project(Point segA, Point segB, Point pos) {
        if (segA.x == segB.x) {
            Point ret = new Point();
            ret.x = segA.x;
            ret.y = pos.y;
            return between(segA.y, segB.y, ret.y) ? ret : null;
        }
        if (segA.y == segB.y) {
            Point ret = new Point();
            ret.y = segA.y;
            ret.x = pos.x;
            return between(segA.x, segB.x, ret.x) ? ret : null;
        }
        double m = (segB.y - segA.y) / (segB.x - segA.x);
        double p = segA.y - m * segA.x;
        double m2 = -1.0 / m;
        double p2 = pos.y - m2 * pos.x;
        Point ret = new Point();
        ret.x = (p2 - p) / (m - m2);
        ret.y = m * ret.x + p;
        return between(segA.x, segB.x, ret.x) ? ret : null;
    }

    /**
     * Inclusive range test that accepts its two bounds in either order.
     */
    protected boolean between(double a, double b, double nb) {
        if (a <= nb && nb <= b || b <= nb && nb <= a) {
            return true;
        } else {
            return false;
        }
    }
}
