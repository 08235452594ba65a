/*
 * Lays out the in-transit goods report for one distributor warehouse. It builds the output name,
 * then adds the title lines, the group and column layout and two totals, and finally one row per
 * sorted item.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.reporting.Intransit;
import ceab.aurora.business.reporting.IntransitItem;

import core.aurora.business.BusinessObject;
import core.aurora.business.Item;

import java.util.List;

public class IEIntransitBroker extends ExcelObjectBroker {

    public IEIntransitBroker() {
        super("Товар в процессе");
    }

    @Override
    public String configFileName(BusinessObject bo) {
        Intransit reportBO = (Intransit)bo;
        return reportBO.getDistributorSapCode()+ "-" +reportBO.getAddress().getSapCode()+ "-" +reportBO.getClass().getSimpleName();
    }

    @Override
    public void configReport(BusinessObject bo) {
        Intransit reportBO = (Intransit)bo;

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

        // Null entries are skipped. In each row, the group name comes first to fill the group
        // column, followed by the values in the order the columns were added.
        List<Item> items = reportBO.getAllSortedItems();
        for(Item item : items) {
            IntransitItem iItem = (IntransitItem)item;
            if(iItem != null) {
                addRow(reportBO.getGroup(iItem.getGroupId()).getName(), iItem.getSapCode(), iItem.getRepItemCode(), iItem.getNationalName(),
                        iItem.getTotalCases().intValue(), iItem.getTotalPallets().intValue(), iItem.getDocumentNumbers());
            }
        }
    }
}
