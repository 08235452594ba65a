/*
 * Builds a dialog with one editable grid, whose columns come from the
 * "COMPASSCALENDARDATEMODELDLG_MODEL_DS" table descriptor, and OK and Cancel buttons. createUi
 * creates the grid and publishes its node name in the static OBJECT_WIDGET_NAME. It then connects
 * calendar cell editors to the grid and this form, and hands over to the base class last.
 * makeDirector creates the matching director, whose constructor finds the grid by that static
 * name, so createUi must have run before the director is built.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterdataModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;
import compass.aurora.client.newui.widget.renderers.CalendarRenderer;
import compass.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class EditCompassCalendarDateModelDialog extends PrefilterDialogForm {

    /**
     * Static, so every instance shares it, and the most recent createUi decides which grid name
     * the director looks up.
     */
    public static String OBJECT_WIDGET_NAME;

    public EditCompassCalendarDateModelDialog(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {

        gridWidget = new GridWidget(null,
                this,
                MasterdataModelDescriptorsFactory.createTableDescriptor("COMPASSCALENDARDATEMODELDLG_MODEL_DS"),
                false,
                false,
                new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT}
        );
        gridWidget.enableHeader(true);
        initGridWidget(gridWidget);
        OBJECT_WIDGET_NAME = gridWidget.getNodeName();
        addChildNode(gridWidget);

        // Hook calendar cell editors of the first row up to the grid and this form
        for (int i=0; i< gridWidget.getGrid().getColumnCount(); i++) {
            // Only the editors returned for row 0 are checked. A CalendarRenderer found there is
            // given the grid and this form, and is added as a mouse listener on the grid so that
            // clicks on the grid reach it.
            if (gridWidget.getGrid().getCellEditor(0,i) instanceof CalendarRenderer) {
                CalendarRenderer calendarRenderer = (CalendarRenderer) gridWidget.getGrid().getCellEditor(0, i);
                calendarRenderer.setTable(gridWidget.getGrid());
                calendarRenderer.setParentForm(this);
                gridWidget.getGrid().addMouseListener(calendarRenderer);
            }
        }

        OBJECT_WIDGET_NAME = gridWidget.getNodeName();
        addChildNode(gridWidget);

        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

        // The base setup runs only after the grid and both buttons exist.
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new EditCompassCalendarDateModelDialogDirector(this, paramToDirector);
    }
}
