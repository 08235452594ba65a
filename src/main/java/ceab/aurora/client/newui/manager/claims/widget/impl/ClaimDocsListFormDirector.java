package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.ClaimDocsListFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.commands.impl.ClaimsDocsListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

/**
 * Joins the claim documents grid to its transformer and to the Open and Create commands.
 */
public class ClaimDocsListFormDirector extends WidgetDirector {
	
	//основная данная таблица
	private GridWidget centerWidget;
	
	/**
	 * Runs after createUi, since it reads CENTER_WIDGET_NAME; if it ran earlier the lookup would
	 * get a null name and centerWidget would stay null.
	 */
	protected ClaimDocsListFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		//создаем и устанавливаем трансформер для формы
		transformer = new ClaimDocsListFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		//патчим компоненты формы
		centerWidget = (GridWidget) formNode.getChildrens().get(ClaimDocsListForm.CENTER_WIDGET_NAME);		
	}

	/**
	 * Настраиваем действия для формы
	 */
	@Override
	public void setupActions() {
		//добавляем действия для центральной таблицы для открытия документа
		addAction(new ClaimsDocsListFormCommands.Open(this, centerWidget));
		// The button is bound by getAction("OPEN"), so the Open command must be registered under
		// that code before this line.
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Открыть", 
				FontAwesome.FOLDER_OPEN, getAction("OPEN")));
		//добавляем действия для центральной таблицы для создания документа
		addAction(new ClaimsDocsListFormCommands.Create(this, centerWidget));
		// As with Open, Create has to be added first, or getAction("CREATE") finds nothing to bind
		// to.
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Создать", 
				FontAwesome.PLUS, getAction("CREATE")));
	}

	/**
	 * Добавлем слушатели на центральную таблицу
	 */
	@Override
	protected void setupEvents() {
		//центральная таблица 
		centerWidget.addWidgetListener(new WidgetListener() {
			
			@Override
			public void onUpdate(WidgetEvent event) throws Exception {
			}
			
			// A selection first updates the button state in the transformer and then rechecks
			// rights, so the rights check works on the new state; swapping the two would check the
			// old one.
			@Override
			public void onSelection(WidgetEvent event) throws Exception {
				//обновляем состояние кнопок
				((ClaimDocsListFormTransformer) transformer).updateButtonsState(event.getParam());
				//проверяем действие в полном соответствии с обновленным состоянием кнопок
				checkActionRights();
			}
			
			@Override
			public void onMultipleSelection(WidgetEvent event) throws Exception {
			}
			
			@Override
			public void onDoubleClick(WidgetEvent event) throws Exception {
			}
		});
	}

	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	/**
	 * Reloads the grid with an empty filter, which means no selection criteria are applied.
	 */
	@Override
	public void afterLoading() throws Exception {
		//обновляем центральную таблицу
		centerWidget.refresh(new EmptyFilterStub());
	}

}
