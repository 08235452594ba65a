/*
 * Directs the inquiry form. It builds a ManagerInquiryFormTransformer from the application and the
 * form parameter, and finds the header and group-grid widgets by the names ManagerInquiryForm
 * publishes. It adds print and Excel export actions as menu buttons on the header. After loading,
 * it checks action rights and then refreshes both widgets with empty filters.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerInquiryFormTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.ManagerInquiryFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerInquiryFormDirector extends WidgetDirector {

  private GridObjectWidget headerWidget;
  private GroupGridWidget centerWidget;

  protected ManagerInquiryFormDirector(UiNode formNode,
      Object paramToTransformer) {
    super(formNode, paramToTransformer);

    // appNode must be a MainApplet here; otherwise the cast throws ClassCastException while the
    // director is being built.
    transformer = new ManagerInquiryFormTransformer(
        ((MainApplet) appNode).getApplication(), paramToTransformer);

    // Both widgets are found by the static names on ManagerInquiryForm, so those names must
    // already hold this form's child node names when the director is created.
    headerWidget = (GridObjectWidget) formNode.getChildrens().get(
        ManagerInquiryForm.HEADER_WIDGET_NAME);
    centerWidget = (GroupGridWidget) formNode.getChildrens().get(
        ManagerInquiryForm.CENTER_WIDGET_NAME);

	}

	@Override
	public void setupActions() {
		addAction(new ManagerInquiryFormCommands.Print(this));
		// The button is built from the action just added, which is found again by its key string.
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.CHECK, getAction("PRINT")));

		addAction(new ManagerInquiryFormCommands.ExportToExcel(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.CHECK, getAction("EXPORTTOEXCEL")));
	}

	@Override
	public void destroy() {
  }

	@Override
	public void stopWidgetsEdition() {
  }

	@Override
	public void afterLoading() throws Exception {
		checkActionRights();
		// The header is refreshed before the center widget, and each gets its own new
		// EmptyFilterStub rather than a shared filter.
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}

}
