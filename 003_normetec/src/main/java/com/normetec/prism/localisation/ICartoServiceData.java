package com.normetec.prism.localisation;

import com.normetec.prismcentral.data.ICartoService;

/**
 * Service cartographique donnant aussi accès à la carte de localisation VH.
 */
public interface ICartoServiceData extends ICartoService {

	CartoLocalisationVH getCarto();
}
