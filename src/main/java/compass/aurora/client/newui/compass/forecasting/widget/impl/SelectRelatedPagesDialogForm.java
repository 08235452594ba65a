/*
 * Builds a dialog with one grid widget on SELECT_RELATED_PAGES_DIALOG_MODEL_DS, plus OK and Cancel
 * buttons with glossary labels and 14 pt icons. pack places the dialog's top-right corner relative
 * to the bottom-right of the parent ForecastingModelForm's related-pages button, offset by 13 and
 * -4. If that raises IllegalComponentStateException, the dialog is centred on the frame instead.
 */
package compass.aurora.client.newui.compass.forecasting.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;
import compass.aurora.client.service.Glossary;

import java.awt.IllegalComponentStateException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class SelectRelatedPagesDialogForm extends PrefilterDialogForm {
    /**
     * Static node name of the grid widget, overwritten by each createUi call.
     */
    public static String CENTER_WIDGET;

    public SelectRelatedPagesDialogForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        GridObjectWidget centerWidget = new GridObjectWidget("", this, ForecastingModelDescriptorsFactory.createTableDescriptor("SELECT_RELATED_PAGES_DIALOG_MODEL_DS"), false);
        CENTER_WIDGET = centerWidget.getNodeName();
        initGridObjectWidget(centerWidget);

        initButtonOk(Glossary.get("glossary.button.inquiry"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0F, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")));

        // super.createUi runs only after the grid widget and both buttons have been initialised.
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new SelectedRelatedPagesDialogFormDirector(this, paramToDirector);
    }

    @Override
    public void pack() {
        // The dialog is packed first so its size is known before it is positioned.
        jDialog.pack();
        try {
            // The parent is cast to ForecastingModelForm to reach the anchor button. Any other
            // exception, including a failed cast, is printed, and the dialog stays where pack left
            // it.
            UiUtils.setDialogRelativeLocation(jDialog, UiUtils.Corner.TOP_RIGHT, ((ForecastingModelForm) this.parent).getRelatedPagesMenuButton(), UiUtils.Corner.BOTTOM_RIGHT, 13, -4);
        } catch (IllegalComponentStateException ex) {
            UiUtils.setDialogToCenter(jDialog, frame);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }
}
