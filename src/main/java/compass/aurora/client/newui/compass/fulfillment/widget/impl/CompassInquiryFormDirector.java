/*
 * Drives the inquiry form: it builds the inquiry transformer and finds the form's header and item
 * widgets by the names the form published. It also wires the print and Excel export actions to
 * header menu buttons. After loading, it checks action rights, refreshes both grids with no filter
 * and renames the form's tab so it carries the inquiry description.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.data.impl.CompassInquiryFormTransformer;
import compass.aurora.client.newui.compass.fulfillment.widget.commands.impl.CompassInquiryFormCommands;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.GroupGridWidget;
import compass.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class CompassInquiryFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    protected CompassInquiryFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The app node must be a MainApplet; its application object is handed to the transformer.
        transformer = new CompassInquiryFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        // The form's createUi must already have run, or the static names are unset and no widget
        // is found.
        headerWidget = (GridObjectWidget)formNode.getChildrens().get(CompassInquiryForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget)formNode.getChildrens().get(CompassInquiryForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {

        // Each action is registered before getAction looks it up by key for its button, so the
        // order matters.
        addAction(new CompassInquiryFormCommands.Print(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
            Glossary.get(Glossary.BUTTON_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_WIDGET_PRINT), FontAwesome.CHECK, getAction("PRINT")));

        addAction(new CompassInquiryFormCommands.ExportToExcel(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
            Glossary.get(Glossary.BUTTON_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_WIDGET_EXPORT), FontAwesome.CHECK, getAction("EXPORTTOEXCEL")));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Rights are checked before either grid loads data.
        checkActionRights();
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
        // The form's current tab name is used to find the tab, and getFormNameForTab builds the
        // new title from the inquiry description.
        GenericForm form = (GenericForm)formNode;
        ((MainApplet)appNode).getTabsPanel().renameTab(form.getTabName(), form.getFormNameForTab());
    }

    /**
     * Returns the inquiry description with a leading space, or an empty string when there is none.
     * Example: null or "" gives "", while "Q7" gives " Q7".
     */
    public String getFormNamePostfix () {
        CompassInquiryFormTransformer transformer = (CompassInquiryFormTransformer)this.transformer;
        String inquiryDescription = transformer.getInquiryDescription();
        if(inquiryDescription == null || inquiryDescription.isEmpty()) {
            return "";
        } else {
            return " " + inquiryDescription;
        }
    }
}
