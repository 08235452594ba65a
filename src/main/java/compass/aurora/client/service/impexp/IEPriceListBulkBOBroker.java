/*
 * Builds an Excel price-list report from a PriceListBulkBO. It adds four title lines from the
 * list's header fields, then five visible columns and a zero-width column that holds each row's
 * group name. It then adds one row per priced item, group by group, and rows are grouped on that
 * sixth column.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.PriceBasedItem;
import compass.aurora.business.PriceListBulkBO;
import compass.aurora.client.service.Glossary;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;

import net.sf.dynamicreports.report.builder.column.ColumnBuilder;
import net.sf.dynamicreports.report.builder.column.TextColumnBuilder;

public class IEPriceListBulkBOBroker extends ExcelObjectBroker {

    @Override
    public void configReport(BusinessObject bo) {
        PriceListBulkBO list = ((PriceListBulkBO)bo);
        // toString is called on each getValueQuiet result, so a null header field ends the report
        // with a NullPointerException.
        addTitle(Glossary.get("glossary.region"), PriceListBulkBO.PriceListTypeName_OA.getValueQuiet(list).toString());
        addTitle(Glossary.get("glossary.sales_organization"), PriceListBulkBO.SalesOrganization_OA.getValueQuiet(list).toString());
        addTitle(Glossary.get("glossary.currency"), PriceListBulkBO.CurrencyName_OA.getValueQuiet(list).toString());
        addTitle(Glossary.get("glossary.date"), PriceListBulkBO.RequestDate_OA.getValueQuiet(list).toString());
        
        addColumn(Glossary.get("glossary.product.sapcode"), STR_TYPE, 2);
        addColumn(Glossary.get("glossary.product.name"), STR_TYPE, 8);
        addColumn(Glossary.get("glossary.unit_price"), DBL_TYPE, 2);
        addColumn(Glossary.get("glossary.price"), DBL_TYPE, 2 );
        addColumn(Glossary.get("glossary.vat"), DBL_TYPE, 2 );
        
        //hidden column holding the group name, used to group the rows
        ColumnBuilder columnBuilder = 
                ((TextColumnBuilder)createColumn(
                new ExcelObjectBroker.Column("", STR_TYPE, 1))).setStretchWithOverflow(false).setFixedHeight(0).setFixedWidth(0);
        addColumn(columnBuilder);
                
        // The hidden group-name column is the sixth column added, matching the 6 given here.
        groupCells(6);
        
        // Groups with no items are skipped and add no rows.
        for(Group g : list.getGroups()){
            if (g.getItems().length == 0){
                continue;
            }
            for(BusinessObject boi : g.getItems()){
                PriceBasedItem item = (PriceBasedItem) boi;
                // Values must follow the column order above, with the group name last to fill the
                // hidden column. The three amounts become doubles for the DBL_TYPE columns.
                addRow(item.getSapCode(), item.getName(), item.getPriceIncome().toDouble(), item.getPrice().toDouble(), item.getVat().toDouble(), g.getName());
            }
        }
        
    }

    @Override
    public String configFileName(BusinessObject bo) {
        // Every price list gets the same base file name.
        return "PriceList";
    } 
}
