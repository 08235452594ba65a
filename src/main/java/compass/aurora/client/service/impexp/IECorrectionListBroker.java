/*
 * Exports a CorrectionList to Excel as seven columns with a summed amount. configFileName, which
 * export calls before configReport, loads the FinanceReport from the active pane's object storage,
 * falling back to the application's own storage; that report supplies the client code for the file
 * name and the client and period title lines.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.Correction;
import compass.aurora.business.CorrectionList;
import compass.aurora.business.FinanceReport;

import core.aurora.business.BusinessObject;
import core.aurora.service.log.LoggerContainer;

import java.math.BigDecimal;

public class IECorrectionListBroker extends ExcelObjectBroker {

	FinanceReport report;

	public IECorrectionListBroker() {
		super("Список коррекций");
	}

	@Override
	public String configFileName(BusinessObject bo) {
		try {
			// A null result or any exception here both lead to the fallback lookup; if that fails
			// too, only a debug message is logged.
			report = (FinanceReport) app.getPaneContainer().getActivePane().getApplication().getObjectStorage().get(FinanceReport.class.getName());
			if (report == null)
				tryToGetFromLocalStorage();
		} catch (Exception e) {
			tryToGetFromLocalStorage();
		}
		return report.getDistributorSapCode() + "-CorrectionList";
	}

	private void tryToGetFromLocalStorage() {
		try {
			report = getFromLocalStorage();
		} catch (Exception e) {
			LoggerContainer.debug("IECorrectionListBroker(): не были получены данные");
		}
	}

	private FinanceReport getFromLocalStorage() throws Exception {
		// A missing report is turned into an exception so that the caller handles absent and
		// failing lookups the same way.
		FinanceReport report = (FinanceReport) app.getObjectStorage().get(FinanceReport.class.getName());
		if (report == null)
			throw new NullPointerException();
		else return report;
	}


	@Override
	public void configReport(BusinessObject bo) {
		CorrectionList cList = (CorrectionList) bo;
		addTitle("Клиент", report.getDistributorSapCode() + " - " + report.getDistributorName());
		addTitle("Период", report.getDateFrom().toString() + " - " + report.getDateTo().toString());

		addColumn("Канал сбыта", STR_TYPE, 2);
		addColumn("Клиент", STR_TYPE, 2);
		addColumn("Дата выпуска", STR_TYPE, 2);
		addColumn("Сумма", BIGDEC_TYPE, 2);
		addColumn("Валюта", STR_TYPE, 2);
		addColumn("Менеджер", STR_TYPE, 4);
		addColumn("Описание", STR_TYPE, 8);

		// Column 4 is "Сумма", since the seven addColumn calls above create hdr1 to hdr7 in order.
		addTotal(4, BigDecimal.class);

		for (Object o : cList) {
			Correction corr = (Correction) o;
			// Values follow the column order above; the amount is converted to BigDecimal through
			// a double.
			addRow(
					corr.getDistrChannelShort(),
					corr.getDistributorSapCode(),
					corr.getDate().toString(),
					new BigDecimal(corr.getTotalAmount().doubleValue()),
					corr.getCurrencySapCode(),
					corr.getAuthor(),
					corr.getRemark());
		}

	}
}
