/*
 * Declares the data-access operations for the VH domain as signatures over the imported bean
 * types: patrols, bulletins, axis types, surface-state circuits, tronçons and PRs, barreaux and
 * their history, and truck statistics. Many operations come as overloads that differ only in how
 * the target is picked out, such as an int key versus a String key, a single Calendar versus a
 * range, or an extra boolean, Date or centre argument. One barreau overload takes a
 * java.sql.Connection, so that call runs on a connection the caller supplies.
 */
package com.normetec.prismcentral.DAO;

import com.normetec.prismcentral.beans.BarreauVH;
import com.normetec.prismcentral.beans.BarreauVHHisto;
import com.normetec.prismcentral.beans.BulletinInforoute;
import com.normetec.prismcentral.beans.BulletinMediaVH;
import com.normetec.prismcentral.beans.BulletinMediaVH2;
import com.normetec.prismcentral.beans.BulletinVH;
import com.normetec.prismcentral.beans.CircuitESVHBean;
import com.normetec.prismcentral.beans.PatrouilleVH;
import com.normetec.prismcentral.beans.PrESVHBean;
import com.normetec.prismcentral.beans.StatsCamionsVHBean;
import com.normetec.prismcentral.beans.TronconESVHBean;
import com.normetec.prismcentral.beans.TypeAxeVH;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface IVhDAO {
	
	public void updatePatrouilleVH(PatrouilleVH p);

	/**
	 * Overloaded with the next method: one takes a debut/fin Calendar pair, the other a single
	 * Calendar.
	 */
	public List<PatrouilleVH> getPatrouillesVH(Calendar debut, Calendar fin);

	public List<PatrouilleVH> getPatrouillesVH(Calendar cal);

	/**
	 * Returns a plain int chosen per centre string, so each centre has its own value rather than a
	 * global one.
	 */
	public int getDernierIdBulletin(String centre);

	public void enregistrerBulletin(BulletinVH bulletinVH);

	public PatrouilleVH getPatrouilleVH(String indicatif, Calendar c);

	public BulletinVH getBulletin(int id, String centre);

	/**
	 * The getTypesAxe and getTypesAxeV2 families each pair an int rezo or a String axis name with
	 * the same int sens argument, giving four lookups with identical return types.
	 */
	public List<TypeAxeVH> getTypesAxe(int rezo, int sens);

	public List<TypeAxeVH> getTypesAxe(String nomAxe, int sens);

	public List<TypeAxeVH> getTypesAxeV2(String nomAxe, int sens);

	public List<TypeAxeVH> getTypesAxeV2(int rezo, int sens);

	/**
	 * Results come back in a HashMap keyed by String rather than a List, so callers look bulletins
	 * up by key.
	 */
	public HashMap<String, BulletinVH> getDerniersBulletinsCTCG();

	public BulletinMediaVH getStructureBulletinMediaVH();

	public BulletinMediaVH  getInformationsBulletinMediaVH();

	public void enregistrerBulletinMedia(BulletinMediaVH bulletinMedia);
	
	public void enregistrerBulletinMediaVH2(BulletinMediaVH2 bulletinMediaVH2);
	
	/* Etat de la surface (Verglas et neige règlementaire) */
	
	public List<TronconESVHBean> getEtatSurfaceVHTroncons(String codeCircuit);
	
	public List<PrESVHBean> getEtatSurfaceVHPrs(String codeCircuit);
	
	public List<PrESVHBean> getEtatSurfaceVHPrs();
	
	/**
	 * Receives the circuit codes as a list together with a single int niveau that applies to all
	 * of them.
	 */
	public void saveEtatSurfaceVH(List<String> lstCircuits, int niveau);

	public void updateEtatSurfaceVHCircuits(List<String> lstCircuits);
	
	public void saveEtatSurfaceVHTroncons(List<TronconESVHBean> lstTroncons);

	public void updateEtatSurfaceVHTroncons(List<TronconESVHBean> lstTroncons);
	
	public void saveEtatSurfaceVHPrs(List<PrESVHBean> lstPrs);

	public void updateEtatSurfaceVHPrs(List<PrESVHBean> lstPrs);
	
	public void addEtatSurfaceVHPr(PrESVHBean prESVH);

	public void deleteEtatSurfaceVHPrs(List<PrESVHBean> lstPrsSurchaussee);
	
	/**
	 * Both renewal queries take a circuit code plus a long delai; the unit of delai is not fixed
	 * by this interface.
	 */
	public List<TronconESVHBean> getTronconsVHaRenouveler(String codeCircuit,
			long delai);

	public List<PrESVHBean> getPrsVHaRenouveler(String codeCircuit, long delai);
	
	/* Barreaux VH */
	
	public void updateBarreauVH(BarreauVH b);
	
	public void updateBarreauVHCCH(BarreauVH b);
		
	/**
	 * The updateBarreauVH and updateBarreauVHCCH families each have a variant with and without a
	 * boolean historiser flag, and updateBarreauxVH does the same for lists.
	 */
	public void updateBarreauVHCCH(BarreauVH b, boolean historiser);
	
	public void updateBarreauVH(BarreauVH b, boolean historiser);
	
	public void updateBarreauxVH(List<BarreauVH> lst, boolean historiser);
		
	public void updateBarreauxVH(List<BarreauVH> lst);
	
	public void updateBarreauVH(Date dt, BarreauVH b, String centre);
	
	public void updateBarreauVHDonnesExterne(List<BarreauVH> lst);
	
	/**
	 * The only method here that takes a Connection argument, letting the caller run it inside a
	 * connection it already holds.
	 */
	public void updateBarreauVHDonnesExterne(Connection connection, BarreauVH b);
	
	/**
	 * Unlike the void update variants, these Date/BarreauVH/centre updates return a boolean
	 * result.
	 */
	public boolean updateBarreauVHDonnesExterne(Date dt, BarreauVH b, String centre);
	
	public boolean updateBarreauVHPublication(Date dt, BarreauVH b, String centre);
	
	public boolean updateBarreauVHPublicationDureeValiditeVariable(Date dt, BarreauVH b, String centre);
	
	public boolean updateBarreauVHDureeValiditeVariable(Date dt, BarreauVH b, String centre);
	
	public List<BarreauVH> getBarreauxVHPublie(boolean bln);
	
	public void publierCopieBarreauxVH();
	
	public void depublierCopieSyntheseVH();
	
	public List<CircuitESVHBean> getDerniersCircuitsVHModifies(String centre);
	
	public List<BarreauVH> getTronconsVHMiseAJour(Date dt);
	
	public Date getHistoriqueCCHDate(Date dt);
	
	// fournit tous les barreaux pour une date
	public List<BarreauVH> getHistoriqueCCHTroncon(Date dt);
	
	public List<BarreauVH> getHistoriqueTronconVH(Date dt);
	
	public List<String> getCentresBulletin();
	
	public List<String> getCentresBulletinOrdonnees();
	
	public BulletinMediaVH2 initBulletinMediaVH();
	
	public BulletinMediaVH2 getDernierBulletinMediaVH();
	
	public BulletinMediaVH2 getBulletinMediaVH(int num);

	public BulletinInforoute getDernierBulletinInforoute();
	
	/**
	 * The two history queries differ in how the barreau is chosen, either by circuit id, tronçon
	 * id, barreau number and a recurentOnly flag, or by a BarreauVH; both are bounded by a
	 * debut/fin Date range.
	 */
	public List<BarreauVHHisto> getBarreauxVHHistorique(String idCircuit, String idTrc, int idBarreau, 
														boolean recurentOnly, Date debut, Date fin);
	
	public List<BarreauVHHisto> getBarreauxVHHistorique(BarreauVH barreau, Date debut, Date fin);

	/* Trafic PL */
	public StatsCamionsVHBean getCamionsVH(Timestamp debut, Timestamp fin,
			List<String> codeCircuitRetenus);
	
}
