/*
 * Exports a correction list to Excel, with one row per correction across seven columns and a
 * summed amount. configFileName fetches the current finance report from the active pane's object
 * storage and keeps it in a field. configReport then reads that field for the title lines.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.Correction;
import ceab.aurora.business.CorrectionList;
import ceab.aurora.business.FinanceReport;

import core.aurora.business.BusinessObject;
import core.aurora.service.log.LoggerContainer;

import java.math.BigDecimal;

public class  IECorrectionListBroker extends ExcelObjectBroker {

    FinanceReport report;

    public IECorrectionListBroker() {
        super("Список коррекций");
    }

    @Override
    public String configFileName(BusinessObject bo) {
        try {
            report = (FinanceReport) app.getPaneContainer().getActivePane().getApplication().getObjectStorage().get(FinanceReport.class.getName());
        } catch (Exception e) {
            LoggerContainer.debug("IECorrectionListBroker(): не были получены данные" );
        }
        // The file name starts with the distributor code, so code 1234 gives 1234-CorrectionList.
        return report.getDistributorSapCode() + "-CorrectionList";
    }

    @Override
    public void configReport(BusinessObject bo) {
        CorrectionList cList = (CorrectionList) bo;

        addTitle("Клиент", report.getDistributorSapCode() + " - " + report.getDistributorName());
        addTitle("Период", report.getDateFrom().toString() + " - " + report.getDateTo().toString());
        // Widths are in units of 60, so 2 gives 120 and 8 gives 480.
        addColumn("Канал сбыта", STR_TYPE, 2);
        addColumn("Клиент", STR_TYPE, 2);
        addColumn("Дата выпуска", STR_TYPE, 2);
        addColumn("Сумма", BIGDEC_TYPE, 2);
        addColumn("Валюта", STR_TYPE, 2);
        addColumn("Менеджер", STR_TYPE, 4);
        addColumn("Описание", STR_TYPE, 8);
        // Sums column 4, the amount column, which holds BigDecimal values.
        addTotal(4, BigDecimal.class);
        for (Object o : cList) {
            Correction corr = (Correction) o;
            // Values follow the column order defined above.
            addRow(
                    corr.getDistrChannelShort(),
                    corr.getDistributorSapCode(),
                    corr.getDate().toString(),
                    new BigDecimal(corr.getTotalAmount().doubleValue()),
                    corr.getCurrencySapCode(),
                    corr.getAuthor(),
                    corr.getRemark()
            );
        }
    }

}
