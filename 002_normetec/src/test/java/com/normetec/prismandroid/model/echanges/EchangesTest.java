/*
 * Passes exchange messages through a Java serialization round trip and checks the fields and
 * status flags read on the other side. writeObject throws when a message reaches a
 * non-serializable object, so each round trip also checks that the nested user, vehicle, position,
 * bulletin and log objects serialize.
 */
package com.normetec.prismandroid.model.echanges;

import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismcentral.beans.BulletinVH;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EchangesTest {

    @SuppressWarnings("unchecked")
    static <T> T transmis(T message) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ObjectOutputStream(out).writeObject(message);
        return (T) new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
    }

    @Test
    void alerteEtReponses() throws Exception {
        AlerteRequete requete = new AlerteRequete();
        Utilisateur u = new Utilisateur();
        u.setCode("ag1");
        requete.setUtilisateur(u);
        requete.setVehicule(new Vehicule());
        requete.setPosition(new Position(2.35f, 48.85f));
        requete.setType("mailServlet");
        AlerteRequete recue = transmis(requete);
        // isAlerteMailServlet depends only on the type string: "mailServlet" gives true and "sms"
        // gives false.
        assertTrue(recue.isAlerteMailServlet());
        assertEquals("ag1", recue.getUtilisateur().getCode());
        // Position takes x then y, so 48.85 comes back as y.
        assertEquals(48.85f, recue.getPosition().getY());
        recue.setType("sms");
        assertFalse(recue.isAlerteMailServlet());

        AlerteReponse reponse = new AlerteReponse();
        // A new response has no state set and is not ok. ETAT_ALERTE_ENVOYEE makes it ok, and that
        // state survives serialization.
        assertFalse(reponse.isOk());
        reponse.setEtat(AlerteReponse.ETAT_ALERTE_ENVOYEE);
        assertTrue(transmis(reponse).isOk());
        AuthentificationReponse auth = new AuthentificationReponse();
        auth.setEtat(AuthentificationReponse.ETAT_LOGIN_ERREUR_MDP);
        // The wrong-password login state is reported as not ok.
        assertFalse(transmis(auth).isOk());

        EnregBulletinRequete bulletin = new EnregBulletinRequete();
        bulletin.setBulletin(new BulletinVH("CT1"));
        bulletin.setMc(new MainCourante());
        bulletin.setUtilisateur(u);
        assertEquals("ag1", transmis(bulletin).getUtilisateur().getCode());
    }
}
