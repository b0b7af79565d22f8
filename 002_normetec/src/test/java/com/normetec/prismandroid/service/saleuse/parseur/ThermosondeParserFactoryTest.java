/*
 * Reads thermal probe frames into DonneesSaleuse through parsers chosen by probe name. A frame is
 * a header, four semicolon-separated hexadecimal fields and a closing '*', and each test states
 * the expected values.
 */
package com.normetec.prismandroid.service.saleuse.parseur;

import com.normetec.prismandroid.model.DonneesSaleuse;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ThermosondeParserFactoryTest {

    @Test
    void trameKmtechDonneLesQuatreMesures() {
        DonneesSaleuse d = ThermosondeParserFactory.parserForThermosonde(ThermosondeParserFactory.THERMOSONDE_KMTECH)
                .parse("$TEMP;4B0;3DE;640;44C*");
        assertEquals(20.0f, d.getTemperatureSol());
        assertEquals(-1.0f, d.getTemperatureAir());
        assertEquals(60.0f, d.getTauxHumidite());
        assertEquals(10.0f, d.getTemperaturePointRose());
    }

    @Test
    void trameRefuseeOuEnErreur() {
        ISaleuseParser kmtech = ThermosondeParserFactory.parserForThermosonde("inconnue");
        // The parser returned for an unknown name is not null. It returns null for a non-string
        // input, for a "$T" header and for a frame with only two fields.
        assertNull(kmtech.parse(12));
        assertNull(kmtech.parse("$T;4B0;3DE;640;44C*"));
        assertNull(kmtech.parse("$TEMP;4B0;3DE*"));
        ISaleuseParser le = ThermosondeParserFactory.parserForThermosonde(ThermosondeParserFactory.THERMOSONDE_KMSIME_LE);
        // The KMSIME_LE parser accepts the "$T" header. An ffff field gives DEFAUT_FLOAT for
        // ground temperature and humidity instead of rejecting the frame.
        assertEquals(20.0f, le.parse("$T;4B0;3DE;640;44C*").getTemperatureSol());
        DonneesSaleuse erreur = le.parse("$T;4B0;ffff;640;44C*");
        assertEquals(ISaleuseParser.DEFAUT_FLOAT, erreur.getTemperatureSol());
        assertEquals(ISaleuseParser.DEFAUT_FLOAT, erreur.getTauxHumidite());
        // THERMOSONDE_TEST yields no parser.
        assertNull(ThermosondeParserFactory.parserForThermosonde(ThermosondeParserFactory.THERMOSONDE_TEST));
    }

    @Test
    void trameKmtechEnErreurOuIllisibleRefusee() {
        ISaleuseParser kmtech = ThermosondeParserFactory.parserForThermosonde(ThermosondeParserFactory.THERMOSONDE_KMTECH);
        // The KMTECH parser refuses the whole frame when a field is FFFF or empty.
        assertNull(kmtech.parse("$TEMP;4B0;FFFF;640;44C*"));
        assertNull(kmtech.parse("$TEMP;4B0;;640;44C*"));
    }
}
