/*
 * Matches a position and a heading against two polylines in plane coordinates: a west lane along
 * the negative x axis from the origin and a north lane up the y axis. match() renders each result
 * as lane@rounded offset, separated by spaces, so an empty string means that no lane matched.
 */
package com.normetec.prismandroid;

import com.normetec.prismandroid.TronconMapMatching.MatchResult;
import com.normetec.prismandroid.TronconMapMatching.TronconUtm;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TronconMapMatchingTest {

    static final TronconUtm<String> OUEST = new TronconUtm<>(new float[]{0, -100, -150}, new float[]{0, 0, 0}, "ouest");
    static final TronconUtm<String> NORD = new TronconUtm<>(new float[]{0, 0}, new float[]{0, 100}, "nord");

    static String match(float x, float y, double cap) {
        List<MatchResult<String>> r = TronconMapMatching.getInstance().match(x, y, cap, Arrays.asList(OUEST, NORD));
        StringBuilder b = new StringBuilder();
        for (MatchResult<String> m : r) {
            b.append(m.getLane().object).append('@').append(Math.round(m.getOffset())).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    void rapprochementSurLeTroncon() {
        // The offset 120 equals the distance along the west lane from its first vertex: 100 for
        // the first segment plus 20.
        assertEquals("ouest@120", match(-120, 5, 270));
        // Headings 359 and 30 both match the north lane across the 0/360 wrap, but 90 does not.
        assertEquals("nord@50", match(3, 50, 359));
        assertEquals("nord@50", match(3, 50, 30));
        assertEquals("", match(3, 50, 90));
        // A point 40 units off the west lane matches nothing, even with the lane's heading.
        assertEquals("", match(-120, 40, 270));
    }
}
