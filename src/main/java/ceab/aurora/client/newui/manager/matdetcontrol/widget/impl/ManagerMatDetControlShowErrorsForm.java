/*
 * Builds a dialog that lists the errors found when a material permission is created or corrected.
 * createUi sets up the single grid and an OK button with a window-close icon. It publishes the
 * grid's node name for ManagerMatDetControlShowErrorsFormDirector, which makeDirector creates.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Отображение ошибок при создании/корректировке мат.разрешения.
 */
public class ManagerMatDetControlShowErrorsForm extends PrefilterDialogForm {

    public static String GRID_WIDGET_NAME;

    public ManagerMatDetControlShowErrorsForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    /**
     * Создание элементов пользовательского интерфейса и добавление нужных
     * обработчиков.
     *
     * @throws Exception исключение в процессе создания элементов UI
     */
    @Override
    public void createUi() throws Exception {
        // gridWidget is inherited from PrefilterDialogForm. initGridWidget hands the grid to that
        // base class before the grid is named and added.
        gridWidget = new GridWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLSHOWERRORSFORM_HEADERWIDGET), this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLSHOWERRORSMODEL_MODEL_DS"), false, false);
        initGridWidget(gridWidget);
        // The director's constructor finds the grid by this static name, so it must be set before
        // the director is built.
        GRID_WIDGET_NAME = gridWidget.getNodeName();
        addChildNode(gridWidget);
        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.WINDOW_CLOSE, 14.0f, UIManager.getColor("Widget.headerTextColor")));
        // The base createUi runs last, after the grid and the OK button have been prepared.
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerMatDetControlShowErrorsFormDirector(this, paramToDirector);
    }
}
