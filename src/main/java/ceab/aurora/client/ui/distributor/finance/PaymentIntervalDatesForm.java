/*
 * Shows an IntervalView centred in the form, surrounded by four empty labels sized from the
 * applet's dimensions. The constructor connects the view's Continue button to the
 * GET_PAYMENTS_SCHEDULE action. resume supplies the FinanceOperationList taken from the
 * application's object storage. getDateTo returns the date picked in the view.
 */
package ceab.aurora.client.ui.distributor.finance;

import ceab.aurora.business.FinanceOperationList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.MainApplet;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Выбор даты, для которой строится график платежей
 */

public class PaymentIntervalDatesForm extends AuForm {
    private IntervalView datesView = new IntervalView();

    public PaymentIntervalDatesForm(AuPane pane) {
        super(pane);
        // The application's component must be a MainApplet. It supplies both the size used for
        // padding and the action container.
        MainApplet applet = (MainApplet) pane.getApplication().getComponent();
        
        int width  = applet.getWidth();
        int height = applet.getHeight();

        // With BorderLayout the side labels take their preferred width and the top and bottom
        // labels their preferred height, so the centre keeps about 340×125. For example, a
        // 1000×725 applet gives 330×300 padding on each side, leaving 1000 − 660 = 340 wide and
        // 725 − 600 = 125 high.
        Dimension dim1 = new Dimension((width - 340) / 2, (height - 125) / 2);
        Dimension dim2 = new Dimension((width - 340) / 2, (height - 125) / 2);

        JLabel lblTop = new JLabel("");
        lblTop.setPreferredSize(dim1);
        JLabel lblBtm = new JLabel("");
        lblBtm.setPreferredSize(dim1);
        JLabel lblLft = new JLabel("");
        lblLft.setPreferredSize(dim2);
        JLabel lblRgt = new JLabel("");
        lblRgt.setPreferredSize(dim2);

        getForm().add(lblTop, BorderLayout.NORTH);
        getForm().add(lblBtm, BorderLayout.SOUTH);
        getForm().add(lblLft, BorderLayout.WEST);
        getForm().add(lblRgt, BorderLayout.EAST);
        getForm().add(datesView, BorderLayout.CENTER);

        // Set here, before any refresh of the view, so that the Continue button is built.
        datesView.setActionListener(applet.getActionContainer().get(FinanceActionContainer.GET_PAYMENTS_SCHEDULE));
    }

    @Override
    public void resume() {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        try {
            LoggerContainer.debug("Пробуем получить FinanceOperationList");
            // The object is looked up by the FinanceOperationList class name. If the lookup
            // throws, the view keeps its previous business object and the error is only logged.
            datesView.setBusinessObject(storage.get(FinanceOperationList.class.getName()));

            LoggerContainer.debug("Получили/установили - УРА?!");
        }
        catch (Exception ex) {
            LoggerContainer.debug("PaymentIntervalDatesForm.resume(): ");
            ex.printStackTrace();
        }
    }
    @Override
    public View getMainView() { return datesView; }

    /**
     * Depends on the view having been refreshed, because its date field is created there.
     */
    public AuDate getDateTo() {
        return datesView.getValue();
    }
}
