/*
 * Print command for the notice letter form. It takes the NoticeLetter from the form's
 * NoticeLetterFormTransformer and wraps it in a delegate that names PrintableNoticeLetterForm. It
 * also stores the letter's OID as the application property "NoticeLetterId". Only then does the
 * inherited CommandPrint logic run.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.distributor.claims.data.impl.NoticeLetterFormTransformer;
import ceab.aurora.client.newui.print.impl.AbstractClaimDocumentDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.ui.claims.print.PrintableNoticeLetterForm;

public class NoticeLetterFormCommands {

    public static final String PRINT = "PRINT";

    public static class Print extends CommandPrint {

        public Print(Director director) {
            super(director, PRINT);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // This requires a WidgetDirector with a NoticeLetterFormTransformer. The letter must
            // not be null, since getOid() is called on it before printing starts.
            NoticeLetter noticeLetter = ((NoticeLetterFormTransformer)((WidgetDirector)director).getTransformer()).getNoticeLetter();
            businessObjectDelegate = new AbstractClaimDocumentDelegate(noticeLetter, PrintableNoticeLetterForm.class.getName());
            ((MainApplet)appNode).getApplication().putProperty("NoticeLetterId", noticeLetter.getOid() );
            super.doIt();
        }
    }
}
