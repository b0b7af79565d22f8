/*
 * Per-zone settings for the damage export: the zone keys a configuration serves, the event field
 * names read for each of the seven equipment states, optional fields for danger and topology, and
 * fixed dsp and depositor values copied into every report.
 */
package com.normetec.prismcentral.export.partenaire.axione;

public interface PartenaireAxioneIConfiguration {
	/**
	 * Every key listed here is registered in PartenaireAxioneConfigFactory and matched against the
	 * "zoneroutiere" setting.
	 */
	public String[] zonesRoutieres();
	public String champEtatPoteau();
	public String champEtatCableAerien();
	public String champEtatTrappePlaque();
	public String champEtatArmoireTrottoir();
	public String champEtatCoffretPoteauFacade();
	public String champEtatShelterLocal();
	public String champEtatCableSouterrain();
	public String champDangerGrave();
	public String champLocalisationTopologie();
	public String dsp();
	public String natureDeposant();
	public String roleDeposant();
	public String nomPrenomDeposant();
	public String emailDeposant();
	public String telephoneDeposant();
}
