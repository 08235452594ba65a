package compass.aurora.client.ui.inquiry;

import compass.aurora.business.BadInquiryItem;
import compass.aurora.business.Inquiry;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Shows the positions that were taken out of the inquiry in the active form (BadInquiryItem:
 * product, cases and the reason), e.g. when the price list or the material details of the delivery
 * address no longer allow them. The form's "Исключенные позиции" button is shown only when the
 * inquiry has such positions.
 */
public class ShowBadItemsAction extends SimpleAction {

    public ShowBadItemsAction() {
        super("Исключенные позиции");
        setActionCode(1);
        // Only shows a list, so unsaved changes of the form need not be asked about.
        setCheckActionType(Types.NOT_CHECK);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // The active form's main view must hold an Inquiry. For OrderBOForm, getMainView() first
        // writes the title fields into the order.
        Inquiry inquiry = (Inquiry) getActiveForm().getMainView().getBusinessObject();

        AuObjectListView list = new AuObjectListView("BadInquiryItems") {
            public void init() {
                // Every accessor reads from a BadInquiryItem, so the bad-items list may hold only
                // that type.
                descriptor.addColumn(new AuTableColumn("Код", new ObjectAccessor() {
                    public Object getValue(Object obj) {
                        return ((BadInquiryItem) obj).getProduct().getSapCode();
                    }
                }, 60));
                descriptor.addColumn(new AuTableColumn("Наименование", new ObjectAccessor() {
                    public Object getValue(Object obj) {
                        return ((BadInquiryItem) obj).getProduct().getNationalName();
                    }
                }, 200));
                descriptor.addColumn(new AuTableColumn("Коробов", new ObjectAccessor() {
                    public Object getValue(Object obj) {
                        return ((BadInquiryItem) obj).getTotalCases();
                    }
                }, 50));
                descriptor.addColumn(new AuTableColumn("Причина", new ObjectAccessor() {
                    public Object getValue(Object obj) {
                        return ((BadInquiryItem) obj).getMsg();
                    }
                }, 250));
            }
        };
        // The list is wrapped anew on each call, so the dialog shows the inquiry's current bad
        // items.
        list.setBusinessObject(new BusinessObjectList(inquiry.getBadItems()));
        list.setPreferredSize(new Dimension(600, 250));
        // The message dialog is modal and returns only after the user closes it.
        JOptionPane.showMessageDialog(getApplication().getComponent(), list,
                "Исключенные позиции", JOptionPane.PLAIN_MESSAGE);
    }
}
