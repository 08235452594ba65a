/*
 * Drives the import dialog. It wires the dialog's grid to the import, cancel, add-from-file,
 * clear, template and paste actions, stores a validation message on each row the grid reports as
 * updated, and hands the imported rows to the invoking form. The grid is found under the static
 * name that ImportDialogForm.createUi publishes, so that method must have run before this director
 * is constructed. After loading, an instruction panel takes the grid's place, and its mouse and
 * Ctrl+V bindings drive the paste action. Validation, error counts and the imported datasource all
 * come from the transformer built in the constructor.
 */
package compass.aurora.client.newui.compass.importexport.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.compass.importexport.data.impl.ImportDialogTransformer;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.MasterDataCalendarImpExpModel;
import compass.aurora.client.newui.compass.importexport.widget.compass.impl.ImportDialogCommands;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.newui.widget.events.WidgetListener;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.renderers.TextAndButtonRenderer;

import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.KeyStroke;

import jiconfont.icons.FontAwesome;

public class ImportDialogDirector extends WidgetDirector {

    /**
     * Grid holding the rows being imported; setLabeledWidgetVisible also covers it with the
     * instruction panel for a while.
     */
    private final GridWidget centerWidget;
    private final ImpExpDocumentDescriptor impExpDocumentDescriptor;
    /**
     * Maps a column's header text to the action for that column's TextAndButtonRenderer; may be
     * null when the shorter form constructor was used.
     */
    private final Map<String, BaseAction> textAndButtonRenderersCommands;
    /**
     * Instruction panel; a new one is built on every setLabeledWidgetVisible(true) call.
     */
    private JPanel labeledInfoPanel;
    /**
     * Created once and reused, so the same instance that was added to the grid component can later
     * be removed from it.
     */
    private MouseAdapter copyFromClipboardControl;

    public ImportDialogDirector(UiNode formNode, ImpExpDocumentDescriptor impExpDocumentDescriptor, Map<String, BaseAction> textAndButtonRenderersCommands) {
        super(formNode);
        // Looked up by the static name set in ImportDialogForm.createUi, which has to run first.
        this.centerWidget =  (GridWidget) this.formNode.getChildrens().get(ImportDialogForm.CENTER_WIDGET_NAME);
        this.impExpDocumentDescriptor = impExpDocumentDescriptor;

        this.textAndButtonRenderersCommands = textAndButtonRenderersCommands;


        // The tree root is the applet; it is cast to MainApplet to reach the application the
        // transformer needs.
        UiNode.App app = (UiNode.App)AppTreeHelper.getTreeRoot(formNode);

        // A failure here is only printed, and the director is still created.
        try {
            this.transformer = new ImportDialogTransformer((((MainApplet)app).getApplication()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void setupActions() {

        // Import and Cancel are registered first because the next two lines look them up by the
        // names "IMPORT" and "CANCEL" to bind them to the dialog's OK and Cancel buttons.
        addAction(new ImportDialogCommands.Import(this, centerWidget));
        addAction(new ImportDialogCommands.Cancel(this));
        ((AbstractForm) formNode).bindActionToButton(DialogForm.OK_BUTTON_NAME, getAction("IMPORT"));
        ((AbstractForm) formNode).bindActionToButton(DialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
        addAction(new ImportDialogCommands.AddFromFile(this, impExpDocumentDescriptor));
        addAction(new ImportDialogCommands.Clear(this, centerWidget));
        addAction(new ImportDialogCommands.OpenTemplate(this));
        addAction(new ImportDialogCommands.PasteData(this, impExpDocumentDescriptor));
        // Each menu button looks up its action by name, so all four actions must be added above
        // before this point.
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Add From File", FontAwesome.PLUS,  getAction("ADD_FROM_FILE")));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Clear", FontAwesome.TIMES_CIRCLE,  getAction("CLEAR")));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Open Template", FontAwesome.FILE_TEXT,  getAction("OPEN_TEMPLATE")));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Paste Data", FontAwesome.FILES_O,  getAction("PASTE_DATA")));
        //action for TextAndButtonRenderers
        if (textAndButtonRenderersCommands != null && !textAndButtonRenderersCommands.isEmpty()) {
            // The editor in row 0 decides the whole column. For example, a column headed
            // "Calendar" whose editor is a TextAndButtonRenderer gets the grid and the map's
            // "Calendar" action.
            for (int i = 0; i < centerWidget.getGrid().getColumnCount(); i++) {
                if (!(centerWidget.getGrid().getCellEditor(0, i) instanceof TextAndButtonRenderer)) {
                    continue;
                }
                TextAndButtonRenderer textAndButtonRenderer = (TextAndButtonRenderer) centerWidget.getGrid().getCellEditor(0, i);
                textAndButtonRenderer.setTable(centerWidget.getGrid());
                AuTableColumn column = (AuTableColumn) centerWidget.getGrid().getColumnModel().getColumn(i);
                BaseAction action = textAndButtonRenderersCommands.get(column.getHeaderValue().toString());
                if (action != null) {
                    textAndButtonRenderer.setAction(action);
                }

                // The renderer is added as a mouse listener even when no action matched its
                // header.
                centerWidget.getGrid().addMouseListener(textAndButtonRenderer);
            }
        }
    }

    @Override
    protected void setupEvents() {
        centerWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                // The event parameter is either an ImportDataModel or a
                // MasterDataCalendarImpExpModel, which gets wrapped; any other type fails the
                // cast.
                ImportDataModel updatedModel = ((event.getParam() instanceof ImportDataModel) ? (ImportDataModel) event.getParam()
                        : new ImportDataModel((MasterDataCalendarImpExpModel)event.getParam()));
                // The descriptor of the single datasource computes the row's error message, and
                // the refresh with an empty filter then redraws the grid so the message appears.
                String errorMessage = impExpDocumentDescriptor.getSingleDatasource().getDescriptor().getErrorMessage(updatedModel.getModel());
                updatedModel.setErrorMessage(errorMessage);
                centerWidget.refresh(new EmptyFilterStub());
            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {

            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {

            }

            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception {

            }
        });

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Each loaded dialog starts out showing the instruction panel rather than the grid.
        setLabeledWidgetVisible(true);
    }

    @Override
    public void destroy() {

    }

    public FormDirector getApplicationDirector() {
        return (FormDirector) ((MainApplet) appNode).getFormDirector();
    }

    @Override
    public void refresh() throws Exception {
        centerWidget.refresh(new EmptyFilterStub());
    }

    /**
     * true shows the instruction panel, hides OK and enables both ADD_FROM_FILE and PASTE_DATA;
     * false shows OK, disables both actions, detaches the mouse listener and ends the temporary
     * replacement.
     */
    public void setLabeledWidgetVisible(boolean visible) {
        ((ImportDialogForm)formNode).getButton(DialogForm.OK_BUTTON_NAME).setVisible(!visible);
        getAction("ADD_FROM_FILE").setEnabled(visible);
        getAction("PASTE_DATA").setEnabled(visible);
        if (visible) {
            labeledInfoPanel = ImportDialogForm.initLabeledPanel();
            if (copyFromClipboardControl == null) {
                // Entering the grid area enables paste and gives the panel focus, which the
                // panel's Ctrl+V binding needs. Leaving disables paste unless the pointer is still
                // within the panel's bounds.
                copyFromClipboardControl = new MouseAdapter () {
                    @Override
                    public void mouseEntered(MouseEvent e) {
                        getAction("PASTE_DATA").setEnabled(true);
                        labeledInfoPanel.requestFocus();
                    }

                    @Override
                    public void mouseExited(MouseEvent e) {
                        if (!labeledInfoPanel.contains(e.getPoint())) {
                            getAction("PASTE_DATA").setEnabled(false);
                        }
                    }
                };
            }
            // The else branch removes this listener again.
            centerWidget.getComponent().addMouseListener(copyFromClipboardControl);
            labeledInfoPanel.setFocusable(true);
            // The panel's default input map acts only while the panel has focus, which is why
            // mouseEntered requests it.
            labeledInfoPanel.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), "paste_data");
            labeledInfoPanel.getActionMap().put("paste_data", getAction("PASTE_DATA"));

            centerWidget.replaceGridTemporary(labeledInfoPanel);
        } else {
            centerWidget.getComponent().removeMouseListener(copyFromClipboardControl);
            centerWidget.replaceGridTemporary(null);
        }

    }

    /**
     * Any exception from the refresh is swallowed and reported only as false.
     */
    public boolean setImportedModels(DataModelList models) {
        try {
            centerWidget.refresh(models);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Validates the grid's datasource by name, then reads the error count that the transformer
     * kept from that run.
     */
    public int refreshImportCount() throws Exception {
        transformer.validate(centerWidget.getDatasource().getName());
        return ((ImportDialogTransformer) transformer).getErrorsCount();
    }

    /**
     * save receives only a name, so the parent's transformer must be given the datasource first.
     */
    public void saveToParentForm() throws Exception {
        GenericDatasource importedModelsDatasource = ((ImportDialogTransformer) transformer).getImportModelDatasource();
        ((ImportDialogForm) formNode).getParentFormDirector().getTransformer().putDatasource(importedModelsDatasource);
        ((ImportDialogForm) formNode).getParentFormDirector().getTransformer().save(importedModelsDatasource.getName());
    }

    public String getFormDatasourceName() {
        return ((ImportDialogTransformer) transformer).getImportModelDatasource().getName();
    }

    public GenericDatasource getFormDatasource() {
        return ((ImportDialogTransformer) transformer).getImportModelDatasource();
    }
}
