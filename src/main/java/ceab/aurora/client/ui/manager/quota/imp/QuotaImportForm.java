/*
 * A form that shows imported quota data in a tree-table view, with save options and the chosen
 * file name above it and import and save toolbar buttons. prepare builds the layout. resume must
 * come after it, because resume uses the scroll pane and label that prepare creates. resume then
 * binds the view to the ImportedQuota in storage and refreshes the file label from the
 * "import-filename-for-quota" property. ImportQuotaAction calls resume after a -1 import result.
 */
package ceab.aurora.client.ui.manager.quota.imp;

import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComponentConfigurator;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.manager.quota.QuotaActions;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class QuotaImportForm extends AuForm {

    public QuotaImportForm(AuPane pane) {
        super(pane, Glossary.get("glossary.title.import_quota_list"));
    }

    /**
     * This is created with the form and kept across resumes; getMainView returns it, so
     * ImportQuotaAction reaches the bound ImportedQuota through it.
     */
    private QuotaImportTreeView itemView = new QuotaImportTreeView();

    private JScrollPane scroll;

    private JPanel mainPane;

    private JPanel topPanel;

    private SaveOptionsPanel saveOptionsPanel;

    @Override
    public View getMainView() throws Exception {
        return itemView;
    }
    
    /**
     * prepare replaces this label, and only the one created there is put on screen and updated by
     * resume.
     */
    private JLabel fileInfoDataLabel= new JLabel("Не выбран");

    protected JPanel getMainPane() {
        return mainPane;
    }

    public void prepare() throws Exception {
        super.prepare();
        
        // The vertical box stacks the save options above the file info row.
        topPanel=new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel,BoxLayout.Y_AXIS));
        
        saveOptionsPanel=new SaveOptionsPanel();
        topPanel.add(saveOptionsPanel);
        
        JPanel fileInfoPanel=new JPanel();
        fileInfoPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel fileInfoLabel=new JLabel("Выбранный файл:");
        fileInfoDataLabel= new JLabel("Не выбран");
        
        fileInfoPanel.add(fileInfoLabel);
        fileInfoPanel.add(fileInfoDataLabel);
        
        topPanel.add(fileInfoPanel);

        
        // The top panel sits in NORTH and the scroll pane in CENTER, which takes the remaining
        // space.
        getForm().add(topPanel,BorderLayout.NORTH);
        mainPane = createMainPane();
        scroll = createScrollPane(mainPane);

        getForm().add(scroll, BorderLayout.CENTER);
        createToolBarButton(QuotaActions.IMPORT);
        createToolBarButton(QuotaActions.SAVE_IMPORTED_QUOTA);

        AuComponentConfigurator.configurate(this);
    }

    private JScrollPane createScrollPane(JPanel mainPane) {
        JScrollPane scroll = new JScrollPane();
        scroll.getViewport().add(mainPane, BorderLayout.CENTER);
        // Every scrollbar adjustment revalidates and repaints the view, so the tree view redraws
        // at the new position.
        scroll.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                itemView.revalidate();
                itemView.repaint();
            }
        });
        return scroll;
    }

    private JPanel createMainPane() {
        JPanel mainPane = new JPanel(new BorderLayout(0, 0));
        mainPane.add(itemView, BorderLayout.CENTER);
        mainPane.setBackground(AuColor.COLOR_BACK);
        return mainPane;
    }

    public void resume() throws Exception {
        super.resume();
        itemView.setBusinessObject(getStorage().get(ImportedQuota.class.getName()));
        // The header is read from the view only after the business object is set; as the column
        // header it stays fixed while rows scroll.
        scroll.setColumnHeaderView(itemView.getTable().getTableHeader());
        String fileName=(String) getApplication().getProperty("import-filename-for-quota");
        // A null property means no file has been chosen yet, so the label shows the placeholder.
        if (fileName==null)
        	fileName="Не выбран";
        
        fileInfoDataLabel.setText(fileName);
        fileInfoDataLabel.setToolTipText(fileName);
    }

    /**
     * This returns null until prepare has run.
     */
    public SaveOptionsPanel getSaveOptionsPanel() {
        return saveOptionsPanel;
    }

}
