/*
 * Builds the modal dialog for the history list's prefilter. It contains a calendar, a grid of
 * filter fields, and OK and Cancel buttons with icons. The grid is stored in the inherited
 * gridObjectWidget field and its node name is published statically. The parent dialog's createUi
 * runs last, after every part it assembles has been prepared here.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlHistoryListPrefilterForm extends PrefilterDialogForm {
    public static String OBJECT_WIDGET_NAME;

    public ManagerMatDetControlHistoryListPrefilterForm(
            String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        // The calendar is added before the grid widget.
        addCalendar();

        // The inherited field must be set before initGridObjectWidget and super.createUi use it.
        gridObjectWidget = new GridObjectWidget(
                Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLHISTORYLISTPREFILTERFORM_HEADERWIDGET),
                this,
                MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_DS"),
                false);
        initGridObjectWidget(gridObjectWidget);
        // The name is read before addChildNode, unlike in the two list forms.
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);

        // Both buttons get 14-point icons tinted with the look-and-feel's widget header text
        // colour.
        initButtonOk(Glossary.get("glossary.button.ok"),
                UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14F,
                        UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"),
                UiUtils.createDefaultIcon(FontAwesome.TIMES, 14F,
                        UIManager.getColor("Widget.headerTextColor")));

        // This call must come last, because it relies on the grid and the buttons already being
        // initialised.
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        // A separate prefilter director handles this dialog's data.
        return new ManagerMatDetControlHistoryListPrefilterFormDirector(this, paramToDirector);
    }
}
