/*
 * Names an inquiry's import/export file from the user's sap code, the delivery address code and
 * the inquiry's own date. An IEInquiry wrapper is unwrapped first, so the name always depends on
 * the inner Inquiry.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.impexp.IEInquiry;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;

/**
 * Расширение базового брокера для переопределения способа формирования имени
 * файла для выгрузки/загрузки.
 */
public class InquiryLocalBroker extends LocalObjectBroker {

	public InquiryLocalBroker() {
		super();
	}

	/**
	 * Sets the static application shared by every broker instance, not just this one.
	 */
	public InquiryLocalBroker(Application app) {
		application = app;
	}

	protected String createExternalFileName(Application app, BusinessObject bo) throws AuException {
		Inquiry inquiry;
		if (bo instanceof IEInquiry) {
			IEInquiry ie = (IEInquiry) bo;
			inquiry = (Inquiry) ie.getBO();
		} else {
			inquiry = (Inquiry) bo;
		}

		String fName = getLocalStoreFolder() + getSapCode(app, inquiry) + "-";

		if (inquiry.getAddress() != null) {
			String stockSapCode = inquiry.getAddress().getSapCode();
			// A null, empty or whitespace-only address code adds no segment and no extra dash.
			if (stockSapCode != null && stockSapCode.trim().length() > 0) {
				fName += stockSapCode + "-";
			}
		}

		// The date has only day precision, so exporting the same inquiry again writes to the same
		// name.
		fName += inquiry.getClass().getSimpleName() + "-"
				+ DateUtil.format(inquiry.getUtilDate(), "yyyy_MM_dd") + ".txt";
		return fName;
	}

}
