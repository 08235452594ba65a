/*
 * Lets the user pick a delivery address for an inquiry from a combo box and writes the choice back
 * into a shared descriptor. The descriptor is fetched from the application's object storage under
 * the class name of InquiryAddressFormDescriptor, so whoever opens the dialog must store it there
 * first. resume rebuilds the whole form through prepare and then binds the new panel to that
 * descriptor. The panel's combo listener sets the selected address on the descriptor, and the
 * toolbar's next button runs the inquiry-creation action.
 */
package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.business.Address;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.actions.InquiryActionContainer;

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

/**
 * Диалог выбора адреса доставки.
 */
public class MatdetSelectInquiryAddressDialog extends AuDialog {

	/**
	 * Replaced with a fresh panel on every prepare call; resume binds it only after it is created.
	 */
	private PriceListHeadersView view = null;
	
	public MatdetSelectInquiryAddressDialog(AuPane pane) throws AuException {
		super(pane);
	}
	
	@Override
	public void prepare() throws Exception {
		setTitle("Выбор адреса доставки");
		setSize(650, 220);
		Point p = pane.getLocationOnScreen();
		// Centres the dialog over the pane and then lifts it 50 px: for a pane at x=100 that is
		// 1000 wide, x = 100 + 500 - 325 = 275.
		setLocation(p.x + pane.getWidth() / 2 - getWidth() / 2, p.y + pane.getHeight() / 2 - getHeight() / 2 - 50);
		getForm().setBackground(AuColor.COLOR_BACK);
		getForm().setForeground(AuColor.COLOR_FORE);
		// Clearing first keeps repeated prepare calls from stacking old panels in the form.
		getForm().removeAll();
		view = new PriceListHeadersView();
		getForm().add(view, BorderLayout.NORTH);
		createToolBar();
	}
	
	protected void createToolBar() {
		// Cleared so that each prepare call leaves one pair of buttons instead of adding another
		// pair.
		getButtonBar().removeAll();
		createToolBarButton(Glossary.get("glossary.button.next"), InquiryActionContainer.CREATE_INQUIRY);
		createToolBarButton(InquiryActionContainer.CLOSE_DIALOG);
	}
	
	@Override
	public void resume() throws Exception {
		// Rebuilding here means every resume starts with a new panel and a new combo.
		prepare();
		view.setBusinessObject(getDialogDescriptor());		
		repaint();
	}

	private InquiryAddressFormDescriptor getDialogDescriptor() throws AuException {
		return (InquiryAddressFormDescriptor) AuToolkit.getApplication().getObjectStorage()
				.get(InquiryAddressFormDescriptor.class.getName());
	}

	/**
	 * Панель со списком адресов доставки для выбора.
	 */
	class PriceListHeadersView extends AuPanelView implements ListView {
		
		private final AuComboBoxView addressList = new AuComboBoxView();
		
		public PriceListHeadersView() throws AuException {
			init();
		}
		
		@Override
		public BusinessObject getSelectedObject() {
			return (BusinessObject) addressList.getSelectedItem();
		}

		@Override
		public BusinessObject[] getSelectedObjects() {
			// Always a one-element array holding whatever the combo reports as selected, even when
			// nothing is selected.
			return new BusinessObject[] { (BusinessObject) addressList.getSelectedItem() };
		}

		@Override
		public void refresh() {
			// Reloads the combo's items from the address list of the bound descriptor, so another
			// bound object type fails the cast.
			addressList.setBusinessObjectList(((InquiryAddressFormDescriptor) getBusinessObject()).getAddressList());
			revalidate();
		}

		private void init() throws AuException {
			setBackground(AuColor.COLOR_BACK);
			setForeground(AuColor.COLOR_FORE);
			setLayout(new GridLayout(2, 1));
			// Bound before the listener is added, so the listener always casts the same descriptor
			// type.
			setBusinessObject(getDialogDescriptor());	
			add(pane("Адрес доставки", addressList));
			// Each combo action copies the current item into the descriptor as the selected
			// address, so every item must be an Address.
			ActionListener selectAddressListener = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					((InquiryAddressFormDescriptor) getBusinessObject()).setSelectedAddress((Address) addressList.getSelectedItem());
				}
			};
			addressList.addActionListener(selectAddressListener);
		}
		
		private JPanel pane(String name, JComponent comp) {
			JLabel label = UiUtils.createLabel(name, UIManager.getFont("GridView.labelFont"));
			label.setPreferredSize(new Dimension(180, 20));
			// GridLayout fills cells in add order, so the label takes the top row and the
			// component the bottom one.
			JPanel p = UiUtils.createPanel(new GridLayout(2, 1));
			p.add(label, BorderLayout.WEST);
			p.add(comp, BorderLayout.CENTER);
			return p;
		}
		
	}
	
}
