/*
 * Dialog for picking a sales organization and, below that level, a price list type, a distribution
 * channel and a plant. All its state sits in a MatdetSelectDialogDescriptor held in the
 * application's object storage and looked up again on each call. prepare sizes and rebuilds the
 * dialog from the descriptor's level and title. The inner view shows one combo per option list,
 * and each combo's listener writes the chosen item back into the descriptor. resume reruns prepare
 * and then binds the new view to the descriptor.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.manager.actions.MatdetActions;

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

public class MatdetSelectDialog extends AuDialog {

    /**
     * Replaced with a new instance on every prepare call.
     */
    private PriceListHeadersView view = null;

    public MatdetSelectDialog(AuPane pane) throws AuException {
        super(pane);
    }

    public void prepare() throws Exception {
    	// Height follows how many combos the level can show: sales org only gives 400 by 110, the
    	// two plant levels 400 by 190, and any other level 400 by 150.
    	if(getDialogDescriptor().getMatdetLevel()==MatDetLevel.SALESORG){
    		setSize(400, 110);
    	} else if (getDialogDescriptor().getMatdetLevel()==MatDetLevel.DISTR_CHANNEL_PLANT ||
    			getDialogDescriptor().getMatdetLevel()==MatDetLevel.PRICE_LIST_PLANT) {
    		setSize(400, 190);
    	} else {
        	setSize(400, 150);
    	}
        Point p = pane.getLocationOnScreen();
        // Centers the dialog on the pane and lifts it 50 pixels: with the pane at (100, 200) and
        // 800 by 600, and the dialog 400 by 150, it lands at (300, 375).
        setLocation(p.x + pane.getWidth() / 2 - getWidth() / 2, p.y + pane.getHeight() / 2 - getHeight() / 2 - 50);
        setTitle(getDialogDescriptor().getFormTitle());
        //Добавляем view, содержащий список для выбора.
        getForm().setBackground(AuColor.COLOR_BACK);
        getForm().setForeground(AuColor.COLOR_FORE);
        // The form and the button bar are cleared first so that each resume rebuilds them instead
        // of adding a second set of components.
        getForm().removeAll();
        view = new PriceListHeadersView();
        getForm().add(view, BorderLayout.NORTH);
        //Добавляем кнопки.
        getButtonBar().removeAll();
        // Next triggers the plant list dialog action; the close button is added after it.
        createToolBarButton(Glossary.get("glossary.button.next"), MatdetActions.TO_MATDET_PLANT_LIST_DIALOG);
        createToolBarButton(SystemActions.CLOSE_DIALOG);
    }


    public void resume() throws Exception {
        // The dialog is rebuilt on each resume, so a level or title changed in the descriptor
        // since the last call is picked up.
        prepare();
        view.setBusinessObject(getDialogDescriptor());
        repaint();
    }

    public MatdetSelectDialogDescriptor getDialogDescriptor() throws AuException {
        // The descriptor is stored under its own fully qualified class name; an object of another
        // type stored there fails the cast.
        return (MatdetSelectDialogDescriptor) AuToolkit.getApplication().getObjectStorage().get(MatdetSelectDialogDescriptor.class.getName());
    }


    /**
     * Панель выбора сбытовой организации, прайслиста, сбытового канала и завода
     */

    class PriceListHeadersView extends AuPanelView implements ListView {

        private final AuComboBoxView salesOrgView = new AuComboBoxView();
        private final AuComboBoxView priceListTypeView = new AuComboBoxView();
        private final AuComboBoxView plantView = new AuComboBoxView();
        private final AuComboBoxView distributionChannelView = new AuComboBoxView();

        public PriceListHeadersView() throws AuException {
            init();
        }

        /**
         * Selections are not read back from this view; they are pushed into the descriptor by the
         * combo listeners, so both list methods just return null.
         */
        public BusinessObject getSelectedObject() {
            return null;
        }

        public BusinessObject[] getSelectedObjects() {
            return null;
        }

        public void refresh() {
        	// Reloads all four combos from the descriptor's current lists.
        	priceListTypeView.setBusinessObjectList(((MatdetSelectDialogDescriptor) getBusinessObject()).getPriceListTypeItemList());
        	distributionChannelView.setBusinessObjectList(((MatdetSelectDialogDescriptor)getBusinessObject()).getDistributionChannelItemList());
        	plantView.setBusinessObjectList(((MatdetSelectDialogDescriptor) getBusinessObject()).getPlantItemList());
        	salesOrgView.setBusinessObjectList(((MatdetSelectDialogDescriptor) getBusinessObject()).getSalesOrgItemList());
            revalidate();
        }

        private void init() throws AuException {
            setBackground(AuColor.COLOR_BACK);
            setForeground(AuColor.COLOR_FORE);
            // Starts with two rows and grows to three below when two of the lower combos are both
            // present.
            setLayout(new GridLayout(2, 1));

            setBusinessObject(getDialogDescriptor());
    		// The sales org combo is always shown, captioned from the descriptor.
    		add(pane(((MatdetSelectDialogDescriptor)getBusinessObject()).getSalesOrgFormCaption(), salesOrgView));
    		
    		ActionListener salesOrgListener=new ActionListener() {
        		public void actionPerformed(ActionEvent e){
                    ((MatdetSelectDialogDescriptor)getBusinessObject()).setSelectedSalesOrgItem((MatdetSelectItem)salesOrgView.getSelectedItem());        			
        		}
        	};
        	salesOrgView.addActionListener(salesOrgListener);
        	
        	// At the sales org level only that combo appears; otherwise each further combo is
        	// added only when its list is non-empty, so empty options take no space.
        	if(((MatdetSelectDialogDescriptor)getBusinessObject()).getMatdetLevel()!=MatDetLevel.SALESORG){
        	    if(priceListTypeView.getBusinessObjectList().size()!=0){
        	    	add(pane("Выберите прайслист:", priceListTypeView));
            	    ActionListener typeListener=new ActionListener() {
                		public void actionPerformed(ActionEvent e){
                            ((MatdetSelectDialogDescriptor)getBusinessObject()).setSelectedPriceListTypeItem((MatdetSelectItem)priceListTypeView.getSelectedItem());
                		}
                	};
                	priceListTypeView.addActionListener(typeListener);
        	    }
        	    if(distributionChannelView.getBusinessObjectList().size()!=0){
        	    	add(pane("Выберите сбытовой канал:", distributionChannelView));
            	    ActionListener typeListener=new ActionListener() {
                		public void actionPerformed(ActionEvent e){
                            ((MatdetSelectDialogDescriptor)getBusinessObject()).setSelectedDistributionChannelItem((MatdetSelectItem)distributionChannelView.getSelectedItem());
                		}
                	};
                	distributionChannelView.addActionListener(typeListener);
        	    }        	    
        	    if(plantView.getBusinessObjectList().size()!=0){
                	add(pane("Выберите завод:", plantView));
                	ActionListener typeListener=new ActionListener() {
                		public void actionPerformed(ActionEvent e){
                            ((MatdetSelectDialogDescriptor)getBusinessObject()).setSelectedPlantItem((MatdetSelectItem)plantView.getSelectedItem());
                		}
                	};
                	plantView.addActionListener(typeListener);
        	    }
        	    // Price list type with plant, or distribution channel with plant, means at least
        	    // three combos, so the grid is switched to three rows.
        	    if(priceListTypeView.getBusinessObjectList().size()!=0 && plantView.getBusinessObjectList().size()!=0){
        	    	setLayout(new GridLayout(3, 1));
        	    }
        	    if(distributionChannelView.getBusinessObjectList().size()!=0 && plantView.getBusinessObjectList().size()!=0){
        	    	setLayout(new GridLayout(3, 1));
        	    }
        	}
        }

        /**
         * Builds a labelled block: a label with a preferred size of 180 by 20 pixels, then the
         * given component, in a panel created with a two-row, one-column grid.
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
