/*
 * Holds one patrol summary row and turns it into a line of delimited text. titleCSV gives the
 * header and toCSV gives a matching row. Both put arrondissement before cerd, the reverse of the
 * constructor's argument order, and both end with a newline.
 */
package com.normetec.prismcentral.beans;

public class SynthesePatrouillesVHBean {
	
	public String cerd;
	public String arrondissement;
	public String datePatrouille;
	public String patrouilleur;
	public String equipier;
	public String vehiculeUtilise;
	public int declenchementESH;
	public int sobo;
	public String heureDebutPatrouille;
	public String heureFinPatrouille;	
	public long dureePatrouille;
	public long distancePatrouille;
	
	/**
	 * Pass the same separator given to toCSV so that the header columns line up with the rows.
	 */
	public static String titleCSV(String separateur) {
		
		return "Arrondissement"+ separateur + "CERD"+ separateur + "Date de la patrouille"+ separateur+ "Patrouilleur"+ separateur + "Equipier"+ separateur +
									"Véhicule utilisé" + separateur + "Déclenchement ESH" + separateur + "SOBO" + separateur + "Heure Début patrouille" + separateur + "Heure Fin patrouille" + separateur +
									"Durée Patrouille" + separateur + "Distance patrouille\n";
	}
		
	
	public SynthesePatrouillesVHBean(String cerd, String arrondissement, String datePatrouille, String patrouilleur, String equipier,
			String vehiculeUtilise, int declenchementESH, int sobo, String heureDebutPatrouille,
			String heureFinPatrouille, long dureePatrouille, long distancePatrouille) {
		this.cerd = cerd;
		this.arrondissement = arrondissement;
		this.datePatrouille = datePatrouille;
		this.patrouilleur = patrouilleur;
		this.equipier = equipier;
		this.vehiculeUtilise = vehiculeUtilise;
		this.declenchementESH = declenchementESH;
		this.sobo = sobo;
		this.heureDebutPatrouille = heureDebutPatrouille;
		this.heureFinPatrouille = heureFinPatrouille;
		this.dureePatrouille = dureePatrouille;
		this.distancePatrouille = distancePatrouille;
	}
	
	public SynthesePatrouillesVHBean() {
	}


	/**
	 * A null separator falls back to ";". A sobo value greater than 0 prints "oui", and anything
	 * else prints "non". The distance is divided by 1000 and rounded to whole km; for example,
	 * 12500 gives 12.5 and then "13 km".
	 */
	public String toCSV(String separateur) {
		if(separateur==null)separateur=";";
		return 	
					arrondissement + separateur +
					cerd + separateur +
					datePatrouille + separateur +
					patrouilleur + separateur +
					equipier + separateur +
					vehiculeUtilise + separateur +
					declenchementESH + separateur +
					(sobo>0 ? "oui" : "non") + separateur +
					heureDebutPatrouille + separateur +
					heureFinPatrouille + separateur + 
					dureePatrouilletoTime() + separateur +		
					Math.round(distancePatrouille/1000.0)+ " km\n";
	}

	
	/**
	 * Divides dureePatrouille by 1000 for seconds, takes the whole hours, then the whole minutes
	 * of the rest, dropping any leftover seconds. For example, 5400000 gives 5400 s, which is 1
	 * hour and 30 minutes, printed as "01:30". Zero gives an empty string, and 100 hours or more
	 * print with three digits.
	 */
	private String dureePatrouilletoTime() {
		if(dureePatrouille==0)
			return "";
		int hours = (int) Math.floorDiv(dureePatrouille/1000,3600);
		int minutes = (int) Math.floorDiv(dureePatrouille/1000 - hours*3600, 60);
		String retour ="";
		if(hours<10)
			retour+="0";
		retour+=hours+":";
		if(minutes<10)
			retour+="0";
		retour+=minutes;
		return retour;
	}
	
	

}
