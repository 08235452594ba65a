/*
 * Builds a spreadsheet report of goods in transit for one distributor and warehouse. configReport
 * adds title lines, defines a group column and six item columns with totals on two of them, then
 * adds one row per sorted item. configFileName derives a name from the distributor code, the
 * address code and the report class name.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.reporting.Intransit;
import compass.aurora.business.reporting.IntransitItem;

import core.aurora.business.BusinessObject;
import core.aurora.business.Item;

import java.util.List;

public class IEIntransitBroker extends ExcelObjectBroker {

    public IEIntransitBroker() {
        super("Товар в процессе");
    }

    public String configFileName(BusinessObject bo) {
        Intransit reportBO = (Intransit) bo;
        // For distributor code D1 and address code A2 this gives "D1-A2-Intransit".
        return reportBO.getDistributorSapCode() + "-" + reportBO.getAddress().getSapCode() + "-" + reportBO.getClass().getSimpleName();
    }

    public void configReport(BusinessObject bo) {
        Intransit reportBO = (Intransit) bo;
        addTitle("Код клиента", reportBO.getDistributorCode());
        addTitle("Клиент", reportBO.getDistributorName());
        addTitle("Склад", reportBO.getAddressName());
        addTitle("Дата прибытия товара на склад", reportBO.getDate().toString());

        addGroup("Группа");
        addColumn("Код", STR_TYPE);
        addColumn("RepItem", STR_TYPE);
        addColumn("Наименование", STR_TYPE, 5);
        addColumn("Коробов", INT_TYPE);
        addColumn("Паллет", INT_TYPE);
        addColumn("Номер документа", STR_TYPE, 2);
        addTotal(5, Integer.class);
        addTotal(6, Integer.class);

        List<Item> items = reportBO.getAllSortedItems();
        // Null items are skipped. Each row starts with the name of the item's group, looked up by
        // its group id, and the case and pallet totals are written as ints.
        for (Item item : items) {
            IntransitItem iItem = (IntransitItem) item;
            if (iItem != null)
                addRow(reportBO.getGroup(iItem.getGroupId()).getName(), iItem.getSapCode(), iItem.getRepItemCode(), iItem.getNationalName(), iItem.getTotalCases().intValue(), iItem.getTotalPallets().intValue(), iItem.getDocumentNumbers());
        }
    }
}
