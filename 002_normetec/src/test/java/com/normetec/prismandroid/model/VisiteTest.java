/*
 * Checks two things: that a Visite keeps only the events created on its own calendar day and
 * prints its label with that date, and that LocalisationTunnel builds its label from the tunnel,
 * tube and point labels.
 */
package com.normetec.prismandroid.model;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.tunnel.LocalisationTunnel;
import com.normetec.prismandroid.model.tunnel.PointParticulier;
import com.normetec.prismandroid.model.tunnel.Tube;
import com.normetec.prismandroid.model.tunnel.Tunnel;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import org.junit.jupiter.api.Test;

import java.util.GregorianCalendar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VisiteTest {

    static Evenement creeLe(int jour, int heure) {
        Evenement e = new Evenement();
        // Calendar months count from 0, so 2 is March; only the day and hour vary, and the minutes
        // are fixed at 0.
        e.setDateCreation(new GregorianCalendar(2024, 2, jour, heure, 0).getTimeInMillis());
        return e;
    }

    @Test
    void evenementsDuJourDeVisite() {
        // The visit is built from noon on the 5th. accept takes events at 00:00 and 23:00 on that
        // day, also when they are wrapped in EvenementAvecDistance, and refuses one on the 6th.
        Visite visite = new Visite(creeLe(5, 12).getDateCreation(), "Visite du");
        assertEquals("Visite du 05/03/2024", visite.toString());
        assertTrue(visite.accept(creeLe(5, 0)));
        assertTrue(visite.accept(new EvenementAvecDistance(creeLe(5, 23), 12.5)));
        assertFalse(visite.accept(creeLe(6, 0)));
        // A Visite made without a date accepts the event of the 6th as well.
        assertTrue(new Visite().accept(creeLe(6, 0)));
    }

    @Test
    void libelleTunnel() {
        LocalisationTunnel loc = new LocalisationTunnel();
        Tunnel tunnel = new Tunnel();
        tunnel.setLibelle("Tunnel du Col");
        Tube tube = new Tube();
        tube.setLibelle("Nord");
        PointParticulier point = new PointParticulier();
        point.setLibelle("Niche 3");
        loc.setTunnel(tunnel);
        loc.setTube(tube);
        loc.setPoint(point);
        assertEquals("Tunnel du Col Nord Niche 3", loc.toString());
        // An id of -1 on the point makes the location invalid, and toString then returns
        // LOC_DEFAUT_TUNNEL in place of the joined labels.
        point.setId(-1);
        assertFalse(loc.estValide());
        assertEquals(LocalisationTunnel.LOC_DEFAUT_TUNNEL, loc.toString());
    }
}
