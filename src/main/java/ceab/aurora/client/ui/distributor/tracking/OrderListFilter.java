/*
 * A Swing panel for choosing which orders to list, either a preset view of unconfirmed orders or
 * one narrowed by dates, delivery address and last status. Two grouped radio buttons set the state
 * through setState and then call changeState, which enables the parameter widgets only in
 * FILTERED. In PREDEFINED the date and address getters return null and the statuses are a fixed
 * subset, while in FILTERED all three reflect the widgets. The status list is filled in the
 * constructor before init, because init builds one checkbox per entry.
 */
package ceab.aurora.client.ui.distributor.tracking;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.ActivatableMiltiLineComboView;
import ceab.aurora.client.ui.AuCheckBox;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.DatesSelectionFilter;
import ceab.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class OrderListFilter extends JPanel {
	// флаг того, как используется фильтр - для ICB или для Distr (true - ICB)
	private boolean ICB = false;	
	
	private ActivatableMiltiLineComboView addressView = new ActivatableMiltiLineComboView(700, 115, 10);
	
	private DatesSelectionFilter datesFilter = new DatesSelectionFilter();
	
	// набор статусов из справочника
	private BusinessObjectList operations = new BusinessObjectList();
	
	// состояния фильтра
	public final static int FILTERED   = 1;
	public final static int PREDEFINED = 0;
	
	/**
	 * Starts as PREDEFINED, so the parameter widgets open disabled and the first radio button
	 * opens selected.
	 */
	private int state = PREDEFINED;
	
	private JLabel addressLabel = UiUtils.createLabel(Glossary.get("glossary.address.name"), 
            									      UIManager.getFont("GridView.labelFont"));
	/**
	 * Rows are fixed at 3, so GridLayout derives the columns from the checkbox count: 7 entries
	 * without ICB and 9 with it both give 3 columns.
	 */
	private JPanel statusPanel = UiUtils.createPanel(new GridLayout(3, 2));
	private TitledBorder statusPanelBorder = new AuTitledBorder(Glossary.get("glossary.last_status.name"), false);

	// спец.значение, обозначающее все адреса доставки
	private static OID ALL_OID = OID.NEGATIVE;
		
	// публичные методы
	public OrderListFilter(boolean isICB) {
		// флаг фильтр для ICB или для Distr
		this.ICB = isICB;
		// инициализация значений статуса (нужны для отображения и сбора информации)
		operations.add(new OperationFormBO(Directory.OPERATION.CREATE));
		operations.add(new OperationFormBO(Directory.OPERATION.LOAD_PLANNED));
		operations.add(new OperationFormBO(Directory.OPERATION.START_DELIVERY));
		// если таки для ICB, то свои "паралельные" состояния
		if (this.ICB)
			operations.add(new OperationFormBO(Directory.OPERATION.CREATE_INVOICE_KZ));	
		else
			operations.add(new OperationFormBO(Directory.OPERATION.CREATE_INVOICE));	
		operations.add(new OperationFormBO(Directory.OPERATION.CONFIRM_DELIVERY));
		operations.add(new OperationFormBO(Directory.OPERATION.POST));
		operations.add(new OperationFormBO(Directory.OPERATION.REJECT));
		// Two further statuses exist only for ICB, giving 9 entries instead of 7.
		if (this.ICB) {
			operations.add(new OperationFormBO(Directory.OPERATION.CREATE_DELIVERY));
			operations.add(new OperationFormBO(Directory.OPERATION.RECEIVE_ICBINVOICE));
		}
		init();
	}
	public boolean isICB() {
		return this.ICB;
	}
	public AuDate getStartDate() {
		// In PREDEFINED the date range does not apply, so null is returned instead of the widget's
		// value.
		if (this.getState() == OrderListFilter.PREDEFINED) return null;
		return datesFilter.getInterval().getStartDate();
	}
	public AuDate getFinishDate() {
		if (this.getState() == OrderListFilter.PREDEFINED) return null;
		return datesFilter.getInterval().getFinishDate();		
	}
	// Adding a common 'All addresses' item
	public void setAddressList(AddressList addresses) {
		AddressList clone;
		try {
			clone = (AddressList)addresses.clone();
		} catch(CloneNotSupportedException ex) {
			throw new AssertionError(ex);
		}
		clone.add(0, new Address(ALL_OID, Glossary.get("glossary.all")));  // all addresses

		addressView.setBusinessObjectList(clone);
		revalidate();
	}
	public Address getSelectedAddress() {
		// The address is ignored in PREDEFINED; otherwise the 'all' entry also yields null, and an
		// empty selection throws at getOid.
		if (getState() == OrderListFilter.PREDEFINED) return null;
		OID oid = ((Address)addressView.getSelectedItem()).getOid();
		if (oid.equals(ALL_OID)) return null;
		return (Address)addressView.getSelectedItem();
	}
	public BusinessObjectList getSelectedStatuses() {
		BusinessObjectList selected = new BusinessObjectList();
		// In PREDEFINED the checkboxes are ignored and CONFIRM_DELIVERY, POST and REJECT are left
		// out, giving 4 statuses without ICB and 6 with it. In FILTERED only the checked entries
		// are returned, and every entry starts checked.
		for (int i = 0; i < operations.size(); i++) 
			if  (getState() == PREDEFINED) {
				// если получаем "не зафиксировано", то все, кроме статусов доставки
				if (!((OperationFormBO)operations.getBO(i)).getOperation().equals(Directory.OPERATION.CONFIRM_DELIVERY) 
				   && !((OperationFormBO)operations.getBO(i)).getOperation().equals(Directory.OPERATION.POST) 
				   && !((OperationFormBO)operations.getBO(i)).getOperation().equals(Directory.OPERATION.REJECT))
				 selected.addBO(operations.getBO(i));
			}
			else
				if (((OperationFormBO)operations.getBO(i)).isSelected())
					selected.addBO(operations.getBO(i));
		return selected;
	}

	// имплементация
	private void init() {
		// опция отображения неподтвержденных
		JRadioButton rbPredefined = UiUtils.createRadioButton(Glossary.get("glossary.msg.show_unconfimed_orders"));
		rbPredefined.setFont(UIManager.getFont("GridView.labelFont"));
		// опция отображения подтвержденных, но по параметрам
		JRadioButton rbFiltered = UiUtils.createRadioButton(Glossary.get("glossary.msg.show_paramed_orders"));
		rbFiltered.setFont(UIManager.getFont("GridView.labelFont"));
		
		// слушаем переключения радиобаттона, если включаем этот, отключаем основное и наоборот
		rbPredefined.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JRadioButton source = (JRadioButton) e.getSource();
				if (source.isSelected()) {
					setState(PREDEFINED);
					changeState();
				}
			}
		});

		rbFiltered.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JRadioButton source = (JRadioButton) e.getSource();
				if (source.isSelected()) {
					setState(FILTERED);
					changeState();
				}
			}
		});
		
		// The group keeps the two options mutually exclusive, so exactly one state applies once a
		// button is selected.
		ButtonGroup rbGroup = new ButtonGroup();
		rbGroup.add(rbPredefined);
		rbGroup.add(rbFiltered);

		// панель адреса доставки
		JPanel addressPane = UiUtils.createPanel(new BorderLayout());
		addressView.setBackground(AuColor.COLOR_BACK);
		addressView.setForeground(AuColor.COLOR_FORE);
		
		addressPane.add(addressLabel, BorderLayout.NORTH);
		addressPane.add(addressView, BorderLayout.CENTER);
						
		// панель статусов
		statusPanelBorder.setTitleColor(AuColor.COLOR_FORE);
		statusPanelBorder.setTitleFont(UIManager.getFont("GridView.labelFont"));
		statusPanel.setBorder(statusPanelBorder);

		// Each checkbox reads its label through Name_OA and writes its flag through Selected_OA on
		// the shared operations entry.
		for (int i = 0; i < operations.size(); i++) {
            AuCheckBox check = new AuCheckBox(operations.getBO(i), OperationFormBO.Selected_OA, OperationFormBO.Name_OA);
            statusPanel.add(check);
		}
				
		// панель параметров фильтра
		JPanel pFiltered = UiUtils.createPanel();
		pFiltered.setLayout(new BoxLayout(pFiltered, BoxLayout.Y_AXIS));			
		pFiltered.setBorder(BorderFactory.createEtchedBorder(1));
		pFiltered.add(datesFilter);
		pFiltered.add(addressPane);
		pFiltered.add(statusPanel);
		
		// сооружаем
		JPanel p1 = UiUtils.createPanel(new BorderLayout());
		
		p1.add(rbPredefined, BorderLayout.NORTH);
		p1.add(rbFiltered, BorderLayout.SOUTH);
		JPanel p2 = UiUtils.createPanel();
		p2.setBorder(BorderFactory.createEmptyBorder(0,15,0,0));
		p2.add(pFiltered, BorderLayout.CENTER);

		setSize(300,200);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			
		setBackground(AuColor.COLOR_BACK);
		setForeground(AuColor.COLOR_FORE);
		
		add(p1);
		add(p2);
		// setSelected does not fire an ActionEvent, so the listeners do not run here and
		// changeState is called directly to apply the initial enabling.
		rbPredefined.setSelected(this.getState() == PREDEFINED);
		changeState();
	}
	
	/**
	 * Public, so a caller that uses setState directly must call this afterwards to refresh the
	 * widgets.
	 */
	public void changeState() {
		boolean enable = (this.getState() == FILTERED);
			datesFilter.setEnabled(enable);
			addressView.setEnabled(enable);
			addressLabel.setEnabled(enable);
			// Disabling a panel does not disable its children in Swing, so each checkbox is
			// switched off in the loop below.
			statusPanel.setEnabled(enable); 
			statusPanelBorder.setTitleColor(enable ? AuColor.COLOR_FORE : Color.gray);
			Component comps[] = statusPanel.getComponents();
			for (Component comp : comps) 
				if (comp instanceof AuCheckBox)							
					((AuCheckBox)comp).setEnabled(enable);
	}
	/**
	 * Only FILTERED and PREDEFINED are accepted; any other value throws IllegalArgumentException
	 * and leaves the state unchanged.
	 */
	public void setState(int state) {
		switch (state) {
			case FILTERED : {						
				this.state = state;
				break;
			}
			case PREDEFINED : {						
				this.state = state;
				break;
			}
			default : throw new IllegalArgumentException("Unknown state of filter <" + state + ">");
		}
	}
	public int getState() {
		return this.state;
	}
}
