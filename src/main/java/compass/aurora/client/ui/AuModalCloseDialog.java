/*
 * Modal dialog with an info panel in the centre, which callers fill through getInfoPane, and one
 * close button centred at the bottom.
 */
package compass.aurora.client.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AuModalCloseDialog extends AuModalDialog {
    private final AuPanelView infoPane = new AuPanelView();

    /**
     * Uses a default title when none is given.
     */
    public AuModalCloseDialog(Application application) throws Exception{
        this(application, "Инфо");
    }

    public AuModalCloseDialog(Application application, String title) throws Exception {
        super(application);
        setTitle(title);
        // Runs after the base dialog is set up, replacing the content pane's layout.
        init();
    }

    private void init(){
        final AuButton bClose = new AuButton(" Закрыть ");
        bClose.setBackground(AuColor.COLOR_BACK);
        bClose.setForeground(AuColor.COLOR_FORE);
        bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Closing always reports CANCEL, so showDialog returns CANCEL unless some other
                // code sets the result before the dialog closes.
                result = AuModalCloseDialog.CANCEL;
                setVisible(false);
            }
        });


        AuPanelView buttonPane = new AuPanelView();
        buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonPane.add(bClose);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(infoPane,BorderLayout.CENTER);
        getContentPane().add(buttonPane,BorderLayout.SOUTH);
    }

    public AuPanelView getInfoPane(){
        return infoPane;
    }
}
