/*
 * Saves the product block settings edited in the main view. doSomething first pushes the view's
 * edits into its BlockBulkBO and wraps it in a MatDetList. If any product has none of its case,
 * pallet or layer units reporting blocked, it throws and nothing is saved. Otherwise it saves the
 * list in the single progress step, clears the change flags and resumes the active form. The done
 * flag is set false on entry and true only after a successful save. ask builds a Yes/No dialog
 * that lists the affected objects in a shared list view.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.business.MatDet;
import compass.aurora.business.MatDetList;
import compass.aurora.business.block.BlockBulkBO;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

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

/**
 * Сохранение блокировок для продуктов
 */

public class SaveBlocksAction extends SimpleAction implements ThreadableAction {

    /**
     * Created once and reused by every ask call. init is overridden empty, so the list shows
     * whatever ask sets on it.
     */
    private AuObjectListView listView = new AuObjectListView() {
        @Override
        public void init() {
        }
    };

    public SaveBlocksAction(String name){
        super(name);
        setComplete(true);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
        list.add(new ProgressStep("Сохранение изменений"));
        return list;
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        // If the check or the save throws, done stays false.
        setDone(false);
        // Must run before reading the business object, or edits still in the view would not be
        // checked or saved.
        getMainView().updateBO();
        BlockBulkBO bulkBO = (BlockBulkBO)getMainView().getBusinessObject();
        MatDetList matDetList = new MatDetList(bulkBO);

        // at least one order unit of every product must stay blocked
        for (Item item : matDetList.getAllItems()) {
            MatDet md = (MatDet)item;
            // The loop stops at the first product whose three order units all report not blocked.
            // The exception names its SAP code and product name.
            if(md.getOrderCase().isBlocked() || md.getOrderPallet().isBlocked() || md.getOrderLayer().isBlocked()) continue;
            throw new AuErrorException(md.getProductSapCode()+" '"+md.getProductName()+"' не может быть полностью заблокирован.");
        }
        
        // Uses the one step created in createProgressStepList.
        getStorage().saveBO(matDetList,getProgressWatcher().getNextProgressStep());
        matDetList.clearChanged();
        getActiveForm().resume();
        setDone(true);

    }

    /**
     * The level selects the text only when isredefine is true. Level 3 gives the distributor text,
     * level 2 gives the price-list and distributor text, and any other level throws
     * AuSystemException. When isredefine is false the second label is only " ПРОДОЛЖИТЬ?". The
     * result is the JOptionPane answer code.
     */
    protected int ask(int level, BusinessObjectList list, boolean isredefine) throws Exception{
        String text = "";
        JLabel label = UiUtils.createLabel("ВНИМАНИЕ! Изменение блокировок продуктов:");
        label.setHorizontalAlignment(SwingConstants.LEFT);
        if(isredefine) {
        switch(level){
            case 3 :
                text = "распространяется на дистрибьюторов.";
                break;
            case 2 :
                text = "распространяется на прайс-листы и на дистрибьюторов.";
                break;
            default:
                throw new AuSystemException("Unknown redefine level <"+level+">");
        }}
        JLabel label2 = UiUtils.createLabel(text+" ПРОДОЛЖИТЬ?");
        label2.setHorizontalAlignment(SwingConstants.LEFT);
        // Any list set by an earlier call is replaced.
        listView.setBusinessObjectList(list);
        listView.setPreferredSize(new Dimension(250, 100));
        JPanel message = UiUtils.createPanel(new BorderLayout());
        message.add(label,BorderLayout.NORTH);
        message.add(listView,BorderLayout.CENTER);
        message.add(label2,BorderLayout.SOUTH);
        // The dialog is owned by the application window and titled with the active form's name.
        return JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
                                             message,
                                             getActiveForm().getName(),
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.PLAIN_MESSAGE);
    }
}
