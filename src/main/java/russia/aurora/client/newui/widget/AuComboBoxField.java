/*
 * A combo box that lists one column of rows from a datasource. When the user picks an item, it
 * puts the chosen row into the form's director as a parameter and reloads the parent widget with
 * it. refresh() must run first: it reads its settings from ResultListActionData, finds the parent
 * widget and the form's director, loads the rows and installs an action that runs the selection
 * either in the background or directly. An optional unsaved-data question can cancel the change,
 * and the list is then rebuilt with the old choice; otherwise a success message may be shown.
 */
package russia.aurora.client.newui.widget;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.awt.Color;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.AbstractTransformer;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.widget.commands.BackgroundAction;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.impl.GenericForm;
import russia.aurora.client.newui.widget.impl.GenericWidget;
import russia.aurora.client.newui.widget.impl.NotifyDialogForm;
import russia.aurora.client.newui.widget.renderers.ListComboBoxRenderer;

public class AuComboBoxField extends JComboBox implements AuItemSelection {

    /**
     * The wrapping panel built by the create factories; the constructor is private, so every
     * instance comes from them. Layouts should take this panel, not the combo itself.
     */
    private JPanel component;
    //формочный диртектор ссылается на транцсформер, транцсформер ссылается на датасорс, который знает про таблицу в базе.
    private WidgetDirector director;
    private TableModelDescriptor descriptor;
    private UiNode parentNode;
    private Object selectedValue;
    /**
     * Rows in the same order as the model items, so getSelectedIndex() indexes straight into this
     * list.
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
     * Text of the last accepted item. refresh() preselects the row that matches it, and a
     * cancelled selection rebuilds the list from it.
     */
    private String currentSelectedLineData;
    private String successResultMessageText;
    private NotifyDialogForm.Type successResultMessageType;

    public static AuComboBoxField create(UiNode parent, boolean editable){
        AuComboBoxField instance = new AuComboBoxField(parent);
        instance.component = UiUtils.getComboBox(instance, Color.WHITE, -1, -1, false);
        instance.setEnabled(editable);
        return instance;
    }

    public static AuComboBoxField create(UiNode parent, Color color, boolean editable){
        AuComboBoxField instance = new AuComboBoxField(parent);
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
        return (o == null) ? "" : ((o instanceof String) ? (String) o : o.toString());
    }

    @Override
    public Object getSelectedValue(){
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


    /**
     * Saves the descriptor's model-changed flag and the parent form transformer's action-executed
     * flag. With warn-anyway set, it clears the form transformer's data-changed flag and forces
     * model-changed on. The question is asked only when the data saving check is on. If the answer
     * is false, both saved flags are restored, and the false result tells the caller to drop the
     * selection.
     */
    @Override
    public boolean checkFlagAndDataSaving(AbstractForm form, String questionText){
        AbstractTransformer parentFormTransformer = (AbstractTransformer) ((AbstractForm)parentWidget.getParentNode())
                .getWidgetDirector().getTransformer();
        boolean modelChangingFlagValueBeforeChanging = descriptor.isModelChanged();
        boolean actionExecutedFlagValueBeforeChanging = parentFormTransformer.isActionExecuted();
        if (dataSavingWarnAnyway) {
            ((AbstractTransformer) form.getWidgetDirector().getTransformer()).setDataChanged(false);
            descriptor.setModelChanged(true);
        }
        boolean result;
        if (dataSavingCheck) result = GenericForm.askWhenClosing(form, questionText);
        else result = true;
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
        // The mode is taken from the action data on every refresh, replacing any value set through
        // setUseBackgroundAction.
        useBackgroundAction = actionData.isBackgroundSelection();
        // The parent widget is the child of the enclosing form stored under this combo's parent
        // node name.
        parentWidget = (GenericWidget) AuItemSelection.getParentForm(parentNode).getChildrens().get(parentNode.getNodeName());
        //получение табличного дескриптора для комбобкса.
        descriptor = ((actionData.getDescriptor() != null) ? actionData.getDescriptor() : ModelDescriptorsFactory
                .createTableDescriptor(actionData.getDatasourceName()));
        // Only single-column descriptors are accepted, because each shown item is the first
        // column's value of a row.
        if (descriptor.getColumnCount() != 1) throw new Exception("В табличном дескрипторе комбобокса больше одной колонки");
        director = AuItemSelection.getParentForm(parentNode).getWidgetDirector();
        dataSavingCheck = actionData.isDataSavingCheck();
        dataSavingWarnAnyway = actionData.isDataSavingWarnAnyway();
        questionText = actionData.getQuestionText();
        successResultMessageText = actionData.getSuccessResultMessageText();
        successResultMessageType = actionData.getSuccessResultMessageType();

        if(useBackgroundAction){
            // Both actions do the same selection work and show the success message only when
            // doSelection returned true. The direct action also overrides waitForDataCommittingEnd
            // with an empty body.
            setAction(new BackgroundAction("", director) {

                private boolean selectionChanged = false;

                @Override
                protected void doIt() throws Exception {
                    selectionChanged = doSelection();
                }

                @Override
                protected void onSuccess(Object param) {
                    if (selectionChanged) {
                        showSuccessMessage(appNode);
                    }
                }
            });

        }else{
            setAction(new BaseAction("", director){

                private boolean selectionChanged = false;

                @Override
                protected void doIt() throws Exception {
                    selectionChanged = doSelection();
                }

                @Override
                protected void onSuccess(Object param) {
                    if (selectionChanged) {
                        showSuccessMessage(appNode);
                    }
                }

                @Override
                protected void waitForDataCommittingEnd() {}
            });
        }
        //получаем список данных для комбобокса.
        dataList = (List)director.getTransformer().makeDatasource(descriptor).getData(new EmptyFilterStub());
        // The rows come from a datasource that the form's transformer makes for this descriptor,
        // read with an empty filter stub.
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // With no match the model keeps its first item selected, so the first row is the selected
        // value.
        selectedValue = dataList.isEmpty() ? null : dataList.get(0);
        //добавляем данные в комбобкс.
        for(int i = 0; i < dataList.size(); i++) {
            //пока прочитаем только первую колонку!
            String value = (String) ((AuTableColumn)descriptor.getColumn(0)).getObjectValue(dataList.get(i));
            // Example: rows whose first-column values are "A", "B", "C", with
            // currentSelectedLineData "B", give items A, B, C with B selected, and selectedValue
            // becomes the second row.
            model.addElement(value);
            //какую выбрать по умолчанию.
            if (value.equals(currentSelectedLineData)) {
                //получаем первоначально выбраный итем.
                selectedValue = dataList.get(i);
                model.setSelectedItem(value);
            }
        }
        //модель для комбобокса.
        setModel(model);
        //назначаем кастомный рендерер для комбобокса.
        ListComboBoxRenderer renderer = actionData.getRenderer();
        // A renderer from the action data receives the full row list as well as the strings;
        // without one, the default renderer draws the strings.
        if (renderer != null) {
            renderer.setDataList(dataList);
            setRenderer(renderer);
        }
    }

    private void showSuccessMessage(UiNode appNode){
        // The message is shown only when the text is non-empty and a type is set.
        if(successResultMessageText != null && !successResultMessageText.isEmpty() &&
                successResultMessageType != null){
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox(successResultMessageText, appNode,
                    successResultMessageType, NotifyDialogForm.DialogActions.RESULT_OK);
        }
    }

    @Override
    public void setSelectionChangeActionListener(SelectionChangeActionListener listener){
        selectionChangeActionListener = listener;
    }

    @Override
    public SelectionChangeActionListener getSelectionChangeActionListener(){
        return selectionChangeActionListener;
    }

    public void setUseBackgroundAction(boolean useBackgroundAction) {
        this.useBackgroundAction = useBackgroundAction;
    }

    /**
     * Runs inside the installed action when the user changes the item.
     */
    private boolean doSelection() throws Exception{
        // The popup is closed first so it does not stay open while the check and the parent reload
        // run.
        if (isPopupVisible()) {
            setPopupVisible(false);
            repaint();
        }
        // On a false answer, refresh rebuilds the model from currentSelectedLineData, which puts
        // back the previously accepted item.
        if (!checkFlagAndDataSaving((AbstractForm)parentWidget.getParentNode(), questionText)) {
            refresh(currentSelectedLineData, actionData);
            return false;
        }
        // Order matters here: the parameter is set on the director before the parent widget
        // reloads, and the listener hears of the change last.
        selectedValue = dataList.get(getSelectedIndex());
        currentSelectedLineData = getStringValue();
        //добавляем параметр с выбранным значением комбобокса.
        director.addParameter(actionData.getParameterName(), selectedValue);
        //перечитываем данные родительского виджета.
        parentWidget.refresh(selectedValue);
        //если у нас определен слушатель на смену выбора.
        if (selectionChangeActionListener != null) selectionChangeActionListener.onSelectionChanged(selectedValue);
        return true;
    }
}
