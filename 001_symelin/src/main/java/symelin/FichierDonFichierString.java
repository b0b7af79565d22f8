package symelin;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 *  Gestion d'un fichier de données avec  sa structure et les méthodes pour le manipuler
 */


public class FichierDonFichierString extends FichierDonFichier
{


/*
 * ce constructeur lit l'entête du fichier et crée la structure des variables
 * mais ne lit pas les enregistrements
 *
 * @param nomFichierLocal le nom du fichier
 * @exception ExceptAtlas : si erreur lors de l'ouverture ou de la lecture du fichier
 */

	public FichierDonFichierString(String nomFichierLocal) throws ExceptAtlas
	{
		type='s';
		File fic=new File(nomFichierLocal);
		String classe="FichierDon";
		char tab[]=new char[100];
		int lastcar=0;
		DataInputStream fid=null;
		// initialisation des variables d'environnements
		try
		{
			nom=nomFichierLocal;
			nomfichier=nomFichierLocal;
			// Etape 1: test d'existence du fichier
			if (fic.exists() == false) throw (new ExceptAtlas(classe, "Recherche fichier","Le fichier "+nomFichierLocal+" de votre projet n'existe pas"));
			// Etape 2 : ouverture du fichier en entrée de données binaires
			fid=new DataInputStream(new BufferedInputStream(new FileInputStream(nomFichierLocal)));
			// Etape 3 :  lecture des 8 premiers charactères pour vérifier qu'il s'agit d'un fichier de donnée
			for (int j=0;j<8;j++) tab[j]=fid.readChar();
			if (String.copyValueOf(tab,0,8).compareTo("atlasdon")!=0)
				throw (new ExceptAtlas(classe, "Format fichier","le fichier "+nomFichierLocal+" de votre projet n'est pas de type données"));
			// Etape 4: lecture du nom du fichier
			for (int l=0;l<15;l++)
			{
				tab[l]=fid.readChar();
				if (tab[l]!=' ') lastcar=l;
			}
			nom=String.copyValueOf(tab,0,lastcar+1);
			// Etape 5: type du fichier : texte ou valeur
			type=fid.readChar();
			nbvar=fid.readInt();
			nbval=fid.readInt();
			// l'entête doit pouvoir contenir la description de toutes les variables
			if (nbvar<0 || 56L+(nbvar*122L)>fic.length())
			{
				fid.close();
				throw (new ExceptAtlas(classe, "Format fichier","Fichier "+nomFichierLocal+" : nombre de variables incorrect"));
			}
			// Etape 7 : création du tableau des variables
			tabvar=new Variable[nbvar];
			indextabvar=new Hashtable<>();
			// Etape 8 : lecture des informations de chaque variables
			taille_entete=56+(nbvar*122);
			// les valeurs sont mises en mémoire et les variables sont crées
			// dans une deuxième passe
			String tabnom[]=new String[nbvar];
			String tabcomment[]=new String[nbvar];
			char tabtype[]=new char[nbvar];
			int tabdeb[]=new int[nbvar];
			int tablongeur[]=new int[nbvar];
			for (int k=0;k<nbvar;k++)
			{ // Lecture du nom de la variable
				lastcar=-1;
				for (int l=0;l<8;l++)
				{
					tab[l]=fid.readChar();
					if (tab[l]!=' ') lastcar=l;
				}
				tabnom[k]=String.copyValueOf(tab,0,lastcar+1);
				// Lecture du libellé de la variable
				lastcar=-1;
				for (int l=0;l<50;l++)
				{
					tab[l]=fid.readChar();
					if (tab[l]!=' ') lastcar=l;
				}
				tabcomment[k]=String.copyValueOf(tab,0,lastcar+1);
				// savoir si c'est un caractère ou une valeur
				tabtype[k]=fid.readChar();
				// longeur
				tablongeur[k]=fid.readInt();
				tabdeb[k]=taille_enreg;
				// calcul de la taille d'un enregistrement
				switch(tabtype[k])
				{
					case 'C' :
						taille_enreg+=2*tablongeur[k];
						break;
					case 'D' : taille_enreg+=4;break;
					case 'E' : taille_enreg+=4;break;
					case 'I' :
						taille_enreg+=2*tablongeur[k];
						break;
					default :
						throw (new ExceptAtlas(classe, "Format des données","Le type de la variable "+String.valueOf(k)+" du fichier "+nomFichierLocal+" est incorect"));
				}
			}
			fid.close();
			// création des variables
			for (int l=0;l<nbvar;l++)
			{
				switch(tabtype[l])
				{
					case 'C' :
						tabvar[l]=new Variable(this,tabnom[l],tabcomment[l],'C',tablongeur[l],nbval,tabdeb[l]);
						break;
					case 'D' : tabvar[l]=new Variable(this,tabnom[l],tabcomment[l],'D',tablongeur[l],nbval,tabdeb[l]);break;
					case 'E' : tabvar[l]=new Variable(this,tabnom[l],tabcomment[l],'E',tablongeur[l],nbval,tabdeb[l]);break;
					case 'I' :
						tabvar[l]=new Variable(this,tabnom[l],tabcomment[l],'I',tablongeur[l],nbval,tabdeb[l]);
						break;
					default :
						throw (new ExceptAtlas(classe, "Format des données","Le type de la variable "+String.valueOf(l)+" du fichier "+nomFichierLocal+" est incorect"));
				}
				indextabvar.put(tabvar[l].getNom(),new Integer(l));
			}
		} // Fin du try
		catch(EOFException e)
		{
			throw (new ExceptAtlas(classe, "Format fichier","Fichier "+nomFichierLocal+" : fin de fichier anormale"));
		} // fin du Eof Exception
		catch(IOException e)
		{
			throw (new ExceptAtlas(classe, "Erreur Ouverture/Lecture","Fichier "+nomFichierLocal+" : "+e.toString()));
		} // Fin IOException
		catch(NumberFormatException e)
		{
			throw (new ExceptAtlas(classe, "Format des données","Fichier "+nomFichierLocal+" : "+e.toString()));
		} // fin NumberFormatException
		catch(ExceptAtlas e)
		{
			throw (e);
		} // fin execption de mon programmme
		catch(Exception e)
		{
			e.printStackTrace();
			throw (new ExceptAtlas(classe, "Autre Exception","Fichier "+nomFichierLocal+" : "+e.toString()));
		} // Fin Exception
		finally
		{
			if (fid!=null) try { fid.close(); } catch(IOException e) { }
		}
	} // Fin de la méthode constructeur


	/**
	 * @param repertoire le répertoire contenant le fichier
	 * @param nomFichierLocal le nom du fichier
	 * @throws ExceptAtlas si erreur lors de l'ouverture ou de la lecture du fichier
	 */
	public FichierDonFichierString(String repertoire, String nomFichierLocal) throws ExceptAtlas
	{
		type='s';
		logger.debug(repertoire+nomFichierLocal);
		File fic=new File(repertoire+"/"+nomFichierLocal);
		String classe="FichierDon";
		char tab[]=new char[100];
		int lastcar=0;
		DataInputStream fid=null;
		// initialisation des variables d'environnements
		try
		{
			nom=nomFichierLocal;
			nomfichier=repertoire+"/"+nomFichierLocal;
			// Etape 1: test d'existence du fichier
			if (fic.exists()==false) throw (new ExceptAtlas(classe, "Recherche fichier","Le fichier "+nomFichierLocal+" de votre projet n'existe pas"));
			// Etape 2 : ouverture du fichier en entrée de données binaires
			fid=new DataInputStream(new BufferedInputStream(new FileInputStream(repertoire+"/"+nomFichierLocal)));
			// Etape 3 :  lecture des 8 premiers charactères pour vérifier qu'il s'agit d'un fichier de donnée
			for (int j=0;j<8;j++) tab[j]=fid.readChar();
			if (String.copyValueOf(tab,0,8).compareTo("atlasdon")!=0) throw (new ExceptAtlas(classe, "Format fichier","le fichier "+nomFichierLocal+" de votre projet n'est pas de type données"));
			// Etape 4: lecture du nom du fichier
			for (int l=0;l<15;l++)
			{
				tab[l]=fid.readChar();
				if (tab[l]!=' ') lastcar=l;
			}
			nom=String.copyValueOf(tab,0,lastcar+1);
			// Etape 5: type du fichier : texte ou valeur
			type=fid.readChar();
			nbvar=fid.readInt();
			nbval=fid.readInt();
			// l'entête doit pouvoir contenir la description de toutes les variables
			if (nbvar<0 || 56L+(nbvar*122L)>fic.length())
			{
				fid.close();
				throw (new ExceptAtlas(classe, "Format fichier","Fichier "+nomFichierLocal+" : nombre de variables incorrect"));
			}
			// Etape 7 : création du tableau des variables
			tabvar=new Variable[nbvar];
			indextabvar=new Hashtable<>();
			// Etape 8 : lecture des informations de chaque variables
			taille_entete=56+(nbvar*122);
			// les valeurs sont mises en mémoire et les variables sont crées dans une deuxième passe
			String tabnom[]=new String[nbvar];
			String tabcomment[]=new String[nbvar];
			char tabtype[]=new char[nbvar];
			int tabdeb[]=new int[nbvar];
			int tablongeur[]=new int[nbvar];
			for (int k=0;k<nbvar;k++)
			{ // Lecture du nom de la variable
				lastcar=-1;
				for (int l=0;l<8;l++)
				{
					tab[l]=fid.readChar();
					if (tab[l]!=' ') lastcar=l;
				}
				tabnom[k]=String.copyValueOf(tab,0,lastcar+1);
				// Lecture du libellé de la variable
				lastcar=-1;
				for (int l=0;l<50;l++)
				{
					tab[l]=fid.readChar();
					if (tab[l]!=' ') lastcar=l;
				}
				tabcomment[k]=String.copyValueOf(tab,0,lastcar+1);
				// savoir si c'est un caractère ou une valeur
				tabtype[k]=fid.readChar();
				// longeur
				tablongeur[k]=fid.readInt();
				tabdeb[k]=taille_enreg;
				// calcul de la taille d'un enregistrement
				switch (tabtype[k])
				{
					case 'C' : taille_enreg+=2*tablongeur[k];break;
					case 'D' : taille_enreg+=4 ;break;
					case 'E' : taille_enreg+=4;break;
					case 'I' : taille_enreg+=2*tablongeur[k];break;
					default : throw (new ExceptAtlas(classe, "Format des données","Le type de la variable "+String.valueOf(k)+" du fichier "+nomFichierLocal+" est incorect"));
				}
			}
			fid.close();
			// création des variables
			for (int l=0;l<nbvar;l++)
			{
				switch (tabtype[l])
				{
					case 'C' : tabvar[l]=new Variable(this,tabnom[l],tabcomment[l],'C',tablongeur[l],nbval,tabdeb[l]);break;
					case 'D' : tabvar[l]=new Variable(this,tabnom[l],tabcomment[l],'D',tablongeur[l],nbval,tabdeb[l]);break;
					case 'E' : tabvar[l]=new Variable(this,tabnom[l],tabcomment[l],'E',tablongeur[l],nbval,tabdeb[l]);break;
					case 'I' : tabvar[l]=new Variable(this,tabnom[l],tabcomment[l],'I',tablongeur[l],nbval,tabdeb[l]);break;
					default : throw (new ExceptAtlas(classe, "Format des données","Le type de la variable "+String.valueOf(l)+" du fichier "+nomFichierLocal+" est incorect"));
				}
				indextabvar.put(tabvar[l].getNom(),new Integer(l));
			}
		} // Fin du try
		catch(EOFException e)
		{
			throw (new ExceptAtlas(classe, "Format fichier","Fichier "+nomFichierLocal+" : fin de fichier anormale"));
		} // fin du Eof Exception
		catch(IOException e)
		{
			e.printStackTrace();
			throw (new ExceptAtlas(classe, "Erreur Ouverture/Lecture","Fichier "+nomFichierLocal+" : "+e.toString()));
		} // Fin IOException
		catch(NumberFormatException e)
		{
			throw (new ExceptAtlas(classe, "Format des données","Fichier "+nomFichierLocal+" : "+e.toString()));
		} // fin NumberFormatException
		catch(ExceptAtlas e)
		{
			throw (e);
		} // fin execption de mon programmme
		catch(Exception e)
		{
			e.printStackTrace();
			throw (new ExceptAtlas(classe, "Autre Exception","Fichier "+nomFichierLocal+" : "+e.toString()));
		} // Fin Exception
		finally
		{
			if (fid!=null) try { fid.close(); } catch(IOException e) { }
		}
	} // Fin de la méthode constructeur

	protected InputStream getInputStream() throws IOException
	{
		return new FileInputStream(nomfichier);
	} // Fin getInputStream

		}
