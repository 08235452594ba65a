/*
 * Saves the inquiry shown in the active inquiry form. Before the save it commits any cell edit
 * still open in the form's tables. During the save it removes bad items with change events
 * switched off. Afterwards it resumes the active form so the form reflects the saved state.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.OrderBO;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.distributor.inquiry.InquiryForm;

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

  public void beforeDoing(ActionEvent event) throws Exception {
    AuForm form = getActiveForm();
    if (form instanceof InquiryForm) {
      InquiryForm inquiryForm = (InquiryForm) form;
      List<JTable> allTables = inquiryForm.getView().getAllTables();
      for (JTable table : allTables) {
        if (table.isEditing()) {
          // Stopping the editor writes the typed but uncommitted value into the table model;
          // without this, an edit left open would be missing from the save.
          table.getCellEditor().stopCellEditing();
        }
      }
    }
    super.beforeDoing(event);
  }

  public void afterDoing(ActionEvent event) throws Exception {
    super.afterDoing(event);
    getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
  }

  protected void doSomething(ActionEvent event) throws Exception {
    OrderBO orderBO = getOrderBO();
    // Change events are muted while bad items are cleared and the save runs; the finally block
    // turns them back on even if the save throws.
    orderBO.setFireOnChange(false);
    try {
      // The cast assumes the active form's order object is an Inquiry; any other OrderBO here
      // would throw ClassCastException before anything is cleared.
      Inquiry inquiry = (Inquiry) orderBO;
      inquiry.clearBadItems();
      super.doSomething(event);
    } finally {
      orderBO.setFireOnChange(true);
    }
  }

  private OrderBO getOrderBO() throws Exception {
    return ((InquiryForm) getActiveForm()).getOrderBO();
  }

}
