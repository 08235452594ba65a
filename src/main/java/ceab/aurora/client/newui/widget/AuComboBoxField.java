/*
 * A combo box whose items come from a single-column table descriptor loaded through the parent
 * form's WidgetDirector. Picking an item stores the chosen row as a director parameter and
 * refreshes the owning widget. refresh must run before any selection. It finds the parent
 * GenericWidget and director, copies the flags from ResultListActionData, installs a background or
 * plain action, and rebuilds the model. The action calls doSelection, which may ask about saving
 * data; on a refusal it restores the flags and reloads. Otherwise it notifies the optional
 * SelectionChangeActionListener and shows the configured success message.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.newui.widget.renderers.ListComboBoxRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.awt.Color;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class AuComboBoxField extends JComboBox implements AuItemSelection {

    private JPanel component;
    private WidgetDirector director;
    private TableModelDescriptor descriptor;
    private UiNode parentNode;
    private Object selectedValue;
    private List dataList;
    private ResultListActionData actionData;
    private GenericWidget parentWidget;
    private SelectionChangeActionListener selectionChangeActionListener;
    private boolean useBackgroundAction = true;
    private boolean dataSavingCheck = false;
    private boolean dataSavingWarnAnyway = false;
    private String questionText;
    private String currentSelectedLineData;
    private String successResultMessageText;
    private NotifyDialogForm.Type successResultMessageType;

    /**
     * The constructor is private, so instances come only from these factories. component wraps
     * this combo in a panel through UiUtils.getComboBox with a white background, and editable maps
     * to setEnabled.
     */
    public static AuComboBoxField create(UiNode parent, boolean editable){
        AuComboBoxField instance = new AuComboBoxField(parent);
        instance.component = UiUtils.getComboBox(instance, Color.WHITE, -1, -1, false);
        instance.setEnabled(editable);
        return instance;
    }

    /**
     * Same as the factory above, with a caller-chosen background colour.
     */
    public static AuComboBoxField create(UiNode parent, Color color, boolean editable){
        AuComboBoxField instance =  new AuComboBoxField(parent);
        instance.component = UiUtils.getComboBox(instance, color, -1, -1, false);
        instance.setEnabled(editable);
        return instance;
    }

    public JPanel getComponent() {
        return component;
    }

    private AuComboBoxField(UiNode parent) {
        parentNode = parent;
    }


    @Override
    public String getStringValue() {
        Object o = getSelectedItem();
        // No selection yields an empty string. Anything else yields its text.
        return (o == null)?"":(o instanceof String)?(String)o:o.toString();
    }

    @Override
    public Object getSelectedValue() {
        return selectedValue;
    }

    public void setToolTipText(String text){
        super.setToolTipText(text);
    }

    public void setForeground(Color c){
        super.setForeground(c);
    }

    public void setDisabledColor(Color c){
        // Цвет неактивного состояния для комбобокса не применяется.
    }

    @Override
    public boolean checkFlagAndDataSaving(AbstractForm form, String questionText) {
        // The transformer belongs to the form that owns parentWidget, which refresh sets. This
        // method therefore needs refresh to have run.
        AbstractTransformer parentFormTransformer =  (AbstractTransformer)
            ((AbstractForm)parentWidget.getParentNode()).getWidgetDirector().getTransformer();

        boolean modelChangingFlagValueBeforeChanging = descriptor.isModelChanged();
        boolean actionExecutedFlagValueBeforeChanging = parentFormTransformer.isActionExecuted();
        boolean result;

        if (dataSavingWarnAnyway){
            // сбрасываем флаг и подставляем значение моделя в дескрипторе
            ((AbstractTransformer)form.getWidgetDirector().getTransformer()).
                setDataChanged(false);
            descriptor.setModelChanged(true);
        }

        if (dataSavingCheck){
            // показываем алерт на сохранение. если нажали нет - выходим из метода, не меняем значение
            result = GenericForm.askWhenClosing(form, questionText);
        } else {
            result = true;
        }

        // если сохранять данные не надо, также возвращаем флаги.
        if (!result){
            descriptor.setModelChanged(modelChangingFlagValueBeforeChanging);
            parentFormTransformer.setActionExecuted(actionExecutedFlagValueBeforeChanging);
        }

        return result;
    }

    @Override
    public void refresh(String currentSelectedLineData, ResultListActionData actionData) throws Exception {
        this.currentSelectedLineData = currentSelectedLineData;
        this.actionData = actionData;
        useBackgroundAction = actionData.isBackgroundSelection();
        parentWidget = (GenericWidget)
                AuItemSelection.getParentForm(parentNode).getChildrens().get(parentNode.getNodeName());
        descriptor = actionData.getDescriptor() != null
                ?   actionData.getDescriptor()
                :   ModelDescriptorsFactory.createTableDescriptor(actionData.getDatasourceName());

        // Every item's text is read from column 0, so exactly one column is allowed.
        if (descriptor.getColumnCount() != 1) {
            throw new Exception("В табличном дескрипторе комбобокса больше одной колонки");
        }
        director = AuItemSelection.getParentForm(parentNode).getWidgetDirector();
        dataSavingCheck = actionData.isDataSavingCheck();
        dataSavingWarnAnyway = actionData.isDataSavingWarnAnyway();
        questionText = actionData.getQuestionText();
        successResultMessageText = actionData.getSuccessResultMessageText();
        successResultMessageType = actionData.getSuccessResultMessageType();

        // Both variants route through doSelection and show the success message only when it
        // returns true. The plain variant replaces waitForDataCommittingEnd with an empty body.
        if (useBackgroundAction) {
            setAction(new BackgroundAction("", director) {
                private boolean selectionChanged = false;
                protected void doIt() throws Exception {
                    selectionChanged = AuComboBoxField.this.doSelection();
                }

                @Override
                protected void onSuccess(Object o) {
                    if (selectionChanged){
                        AuComboBoxField.this.showSuccessMessage(appNode);
                    }
                }
            });
        } else {
            setAction(new BaseAction("", director) {
                private boolean selectionChanged = false;
                protected void doIt() throws Exception {
                    selectionChanged = AuComboBoxField.this.doSelection();
                }

                @Override
                protected void onSuccess(Object o) {
                    if (selectionChanged){
                        AuComboBoxField.this.showSuccessMessage(appNode);
                    }
                }

                @Override
                protected void waitForDataCommittingEnd() {
                }
            });
        }

        // Rows come from a datasource built from the descriptor, queried with an EmptyFilterStub.
        dataList = (List) director.getTransformer().makeDatasource(descriptor).getData(
                new EmptyFilterStub());
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Items are matched by text; if several equal currentSelectedLineData, the last one is
        // selected. A null value in column 0 throws on equals. With no match the model keeps its
        // first item selected, so the first row is the selected value.
        selectedValue = dataList.isEmpty() ? null : dataList.get(0);
        for (int i = 0; i < dataList.size(); i++) {
            // Column values are cast to String. For example, with rows A, B, C and
            // currentSelectedLineData "B", selectedValue becomes row B and the model selects "B".
            String value = (String) ((AuTableColumn) descriptor.getColumn(0)).
                    getObjectValue(dataList.get(i));
            model.addElement(value);
            if (value.equals(currentSelectedLineData)) {
                selectedValue = dataList.get(i);
                model.setSelectedItem(value);
            }
        }
        this.setModel(model);

        // The renderer receives the same row list, whose order matches the model's items.
        ListComboBoxRenderer renderer = actionData.getRenderer();
        if (renderer != null){
            renderer.setDataList(dataList);
            setRenderer(renderer);
        }
    }

    /**
     * Shows a message only when the text is non-empty and a type is set. appNode must be a
     * MainApplet.
     */
    private void showSuccessMessage(UiNode appNode) {
        if (successResultMessageText != null && !successResultMessageText.isEmpty() &&
                successResultMessageType != null){
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox
                    (successResultMessageText, appNode, successResultMessageType, NotifyDialogForm.DialogActions.RESULT_OK);
        }
    }

    @Override
    public void setSelectionChangeActionListener(SelectionChangeActionListener listener) {
        selectionChangeActionListener = listener;
    }

    @Override
    public SelectionChangeActionListener getSelectionChangeActionListener() {
        return selectionChangeActionListener;
    }

    /**
     * refresh overwrites this from actionData.isBackgroundSelection, and the action kind is chosen
     * only inside refresh.
     */
    public void setUseBackgroundAction(boolean useBackgroundAction) {
        this.useBackgroundAction = useBackgroundAction;
    }

    /**
     * Closes the popup first so it does not stay open over the prompt. On a refusal, refresh
     * rebuilds the model from the previous currentSelectedLineData, which puts back the earlier
     * item, and returns false so no message is shown.
     */
    private boolean doSelection() throws Exception {
        if (isPopupVisible()) {
            setPopupVisible(false);
            repaint();
        }

        if (!checkFlagAndDataSaving((AbstractForm) parentWidget.getParentNode(), questionText)){
            refresh(currentSelectedLineData, actionData);
            return false;
        }

        // The index maps straight onto dataList because the model was filled in list order. An
        // index of -1 would throw here.
        selectedValue = dataList.get(getSelectedIndex());
        currentSelectedLineData = getStringValue();
        director.addParameter(actionData.getParameterName(), selectedValue);
        parentWidget.refresh(selectedValue);
        if (selectionChangeActionListener != null) {
            selectionChangeActionListener.onSelectionChanged(selectedValue);
        }
        return true;
    }

}
