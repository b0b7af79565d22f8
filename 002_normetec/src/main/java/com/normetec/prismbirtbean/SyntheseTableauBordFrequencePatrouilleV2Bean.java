/*
 * Holds a troncon id, a name and a list of passage Dates, and derives three 0/1 flags for the
 * morning, evening and night windows. Each flag walks the list with Date.getHours and getMinutes,
 * which read the default time zone, and returns 1 at the first passage that falls inside its
 * window. The windows meet at 4:30, 12:30 and 20:30, so each hour:minute belongs to exactly one of
 * them.
 */
package com.normetec.prismbirtbean;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SyntheseTableauBordFrequencePatrouilleV2Bean {

	private String idTroncon;
	private String nomTroncon;
	/**
	 * Kept by reference. A null or empty list makes all three flags 0.
	 */
	private List<Date> datesHeuresPassage;

	public SyntheseTableauBordFrequencePatrouilleV2Bean(String idTroncon, String nomTroncon,
			List<Date> datesHeuresPassage) {
		this.idTroncon = idTroncon;
		this.nomTroncon = nomTroncon;
		this.datesHeuresPassage = datesHeuresPassage;
	}

	public String getIdTroncon() {
		return idTroncon;
	}

	public void setIdTroncon(String idTroncon) {
		this.idTroncon = idTroncon;
	}

	public String getNomTroncon() {
		return nomTroncon;
	}

	public void setNomTroncon(String nomTroncon) {
		this.nomTroncon = nomTroncon;
	}

	public List<Date> getDatesHeuresPassage() {
		return datesHeuresPassage;
	}

	public void setDateHeurePassage(List<Date> datesHeuresPassage) {
		this.datesHeuresPassage = datesHeuresPassage;
	}

	/** 1 if a passage falls after 4:30 and up to 12:30, else 0. */
	public int getPosteDuMatin() {
		if (datesHeuresPassage != null) {
			Iterator<Date> iterator = datesHeuresPassage.iterator();
			while (iterator.hasNext()) {
				Date date = iterator.next();
				// Seconds are ignored. For example, 12:30:45 has hours 12 and minutes 30, which is
				// at most 30, so it counts as morning, while 12:31 fails the second test. Likewise
				// 4:30 fails the first test, while 4:31 passes it.
				if (((date.getHours() > 4) || ((date.getHours() == 4) && (date.getMinutes() > 30)))
						&& ((date.getHours() < 12) || ((date.getHours() == 12) && (date.getMinutes() <= 30)))) {
					// Returns on the first match, so 1 means at least one passage and says nothing
					// about how many.
					return 1;
				}
			}
		}
		return 0;
	}

	/** 1 if a passage falls after 12:30 and up to 20:30, else 0. */
	public int getPosteDuSoir() {
		if (datesHeuresPassage != null) {
			Iterator<Date> iterator = datesHeuresPassage.iterator();
			while (iterator.hasNext()) {
				Date date = iterator.next();
				// For example, 12:31 passes the first test and 20:30 passes the second; 20:31
				// fails it and goes to night.
				if (((date.getHours() > 12) || ((date.getHours() == 12) && (date.getMinutes() > 30)))
						&& ((date.getHours() < 20) || ((date.getHours() == 20) && (date.getMinutes() <= 30)))) {
					return 1;
				}
			}
		}
		return 0;
	}

	/** 1 if a passage falls after 20:30 or up to 4:30, else 0. */
	public int getPosteDeNuit() {
		if (datesHeuresPassage != null) {
			Iterator<Date> iterator = datesHeuresPassage.iterator();
			while (iterator.hasNext()) {
				Date date = iterator.next();
				// The two tests are joined by OR so that the window can wrap past midnight: 23:00
				// matches the first test, and 3:15 and 4:30 match the second.
				if (((date.getHours() > 20) || ((date.getHours() == 20) && (date.getMinutes() > 30)))
						|| ((date.getHours() < 4) || ((date.getHours() == 4) && (date.getMinutes() <= 30)))) {
					return 1;
				}
			}
		}
		return 0;
	}
}
