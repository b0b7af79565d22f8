/*
 * Turns a drawing area given in UTM zone 30 coordinates into WMS GetMap parameters held in a fresh
 * RequestParameterImp. The area is either sent unchanged as EPSG:32630, or each of its four
 * corners is converted to EPSG:4326 longitude and latitude or to EPSG:2154 Lambert 93, and the
 * minimum and maximum helpers then take the enclosing box. The string-based overload picks among
 * these. The image format is always PNG, and the pixel size comes from the caller or from the
 * Cartes object. No state is shared between calls.
 */
package symelin.wms;

import symelin.Cartes;

import commun.UnPoint;

import fr.geo.convert.Lambert93;
import fr.geo.convert.UTM;

import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Fabrique des requêtes aux serveurs WMS.
 *
 */
public class RequestParamaterFactory {
    /**
     * Retourne la requête associée à l'image.
     * @param cartes Les cartes affichées
     * @return Un objet représentant la requête.
     */
    public static RequestParameter getRequestParameter(Cartes cartes) {
        RequestParameterImp requestParameter = new RequestParameterImp();
        requestParameter.setSrs("EPSG:4326");

        // aire holds UTM zone 30 north coordinates, the same values getRequestParameterUTM sends
        // as EPSG:32630. All four corners are converted and the box is their minimum and maximum.
        Rectangle2D.Float aire = cartes.getAireDessin();
        UnPoint p1 = (new UnPoint(aire.x, aire.y)).toLL(30,"N");
        UnPoint p2 = (new UnPoint(aire.x + aire.width, aire.y + aire.height)).toLL(30,"N");
        UnPoint p3 = (new UnPoint(aire.x + aire.width, aire.y)).toLL(30,"N");
        UnPoint p4 = (new UnPoint(aire.x, aire.y + aire.height)).toLL(30,"N");
        requestParameter.setBoundingbox(minimum(p1.x,p2.x,p3.x,p4.x), minimum(p1.y,p2.y,p3.y,p4.y), maximum(p1.x,p2.x,p3.x,p4.x), maximum(p1.y,p2.y,p3.y,p4.y));
        requestParameter.setImageFormat("image/png");
        requestParameter.setImageWidth(cartes.getWidth());
        requestParameter.setImageHeight(cartes.getHeight());
        return requestParameter;
    }
    
    /**
     * Chooses the target system by case-insensitive comparison, so "EPSG:32630" and "epsg:32630"
     * both reach the UTM branch. Any other string, including an unrecognised code, falls back to
     * EPSG:4326. A null projection throws NullPointerException from toLowerCase.
     */
    public static RequestParameter getRequestParameter(String projection, int width, int height, Rectangle2D.Float aire) {
        if ((projection.toLowerCase()).equals("epsg:32630")) {
            return getRequestParameterUTM(width,height,aire);
        }
        
        if ((projection.toLowerCase()).equals("epsg:2154")) {
            return getRequestParameterLB93(width,height,aire);
        }
        
        return getRequestParameter(width,height,aire);
    }
    
    public static RequestParameter getRequestParameter(int width, int height, Rectangle2D.Float aire) {
        RequestParameterImp requestParameter = new RequestParameterImp();
        requestParameter.setSrs("EPSG:4326");
        
        // Corners are converted separately because after projection the rectangle's edges are no
        // longer parallel to the longitude and latitude axes, so two opposite corners alone could
        // leave part of the area outside the box.
        UnPoint p1 = (new UnPoint(aire.x, aire.y)).toLL(30,"N");
        UnPoint p2 = (new UnPoint(aire.x, aire.y + aire.height)).toLL(30,"N");
        UnPoint p3 = (new UnPoint(aire.x + aire.width, aire.y)).toLL(30,"N");
        UnPoint p4 = (new UnPoint(aire.x + aire.width, aire.y + aire.height)).toLL(30,"N");
        
        requestParameter.setBoundingbox(minimum(p1.x,p2.x,p3.x,p4.x), minimum(p1.y,p2.y,p3.y,p4.y), maximum(p1.x,p2.x,p3.x,p4.x), maximum(p1.y,p2.y,p3.y,p4.y));
        
        requestParameter.setImageFormat("image/png");
        requestParameter.setImageWidth(width);
        requestParameter.setImageHeight(height);
        return requestParameter;
    }
    
    /**
     * No conversion is done, because the area is already in EPSG:32630 metres and the box is its
     * own corners. For example, x 600000, y 4900000, width 1000 and height 500 give 600000,
     * 4900000, 601000, 4900500.
     */
    public static RequestParameter getRequestParameterUTM(int width, int height, Rectangle2D.Float aire) {
        RequestParameterImp requestParameter = new RequestParameterImp();
        requestParameter.setSrs("EPSG:32630");
        
    
        requestParameter.setBoundingbox(aire.x, aire.y, aire.x + aire.width, aire.y +aire.height);
        
        requestParameter.setImageFormat("image/png");
        requestParameter.setImageWidth(width);
        requestParameter.setImageHeight(height);
        return requestParameter;
    }
    
    public static RequestParameter getRequestParameterLB93(int width, int height, Rectangle2D.Float aire) {
        RequestParameterImp requestParameter = new RequestParameterImp();
        // The code string is lowercase here, unlike the uppercase EPSG codes set by the other
        // methods.
        requestParameter.setSrs("epsg:2154");
        
        // Each corner is converted from UTM zone 30 to WGS84 and then to Lambert 93, and the utm
        // variable is reused for each corner.
        UTM utm = new UTM(30,aire.x,aire.y,0,true);
        
        Lambert93 l1 = (Lambert93) ((new Lambert93()).create(utm.toWGS84()));
        utm = new UTM(30,aire.x + aire.width,aire.y + aire.height,0,true);
        Lambert93 l2 = (Lambert93) ((new Lambert93()).create(utm.toWGS84()));
        utm = new UTM(30,aire.x + aire.width,aire.y,0,true);
        Lambert93 l3 = (Lambert93) ((new Lambert93()).create(utm.toWGS84()));
        utm = new UTM(30,aire.x,aire.y + aire.height,0,true);
        Lambert93 l4 = (Lambert93) ((new Lambert93()).create(utm.toWGS84()));
        
        requestParameter.setBoundingbox(minimum(l1.getX(),l2.getX(),l3.getX(),l4.getX()), minimum(l1.getY(),l2.getY(),l3.getY(),l4.getY()), maximum(l1.getX(),l2.getX(),l3.getX(),l4.getX()), maximum(l1.getY(),l2.getY(),l3.getY(),l4.getY()));
        
        requestParameter.setImageFormat("image/png");
        requestParameter.setImageWidth(width);
        requestParameter.setImageHeight(height);
        return requestParameter;
    }
    
    /**
     * Takes the smallest of four floats, then rounds it to at most four decimal places by
     * formatting it with '.' as separator and no grouping and parsing the text back. For example,
     * 4.123456 becomes 4.1235, with DecimalFormat's default half-even rounding.
     */
    private static float minimum(float x1, float x2, float x3, float x4) {
        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(4);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(symbols);
        symbols.setGroupingSeparator('\0');
        format.setGroupingUsed(false);
        return (new Float(format.format(Double.parseDouble((String.valueOf(Math.min(Math.min(Math.min(x1,x2),x3),x4))).replace(',','.'))))).floatValue();
    }
    
    /**
     * The double overload only takes the minimum and narrows it to float, without the four-decimal
     * rounding.
     */
    private static float minimum(double x1, double x2, double x3, double x4) {
        return (new Double(Math.min(Math.min(Math.min(x1,x2),x3),x4))).floatValue();
    }
    
    /**
     * Applies the same rounding as the float minimum to the largest value, so 12.00004 gives 12.
     */
    private static float maximum(float x1, float x2, float x3, float x4) {
        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(4);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(symbols);
        symbols.setGroupingSeparator('\0');
        format.setGroupingUsed(false);
        return (new Float(format.format(Double.parseDouble((String.valueOf(Math.max(Math.max(Math.max(x1,x2),x3),x4))).replace(',','.'))))).floatValue();
    }
    
    private static float maximum(double x1, double x2, double x3, double x4) {
        return (new Double(Math.max(Math.max(Math.max(x1,x2),x3),x4))).floatValue();
        
    }
    
    /**
     * Manual check that converts the corners of a box spanning 4.66 to 6.44 and 44.6 to 46.0 with
     * toNewUTM(30), then prints minimum x, minimum y, maximum x and maximum y separated by spaces.
     */
    public static void main(String args[]) {
        UnPoint p1 = (new UnPoint(4.660000, 44.600000)).toNewUTM(30);
        UnPoint p2 = (new UnPoint(6.440000, 46.000000)).toNewUTM(30);
        UnPoint p3 = (new UnPoint(6.440000, 44.600000)).toNewUTM(30);
        UnPoint p4 = (new UnPoint(4.660000, 46.000000)).toNewUTM(30);
        System.out.println((new StringBuilder(String.valueOf(minimum(p1.x,p2.x,p3.x,p4.x)))).append(" ").append(minimum(p1.y,p2.y,p3.y,p4.y)).append(" ").append(maximum(p1.x,p2.x,p3.x,p4.x)).append(" ").append(maximum(p1.y,p2.y,p3.y,p4.y)).toString());
    }
}
