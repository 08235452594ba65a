/*
 * Builds the local file name from the store folder, an optional SAP code, the class name of the
 * wrapped object and the current time to the second.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Локальный брокер для "Запроса ежемесячной квоты".
 */
public class PersonalQuotaLocalBroker extends LocalObjectBroker {


	@Override
	protected String createExternalFileName(Application app, BusinessObject bo) throws AuException {

		String fName = getLocalStoreFolder();

		// в файле указываем sap-код только для пользователей с типом 1 или 5
		if (app.getUserTypeCode() == 1 || app.getUserTypeCode() == 5) {
			fName += getSapCode(app, bo) + "-";
		}

		BusinessObject realBO = bo instanceof ImpExp ? ((ImpExp) bo).getBO() : bo;
		fName += realBO.getClass().getSimpleName() + "-" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date(System.currentTimeMillis())) + ".txt";

		return fName;
	}

}
