/*
 * Shows a dialog in which the user picks the parameters of a MatDet level: a sales organisation
 * and, for every other level, a price list type, distribution channel and plant where lists for
 * them exist. All state lives in a MatdetSelectDialogDescriptor looked up in the application's
 * object storage; the dialog sizes itself by the descriptor's level, and the inner view writes
 * each combo choice back into that descriptor. resume rebuilds the whole form through prepare,
 * then binds the descriptor and lets the view fill its combos. The "next" button leads to the
 * plant list action, and a close button dismisses the dialog.
 */
package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.manager.actions.MatdetActions;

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
 * Диалоговое окно выбора параметров уровня МатДета
 */

public class MatdetSelectDialog extends AuDialog {
	
   /**
    * Null until prepare runs; each prepare replaces it with a fresh view.
    */
   private PriceListHeadersView view = null;	
	
   public MatdetSelectDialog(AuPane pane) throws AuException{     
	   super(pane);
   }	
	
	@Override
	public void prepare() throws Exception {
		// Height follows how many combos the level can show: 110 for the sales organisation level
		// alone, 190 for the two plant levels and 150 for every other level, always 400 wide.
		if (getDialogDescriptor().getMatdetLevel() == MatDetLevel.SALESORG)
				setSize(400, 110);
			else if (getDialogDescriptor().getMatdetLevel() == MatDetLevel.DISTR_CHANNEL_PLANT
					|| getDialogDescriptor().getMatdetLevel() == MatDetLevel.PRICE_LIST_PLANT)
				setSize(400, 190);
			else
				setSize(400, 150);
		// Centres the dialog on the pane and lifts it 50 pixels; a pane at 100,200 sized 800 by
		// 600 with a 400 by 150 dialog gives x 100+400-200=300 and y 200+300-75-50=375.
		Point p = pane.getLocationOnScreen();
		setLocation(p.x + pane.getWidth() / 2 - getWidth() / 2,
		            p.y + pane.getHeight() / 2 - getHeight() / 2 - 50);		
		setTitle(getDialogDescriptor().getFormTitle());
		getForm().setBackground(AuColor.COLOR_BACK);
		getForm().setForeground(AuColor.COLOR_FORE);
		// Clearing the form and building a new view on every prepare means listeners are attached
		// to new combos each time and never pile up on old ones.
		getForm().removeAll();
		view = new PriceListHeadersView();
		getForm().add(view, BorderLayout.NORTH);
		getButtonBar().removeAll();
		createToolBarButton(Glossary.get("glossary.button.next"), MatdetActions.TO_MATDET_PLANT_LIST_DIALOG);
		createToolBarButton(SystemActions.CLOSE_DIALOG);        
	}
	
	@Override
	public void resume() throws Exception {
		// prepare must run first so that the new view exists before the descriptor is bound to it.
		prepare();					
		view.setBusinessObject(getDialogDescriptor());
		repaint();
	}
	
	public MatdetSelectDialogDescriptor getDialogDescriptor() throws AuException {
		// The descriptor must already be stored under this class's full name; a different type
		// stored there makes the cast throw ClassCastException.
		return (MatdetSelectDialogDescriptor) AuToolkit.getApplication().getObjectStorage().get(MatdetSelectDialogDescriptor.class.getName());		
	}

	/**
	 * Внутренний класс - Вью для выбора параметров уровня МатДета
	 *
	 */
	class PriceListHeadersView extends AuPanelView  implements ListView{

		/**
		 * Each combo pushes its selection into the descriptor through a listener added in init, so
		 * the descriptor, not the view, carries the choices.
		 */
		private final AuComboBoxView salesOrgView = new AuComboBoxView();
		private final AuComboBoxView priceListTypeView = new AuComboBoxView();
		private final AuComboBoxView plantView = new AuComboBoxView();
		private final AuComboBoxView distributionChannelView = new AuComboBoxView();

		public PriceListHeadersView() throws AuException {
			init();
		}

		/**
		 * Both selection methods return null; the choices are read from the descriptor instead.
		 */
		@Override
		public BusinessObject getSelectedObject() {
			return null;
		}

		@Override
		public BusinessObject[] getSelectedObjects() {
			return null;
		}

		/**
		 * Reloads all four combos from the descriptor's lists, then revalidates so the panel lays
		 * them out again.
		 */
		@Override
		public void refresh() {
			priceListTypeView.setBusinessObjectList(((MatdetSelectDialogDescriptor) getBusinessObject()).getPriceListTypeItemList());
			distributionChannelView.setBusinessObjectList(((MatdetSelectDialogDescriptor) getBusinessObject()).getDistributionChannelItemList());
			plantView.setBusinessObjectList(((MatdetSelectDialogDescriptor) getBusinessObject()).getPlantItemList());
			salesOrgView.setBusinessObjectList(((MatdetSelectDialogDescriptor) getBusinessObject()).getSalesOrgItemList());
			revalidate();
		}

		private void init() throws AuException {

			setBackground(AuColor.COLOR_BACK);
			setForeground(AuColor.COLOR_FORE);
			// Starts with two grid rows; lines further down switch to three when the plant pane
			// appears alongside a price list or channel pane.
			setLayout(new GridLayout(2, 1));
			setBusinessObject(MatdetSelectDialog.this.getDialogDescriptor());
			
			add(pane(((MatdetSelectDialogDescriptor) getBusinessObject()).getSalesOrgFormCaption(), salesOrgView));
			ActionListener salesOrgListener = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					((MatdetSelectDialogDescriptor) getBusinessObject())
					.setSelectedSalesOrgItem((MatdetSelectItem) salesOrgView.getSelectedItem());
				}
			};
			salesOrgView.addActionListener(salesOrgListener);
			
			// At the sales organisation level only the sales organisation combo is shown.
			if (((MatdetSelectDialogDescriptor) getBusinessObject()).getMatdetLevel() != MatDetLevel.SALESORG) {
			
				// Panes are added in the order price list type, channel, plant, and only for a
				// combo whose list is non-empty at this point.
				if (priceListTypeView.getBusinessObjectList().size() != 0) {
					add(pane("Выберите прайслист:", priceListTypeView));
					ActionListener typeListener = new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							((MatdetSelectDialogDescriptor) getBusinessObject())
							.setSelectedPriceListTypeItem((MatdetSelectItem) priceListTypeView.getSelectedItem());
						}
					};
					priceListTypeView.addActionListener(typeListener);
				}
				
				if (distributionChannelView.getBusinessObjectList().size() != 0) {
					add(pane("Выберите сбытовой канал:", distributionChannelView));
					ActionListener typeListener = new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							((MatdetSelectDialogDescriptor) getBusinessObject())
							.setSelectedDistributionChannelItem((MatdetSelectItem) distributionChannelView.getSelectedItem());
						}
					};
					distributionChannelView.addActionListener(typeListener);
				}
				
				if (plantView.getBusinessObjectList().size() != 0) {
					add(pane("Выберите завод:", plantView));
					ActionListener typeListener = new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							((MatdetSelectDialogDescriptor) getBusinessObject())
							.setSelectedPlantItem((MatdetSelectItem) plantView.getSelectedItem());
						}
					};
					plantView.addActionListener(typeListener);
				}
				
				// Either pairing with the plant list triggers the same three-row layout.
				if (priceListTypeView.getBusinessObjectList().size() != 0
						&& plantView.getBusinessObjectList().size() != 0)
					setLayout(new GridLayout(3, 1));
				if (distributionChannelView.getBusinessObjectList().size() != 0
						&& plantView.getBusinessObjectList().size() != 0)
					setLayout(new GridLayout(3, 1));
			}
		}
		
		private JPanel pane(String name, JComponent comp) {
			// The caption gets a fixed preferred size of 180 by 20 and is added before the
			// component into a panel built with a two-row grid, so it sits above its combo.
			final JLabel label = UiUtils.createLabel(name, UIManager.getFont("GridView.labelFont"));
			label.setPreferredSize(new Dimension(180, 20));
			final JPanel p = UiUtils.createPanel(new GridLayout(2, 1));
			p.add(label, BorderLayout.WEST);
			p.add(comp, BorderLayout.CENTER);
			return p;
		}
	}
	
}
