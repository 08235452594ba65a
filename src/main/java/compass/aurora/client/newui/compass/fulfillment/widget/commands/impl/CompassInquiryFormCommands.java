/*
 * Supplies the print and Excel-export buttons of the inquiry form, both built on the shared
 * CommandPrint and CommandExport bases. Each action reads the current Inquiry from the director's
 * CompassInquiryFormTransformer every time it runs, so it always works on the inquiry shown now.
 * Print wraps the inquiry in an InquiryDelegate that names InquiryPrintableForm. It also records
 * the inquiry's OID as the application property "OID", then hands control to the base print step.
 * ExportToExcel sets the inherited bo field and then delegates.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.commands.impl;

import compass.aurora.business.Inquiry;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.fulfillment.data.impl.CompassInquiryFormTransformer;
import compass.aurora.client.newui.print.impl.InquiryDelegate;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.impl.CommandExport;
import compass.aurora.client.newui.widget.commands.impl.CommandPrint;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.tracking.print.InquiryPrintableForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class CompassInquiryFormCommands {
    public static final String PRINT="PRINT";
    public static final String EXPORTTOEXCEL="EXPORTTOEXCEL";

    public static class Print extends CommandPrint {
        public Print(Director director) {
            super(director, PRINT, Glossary.get(Glossary.BUTTON_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_WIDGET_PRINT),
                Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_WIDGET_PRINT));
        }

        /**
         * The director must be a WidgetDirector with a CompassInquiryFormTransformer, or the casts
         * fail.
         */
        protected void doIt() throws Exception {
            Inquiry inquiry = ((CompassInquiryFormTransformer) ((WidgetDirector) director).getTransformer()).getInquiry();
            businessObjectDelegate = new InquiryDelegate(inquiry, InquiryPrintableForm.class.getName());
            ((MainApplet)appNode).getApplication().putProperty("OID", inquiry.getOid());
            // The delegate and the "OID" property are both assigned before the inherited print
            // step runs, which happens last.
            super.doIt();
        }
    }

    public static class ExportToExcel extends CommandExport {
        public ExportToExcel(Director director) {
            super(EXPORTTOEXCEL, Glossary.get(Glossary.BUTTON_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_WIDGET_EXPORT),
                    UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_WIDGET_EXPORT), null, null, director);
            setActionCode(502);
        }
        protected void doIt() throws Exception {
            // bo is reassigned on every run, so the export always uses the transformer's current
            // inquiry.
            bo = ((CompassInquiryFormTransformer) ((WidgetDirector)director).getTransformer()).getInquiry();
            super.doIt();
        }
    }
}
