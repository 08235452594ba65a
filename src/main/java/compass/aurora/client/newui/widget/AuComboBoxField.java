/*
 * A combo box that fills itself with the single-column values of a table data source and publishes
 * the chosen row to the form's director. It can first ask the form whether unsaved data may be
 * dropped. create builds the box and its wrapping panel. refresh must run before any selection,
 * because it resolves the parent widget, the descriptor and the director, installs the selection
 * action and fills the model. The installed action runs doSelection, chosen from BackgroundAction
 * or BaseAction by actionData. doSelection either restores the previous item or records the new
 * row, refreshes the parent widget and notifies the listener, and a success message follows only
 * an accepted change.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.data.model.ModelDescriptorsFactory;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.newui.widget.renderers.ListComboBoxRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.awt.Color;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Купонный компонент Combo-box.
 */
public class AuComboBoxField extends JComboBox implements AuItemSelection {
    private JPanel component;
    private WidgetDirector director;
    private TableModelDescriptor descriptor;
    private UiNode parentNode;
    /**
     * The row object behind the displayed item, not the string itself; null when the data source
     * returned no rows.
     */
    private Object selectedValue;
    /**
     * Rows loaded by refresh; index i matches item i of the combo model, which doSelection relies
     * on when it maps getSelectedIndex back to a row.
     */
    private List dataList;
    private ResultListActionData actionData;

    private GenericWidget parentWidget;
    private SelectionChangeActionListener selectionChangeActionListener;
    private boolean useBackgroundAction = true;

    private boolean dataSavingCheck = false;
    private boolean dataSavingWarnAnyway = false;
    private String questionText;
    /**
     * Display text of the last accepted item; doSelection passes it back to refresh to restore
     * that item when the change is declined.
     */
    private String currentSelectedLineData;
    private String successResultMessageText;
    private NotifyDialogForm.Type successResultMessageType;

    public static AuComboBoxField create(UiNode parent, boolean editable) {
        AuComboBoxField instance = new AuComboBoxField(parent);
        // The editable flag is applied through setEnabled, so false disables the whole box.
        instance.component = UiUtils.getComboBox(instance, Color.WHITE, -1, -1, false);
        instance.setEnabled(editable);
        return instance;
    }

    public static AuComboBoxField create(UiNode parent, Color color, boolean editable) {
        AuComboBoxField instance = new AuComboBoxField(parent);
        instance.component = UiUtils.getComboBox(instance, color, -1, -1, false);
        instance.setEnabled(editable);
        return instance;
    }

    public JPanel getComponent() {
        return component;
    }

    private AuComboBoxField(UiNode parent) {
        this.parentNode = parent;
    }

    @Override
    public String getStringValue() {
        Object o = getSelectedItem();
        return o == null ? "" : (o instanceof String ? (String) o : o.toString());
    }

    @Override
    public Object getSelectedValue() {
        return selectedValue;
    }

    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
    }

    @Override
    public void setForeground(Color c) {
        super.setForeground(c);
    }

    @Override
    public void setDisabledColor(Color c) {
    }

    @Override
    public boolean checkFlagAndDataSaving(AbstractForm form, String questionText) {
        // The action-executed flag belongs to the transformer of the form holding the parent
        // widget, which may differ from the form passed in; both flags are snapshotted so a
        // declined answer can put them back.
        AbstractTransformer parentFormTransformer = (AbstractTransformer) ((AbstractForm) parentWidget.getParentNode()).getWidgetDirector().getTransformer();
        boolean modelChangingFlagValueBeforeChanging = descriptor.isModelChanged(),
                actionExecutedFlagValueBeforeChanging = parentFormTransformer.isActionExecuted();
        // Warn-anyway clears the passed form's data-changed flag and marks the descriptor changed
        // before any question is asked, even when the check itself is off.
        if (dataSavingWarnAnyway) {
            ((AbstractTransformer) form.getWidgetDirector().getTransformer()).setDataChanged(false);
            descriptor.setModelChanged(true);
        }
        boolean result;
        // With the check off the result is true and no dialog appears.
        if (dataSavingCheck) {
            result = GenericForm.askWhenClosing(form, questionText);
        } else {
            result = true;
        }
        // Only a refusal restores the snapshotted flags; on acceptance the changes made above
        // stay.
        if (!result) {
            descriptor.setModelChanged(modelChangingFlagValueBeforeChanging);
            parentFormTransformer.setActionExecuted(actionExecutedFlagValueBeforeChanging);
        }
        return result;
    }

    @Override
    public void refresh(String currentSelectedLineData, ResultListActionData actionData) throws Exception {
        this.currentSelectedLineData = currentSelectedLineData;
        this.actionData = actionData;
        // Overwrites any value set through setUseBackgroundAction, so that setter only matters
        // until the next refresh.
        useBackgroundAction = actionData.isBackgroundSelection();
        // The sibling widget is looked up among the parent form's children under this node's name;
        // doSelection later refreshes it with the chosen row.
        parentWidget = (GenericWidget) AuItemSelection.getParentForm(parentNode).getChildrens().get(parentNode.getNodeName());
        descriptor = actionData.getDescriptor() != null ? actionData.getDescriptor() : ModelDescriptorsFactory.createTableDescriptor(actionData.getDatasourceName());
        // Column 0 supplies each item's text, so exactly one column is required; a descriptor with
        // zero columns also throws.
        if (descriptor.getColumnCount() != 1) {
            throw new Exception("В табличном дескрипторе комбобокса больше одной колонки");
        }
        director = AuItemSelection.getParentForm(parentNode).getWidgetDirector();

        dataSavingCheck = actionData.isDataSavingCheck();
        dataSavingWarnAnyway = actionData.isDataSavingWarnAnyway();
        questionText = actionData.getQuestionText();
        successResultMessageText = actionData.getSuccessResultMessageText();
        successResultMessageType = actionData.getSuccessResultMessageType();

        // A new action replaces the previous one on every refresh; selectionChanged carries
        // doSelection's result from doIt to onSuccess, so the message appears only for an accepted
        // change.
        if (useBackgroundAction) {
            setAction(new BackgroundAction("", director) {

                private boolean selectionChanged = false;

                @Override
                protected void doIt() throws Exception {
                    selectionChanged = doSelection();
                }

                @Override
                protected void onSuccess(Object o) {
                    if (selectionChanged) showSuccessMessage(appNode);
                }
            });
        } else {
            setAction(new BaseAction("", director) {

                private boolean selectionChanged = false;

                @Override
                protected void doIt() throws Exception {
                    selectionChanged = doSelection();
                }

                @Override
                protected void onSuccess(Object o) {
                    if (selectionChanged) showSuccessMessage(appNode);
                }

                @Override
                protected void waitForDataCommittingEnd() { }
            });
        }

        // Rows are fetched through the director's transformer with an empty filter.
        dataList = (List) director.getTransformer().makeDatasource(descriptor).getData(new EmptyFilterStub());
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // With no match the model keeps its first item selected, so the first row is the selected
        // value.
        selectedValue = dataList.isEmpty() ? null : dataList.get(0);
        for (int i = 0; i < dataList.size(); i++) {
            // Each column value must be a String; a null value would fail at the equals call
            // below.
            String value = (String) ((AuTableColumn) descriptor.getColumn(0)).getObjectValue(dataList.get(i));
            model.addElement(value);
            // If several items match, the last one wins: items A, B, B with current text B select
            // the third row.
            if (value.equals(currentSelectedLineData)) {
                selectedValue = dataList.get(i);
                model.setSelectedItem(value);
            }
        }
        setModel(model);

        ListComboBoxRenderer renderer = actionData.getRenderer();
        if (renderer != null) {
            // The renderer gets the same row list, whose indexes line up with the model's items.
            renderer.setDataList(dataList);
            setRenderer(renderer);
        }
    }

    private void showSuccessMessage(UiNode appNode) {
        // A message needs non-empty text and a type; appNode is cast to MainApplet to reach the
        // form director.
        if (successResultMessageText != null && !successResultMessageText.isEmpty() && successResultMessageType != null) {
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                    successResultMessageText, appNode, successResultMessageType, NotifyDialogForm.DialogActions.RESULT_OK);
        }
    }

    @Override
    public void setSelectionChangeActionListener(SelectionChangeActionListener listener) {
        this.selectionChangeActionListener = listener;
    }

    @Override
    public SelectionChangeActionListener getSelectionChangeActionListener() {
        return selectionChangeActionListener;
    }

    public void setUseBackgroundAction(boolean useBackgroundAction) {
        this.useBackgroundAction = useBackgroundAction;
    }

    private boolean doSelection() throws Exception {
        // The popup is closed before a confirmation dialog may open.
        if (isPopupVisible()) {
            setPopupVisible(false);
            repaint();
        }
        if (!checkFlagAndDataSaving((AbstractForm) parentWidget.getParentNode(), questionText)) {
            // Rebuilding from the last accepted text reselects the previous item; returning false
            // suppresses the success message.
            refresh(currentSelectedLineData, actionData);
            return false;
        }
        // Maps the model index back to its row through the aligned dataList.
        selectedValue = dataList.get(getSelectedIndex());
        currentSelectedLineData = getStringValue();
        // The row is published under the configured parameter name before the parent widget
        // refresh and the listener run.
        director.addParameter(actionData.getParameterName(), selectedValue);
        parentWidget.refresh(selectedValue);
        if (selectionChangeActionListener != null) {
            selectionChangeActionListener.onSelectionChanged(selectedValue);
        }
        return true;
    }
}
