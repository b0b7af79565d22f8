/*
 * Builds a semicolon-separated CSV of patrol summaries in memory and returns it as a windows-1252
 * stream, without using the report engine.
 */
package com.normetec.prismcentral.export;

import com.normetec.prismbirtbean.SynthesePatrouilleBean;
import com.normetec.prismbirtbean.SyntheseViseeBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;

public class SynthesePatrouillesExportCSV {

private static IReportRunnable design = null;
	
	IReportEngine birtReportEngine = null;
	
	EngineConfig config = null;
	
	String format; 
	Integer[] idsEvenements;
	String idUtilisateur;
	
	private SyntheseViseeBean syntheseViseeBean;
	String fileDestination = "";
	File fileExport;
	
	BirtEngine birtEngine = null;
	
	public InputStream exportCSV(List<SynthesePatrouilleBean> synthesePAtrouilleean){ 		
		StringBuffer sbRetour = new StringBuffer();		
		// Une ligne d'entete (colonnes des statuts de la premiere patrouille) puis une ligne par patrouille.
		if (synthesePAtrouilleean != null && !synthesePAtrouilleean.isEmpty()) {
			sbRetour.append("Date début;Date fin;Patrouilleur;longueur totale");
			for (String statut : synthesePAtrouilleean.get(0).getLongueurStatus().keySet()) {
				sbRetour.append(";").append(statut);
			}
			sbRetour.append("\n");
			for (SynthesePatrouilleBean patrouille : synthesePAtrouilleean) {
				sbRetour.append(patrouille.getDateDebut()).append(" - ").append(patrouille.getHeureDebut()).append(";")
						.append(patrouille.getDateFin()).append(" - ").append(patrouille.getHeureFin()).append(";")
						.append(patrouille.getPatrouilleur()).append(";").append(patrouille.getLongueurPatrouille());
				// Columns follow the first patrol's status keys, so every row lines up with the
				// header. A status missing from a later patrol is written as 0, and statuses found
				// only in later patrols are left out. With header statuses A;B and a patrol
				// holding only A=120, the row ends ";120;0".
				for (String statut : synthesePAtrouilleean.get(0).getLongueurStatus().keySet()) {
					Integer longueur = patrouille.getLongueurStatus().get(statut);
					sbRetour.append(";").append(longueur == null ? 0 : longueur);
				}
				sbRetour.append("\n");
			}
		}
		// A null or empty list yields an empty stream. windows-1252 stores the é in the header as
		// a single byte.
		return new ByteArrayInputStream(sbRetour.toString().getBytes(Charset.forName("windows-1252")));		
	}
}
