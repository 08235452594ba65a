/*
 * Form for reviewing imported quota before saving. The top area holds save options and the
 * selected file name, the centre holds a scrollable tree view of ImportedQuota, and the toolbar
 * has import and save buttons. prepare builds the components and must run before resume, which
 * dereferences scroll. resume loads ImportedQuota from storage into the view, attaches the table
 * header, and shows the file stored under "import-filename-for-quota". ImportQuotaAction calls
 * resume after clearing the quota.
 */
package compass.aurora.client.ui.manager.quota.imp;

import compass.aurora.business.quota.imp.ImportedQuota;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComponentConfigurator;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.manager.quota.QuotaActions;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class QuotaImportForm extends AuForm {

    /**
     * Created along with the form, so getMainView returns it even before prepare.
     */
    private QuotaImportTreeView itemView = new QuotaImportTreeView();
    private JScrollPane scroll;
    private JPanel mainPane;
    private JPanel topPanel;
    private SaveOptionsPanel saveOptionsPanel;

    public QuotaImportForm(AuPane pane) {
        super(pane, Glossary.get("glossary.title.import_quota_list"));
    }

    @Override
    public View getMainView() throws Exception {
        return itemView;
    }

    /**
     * The label created here is never displayed; prepare replaces it with the one placed in the
     * panel, and resume updates that one.
     */
    private JLabel fileInfoDataLabel = new JLabel("Не выбран");

    protected JPanel getMainPane() {
        return mainPane;
    }

    @Override
    public void prepare() throws Exception {
        super.prepare();
        topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        saveOptionsPanel = new SaveOptionsPanel();
        topPanel.add(saveOptionsPanel);
        JPanel fileInfoPanel = new JPanel();
        fileInfoPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel fileInfoLabel = new JLabel("Выбранный файл:");
        fileInfoDataLabel = new JLabel("Не выбран");
        fileInfoPanel.add(fileInfoLabel);
        fileInfoPanel.add(fileInfoDataLabel);
        topPanel.add(fileInfoPanel);
        getForm().add(topPanel, BorderLayout.NORTH);
        // itemView sits inside mainPane, and mainPane sits in the scroll pane's viewport.
        mainPane = createMainPane();
        scroll = createScrollPane(mainPane);
        getForm().add(scroll, BorderLayout.CENTER);
        createToolBarButton(QuotaActions.IMPORT);
        createToolBarButton(QuotaActions.SAVE_IMPORTED_QUOTA);
        // Runs last, after every component and toolbar button has been added.
        AuComponentConfigurator.configurate(this);
    }

    private JScrollPane createScrollPane(JPanel mainPane) {
        JScrollPane scroll = new JScrollPane();
        scroll.getViewport().add(mainPane, BorderLayout.CENTER);
        // Each change of the vertical scroll position revalidates and repaints the tree view.
        scroll.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {

            @Override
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

    @Override
    public void resume() throws Exception {
        super.resume();
        // The lookup is by class name; ToQuotaImportFormAction adds an ImportedQuota first if none
        // exists.
        itemView.setBusinessObject(getStorage().get(ImportedQuota.class.getName()));
        // As a column header, the table header stays fixed while the rows scroll.
        scroll.setColumnHeaderView(itemView.getTable().getTableHeader());
        String fileName = (String) getApplication().getProperty("import-filename-for-quota");
        // Only null is replaced by "Не выбран"; an empty string is shown as it is.
        if (fileName == null)
            fileName = "Не выбран";
        fileInfoDataLabel.setText(fileName);
        fileInfoDataLabel.setToolTipText(fileName);

    }

    /**
     * Returns null until prepare has run.
     */
    public SaveOptionsPanel getSaveOptionsPanel() {
        return saveOptionsPanel;
    }
}
