/*
 * Runs the rights template dialog. It finds the template grid and the rights grid by the names
 * EditUserRightsTemplateForm records, binds the OK and cancel commands to the dialog buttons, and
 * sends edits from each grid to the transformer under that grid's data source name. A template
 * edit reloads both grids only when the transformer asks for it. A rights edit always reloads the
 * rights grid. Both grids are first filled in afterLoading.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.admin.users.data.impl.EditUserRightsTemplateFormTransformer;
import ceab.aurora.client.newui.admin.users.widget.commands.impl.EditUserRightsTemplateFormCommands;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class EditUserRightsTemplateFormDirector extends WidgetDirector {

  private final GridObjectWidget gridObjectWidget;
  private final GroupGridWidget groupGridWidget;


  protected EditUserRightsTemplateFormDirector(UiNode formNode, Object paramToTransformer) {
    super(formNode, paramToTransformer);

    // The transformer gets the application from appNode, which must be a MainApplet, and the same
    // parameter the form received.
    transformer = new EditUserRightsTemplateFormTransformer((((MainApplet) appNode).getApplication()), paramToTransformer);

    gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(EditUserRightsTemplateForm.OBJECT_WIDGET_NAME);
    groupGridWidget = (GroupGridWidget) formNode.getChildrens().get(EditUserRightsTemplateForm.GROUP_GRID_WIDGET_NAME);
  }

  @Override
  public void setupActions() {
    // Both commands must be registered before getAction looks them up by the "OK" and "CANCEL"
    // keys below.
    addAction(new EditUserRightsTemplateFormCommands.Ok(this));
    addAction(new EditUserRightsTemplateFormCommands.Close(this));

    ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME,
            getAction("OK"));

    ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME,
            getAction("CANCEL"));
  }

  @Override
  public void setupEvents() {
    gridObjectWidget.addWidgetListener(new WidgetListener() {
      @Override
      public void onDoubleClick(WidgetEvent widgetEvent) throws Exception {
      }

      @Override
      public void onUpdate(WidgetEvent widgetEvent) throws Exception {
        // The change is applied first. needToUpdateAll is then given the same parameter and
        // decides whether both grids must be reloaded or neither.
        transformer.update("USER_RIGHTS_TEMPLATE_MODEL_DS", widgetEvent.getParam());
        // при необходимости перечитываем оба виджета
        if (((EditUserRightsTemplateFormTransformer) transformer).needToUpdateAll(widgetEvent.getParam())) {
          gridObjectWidget.refresh(new EmptyFilterStub());
          groupGridWidget.refresh(new EmptyFilterStub());
        }
      }

      @Override
      public void onSelection(WidgetEvent widgetEvent) throws Exception {
      }

      @Override
      public void onMultipleSelection(WidgetEvent widgetEvent) throws Exception {
      }
    });

    groupGridWidget.addWidgetListener(new WidgetListener() {
      @Override
      public void onDoubleClick(WidgetEvent widgetEvent) throws Exception {
      }

      @Override
      public void onUpdate(WidgetEvent widgetEvent) throws Exception {
        // Any change to a rights row is applied and the rights grid is reloaded every time; the
        // template grid is left alone.
        transformer.update("USERS_RIGHTS_MODEL_DS", widgetEvent.getParam());
        groupGridWidget.refresh(new EmptyFilterStub());
      }

      @Override
      public void onSelection(WidgetEvent widgetEvent) throws Exception {

      }

      @Override
      public void onMultipleSelection(WidgetEvent widgetEvent) throws Exception {

      }
    });
  }

  @Override
  public void destroy() {
  }

  @Override
  public void stopWidgetsEdition() {
  }

  @Override
  public void afterLoading() throws Exception {
    // Both grids are first filled here, each with a new EmptyFilterStub, the template grid before
    // the rights grid.
    gridObjectWidget.refresh(new EmptyFilterStub());
    groupGridWidget.refresh(new EmptyFilterStub());
  }
}
