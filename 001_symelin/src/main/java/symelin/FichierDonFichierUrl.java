package symelin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 *  Gestion d'un fichier de données avec  sa structure et les méthodes pour le manipuler
 * 
 * L'url du fichier doit être complètement remplie
 * Par exemple
 * url = "file:/chemin/vers/projet/don2.dbf"
 * 
 * le séparateur '/' doit être un séparateur unix (et non DOS donc '\')
 */


public class FichierDonFichierUrl extends FichierDonFichier
	{

	protected URL fichierUrl;


	/*
	 * ce constructeur lit la structure du fichier à partir de l'url
	 *
	 * @param fic l'url du fichier
	 * @exception ExceptAtlas : si erreur lors de l'ouverture du fichier
	 */

	public FichierDonFichierUrl(URL fic)
		throws ExceptAtlas
	{
		try
		{
			fichierUrl=fic;
			is=fic.openStream();
			construit(is);
		}
		catch(ExceptAtlas ex)
		{
			logger.error(ex);
			throw ex;
		}
		catch(IOException ioe)
		{
			logger.error(ioe);
			throw new ExceptAtlas("FichierDon","Erreur Ouverture/Lecture","Fichier "+fic+" : "+ioe.toString());
		}
	}

	// retourne un flux d'entrée à partir de l'url
	protected InputStream getInputStream() throws IOException
		{
		return fichierUrl.openStream();
		} // Fin getInputStream
	}
