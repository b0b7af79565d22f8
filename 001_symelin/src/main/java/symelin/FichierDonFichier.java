package symelin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

public abstract class FichierDonFichier extends FichierDon
{
	
	protected abstract InputStream getInputStream() throws IOException;

	public Colonne getColonne(int indice)
	{
		Colonne resultat=null;
		InputStream is = null;
		try {
			is = getInputStream();
		} catch (IOException e) {
			logger.error(e);
			return(resultat);
		}
		resultat=getColonne(indice, is);
		try {
			is.close();
		} catch (IOException e) {
			logger.error(e);
		}
		return(resultat);
	}

	/** retourne la totalité des enregistrements
	 @return un tableau des enregistrements
	 */
	public Enregistrement[] getAllEnreg()
	{
		Enregistrement enreg[]=null;
		try
		{
			InputStream is = getInputStream();
			enreg = getAllEnreg(is);
			is.close();
		}
		catch(IOException e)
		{
			logger.error(e);
		}
		return(enreg);
	} // fin getAllEnreg


	/** retourne un enregistrement
	 @param indice le numero de l'enregistrement à retourner
	 @return l'enregistrement recherché
	 */
	public Enregistrement getEnreg(int indice)
	{
		Enregistrement enreg=null;
		try {
			InputStream is = getInputStream();
			enreg = getEnreg(indice, is);
			is.close();
		}
		catch(IOException e)
		{
			logger.error(e);
		}
		return(enreg);

	} // fin de la méthode getEnreg


	/** retourne un tableau d'enregistrement sur la base de leurs indices
	 @param indice un tableau des indices des enregistrements à retourner
	 @return un tableau des enregistrements sélectionnés
	 */
	public Enregistrement[] getEnreg(int []indice)
	{
		Enregistrement enreg[]=null;
		try {
			InputStream is = getInputStream();
			enreg = getEnreg(indice, is);
			is.close();
		}
		catch(IOException e)
		{
			logger.error(e);
		}
		return(enreg);
	} // Fin getEnreg



	/** retourne un tableau d'enregistrement sur une requête
	 @param idvar un tableau de numero de variable entrant dans la sélection
	 @param vals un tableau de valeur de critère de sélection
	 @param cond le type d'opérateur entre critères (vrai :ou, faux : et)
	 @return un tableau des enregistrements correspond aux critères
	 */
	public Enregistrement[] getEnreg(int idvar[],String vals[],boolean cond)
	{
		Enregistrement enreg[]=null;
		try {
			InputStream is = getInputStream();
			enreg = getEnreg(idvar, vals, cond, is);
			is.close();
		}
		catch(IOException e)
		{
			logger.error(e);
		}
		return(enreg);
	} // fin getEnreg


	// retourne un vecteur d'enregistrement sur une requête
	public Vector getEnregVector(int []idvar,String vals[],boolean cond)
	{
		Vector enreg=null;
		try {
			InputStream is = getInputStream();
			enreg = getEnregVector(idvar, vals, cond, is);
			is.close();
		}
		catch(IOException e)
		{
			logger.error(e);
		}
		return(enreg);
	} // fin getEnregVector


	/** créer la structure d'un fichier de don
	 @param projet le nom du fichier à créer
	 @param nomdon le nom du fichier de données
	 @param nomvar le tableau de noms des variables à créer
	 @param commvar le tableau des commentaires de  chaque variable
	 @param type le tableau de type pour chaque variable : C, D, E ou I
	 @param longueur le tableau des longeurs des chaines des variables de type caractère et chaine
	 */
	public void creerStructure(String projet, String nomdon, String nomvar[],String commvar[],char type[],int longueur[])
	{
		try
		{   // création du fichier
			FileOutputStream sortie=new FileOutputStream(projet);
			creerStructure(sortie,projet,nomdon,nomvar,commvar,type,longueur);
			sortie.close();
		} // Fin du try
		catch(FileNotFoundException e)
		{
			logger.error(e);
		}
		catch(IOException e)
		{
			logger.error(e);
		}
	} // Fin La méthode creerStructure


	// ajoute un enregistrement en fin de fichier et met à jour le nombre de valeurs dans l'entête
	// valeurs un tableau contenant toutes les valeurs des variables ; l'ordre du tableau est celui déclaré dans les variables
	protected void ajouteSortie(String valeurs[],String origine) throws FileNotFoundException, IOException, ExceptAtlas
	{
		// init fichier
		RandomAccessFile acces=new RandomAccessFile(nomfichier,"rw");
		try {

		// ajout en fin de fichier
		acces.seek(52);
		acces.writeInt(nbval);
		acces.seek(acces.length());
		for (int j=0;j<nbvar;j++)
		{
			switch(tabvar[j].getType())
			{
				case 'C' :
					for (int k=0;k<tabvar[j].getLongeur();k++)
						if (k<valeurs[j].length()) acces.writeChar(valeurs[j].charAt(k));
						else acces.writeChar(' ');
					break;
				case 'D' : acces.writeFloat(Float.valueOf(valeurs[j]).floatValue());break;
				case 'E' : acces.writeInt(Integer.valueOf(valeurs[j]).intValue());break;
				case 'I' :
					for (int l=0;l<tabvar[j].getLongeur();l++)
						if (l<valeurs[j].length()) acces.writeChar(valeurs[j].charAt(l));
						else acces.writeChar(' ');
					break;
				default :
					throw new ExceptAtlas(origine,"Fonction ajouteEnreg - Format des données","Le type de la variable "+String.valueOf(j)+" est incorect");
			}
		} // fin de variable
		} finally {
			acces.close();
		}
	} // Fin la méthode ajouteSortie

	// modifie un enregistrement
	protected void modifierSortie(int indice,String valeurs[],String origine) throws FileNotFoundException, IOException, ExceptAtlas
	{
		// init fichier
		RandomAccessFile acces=new RandomAccessFile(nomfichier,"rw");
		try {

		acces.seek(taille_entete+(indice*taille_enreg));
		for (int j=0;j<nbvar;j++)
		{
			switch(tabvar[j].getType())
			{
				case 'C' :
					for (int k=0;k<tabvar[j].getLongeur();k++)
						if (valeurs[j]!=null && k<valeurs[j].length()) acces.writeChar(valeurs[j].charAt(k));
						else acces.writeChar(' ');
					break;
				case 'D' : acces.writeFloat(Float.valueOf(valeurs[j]).floatValue());break;
				case 'E' : acces.writeInt(Integer.valueOf(valeurs[j]).intValue());break;
				case 'I' :
					for (int l=0;l<tabvar[j].getLongeur();l++)
						if (l<valeurs[j].length()) acces.writeChar(valeurs[j].charAt(l));
						else acces.writeChar(' ');
					break;
				default :
					throw new ExceptAtlas(origine,"Fonction modifieEnreg - Format des données","Le type de la variable "+String.valueOf(j)+" est incorect");
			}
		} // fin de variable
		} finally {
			acces.close();
		}
	} // Fin la méthode modifieSortie


	 // supprime un enregistrement
	 // numenreg le numero d'enregistrement à supprimer
	 protected void supprimerSortie(int numenreg) throws FileNotFoundException, IOException
	 {
		 // mise à jour du nombre d'enregistrements dans l'entête
		 RandomAccessFile acces=new RandomAccessFile(nomfichier,"rw");
		 acces.seek(52);
		 acces.writeInt(nbval);
		 acces.close();

		 // création du fichier temporaire
		 BufferedOutputStream sortie= new BufferedOutputStream(new FileOutputStream("don.tmp"),6000);
		 BufferedInputStream entree= new BufferedInputStream(new FileInputStream(nomfichier),6000);

		 // copie de chaque enregistrement dans le fichier temporaire
		 byte tab[]=new byte[taille_entete];
		 entree.read(tab,0,taille_entete);
		 sortie.write(tab,0,taille_entete);
		 tab=new byte[taille_enreg];
		 for (int j=0;j<nbval+1;j++)
		 {
			 entree.read(tab,0,taille_enreg);
			 if (j!=numenreg) sortie.write(tab,0,taille_enreg);
		 } // Fin for
		 sortie.close(); // fermeture du fichier en écriture
		 entree.close(); // fermeture du fichier en entrée

		 // suppression del'ancien fichier et renomage du fichier temporaire
		 File ancien=new File(nomfichier);
		 File temporaire=new File("don.tmp");
		 if (temporaire.exists()) Files.move(temporaire.toPath(), ancien.toPath(), StandardCopyOption.REPLACE_EXISTING);
	 } // Fin la méthode supprimerSortie

	 /** importe un ensemble d'enregistrements dans le fichier
	 @param tableSource  : un vecteur de valeurs pour chaque enregistrement ; enregistrement = tableau de chaines
	 @exception ExceptAtlas : si erreur
	 */
	public void importerDonnees(Vector tableSource) throws IOException, ExceptAtlas
	{
		String origine="FichierDon";

		// init fichier
		RandomAccessFile acces=new RandomAccessFile(nomfichier,"rw");
		try {

		// ajout en fin de fichier
		acces.seek(52);
		nbval=acces.readInt()+tableSource.size();
		acces.seek(52);
		acces.writeInt(nbval);
		acces.seek(acces.length());
		for (int iEnt=0;iEnt<tableSource.size();iEnt++)
		{
			String valeurs[]=(String [])tableSource.elementAt(iEnt);
			for (int j=0;j<nbvar;j++)
			{
				switch(tabvar[j].getType())
				{
					case 'C' :
						for (int k=0;k<tabvar[j].getLongeur();k++)
							if (k<valeurs[j].length()) acces.writeChar(valeurs[j].charAt(k));
							else acces.writeChar(' ');
						break;
					case 'D' : acces.writeFloat(Float.valueOf(valeurs[j]).floatValue());break;
					case 'E' : acces.writeInt(Integer.valueOf(valeurs[j]).intValue());break;
					case 'I' :
						for (int l=0;l<tabvar[j].getLongeur();l++)
							if (l<valeurs[j].length()) acces.writeChar(valeurs[j].charAt(l));
							else acces.writeChar(' ');
						break;
					default :
						throw new ExceptAtlas(origine,"Fonction ajouteEnreg - Format des données","Le type de la variable "+String.valueOf(j)+" est incorect");
				} // fin switch
			} // fin de variable
		} // Fin du for
		} finally {
			acces.close();
		}
	} // fin importeDonnees


		}
