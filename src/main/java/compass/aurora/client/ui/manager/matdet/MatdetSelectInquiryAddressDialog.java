/*
 * Shows a dialog where the user picks a delivery address for an inquiry from a combo box. The
 * address list and the chosen address both live in an InquiryAddressFormDescriptor, which is read
 * from the application's object storage under its class name. prepare builds the form and the
 * toolbar, with a next button bound to CREATE_INQUIRY and a close button. resume rebuilds
 * everything through prepare and then binds the descriptor to the view. Choosing an item in the
 * combo box writes that Address back into the descriptor, so the descriptor always holds the
 * current choice.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.business.Address;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.actions.InquiryActionContainer;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class MatdetSelectInquiryAddressDialog extends AuDialog {
    public MatdetSelectInquiryAddressDialog(AuPane pane) throws AuException {
        super(pane);
    }

    @Override
    public void prepare() throws Exception {
        setTitle("Выбор адреса доставки");
        setSize(650, 220);
        Point p = pane.getLocationOnScreen();
        // Centers the dialog on the pane and lifts it 50 pixels. For a pane at (100,100) sized
        // 800x600 and this 650x220 dialog, x = 100+400-325 = 175 and y = 100+300-110-50 = 240. The
        // pane must be showing, because Swing's getLocationOnScreen throws otherwise.
        setLocation(p.x + pane.getWidth()/2 - getWidth()/2, p.y + pane.getHeight()/2 - getHeight()/2 - 50); //немного повыше
        getForm().setBackground(AuColor.COLOR_BACK);
        getForm().setForeground(AuColor.COLOR_FORE);
        // resume calls prepare again, so the old content is cleared first to keep views from
        // stacking.
        getForm().removeAll();
        view = new PriceListHeadersView();
        getForm().add(view, BorderLayout.NORTH);
        createToolBar();
    }

    protected void createToolBar() {
        // Cleared for the same reason, so each resume does not add a second pair of buttons.
        getButtonBar().removeAll();
        createToolBarButton(Glossary.get("glossary.button.next"), InquiryActionContainer.CREATE_INQUIRY);
        createToolBarButton(InquiryActionContainer.CLOSE_DIALOG);
    }

    @Override
    public void resume() throws Exception {
        // Each resume rebuilds the size, location, view and toolbar from scratch.
        prepare();
        view.setBusinessObject(getDialogDescriptor());
        repaint();
    }

    private PriceListHeadersView view = null;
    /**
     * The storage key is the descriptor's fully qualified class name. Any other object stored
     * under that key makes the cast fail.
     */
    private InquiryAddressFormDescriptor getDialogDescriptor() throws AuException {
        return (InquiryAddressFormDescriptor) AuToolkit.getApplication().getObjectStorage().get(InquiryAddressFormDescriptor.class.getName());
    }

    /**
     * Exposes the combo box selection through ListView, and keeps the descriptor as its business
     * object.
     */
    class PriceListHeadersView extends AuPanelView implements ListView {
        private final AuComboBoxView addressList = new AuComboBoxView();

        public PriceListHeadersView() throws AuException {
            super();
            init();
        }

        public BusinessObject getSelectedObject() {
            return (BusinessObject) addressList.getSelectedItem();
        }

        /**
         * Always returns a one-element array holding whatever the combo box reports as selected.
         */
        public BusinessObject[] getSelectedObjects() {
            return new BusinessObject[] {(BusinessObject) addressList.getSelectedItem()};
        }

        public void refresh() {
            // Reloads the combo items from the descriptor's address list.
            addressList.setBusinessObjectList(((InquiryAddressFormDescriptor)getBusinessObject()).getAddressList());
            revalidate();
        }

        private void init() throws AuException {
            setBackground(AuColor.COLOR_BACK);
            setForeground(AuColor.COLOR_FORE);
            setLayout(new GridLayout(2, 1));
            // Binds the descriptor as soon as the view is built, so the listener below can reach
            // it.
            setBusinessObject(MatdetSelectInquiryAddressDialog.this.getDialogDescriptor());
            add(pane("Адрес доставки", addressList));
            // Casts the selected item to Address, so the combo box must only hold Address objects.
            ActionListener selectAddressListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ((InquiryAddressFormDescriptor) getBusinessObject()).setSelectedAddress((Address) addressList.getSelectedItem());
                }
            };
            addressList.addActionListener(selectAddressListener);
        }

        /**
         * GridLayout ignores the BorderLayout constraints, so the label goes in the first row and
         * the component in the second.
         */
        private JPanel pane(String name, JComponent comp) {
            JLabel label = UiUtils.createLabel(name, UIManager.getFont("GridView.labelFont"));
            label.setPreferredSize(new Dimension(180, 20));
            JPanel p = UiUtils.createPanel(new GridLayout(2, 1));
            p.add(label, BorderLayout.WEST);
            p.add(comp, BorderLayout.CENTER);
            return p;
        }
    }

}
