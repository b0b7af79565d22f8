/*
 * Builds a map layer from a base path by probing which sibling files exist. The first match wins,
 * in the order .raster, .wms, .tab; the .raster file is read as properties whose "repertoire"
 * entry names the directory for the layer, while the .wms and .tab files are handed to their layer
 * classes by path. With none of these, the path is treated as a vector layer: its .don and .ctr
 * files are linked, and an optional .style file decides the layer class and its colours.
 */
package symelin.couche.factory;

import symelin.Couche;
import symelin.CoucheD;
import symelin.CoucheRasterEcw;
import symelin.CoucheRasterEcwRepertoire;
import symelin.CoucheRasterWMS;
import symelin.CoucheUUniverselle;
import symelin.ExceptAtlas;
import symelin.FichierCont;
import symelin.FichierContFichierString;
import symelin.FichierDonFichierString;
import symelin.IFichierDon;
import symelin.LiensCD;
import symelin.couche.style.StyleCouche;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class CoucheFactory {

	
	public static Couche chargement(String nomFichier) throws ExceptAtlas,IOException,ClassNotFoundException{
		Couche resutlat=null;
		if ( (new File(nomFichier+".raster")).exists()){
			//C'est un fichier raster 
			//on charge le fichier nomFichier.raster
			//qui contient le nom du repertoire
			Properties prop = new Properties();
			// try-with-resources closes the stream even when load fails; the IOException then
			// propagates out of chargement.
			try (FileInputStream in = new FileInputStream(nomFichier+".raster")) {
				prop.load(in);
			}
			CoucheRasterEcwRepertoire couche=new CoucheRasterEcwRepertoire(prop.getProperty("repertoire"),"RASTER",1.0f);
			return couche;
			
		}else if ((new File(nomFichier+".wms")).exists()){
			//c'est un raster wms
			//on charge le fichier nomFichier.wms
			Properties prop = new Properties();
			try (FileInputStream in = new FileInputStream(nomFichier+".wms")) {
				prop.load(in);
			}
			CoucheRasterWMS couche=new CoucheRasterWMS(nomFichier,nomFichier+".wms");
			return couche;
			
		}else if (new File(nomFichier+".tab").exists()){
			CoucheRasterEcw couche = new CoucheRasterEcw(nomFichier+".tab","RASTER",1.0f);
			return couche;
		}else{
			IFichierDon fDon = new FichierDonFichierString(nomFichier+".don");
			FichierCont fCont = new FichierContFichierString(nomFichier+".ctr");
			LiensCD lien = new LiensCD(fDon,fCont,null);
			//on charge le style, des fois il y en a, des fois pas
			StyleCouche style = StyleCouche.chargerFichierStyle(nomFichier+".style");
			// Keeps the text after the last '/' or '\\', so both separators work:
			// "cartes/routes\\a7" gives "a7". With no separator both lastIndexOf calls give -1,
			// the start becomes 0 and the whole path is kept.
			String nom =nomFichier.toString().substring(
					Math.max(nomFichier.toString().lastIndexOf("/"),nomFichier.lastIndexOf("\\"))+1
					,
						nomFichier.length()
					);
			if (style!=null){
				// Type 1 gives a single-style CoucheD; any other type gives a CoucheUUniverselle
				// whose per-value colours, widths and images come from the style, with the style's
				// getZoomAffichage in the slot where CoucheD receives Float.MIN_VALUE.
				if (style.getTypeCouche()==1){
					resutlat=new CoucheD(lien,0,nom,Float.MIN_VALUE,Float.MAX_VALUE
							,style.getCouleurInterieure(),style.getCouleurExterieure() ,style.getEpaisseur(),style.getImage(),0,0,style.getEtiquette()
							,0,0,new Font("Arial",Font.PLAIN,24),Color.black);
				}else{
					resutlat=new CoucheUUniverselle(lien,0,nom,style.getZoomAffichage(),Float.MAX_VALUE,style.getValeurs(),style.getCouleursInterieures()
						,style.getCouleursExterieures(),style.getEpaisseurs(),style.getLibelleChamp(), style.getImages()
						,0,0,style.getEtiquette(),0,0,new Font("Arial",Font.PLAIN,24),Color.black);
				}
				
			}else{
				// Without a .style file, defaults apply: red and black colours, width 5, an empty
				// image name, -1 in the label slot and no font.
				resutlat=new CoucheD(lien,0,nom,Float.MIN_VALUE,Float.MAX_VALUE
						,Color.red,Color.black ,5,"",0,0,-1
						,0,0,null,Color.black);
			}
			return resutlat;
		}
		
	}
}
