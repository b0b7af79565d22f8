/*
 * A float line segment that also declares Serializable, built from its two end points.
 */
package symelin.serializable;

import java.awt.geom.Line2D;
import java.io.Serializable;

public class Line2DFloatSerializable extends Line2D.Float implements Serializable
{
    
	public Line2DFloatSerializable(float x1, float y1, float x2, float y2)
	{
	    super( x1, y1, x2, y2 );
	}
	
}
