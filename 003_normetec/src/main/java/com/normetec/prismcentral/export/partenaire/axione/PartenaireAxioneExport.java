/*
 * Turns a PRISM event into a damage report for a partner server and sends it over HTTP. The
 * configuration is picked by the "zoneroutiere" setting, and the event's field map is matched
 * against it to choose the equipment type and problem. The report is POSTed as JSON, and the
 * returned idDommage is then used to PUT each photo of the event. Photo failures are gathered and
 * thrown together only after every photo has been tried.
 */
package com.normetec.prismcentral.export.partenaire.axione;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.Commune;
import com.normetec.prismcentral.beans.Partenaire;
import com.normetec.prismcentral.data.IBusinessService;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.pool.AbstractConnPool;

public final class PartenaireAxioneExport {
    /**
     * Equipment labels sent as typeEquipement; exportEvenement tests their fields in this order,
     * and the first match wins.
     */
    public final static String AXIONE_TYPE_EQUIPEMENT_POTEAU = "Poteau";
    public final static String AXIONE_TYPE_EQUIPEMENT_CABLE_AERIEN = "Câble aérien";
    public final static String AXIONE_TYPE_EQUIPEMENT_TRAPPE_PLAQUE = "Trappe - plaque au sol";
    public final static String AXIONE_TYPE_EQUIPEMENT_ARMOIRE_TROTTOIR = "Armoire sur trottoir";
    public final static String AXIONE_TYPE_EQUIPEMENT_COFFRET_POTEAU_FACADE = "Coffret sur poteau ou façade";
    public final static String AXIONE_TYPE_EQUIPEMENT_SHELTER_LOCAL = "Shelter - local technique";
    public final static String AXIONE_TYPE_EQUIPEMENT_CABLE_SOUTERRAIN = "Câble souterrain";

    public final static String PATH_CREATE_DOMMAGE = "/api/v1/dommages/add";
    /**
     * %s is replaced by the idDommage returned from the create call.
     */
    public final static String PATH_ADD_PHOTO = "/api/v1/dommages/%s/addPhoto";


    /**
     * Default Gson omits null fields, so unset members such as commentaire or the victim fields
     * are not sent at all.
     */
    private static final Gson gson = new GsonBuilder().create();

    private final IBusinessService service;

    public PartenaireAxioneExport(IBusinessService service) {
        this.service = service;
    }

    /**
     * A new client is created for each export and closed by the try-with-resources in
     * exportEvenement.
     */
    private CloseableHttpClient getClientHttp() {
        return HttpClients.createDefault();
    }


    /**
     * Fails with IllegalStateException when the zone has no configuration, with RuntimeException
     * when the create code is not "1200" or any photo is rejected, and with a wrapped
     * RuntimeException on I/O errors.
     */
    public void exportEvenement(Partenaire partenaire, Evenement evenement) {
        PartenaireAxioneIConfiguration config = PartenaireAxioneConfigFactory.getConfig(ConfigurationFactory.getInstance().get("zoneroutiere"));
        if (config == null) {
            throw new IllegalStateException("Pas de configuration PartenaireAxione pour la zone routière '" + ConfigurationFactory.getInstance().get("zoneroutiere") + "'");
        }
        Log.debug("[EXPORT EVT AXIONE] Inputstream - config ok partenaire" + partenaire.getDescription());
        // chargerValeurs is called on the object returned by DeepCopy.copy, not on the entry held
        // in service.getNatures().
        Nature n = (Nature) DeepCopy.copy(service.getNatures().get(evenement.getValeurNature().getCode()));
        n.chargerValeurs(evenement.getValeurNature());
        Map<String, String> mapChamps = MetierCommun.getMapChamps(n, evenement);

        DommageInformation info = new DommageInformation();
        String typeEquipement = null;
        String typeProbleme = null;

        // Only the first field found is used: an event holding both etatPoteau and etatCableAerien
        // is sent as "Poteau". If none is present, typeEquipement and typeProbleme stay null and
        // are left out of the JSON.
        if (mapChamps.containsKey(config.champEtatPoteau())) {
            typeEquipement = AXIONE_TYPE_EQUIPEMENT_POTEAU;
            typeProbleme = mapChamps.get(config.champEtatPoteau());

        } else if (mapChamps.containsKey(config.champEtatCableAerien())) {
            typeEquipement = AXIONE_TYPE_EQUIPEMENT_CABLE_AERIEN;
            typeProbleme = mapChamps.get(config.champEtatCableAerien());

        } else if (mapChamps.containsKey(config.champEtatTrappePlaque())) {
            typeEquipement = AXIONE_TYPE_EQUIPEMENT_TRAPPE_PLAQUE;
            typeProbleme = mapChamps.get(config.champEtatTrappePlaque());

        } else if (mapChamps.containsKey(config.champEtatArmoireTrottoir())) {
            typeEquipement = AXIONE_TYPE_EQUIPEMENT_ARMOIRE_TROTTOIR;
            typeProbleme = mapChamps.get(config.champEtatArmoireTrottoir());

        } else if (mapChamps.containsKey(config.champEtatCoffretPoteauFacade())) {
            typeEquipement = AXIONE_TYPE_EQUIPEMENT_COFFRET_POTEAU_FACADE;
            typeProbleme = mapChamps.get(config.champEtatCoffretPoteauFacade());

        } else if (mapChamps.containsKey(config.champEtatShelterLocal())) {
            typeEquipement = AXIONE_TYPE_EQUIPEMENT_SHELTER_LOCAL;
            typeProbleme = mapChamps.get(config.champEtatShelterLocal());

        } else if (mapChamps.containsKey(config.champEtatCableSouterrain())) {
            typeEquipement = AXIONE_TYPE_EQUIPEMENT_CABLE_SOUTERRAIN;
            typeProbleme = mapChamps.get(config.champEtatCableSouterrain());
        }

        Commune commune = service.getCommune(evenement.getLocalisation().getCommune());
        // Address is the postal code, one space, then the commune name.
        info.adresse = new StringBuilder()
            .append(commune.getCodePostal())
            .append(" ")
            .append(commune.getNom())
            .toString();
        // Latitude and longitude come from the start position of the copied nature's localisation.
        info.coordonneesGps = new CoordonneesGps(n.getLocalisation().getPositionDebut());

        // Gives false when the config names no field, when the event lacks that field, or when its
        // value is not "oui" in any case; "OUI" gives true.
        info.dangerEstGrave = Optional.ofNullable(config.champDangerGrave())
            .map(mapChamps::get)
            .orElse("non")
            .equalsIgnoreCase("oui");

        info.dsp = config.dsp();
        info.natureDeposant = config.natureDeposant();
        info.roleDeposant = config.roleDeposant();
        info.typeEquipement = typeEquipement;
        info.typeProbleme = typeProbleme;

        info.nomPrenomDeposant = config.nomPrenomDeposant();
        info.emailDeposant = config.emailDeposant();
        info.telephoneDeposant = config.telephoneDeposant();

        // The depositor is never the victim here, so the victim fields are left null and not sent.
        info.deposantEstVictime = false;


        // With no topology field or no value for it, the default depends on the equipment: Poteau
        // gives "Accotement", Câble aérien gives "Entre 2 poteaux", Trappe gives "Chaussée", and
        // the other four types give null, which is omitted.
        info.localisation_topologie = Optional.ofNullable(config.champLocalisationTopologie())
            .map(mapChamps::get)
            .orElse(AXIONE_TYPE_EQUIPEMENT_POTEAU.equals(info.typeEquipement) ? "Accotement" :
                AXIONE_TYPE_EQUIPEMENT_CABLE_AERIEN.equals(info.typeEquipement) ? "Entre 2 poteaux" :
                    AXIONE_TYPE_EQUIPEMENT_TRAPPE_PLAQUE.equals(info.typeEquipement) ? "Chaussée" : null);

        Log.debug("[EXPORT EVT AXIONE] HTTPS CLIENTS CREATE - ");
        // Logs the locations HttpClient classes were loaded from, to show which library copy is in
        // use.
        Log.debug(CloseableHttpClient.class.getProtectionDomain().getCodeSource().getLocation());
        Log.debug(AbstractConnPool.class.getProtectionDomain().getCodeSource().getLocation());

        try (CloseableHttpClient httpClient = getClientHttp()) {
            Log.debug("[EXPORT EVT AXIONE] HTTPS CLIENT CREATED " + partenaire.getNomServeur() + PATH_CREATE_DOMMAGE);
            // nomServeur is joined to the path as-is, so it must carry the scheme and host without
            // a trailing slash.
            HttpPost dommagePost = new HttpPost(partenaire.getNomServeur() + PATH_CREATE_DOMMAGE);
            dommagePost.setEntity(new StringEntity(gson.toJson(info), ContentType.APPLICATION_JSON));
            Log.debug("[EXPORT EVT AXIONE] URI " + dommagePost.getURI().toString());
            try (CloseableHttpResponse httpResponse = httpClient.execute(dommagePost)) {
                // The body is read fully into a string so it can be logged before parsing;
                // IOUtils.toString without a charset uses the platform default.
                String inputString  = IOUtils.toString(httpResponse.getEntity().getContent());
                Log.debug("[EXPORT EVT AXIONE] Inputstream - " + inputString);
                ResponseCreateDommage responseCreateDommage = gson.fromJson(inputString, ResponseCreateDommage.class);

                // Any code other than "1200" stops the export before any photo is sent; calling
                // equals on the literal avoids a NullPointerException when code is absent.
                if (!"1200".equals(responseCreateDommage.code)) {
                    throw new RuntimeException("(" + responseCreateDommage.code + ") " + responseCreateDommage.message);
                }

                String photoPath = String.format(PATH_ADD_PHOTO, responseCreateDommage.idDommage);
                // Rejected photos are keyed by their hash with the server's reply, so one failure
                // does not stop the remaining uploads.
                JsonObject errors = new JsonObject();
                for (String photoHash : evenement.getPhotos()) {
                    byte[] data = service.getPhoto(photoHash);
                    // Each photo is sent as a multipart part named "file" with the filename hash +
                    // ".jpeg".
                    HttpEntity multipart = MultipartEntityBuilder.create()
                        .setContentType(ContentType.MULTIPART_FORM_DATA)
                        .addBinaryBody("file", data, ContentType.IMAGE_JPEG, photoHash + ".jpeg")
                        .build();
                    Log.debug("[EXPORT EVT AXIONE] HAS PHOTOS - ");
                    HttpPut photoPut = new HttpPut(partenaire.getNomServeur() + photoPath);

                    photoPut.setEntity(multipart);
                    try (CloseableHttpResponse photoHttpResponse = httpClient.execute(photoPut)) {
                        ResponseAddPhoto responseAddPhoto = gson.fromJson(new InputStreamReader(photoHttpResponse.getEntity().getContent()), ResponseAddPhoto.class);
                        Log.debug("[EXPORT EVT AXIONE] ADD PHOTO - " + responseAddPhoto.code);
                        // A code other than "1400" counts as a rejected photo.
                        if (!"1400".equals(responseAddPhoto.code)) {
                            errors.add(photoHash, gson.toJsonTree(responseAddPhoto));
                        }
                    }
                }
                if (errors.size() > 0) {
                    // The message is the JSON of all rejections, e.g.
                    // {"<hash>":{"code":...,"message":...}}.
                    throw new RuntimeException(gson.toJson(errors));
                }
            }
        } catch (IOException e) {
            Log.error("[EXPORT EVT AXIONE] ERROR CREATION HTTPS CLIENT ", e);
            throw new RuntimeException(e);
        } catch (Throwable t) {
            Log.error("[EXPORT EVT AXIONE] ERROR GLOBALE", t);
            throw t;
        } finally {
            Log.debug("[EXPORT EVT AXIONE] END OF FUNCTION ");
        }
    }


    /**
     * latWGS84 is read from Y and longWGS84 from X; the field names become the JSON keys.
     */
    private static class CoordonneesGps {
        public float latWGS84;
        public float longWGS84;

        public CoordonneesGps(Position position) {
            latWGS84 = position.getY();
            longWGS84 = position.getX();
        }
    }

    /**
     * Serialized by Gson field by field, so each field name, including localisation_topologie, is
     * the JSON key the partner receives.
     */
    private static class DommageInformation {
        public String adresse;
        public CoordonneesGps coordonneesGps;
        public Boolean dangerEstGrave;
        public String dsp;
        public String natureDeposant;
        public String roleDeposant;
        public String typeEquipement;
        public String typeProbleme;
        public String nomPrenomDeposant;
        public String emailDeposant;
        public String telephoneDeposant;
        public Boolean deposantEstVictime;
        public String nomPrenomVictime;
        public String emailVictime;
        public String telephoneVictime;
        public String commentaire;
        public String localisation_topologie;
    }

    /**
     * Parsed from the create reply; idDommage is only used after code is checked.
     */
    private static class ResponseCreateDommage {
        public String code;
        public String message;
        public String idDommage;
    }

    private static class ResponseAddPhoto {
        public String code;
        public String message;
    }
}
