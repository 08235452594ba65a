/*
 * Saves an order inquiry through the SaveAction flow, with the local-storage fallback enabled and
 * action code 3. beforeDoing first stops any cell editing in the inquiry form's tables so typed
 * values reach the data before it is validated. doSomething turns off change events on the order,
 * removes bad items and runs the base save, then restores events even on failure. afterDoing
 * resumes the active form so work on the inquiry continues.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Inquiry;
import compass.aurora.business.OrderBO;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.distributor.inquiry.InquiryForm;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JTable;

public class SaveInquiryAction extends SaveAction {

    public SaveInquiryAction() {
        super("Сохранить заявку");
        setActionCode(3);
        setUseLocalStore(true);
        setNotification("Заявка успешно сохранена");	
    }

    public void beforeDoing(ActionEvent e) throws Exception {
        AuForm form = getActiveForm();

        if(form instanceof InquiryForm) {
            InquiryForm inquiryForm = (InquiryForm)form;
            List<JTable> allTables = inquiryForm.getView().getAllTables();
            for(JTable table : allTables) {
                if(table.isEditing()) {
                    // Commits the editor's value into the table model, so the updateBO call in
                    // super.beforeDoing sees it.
                    table.getCellEditor().stopCellEditing();
                }
            }
        }
        super.beforeDoing(e);
    }

    public void afterDoing(ActionEvent e) throws Exception {
        super.afterDoing(e);
        //Это значит, что продолжаем работать с заявкой
        getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // Change events are switched off while bad items are removed and the order is saved, and
        // switched back on afterwards.
        OrderBO orderBO = getOrderBO();
        orderBO.setFireOnChange(false);
        try {
            // The OrderBO from the form must be an Inquiry, otherwise the cast fails before
            // anything is saved.
            Inquiry inquiry = (Inquiry)orderBO;
            inquiry.clearBadItems();
            super.doSomething(e);
        } finally {
            orderBO.setFireOnChange(true);
        }
    }

    /**
     * Assumes the active form is an InquiryForm and throws ClassCastException otherwise.
     */
    private OrderBO getOrderBO() throws Exception{
        return ((InquiryForm)getActiveForm()).getOrderBO();
    }


}
