/*
 * Builds the print preview of a notice letter: a grid with four header fields (to, from, date,
 * outgoing number) sits above a text area holding the letter body. placeComponents sets up the
 * grid and both fonts. resume then loads the letter by the "NoticeLetterId" form parameter and
 * binds it to the grid and body text.
 */
package ceab.aurora.client.ui.claims.print;

import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.WiseGridView;
import ceab.aurora.service.print.AuPrintableForm;

import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;

public class PrintableNoticeLetterForm extends AuPrintableForm {

    private WiseGridView headerNoticeLetterView = new WiseGridView(4, 1, true);
    private JTextArea bodyLabel = new JTextArea();

    public PrintableNoticeLetterForm(AuPane pane) {
        super(pane);
    }

    protected void placeComponents() throws Exception {
        TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("Кому: ", "ToField");
        descriptor.addColumn("От: ", "FromField");
        descriptor.addColumn("Дата: ", "Date");
        descriptor.addColumn("Исх.# ", "OutgoingNumber");

        // The first count, 4, equals the four columns added above.
        headerNoticeLetterView.init(descriptor, 4, 1);

        headerNoticeLetterView.setFont(new Font("Arial", Font.PLAIN, 12));
        // The white background and the 12-point Arial font match the header grid's font.
        bodyLabel.setBackground(Color.white);

        bodyLabel.setFont(new Font("Arial", Font.PLAIN, 12));
        getPreviewPane().add(headerNoticeLetterView, BorderLayout.NORTH);
        getPreviewPane().add(bodyLabel, BorderLayout.CENTER);
    }

    public void resume() throws Exception {
        // The id is parsed from the form parameter and throws NumberFormatException if it is
        // missing or not numeric.
        OID oid = new OID(Integer.parseInt(getFormParameter("NoticeLetterId")));
        NoticeLetter letter = (NoticeLetter) getPane().getApplication().getObjectStorage().get(NoticeLetter.class.getName(), oid);
        headerNoticeLetterView.setBusinessObject(letter);
        bodyLabel.setText(letter.getBody());
    }
}
