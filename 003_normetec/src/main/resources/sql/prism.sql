-- Database objects read and written by the central server's code (PostgreSQL).
-- Loaded by .ci/run into the database "prism": psql -d prism -f prism.sql
CREATE SCHEMA IF NOT EXISTS prism;
CREATE SCHEMA IF NOT EXISTS ig4;
CREATE SCHEMA IF NOT EXISTS scoop;

-- Configuration
CREATE TABLE prism.configuration (cle varchar PRIMARY KEY, valeur text);
CREATE TABLE prism.configuration_publication (cle varchar PRIMARY KEY, valeur text);

-- Profils et utilisateurs (mdp : SHA-256 en hexadecimal ; systeme 0/1 ; type_utilisateur 2 = agents IG4)
CREATE TABLE prism.profil (id_profil serial PRIMARY KEY, nom varchar UNIQUE NOT NULL, actions varchar, module_accueil varchar);
CREATE TABLE prism.utilisateur (id_utilisateur serial PRIMARY KEY, sna varchar UNIQUE NOT NULL, nom varchar, centre varchar,
  delegation varchar, id_profil integer, mdp varchar, archive boolean NOT NULL DEFAULT false, systeme integer NOT NULL DEFAULT 0,
  type_utilisateur integer NOT NULL DEFAULT 1, connection_type varchar, telephone varchar, mail varchar, matricule varchar,
  code_service_ig4 varchar, zone_routiere varchar);

-- Utilisateurs systeme '#' et '#' || centre pour chaque centre d'un utilisateur non systeme
CREATE FUNCTION prism.maj_system_user() RETURNS void AS $$
  INSERT INTO prism.utilisateur (sna, nom, centre, systeme)
  SELECT s.sna, s.sna, s.centre, 1 FROM (
    SELECT '#' AS sna, NULL AS centre
    UNION SELECT DISTINCT '#' || centre, centre FROM prism.utilisateur WHERE systeme = 0 AND centre IS NOT NULL
  ) s WHERE NOT EXISTS (SELECT 1 FROM prism.utilisateur u WHERE u.sna = s.sna);
$$ LANGUAGE sql;

-- Vehicules et dates de modification des referentiels
CREATE TABLE prism.marque_vehicule (id_marque serial PRIMARY KEY, nom varchar UNIQUE NOT NULL);
CREATE TABLE prism.vehicule (id_vehicule serial PRIMARY KEY, code varchar UNIQUE NOT NULL, immatriculation varchar,
  description varchar, centre varchar, delegation varchar, id_marque integer, archive boolean NOT NULL DEFAULT false,
  code_service_ig4 varchar);
CREATE TABLE prism.admin_modification (type varchar PRIMARY KEY, date_modification timestamp);

-- Evenements (inp = date de creation)
CREATE TABLE prism.evenement (k_eventid serial PRIMARY KEY, id_reference varchar, id_situation integer, num_version integer,
  actif boolean NOT NULL DEFAULT true, code_nature varchar, id_createur integer, id_utilisateur integer, cei varchar,
  district varchar, inp timestamp, date_fin timestamp, date_maj timestamp, termine boolean NOT NULL DEFAULT false,
  annule boolean NOT NULL DEFAULT false, programme boolean NOT NULL DEFAULT false, previsionnel boolean NOT NULL DEFAULT false,
  statut_publication varchar, date_publication timestamp, x double precision, y double precision, axe varchar,
  pr_debut integer, abs_pr_debut integer, pr_fin integer, abs_pr_fin integer, sens integer, commune varchar, voie varchar,
  description text, commentaire text);

-- Main courante et patrouilles
CREATE TABLE prism.mcig (id_mcig serial PRIMARY KEY, id_utilisateur integer, imei varchar, telephone varchar,
  date_heure_deb timestamp);
CREATE TABLE prism.patrouille (id_patrouille serial PRIMARY KEY, equipier varchar, debut timestamp);

-- Synchronisation SCOOP
CREATE TABLE scoop.config (cle varchar PRIMARY KEY, valeur varchar);
CREATE TABLE scoop.corres_profil (code_externe integer PRIMARY KEY, profil varchar);
CREATE TABLE scoop.corres_centre (code_ua varchar PRIMARY KEY, centre varchar, delegation varchar);
CREATE TABLE scoop.corres_utilisateur (id_prism varchar, id_externe varchar, code_service_ig4 varchar);
CREATE TABLE scoop.corres_vehicule (id_prism varchar, id_externe varchar, code_service_ig4 varchar);

-- Suivi d'activite IG4
CREATE TABLE ig4.corres_centre (code_ua varchar PRIMARY KEY, centre varchar, delegation varchar);
CREATE TABLE ig4.corres_utilisateurs (id_prism varchar, id_externe varchar, code_service_ig4 varchar);
CREATE TABLE ig4.corres_vehicules (id_prism varchar, id_externe varchar, code_service_ig4 varchar);
CREATE TABLE ig4.corres_pref (cle varchar PRIMARY KEY, valeur varchar);
CREATE TABLE ig4.corres_dynamique (type varchar, code_externe varchar, valeur varchar, PRIMARY KEY (type, code_externe));
CREATE TABLE ig4.mission (id serial PRIMARY KEY, origine varchar, centre varchar, code_mission varchar, debut timestamp,
  fin timestamp, code_agent varchar, code_agent2 varchar, code_agent3 varchar, code_materiel varchar, duree_tache varchar,
  kms_parcourus varchar, type integer, parametres varchar);

-- Exports (BIRT designs): VH media bulletin read by designs/bulletin_media_vh.rptdesign
CREATE TABLE prism.bulletin_media_vh (id_bulletin serial PRIMARY KEY, date_bulletin timestamp, limite_pluie_neige integer,
  nb_camions integer, equipement boolean, interdiction boolean, texte_libre1 text, texte_libre2 text);
-- Import d'evenements : correspondances code externe -> valeur PRISM, par type (typeCirculation, mesuresExploitation)
CREATE TABLE prism.correspondance_import (type varchar, code_externe varchar, valeur varchar, PRIMARY KEY (type, code_externe));

-- Publication (servlet 004) and business services: BusinessServiceDAO, SuiviActiviteService
CREATE TABLE IF NOT EXISTS prism.nature (code varchar PRIMARY KEY, libelle varchar,
  publiable boolean DEFAULT false, definition bytea);
CREATE TABLE IF NOT EXISTS prism.evenement_valeur (k_eventid integer, nom varchar, valeur text, ordre integer);
CREATE TABLE IF NOT EXISTS prism.photo (hash varchar PRIMARY KEY, contenu bytea);
CREATE TABLE IF NOT EXISTS prism.evenement_photo (k_eventid integer, hash varchar, ordre integer);
CREATE TABLE IF NOT EXISTS prism.evenement_agent (k_eventid integer, code_agent varchar);
CREATE TABLE IF NOT EXISTS prism.composant (nom varchar PRIMARY KEY, description text);
CREATE TABLE IF NOT EXISTS prism.commune (nom varchar PRIMARY KEY, code_postal varchar, code_insee varchar);
CREATE TABLE IF NOT EXISTS prism.message_publication (type varchar PRIMARY KEY, texte text, date_maj timestamp);
CREATE TABLE IF NOT EXISTS prism.position_vehicule (code_vehicule varchar PRIMARY KEY, x double precision,
  y double precision, date_position timestamp, vitesse double precision, cap double precision, cch varchar,
  debit_sel varchar, lame_baissee varchar, axe varchar, module_metier varchar, actif boolean DEFAULT true,
  parametres text);
CREATE TABLE IF NOT EXISTS prism.barreau_vh (id_barreau varchar, troncon_id varchar, libelle varchar,
  circuit varchar, axe varchar, cch varchar, cch2 varchar, tendance_cc varchar, traitement varchar, meteo varchar,
  equipements varchar, etat_chaussee varchar, temperature varchar, vent varchar, commentaire text,
  commentaire_interne text, sens varchar, delegation varchar, centre varchar, maj_date timestamp);
CREATE TABLE IF NOT EXISTS prism.barreau_vh_publie (LIKE prism.barreau_vh);
CREATE TABLE IF NOT EXISTS prism.barreau_vh_histo (LIKE prism.barreau_vh, date_debut timestamp,
  date_fin timestamp);
