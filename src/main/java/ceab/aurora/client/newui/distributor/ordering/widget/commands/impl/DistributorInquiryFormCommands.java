/*
 * Supplies the print and spreadsheet-export actions for the inquiry view form. Each action reads
 * the inquiry from the DistributorInquiryTransformer held by the widget director and stores it in
 * a field that the base command works with. It then hands control to the inherited doIt, so that
 * field has to be set before super.doIt runs. Print and ExportToExcel call different getters on
 * the transformer.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorInquiryTransformer;
import ceab.aurora.client.newui.print.impl.InquiryDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.ui.tracking.print.InquiryPrintableForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Команды для формы отображения заявки
 */
public class DistributorInquiryFormCommands {

    public final static String PRINT = "PRINT";
    public final static String EXPORTTOEXCEL = "EXPORTTOEXCEL";

    /**
     * Печать
     */
    public static class Print extends CommandPrint {
        public Print(Director director) {
            super(director, PRINT);
        }

        @Override
        protected void doIt() throws Exception {
            // Assumes the director is a WidgetDirector whose transformer is a
            // DistributorInquiryTransformer; any other pairing fails with ClassCastException when
            // the command runs.
            Inquiry inquiry = ((DistributorInquiryTransformer) ((WidgetDirector) director).getTransformer())
                    .getInquiryForExport();

            businessObjectDelegate = new InquiryDelegate(inquiry, InquiryPrintableForm.class.getName());

            ((MainApplet) appNode).getApplication().putProperty("OID", inquiry.getOid());

            // Called last, so the inherited print step runs with the delegate assigned above and
            // with the inquiry's OID already published as the application property "OID".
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
            // Export uses getInquiry, while Print uses getInquiryForExport; bo must be assigned
            // before super.doIt runs.
            bo = ((DistributorInquiryTransformer) ((WidgetDirector) director).getTransformer()).getInquiry();

            super.doIt();
        }
    }
}
