/*
 * Export configuration for the road zone "cd19", registered by PartenaireAxioneConfigFactory: it
 * keeps the base class's field names and supplies fixed dsp and depositor values. Its null
 * telephone leaves that key out of the JSON, because the default Gson instance drops null fields.
 */
package com.normetec.prismcentral.export.partenaire.axione;

public class ConfigurationCD19 extends PartenaireAxioneConfigurationBase {
	@Override
	public String[] zonesRoutieres() {
		return new String[] { "cd19" };
	}

	@Override
	public String dsp() {
		return "LNA";
	}

	@Override
	public String natureDeposant() {
		return "Collectivité Locale";
	}

	@Override
	public String roleDeposant() {
		return "Témoin du dommage";
	}

	@Override
	public String nomPrenomDeposant() {
		return "Collectivité Exemple";
	}

	@Override
	public String emailDeposant() {
		return "depot@collectivite.example";
	}

	@Override
	public String telephoneDeposant() {
		return null;
	}
}
