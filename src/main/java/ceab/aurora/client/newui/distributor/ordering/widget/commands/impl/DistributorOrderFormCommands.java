/*
 * Supplies print and spreadsheet-export actions for the order view form. Both take the Order from
 * the widget director's DistributorOrderFormTransformer, put it in the field that the inherited
 * command reads, and then call the base doIt.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.business.Order;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorOrderFormTransformer;
import ceab.aurora.client.newui.print.impl.OrderDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.ui.tracking.print.OrderBOPrintableForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Команды для формы отображения заказа
 */
public class DistributorOrderFormCommands {
    public final static String PRINT = "PRINT";
    public final static String EXPORTTOEXCEL = "EXPORTTOEXCEL";

    /**
     * Печать
     */
    public static class Print extends CommandPrint {
        /**
         * Only the director and the PRINT name are passed; the export constructor, by contrast,
         * passes its own caption, icon and tooltip.
         */
        public Print(Director director) {
            super(director, PRINT);
        }

        @Override
        protected void doIt() throws Exception {
            Order order = ((DistributorOrderFormTransformer) ((WidgetDirector) director).getTransformer())
                    .getOrder();

            // The delegate pairs the order with the printable form's class name and must be
            // assigned before super.doIt runs.
            businessObjectDelegate = new OrderDelegate(order, OrderBOPrintableForm.class.getName());

            super.doIt();
        }
    }

    /**
     * Экспорт в эксель
     */
    public static class ExportToExcel extends CommandExport {
        public ExportToExcel(Director director) {
            super(EXPORTTOEXCEL, "\u042d\u043a\u0441\u043f\u043e\u0440\u0442 \u0432 Excel",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "\u042d\u043a\u0441\u043f\u043e\u0440\u0442 \u0432 Excel", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // The casts assume the director's transformer is a DistributorOrderFormTransformer;
            // otherwise a ClassCastException is thrown when the export runs.
            bo = ((DistributorOrderFormTransformer) ((WidgetDirector) director).getTransformer()).getOrder();

            super.doIt();
        }
    }

}
