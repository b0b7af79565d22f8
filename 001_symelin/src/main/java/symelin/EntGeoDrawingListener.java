/*
 * Empty interface: it declares no methods, so implementing it requires nothing.
 */
package symelin;

public interface EntGeoDrawingListener {

}
