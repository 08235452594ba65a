/*
 * Builds a spreadsheet report for a price list. It writes four title lines from the list's type
 * name, sales organization, currency and request date, then five visible columns, then one row per
 * item of each non-empty group. Each row also carries its group's name in a sixth column set to
 * zero width and passed to groupCells. The exported file is always named PriceList.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceListBulkBO;
import ceab.aurora.client.service.Glossary;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;

import net.sf.dynamicreports.report.builder.column.ColumnBuilder;
import net.sf.dynamicreports.report.builder.column.TextColumnBuilder;

/**
 * Import/Export business object broker controller base on  ExcelObjectBroker class
 * 
 */
public class IEPriceListBulkBOBroker extends ExcelObjectBroker {
    @Override
    public void configReport(BusinessObject bo) {
        PriceListBulkBO list = (PriceListBulkBO) bo;

        this.addTitle(Glossary.get("glossary.region"), PriceListBulkBO.PriceListTypeName_OA.getValueQuiet(list)
                .toString());
        this.addTitle(Glossary.get("glossary.sales_organization"), PriceListBulkBO.SalesOrganization_OA
                .getValueQuiet(list).toString());
        this.addTitle(Glossary.get("glossary.currency"), PriceListBulkBO.CurrencyName_OA.getValueQuiet(list)
                .toString());
        this.addTitle(Glossary.get("glossary.date"), PriceListBulkBO.RequestDate_OA.getValueQuiet(list).toString());

        this.addColumn(Glossary.get("glossary.product.sapcode"), STR_TYPE, 2);
        this.addColumn(Glossary.get("glossary.product.name"), STR_TYPE, 8);
        this.addColumn(Glossary.get("glossary.unit_price"), DBL_TYPE, 2);
        this.addColumn(Glossary.get("glossary.price"), DBL_TYPE, 2);
        this.addColumn(Glossary.get("glossary.vat"), DBL_TYPE, 2);

        // The sixth column has an empty caption, no overflow stretching, and zero fixed height and
        // width, so the group name it holds does not appear as a visible column of its own.
        ColumnBuilder columnBuilder = ((TextColumnBuilder) createColumn(new Column("", STR_TYPE, 1)))
                .setStretchWithOverflow(false).setFixedHeight(0).setFixedWidth(0);
        this.addColumn(columnBuilder);

        this.groupCells(6);

        for (Group g : list.getGroups()) {
            if (g.getItems().length == 0)
                continue;

            for (BusinessObject boi : g.getItems()) {
                PriceBasedItem item = (PriceBasedItem) boi;
                // The six values follow the column order: code, name, income price as the unit
                // price, price, VAT, and the group name.
                this.addRow(item.getSapCode(), item.getName(), item.getPriceIncome().toDouble(), item.getPrice()
                        .toDouble(), item.getVat().toDouble(), g.getName());
            }
        }
    }

    @Override
    public String configFileName(BusinessObject bo) {
        return "PriceList";
    }
}
