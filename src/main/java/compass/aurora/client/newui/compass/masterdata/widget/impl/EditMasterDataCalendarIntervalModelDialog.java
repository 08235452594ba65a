/*
 * Builds a dialog with one editable grid, described by
 * "MASTERDATACALENDARINTERVALMODELDLG_MODEL_DS", and OK and Cancel buttons. createUi creates and
 * registers the grid and stores its node name in the static OBJECT_WIDGET_NAME. It then connects
 * calendar-interval cell editors to the grid and only after that runs the base setup. makeDirector
 * returns the interval director, whose constructor fetches the grid from this form's children by
 * that static name, so createUi has to run before the director is made.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterdataModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;
import compass.aurora.client.newui.widget.renderers.CalendarIntervalRenderer;
import compass.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class EditMasterDataCalendarIntervalModelDialog extends PrefilterDialogForm {

    /**
     * Static, so all instances share it, and it holds the name set by the most recent createUi.
     */
    public static String OBJECT_WIDGET_NAME;

    public EditMasterDataCalendarIntervalModelDialog(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {

        gridWidget = new GridWidget(null,
                this,
                MasterdataModelDescriptorsFactory.createTableDescriptor("MASTERDATACALENDARINTERVALMODELDLG_MODEL_DS"),
                false,
                false,
                new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT}
        );
        gridWidget.enableHeader(true);
        initGridWidget(gridWidget);
        OBJECT_WIDGET_NAME = gridWidget.getNodeName();
        addChildNode(gridWidget);

        // Hook calendar interval cell editors of the first row up to the grid
        for (int i=0; i< gridWidget.getGrid().getColumnCount(); i++)
            if (gridWidget.getGrid().getCellEditor(0,i) instanceof CalendarIntervalRenderer) {
                CalendarIntervalRenderer cid = (CalendarIntervalRenderer) gridWidget.getGrid().getCellEditor(0, i);
                cid.setTable(gridWidget.getGrid());
                gridWidget.getGrid().addMouseListener(cid);
            }

        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new EditMasterDataCalendarIntervalModelDialogDirector(this, paramToDirector);
    }
}
