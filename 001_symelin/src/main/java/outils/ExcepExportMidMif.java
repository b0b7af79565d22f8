/*
 * Exception whose toString returns only the message given at construction.
 */
package outils;

class ExcepExportMidMif extends Exception {

    String mess_excep;

    public ExcepExportMidMif(String m) {
        mess_excep = m;
    }

    public String toString() {
        return mess_excep;
    }
}
