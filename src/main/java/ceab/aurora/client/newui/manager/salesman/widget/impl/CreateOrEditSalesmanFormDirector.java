/*
 * Wires the two-grid salesman form to its commands and events. The constructor builds a
 * CreateOrEditSalesmanFormTransformer and fetches both grids by the names the form published.
 * setupActions registers the commands and puts their buttons on the grids' menus, and setupEvents
 * listens to the header grid only. After loading, only the header grid is filled. The center grid
 * is refreshed whenever a header row is selected, and action rights are then rechecked.
 */
package ceab.aurora.client.newui.manager.salesman.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.salesman.data.impl.CreateOrEditSalesmanFormTransformer;
import ceab.aurora.client.newui.manager.salesman.widget.commands.impl.CreateOrEditSalesmanFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class CreateOrEditSalesmanFormDirector extends WidgetDirector
{

   /**
    * Both grids are looked up once in the constructor, by the static names that
    * CreateOrEditSalesmanForm sets in createUi.
    */
   private GridWidget headerWidget;
   private GridWidget centerWidget;

   protected CreateOrEditSalesmanFormDirector(UiNode formNode, Object paramToTransformer)
   {
      super(formNode, paramToTransformer);
      // This transformer also receives paramToTransformer, which is the form's paramToDirector
      // passed through makeDirector.
      this.transformer = new CreateOrEditSalesmanFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
      this.headerWidget = (GridWidget) formNode.getChildrens().get(CreateOrEditSalesmanForm.HEADER_WIDGET_NAME);
      this.centerWidget = (GridWidget) formNode.getChildrens().get(CreateOrEditSalesmanForm.CENTER_WIDGET_NAME);
   }

   /**
    * Инициализация action-команд ({@link CreateOrEditSalesmanFormCommands})
    * <p><li>для header-таблицы {@link CreateOrEditSalesmanForm#headerWidget}:</p>
    * <p>        - обновить {@link CreateOrEditSalesmanFormCommands.Refresh}</p>
    * <p>        - создать {@link CreateOrEditSalesmanFormCommands.Create}</p>
    * <p>        - редактировать {@link CreateOrEditSalesmanFormCommands.Edit}</p>
    * <p>        - удалить пользователей {@link CreateOrEditSalesmanFormCommands.Delete}</p>
    * <p><li>для center-таблицы {@link CreateOrEditSalesmanForm#centerWidget}:</p>
    * <p>        - добавить удалить дистрибьюторов {@link CreateOrEditSalesmanFormCommands.ChangeList}</p>
    */
   @Override
   public void setupActions()
   {
      // In each pair the addAction call comes before the getAction call that fetches the action by
      // name; reversing a pair would look the name up before the action exists.
      addAction(new CreateOrEditSalesmanFormCommands.Refresh(this));
      headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.refresh"), FontAwesome.REFRESH, getAction("REFRESH")));

      addAction(new CreateOrEditSalesmanFormCommands.Create(this));
      headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.create"), FontAwesome.PLUS, getAction("CREATE")));

      // Edit and Delete are built with the header grid, whose menu also carries their buttons.
      addAction(new CreateOrEditSalesmanFormCommands.Edit(this, headerWidget));
      headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.edit"), FontAwesome.PENCIL, getAction("EDIT")));

      addAction(new CreateOrEditSalesmanFormCommands.Delete(this, headerWidget));
      headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.delete"), FontAwesome.MINUS, getAction("DELETE")));


      // ChangeList is built with the header grid too, even though its button is placed on the
      // center grid's menu.
      addAction(new CreateOrEditSalesmanFormCommands.ChangeList(this, headerWidget));
      centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.change"), FontAwesome.LIST_ALT, getAction("CHANGELIST")));

   }

   @Override
   protected void setupEvents()
   {
      // No listener is added to the center grid, so its selections trigger nothing here.
      headerWidget.addWidgetListener(new HeaderWidgetListener());
   }

   @Override
   public void destroy()
   {

   }

   @Override
   public void stopWidgetsEdition()
   {

   }

   @Override
   public void afterLoading() throws Exception
   {
      // Only the header grid is loaded at this point; the center grid stays as it is until a
      // header selection reaches onSelection.
      headerWidget.refresh(new EmptyFilterStub());
   }


   /**
    * Реализация событий, инициированных в header-таблице {@link CreateOrEditSalesmanForm#headerWidget}
    * <p>        - обновляет данные центральной таблицы {@link CreateOrEditSalesmanForm#centerWidget}</p>
    * <p>        - проверяет действия пользователя на доступ</p>
    */
   private class HeaderWidgetListener implements WidgetListener
   {
      @Override
      public void onUpdate(WidgetEvent event) throws Exception
      {

      }

      @Override
      public void onSelection(WidgetEvent event) throws Exception
      {
         // The event's param goes straight to the center grid as its refresh filter, and rights
         // are checked only after that reload.
         centerWidget.refresh(event.getParam());
         checkActionRights();
      }

      @Override
      public void onMultipleSelection(WidgetEvent event) throws Exception
      {

      }

      @Override
      public void onDoubleClick(WidgetEvent event) throws Exception
      {

      }
   }
}
