/*
 * Builds the local file name for a service entry sheet list, unwrapping its import/export wrapper
 * if given. The name joins the store folder, the SAP code, the class name and the current time to
 * the minute, so two saves with one SAP code in the same minute get the same name.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.business.impexp.IEServiceEntrySheetList;
import ceab.aurora.business.transport.ServiceEntrySheetList;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;

import java.util.Date;

public class ServiceEntrySheetListLocalBroker extends LocalObjectBroker {

	@Override
	protected String createExternalFileName(Application app, BusinessObject bo) throws AuException {
		ServiceEntrySheetList sheetList;
		if (bo instanceof IEServiceEntrySheetList) {
			IEServiceEntrySheetList ie = (IEServiceEntrySheetList) bo;
			sheetList = (ServiceEntrySheetList) ie.getBO();
		} else {
			sheetList = (ServiceEntrySheetList) bo;
		}

		return getLocalStoreFolder() +
				getSapCode(app, sheetList) + "-" +
				sheetList.getClass().getSimpleName() + "-" +
				DateUtil.format(new Date(), "yyyy_MM_dd_HH_mm") + ".txt";
	}
}
