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

/**
 * Builds the patrol export as CSV text held in memory, not as a BIRT report.
 */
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
		
		
		
		// The bytes are windows-1252. Characters outside that charset are replaced by the
		// charset's replacement byte.
		return new ByteArrayInputStream(sbRetour.toString().getBytes(Charset.forName("windows-1252")));		
	}
}
