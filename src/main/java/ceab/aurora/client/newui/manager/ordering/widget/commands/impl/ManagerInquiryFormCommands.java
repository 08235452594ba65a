/*
 * Print and export actions for the manager inquiry form. Both read the inquiry from the director's
 * transformer, which must be a ManagerInquiryFormTransformer. Each then prepares the state its
 * base command uses and delegates to it. Print reads getInquiryForExport, while export reads
 * getInquiry.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerInquiryFormTransformer;
import ceab.aurora.client.newui.print.impl.InquiryDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.ui.tracking.print.InquiryPrintableForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerInquiryFormCommands {

    /**
     * Prints the current inquiry through an InquiryDelegate bound to the inquiry printable form
     * class.
     */
    public static class Print extends CommandPrint {

        public Print(Director director) {
            super(director, PRINT);
        }

        @Override
        protected void doIt() throws Exception {
            Inquiry inquiry = ((ManagerInquiryFormTransformer)(((WidgetDirector)director).getTransformer())).getInquiryForExport();
            // The delegate is rebuilt on each run, so every print uses the inquiry as it is when
            // the action fires.
            this.businessObjectDelegate = new InquiryDelegate(inquiry,
                    InquiryPrintableForm.class.getName()
            );
            ((MainApplet)appNode).getApplication().putProperty("OID",inquiry.getOid());
            // super.doIt runs only after both the delegate and the OID application property have
            // been set.
            super.doIt();
        }
    }

    /**
     * Exports the current inquiry to a file through CommandExport.
     */
    public static class ExportToExcel extends CommandExport {
        public ExportToExcel(Director director) {
            super(EXPORTTOEXCEL,
                    "Экспорт в файл",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Экспортировать заявку в файл",
                    null,
                    null,
                    director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // Uses getInquiry, not the getInquiryForExport used by Print; bo is the object that
            // super.doIt exports.
            bo = ((ManagerInquiryFormTransformer)(((WidgetDirector)director).getTransformer())).getInquiry();
            super.doIt();
        }
    }

    public static final String PRINT = "PRINT";
    public static final String EXPORTTOEXCEL = "EXPORTTOEXCEL";
}
