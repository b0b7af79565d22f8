/*
 * Groups a tunnel, one of its tubes and a PointParticulier into one location, which counts as
 * valid only when all three are set and have real ids.
 */
package com.normetec.prismandroid.model.tunnel;

public class LocalisationTunnel {
	private PointParticulier point;
	private Tunnel tunnel;
	private Tube tube;
	public static final String LOC_DEFAUT_TUNNEL="tunnel";

	public PointParticulier getPoint() {
		return point;
	}

	public void setPoint(PointParticulier point) {
		this.point = point;
	}

	public Tunnel getTunnel() {
		return tunnel;
	}

	public void setTunnel(Tunnel tunnel) {
		this.tunnel = tunnel;
	}

	public Tube getTube() {
		return tube;
	}

	public void setTube(Tube tube) {
		this.tube = tube;
	}
	/**
	 * An id of -1 counts as unset. For example, tunnel id 4, tube id 2 and point id -1 gives
	 * false, and so does any null part.
	 */
	public boolean estValide(){
		if(point!=null&&tunnel!=null&&tube!=null&&point.getId()!=-1&&tunnel.getId()!=-1&&tube.getId()!=-1){
			return true;
		}
		return false;
	}
	@Override
	public String toString(){
		// A valid location prints the tunnel, tube and point libelles separated by spaces, such as
		// "T1 Nord PK12". Any invalid location prints the constant "tunnel".
		if(estValide()){
			return tunnel.getLibelle()+" "+tube.getLibelle()+" "+point.getLibelle();
		}else{
			return LOC_DEFAUT_TUNNEL;
		}
	}
	
}
