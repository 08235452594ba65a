/*
 * Checks the inquiry in the active form for a flavour warning before sending. Without a warning it
 * chains straight to the send-inquiry action. With a warning it shows a modal dialog listing
 * absorber and emitter counts and chains only if the user confirms. The next action is cleared in
 * beforeDoing, so closing or correcting in the dialog leaves no follow-up action.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.ui.AuForm;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class TrySendInquiryAction extends SimpleAction implements ChainAction {


    public TrySendInquiryAction() {
        super("Отослать заявку");
        setActionCode(4);
        setCheckActionType(2);
    }

    @Override
    protected void beforeDoing(ActionEvent e) {
        // Clears any next action left from an earlier run; without this, an earlier confirmation
        // could carry over into this one.
        setNextAction(null);
    }

    @Override
    public void doSomething(ActionEvent event) throws Exception {


        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        // The cast assumes the form's main view holds an Inquiry.
        Inquiry inquiry = (Inquiry) form.getMainView().getBusinessObject();
        if (inquiry.getFlavourWarning()) {
            final JButton okBtn = new JButton("Отправить");
            final JButton againBtn = new JButton("Исправить");
            // Because JButtons are passed as the options, the option pane shows them as they are,
            // so each button needs its own listener to close the dialog.
            final Object[] BUTTONS = new Object[] {okBtn, againBtn};

            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());
            JTextPane textPane = new JTextPane();
            textPane.setText("Заявка не удовлетворяет правилам совместной перевозки\n" +
                    " впитывающих и распространяющих запахи продуктов");
            textPane.setBackground(panel.getBackground());
            panel.add(textPane, BorderLayout.NORTH);

            JPanel detailsPanel = new JPanel(new GridLayout(2, 2, 5, 5));
            detailsPanel.add(new JLabel("Впитывающие"));
            detailsPanel.add(new JLabel("Распротстраняющие"));
            detailsPanel.add(new JLabel("EP " + Integer.toString(inquiry.getAbsorbersPE()) + " CS " + Integer.toString(inquiry.getAbsorbersCS())));
            detailsPanel.add(new JLabel("EP " + Integer.toString(inquiry.getEmittersPE()) + " CS " + Integer.toString(inquiry.getEmittersCS())));
            panel.add(detailsPanel, BorderLayout.CENTER);

            // BUTTONS[1], the correct button, is the initial value, so selectInitialValue gives it
            // the focus instead of the send button.
            final JOptionPane optionPane = new JOptionPane(panel,
                                                           JOptionPane.DEFAULT_OPTION,
                                                           JOptionPane.PLAIN_MESSAGE,
                                                           null,
                                                           BUTTONS,
                                                           BUTTONS[1]);

            final JDialog dialog = optionPane.createDialog(form, "Внимание");
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

            okBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The chain is set before the dialog closes, so the send action is already
                    // queued when setVisible returns.
                    setNextActionDinamically(InquiryActionContainer.SEND_INQUIRY);
                    if (dialog.isDisplayable()){
                        dialog.dispose();
                    }
                }
            });
            againBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Closing here sets no next action, so it stays null from beforeDoing and
                    // nothing is sent.
                    if (dialog.isDisplayable()){
                        dialog.dispose();
                    }
                }
            });
            optionPane.selectInitialValue();
            // Blocks until a button or the window's close control disposes the modal dialog.
            dialog.setVisible(true);
        } else {
            setNextActionDinamically(InquiryActionContainer.SEND_INQUIRY);
        }
    }
}
