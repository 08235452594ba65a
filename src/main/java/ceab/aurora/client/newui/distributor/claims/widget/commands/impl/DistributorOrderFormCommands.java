/*
 * Supplies the print and Excel-export commands for the distributor order view form. Each command,
 * when run, takes the current Order from the director's DistributorOrderFormTransformer and passes
 * it to the inherited print or export logic. The transformer must therefore already hold the order
 * before either command runs.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.business.Order;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorOrderFormTransformer;
import ceab.aurora.client.newui.print.impl.OrderDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.ui.tracking.print.OrderBOPrintableForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorOrderFormCommands {

    public static final String PRINT = "PRINT";
    public static final String EXPORTTOEXCEL = "EXPORTTOEXCEL";

    public static class Print extends CommandPrint {

        public Print(Director director) {
            super(director, PRINT);
        }

        @Override
        protected void doIt() throws Exception {
            // The casts require a WidgetDirector whose transformer is a
            // DistributorOrderFormTransformer; with any other setup this line throws
            // ClassCastException.
            Order order = ((DistributorOrderFormTransformer)((WidgetDirector)director).getTransformer()).getOrder();
            // The delegate is rebuilt on every run, so printing uses whatever order the
            // transformer holds at that moment.
            businessObjectDelegate = new OrderDelegate(order, OrderBOPrintableForm.class.getName());
            super.doIt();
        }
    }

    public static class ExportToExcel extends CommandExport {


        public ExportToExcel(Director director) {
            super(EXPORTTOEXCEL, "Экспорт в Excel",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "Экспорт в Excel", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // bo has to be set before super.doIt(), because the inherited export works on it.
            bo = ((DistributorOrderFormTransformer)((WidgetDirector)director).getTransformer()).getOrder();

            super.doIt();
        }
    }

}
