/*
 * Builds the text of one export cell from an event report bean. Only when the element's object
 * kind is "evenement" is its field spec split on '_'. Each token then appends the matching
 * getter's value in order, with no separator, so the spec "rd_pr" gives the road value directly
 * followed by the PR value. Unknown tokens add nothing, and any other object kind returns an empty
 * string.
 */
package com.normetec.prismcentral.export.factory;

import com.normetec.prismbirtbean.RapportEvenementBean;
import com.normetec.prismcentral.beans.apachepoi.ApachePoiConvertElement;

public class ApacheFactory {

	public static String OBJET_EVENEMENT = "evenement";

	
	public String convert(ApachePoiConvertElement element, Object objet) {
		String retour="";
		// The object argument is cast without a check, so it must be a RapportEvenementBean
		// whenever the element's kind is "evenement".
		if (element.getObjet().equals(OBJET_EVENEMENT)){
			RapportEvenementBean evenement = (RapportEvenementBean)objet;
			String [] champs = element.getChamp().split("_");
			for (String champ : champs){
				String complement = "";
				// In "complement%key" the part after '%' is the map key. A trailing '%' with no
				// key gives an empty key.
				if (champ.contains("%")){
					String [] tmp = champ.split("%", -1);
					complement = tmp[1];
					champ = tmp[0];
				}
				switch(champ) {
				case "pr":{
					// String concatenation turns a null getter result, or a complement key absent
					// from the map, into the text "null".
					retour+=evenement.getPr();
					break;
				}					
				case "rd":{
					retour+=evenement.getRd();
					break;
				}					
				case "dateHeureEvt":{
					retour+=evenement.getDateHeureEvt();
					break;
				}					
				case "nature":{
					retour+=evenement.getNature();
					break;
				}					
				case "codeNature":{
					retour+=evenement.getCodeNature();
					break;
				}					
				case "description":{
					retour+=evenement.getDescription();
					break;
				}					
				case "centre":{
					retour+=evenement.getCentre();
					break;
				}					
				case "nomAgentComplet":{
					retour+=evenement.getNomAgentComplet();
					break;
				}					
				case "nomAgent":{
					retour+=evenement.getNomAgent();
					break;
				}					
				case "commune":{
					retour+=evenement.getCommune();
					break;
				}					
				case "delegation":{
					retour+=evenement.getDelegation();
					break;
				}					
				case "horairesInterventions":{
					retour+=evenement.getHorairesInterventions();
					break;
				}					
				case "complement":{
					retour+=evenement.getComplement().get(complement);
					break;
				}		
				}
			}
		}
		return retour;
	}

}
