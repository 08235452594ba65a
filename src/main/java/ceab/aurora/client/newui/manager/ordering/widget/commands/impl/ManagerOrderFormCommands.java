/*
 * Print and file-export actions for the manager's order form. In doIt, each one takes the current
 * Order from the director's ManagerOrderFormTransformer, stores it in a field inherited from its
 * base command, and then calls the base doIt.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.business.Order;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerOrderFormTransformer;
import ceab.aurora.client.newui.print.impl.OrderDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.ui.tracking.print.OrderBOPrintableForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerOrderFormCommands
{
    public static final String PRINT = "PRINT";
    public static class Print extends CommandPrint
    {
        public Print(Director director)
        {
            super(director, PRINT);
        }

        @Override
        protected void doIt() throws Exception
        {
            // The director must be a WidgetDirector whose transformer is a
            // ManagerOrderFormTransformer, and the order is read again on every run.
            Order order = ((ManagerOrderFormTransformer)((WidgetDirector)director).getTransformer()).getOrder();
            // The order is wrapped with OrderBOPrintableForm's class name as the printable form,
            // and this is set before super.doIt is called.
            businessObjectDelegate = new OrderDelegate(order, OrderBOPrintableForm.class.getName());
            super.doIt();
        }
    }


    public static final String EXPORTTOEXCEL = "EXPORTTOEXCEL";
    public static class ExportToExcel extends CommandExport
    {
        public ExportToExcel(Director director)
        {
            super(EXPORTTOEXCEL, "Экспорт в файл",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O,11, UIManager.getColor("Widget.headerTextColor")),
                    "Экспортировать заказ в файл", null, null, director, false);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception
        {
            // bo is assigned each time doIt runs and before super.doIt, so the export uses the
            // order the transformer holds at that moment.
            bo = ((ManagerOrderFormTransformer)((WidgetDirector)director).getTransformer()).getOrder();
            super.doIt();
        }
    }
}
