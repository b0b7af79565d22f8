-- Database objects read and written by the central server's code (PostgreSQL).
-- Loaded by .ci/run into the database "prism": psql -d prism -f prism.sql
CREATE SCHEMA IF NOT EXISTS prism;
CREATE SCHEMA IF NOT EXISTS ig4;
CREATE SCHEMA IF NOT EXISTS scoop;

-- Publication (servlet 004) and business services: BusinessServiceDAO, SuiviActiviteService
CREATE TABLE IF NOT EXISTS prism.configuration_publication (cle varchar PRIMARY KEY, valeur text);
CREATE TABLE IF NOT EXISTS prism.nature (code varchar PRIMARY KEY, libelle varchar, code_mm integer,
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
  date_fin timestamp, utilisateur varchar, type_poste integer);
CREATE TABLE IF NOT EXISTS ig4.mission (id serial PRIMARY KEY, origine varchar, centre varchar,
  code_mission varchar, debut timestamp, fin timestamp, code_agent varchar, code_agent2 varchar,
  code_agent3 varchar, code_materiel varchar, duree_tache varchar, kms_parcourus varchar, type integer,
  parametres text);
