/*
 * Names export and import files for wrapped business objects after the class and the current time,
 * with no sap code segment.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IdocTrackListLocalBroker extends LocalObjectBroker {

    protected String createExternalFileName(Application app, BusinessObject bo) throws AuException {
	String fName = getLocalStoreFolder();
	BusinessObject realBO = bo;
	if (bo instanceof ImpExp) {
	    realBO = ((ImpExp) bo).getBO();
	}

	// A class X gives the folder + "X-" + year_month_day_hour_minute_second + ".txt", so two calls
	// in the same second share one name.
	fName += realBO.getClass().getSimpleName() + "-"
		+ new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
			.format(new Date(System.currentTimeMillis()))
		+ ".txt";
	return fName;
    }

}
