/*
 * Supplies the print and Excel-export buttons of the order form, both built on the shared
 * CommandPrint and CommandExport bases. Each action fetches the current Order from the director's
 * CompassOrderFormTransformer when it runs. Print wraps the order in an OrderDelegate that names
 * OrderBOPrintableForm. ExportToExcel stores the order in the inherited bo field. Each then hands
 * control to its base class.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.commands.impl;

import compass.aurora.business.Order;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.fulfillment.data.impl.CompassOrderFormTransformer;
import compass.aurora.client.newui.print.impl.OrderDelegate;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.impl.CommandExport;
import compass.aurora.client.newui.widget.commands.impl.CommandPrint;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.tracking.print.OrderBOPrintableForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class CompassOrderFormCommands {
    public static final String PRINT="PRINT";
    public static final String EXPORTTOEXCEL = "EXPORTTOEXCEL";

    public static class Print extends CommandPrint {
        public Print(Director director) {
            super(director, PRINT, Glossary.get(Glossary.BUTTON_ORDERFULFILLMENT_ORDER_FORM_ORDER_WIDGET_PRINT),
                Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENT_ORDER_FORM_ORDER_WIDGET_PRINT));
        }
        /**
         * The director must be a WidgetDirector with a CompassOrderFormTransformer, or the casts
         * fail.
         */
        protected void doIt() throws Exception {
            Order order = ((CompassOrderFormTransformer) ((WidgetDirector) director).getTransformer()).getOrder();
            businessObjectDelegate = new OrderDelegate(order, OrderBOPrintableForm.class.getName());
            // The delegate is set first because the inherited print step runs last.
            super.doIt();
        }
    }
    public static class ExportToExcel extends CommandExport {
        public ExportToExcel(Director director) {
            super(EXPORTTOEXCEL, Glossary.get(Glossary.BUTTON_ORDERFULFILLMENT_ORDER_FORM_ORDER_WIDGET_EXPORT),
                    UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENT_ORDER_FORM_ORDER_WIDGET_EXPORT), null, null, director,false);
            setActionCode(502);
        }
        protected void doIt() throws Exception {
            // The order is read again on every run, so the export matches the form's current
            // state.
            bo = ((CompassOrderFormTransformer) ((WidgetDirector)director).getTransformer()).getOrder();
            super.doIt();
        }
    }




}
