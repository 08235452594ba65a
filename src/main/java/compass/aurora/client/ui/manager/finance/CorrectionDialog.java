/*
 * Modal dialog for entering a correction, with the CorrectionView grid in the centre and a
 * right-aligned button row below it. The save button is driven by the
 * FinanceActions.SAVE_CORRECTION action from the application's action container. The cancel button
 * sets result to 0 and hides the dialog. The content layout is built in prepare, not in the
 * constructor.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuModalDialog;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.manager.finance.actions.FinanceActions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

public class CorrectionDialog extends AuModalDialog {

    private CorrectionView correctionView = new CorrectionView();

    public CorrectionDialog(Application application) throws Exception {
        super(application);
        setTitle("Корректировка");
        setSize(new java.awt.Dimension(350, 300));
        setLocationRelativeTo(application.getVisualComponent());
        // This position replaces the one from setLocationRelativeTo and centres the 350 by 300
        // dialog over the application component, e.g. width 1000 and height 800 give x 325 and y
        // 250.
        setLocation(application.getComponent().getWidth() / 2 - 350 / 2, application.getComponent().getHeight() / 2 - 300 / 2);
    }

    @Override
    public View getMainView() {
        return correctionView;
    }

    @Override
    public void prepare() throws Exception {
        // The save button takes its behaviour from the shared action, so this class adds no
        // listener for it.
        AuButton bSave = new AuButton(application.getActionContainer().get(FinanceActions.SAVE_CORRECTION));
        bSave.setBackground(AuColor.COLOR_BACK);
        bSave.setForeground(AuColor.COLOR_FORE);
        AuButton bCancel = new AuButton("Отмена");
        bCancel.setBackground(AuColor.COLOR_BACK);
        bCancel.setForeground(AuColor.COLOR_FORE);
        bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Zero is the result value a caller sees after the dialog is closed with cancel.
                result = 0;
                setVisible(false);
            }
        });

        AuPanelView buttonPane = new AuPanelView();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonPane.add(bSave);
        buttonPane.add(bCancel);

        getContentPane().setLayout(new BorderLayout());
        // The grid asks for 170 of the dialog's 300 pixels of height, which leaves the rest for
        // the button row and the window frame.
        correctionView.setPreferredSize(new Dimension(350, 170));
        correctionView.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(correctionView, BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
    }

    @Override
    public void resume() throws Exception {
    }
}
