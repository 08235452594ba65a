/*
 * Saves product block settings for material determinations. doSomething refreshes the main view's
 * business object, wraps it as a MatDetList, and rejects the save if any entry has none of its
 * case, pallet or layer order units blocked. It then sends the list to storage under the single
 * progress step that createProgressStepList declares. The done flag is cleared first and set again
 * only after the save and form resume succeed, so a validation or storage error leaves it false.
 * ask is a separate helper that shows a yes/no confirmation listing the affected objects.
 */
package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.business.MatDet;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.block.BlockBulkBO;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Item;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuSystemException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SaveBlocksAction extends SimpleAction implements ThreadableAction{
    
    /**
     * One view reused by every ask call; ask replaces only its list and preferred size, and init
     * is left empty.
     */
    private AuObjectListView listView =  new AuObjectListView() {
        
        @Override
        public void init() {
            
        }
    };

    public SaveBlocksAction(String notification) {
        super(notification);
        setComplete(true);
    }

    
    /**
     * Declares exactly one step, matching the single getNextProgressStep call in doSomething; the
     * list is marked TO_SERVER.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);
        psList.add(new ProgressStep("Сохранение изменений"));
        return psList;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        setDone(false);
        // Called before getBusinessObject so the object read on the next line reflects the view's
        // update.
        getMainView().updateBO();        
        BlockBulkBO blockBulkBO = ((BlockBulkBO)getMainView().getBusinessObject());
        MatDetList matDetList = new MatDetList(blockBulkBO);
        
        // Example: an entry with case and pallet unblocked but layer blocked passes; with all
        // three unblocked the loop throws on the first such entry, naming its SAP code and product
        // name, and nothing is saved.
        for (Item item: matDetList.getAllItems()) {
            MatDet md = (MatDet) item;
            if ( ( !md.getOrderCase().isBlocked() && !md.getOrderPallet().isBlocked() && !md.getOrderLayer().isBlocked()) ) {
                throw new AuErrorException(md.getProductSapCode() + " '" + md.getProductName() + "' не может быть полностью заблокирован.");
            }
        }
        
        getStorage().saveBO(matDetList, getProgressWatcher().getNextProgressStep());
        // Change marks are cleared only after saveBO returns without throwing.
        matDetList.clearChanged();
        getActiveForm().resume();
        setDone(true);
    }
    
    
    /**
     * Returns JOptionPane's YES_OPTION, NO_OPTION or CLOSED_OPTION; level is read only when
     * isRedefined is true, and any level other than 2 or 3 then throws AuSystemException before
     * the dialog opens.
     */
    protected int ask(int level, BusinessObjectList boList, boolean isRedefined) throws Exception {
        
        JLabel message = UiUtils.createLabel("ВНИМАНИЕ! Изменение блокировок продуктов:");
        message.setHorizontalAlignment(SwingConstants.LEFT);
        String text = "";
        if (isRedefined) {
            // level 2: price lists and distributors, level 3: distributors only
            switch (level) {
            case 2:
                text = "распространяется на прайс-листы и на дистрибьюторов.";
                break;
            case 3:
                text = "распространяется на дистрибьюторов.";
                break;
            default:
                throw new AuSystemException("Unknown redefine level <" + level + ">");
            }
        }
        // When isRedefined is false the text stays empty, so the footer holds only the question.
        JLabel footer = UiUtils.createLabel( text + " ПРОДОЛЖИТЬ?");
        footer.setHorizontalAlignment(SwingConstants.LEFT);
        
        listView.setBusinessObjectList(boList);
        listView.setPreferredSize(new Dimension(250, 100));
        
        JPanel answer = UiUtils.createPanel(new BorderLayout());
        answer.add(message, BorderLayout.NORTH);
        answer.add(listView, BorderLayout.CENTER);
        answer.add(footer, BorderLayout.SOUTH);        
        
        return JOptionPane.showConfirmDialog(
            getApplication().getVisualComponent(), 
            answer, 
            getActiveForm().getName(), 
            JOptionPane.YES_NO_OPTION, 
            JOptionPane.PLAIN_MESSAGE);
    }

}
