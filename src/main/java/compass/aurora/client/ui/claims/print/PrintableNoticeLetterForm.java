/*
 * Prints a notice letter as a four-field header grid above a plain text area holding the letter
 * body. placeComponents describes the header's ToField, FromField, Date and OutgoingNumber
 * properties and places both components. resume loads the letter by the NoticeLetterId form
 * parameter and fills the grid and the body.
 */
package compass.aurora.client.ui.claims.print;

import compass.aurora.business.claims.NoticeLetter;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.WiseGridView;
import compass.aurora.service.print.AuPrintableForm;

import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;

public class PrintableNoticeLetterForm extends AuPrintableForm {

    private final WiseGridView headerNoticeLetterView = new WiseGridView(4, 1, true);
    private final JTextArea bodyLabel = new JTextArea();


    public PrintableNoticeLetterForm(AuPane pane) {
        super(pane);
    }

    @Override
    protected void placeComponents() throws Exception {
        TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("Кому: ", "ToField");
        descriptor.addColumn("От: ", "FromField");
        descriptor.addColumn("Дата: ", "Date");
        descriptor.addColumn("Исх.# ", "OutgoingNumber");
        // Four fields, with init given 4 and 1; the header and the body text both use plain Arial
        // 12.
        headerNoticeLetterView.init(descriptor, 4, 1);
        headerNoticeLetterView.setFont(new Font("Arial", Font.PLAIN, 12));

        bodyLabel.setBackground(Color.white);
        bodyLabel.setFont(new Font("Arial", Font.PLAIN, 12));

        getPreviewPane().add(headerNoticeLetterView, BorderLayout.NORTH);
        getPreviewPane().add(bodyLabel, BorderLayout.CENTER);

    }

    public void resume() throws Exception {
        // The id must parse as an int; a missing or non-numeric value throws NumberFormatException
        // before the lookup.
        OID oid = new OID(Integer.parseInt(getFormParameter("NoticeLetterId")));
        NoticeLetter letter =
                (NoticeLetter) getPane().getApplication().getObjectStorage().get(
                        NoticeLetter.class.getName(), oid
                );
        headerNoticeLetterView.setBusinessObject(letter);
        bodyLabel.setText(letter.getBody());

    }
}
