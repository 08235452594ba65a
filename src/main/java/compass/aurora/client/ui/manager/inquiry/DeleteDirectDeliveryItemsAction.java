package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.client.ui.actions.SimpleAction;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action for delete order items
 */
public class DeleteDirectDeliveryItemsAction extends SimpleAction {

    public DeleteDirectDeliveryItemsAction() {
        super("Удалить");
        setActionCode(0);
    }

    /**
     * Shows a delete confirmation message
     *
     * @param e current action
     * @throws Exception external error
     */
    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // Only a message is shown; nothing is removed and the answer is not read.
        JOptionPane.showMessageDialog(null, "Хочешь удалить?");
    }
}
