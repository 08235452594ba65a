/*
 * Directs the pre-filter dialog, which holds a level grid and a repcode grid. It creates the
 * transformer with the parameter handed over by the form, looks up both widgets, and binds the Ok
 * and Close commands to the dialog's buttons. After loading, it fills both widgets without a
 * filter.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlCreatePrefilterFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlCreatePrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

/**
 * Директор диалогового окна для выбора пред-фильтров
 */
public class ManagerMatDetControlCreatePrefilterFormDirector extends WidgetDirector {

	/**
	 * Виджет с уровнем
	 */
	private GridObjectWidget levelWidget;

	/**
	 * Виджет с репкодами
	 */
	private GridObjectWidget repcodelWidget;


	/**
	 * Создание директора диалогового окна для выбора пред-фильтров
	 * 
	 * @param formNode
	 *            узел формы, частью которой является данный директор
	 * @param paramToTransformer
	 *            параметры для трансформера
	 */
	protected ManagerMatDetControlCreatePrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// The same parameter goes to the base director and to the transformer.
		transformer = new ManagerMatDetControlCreatePrefilterFormTransformer(((MainApplet) appNode).getApplication(),
				paramToTransformer);

		// The widget names are static fields set in the form's createUi, which must run before
		// this lookup.
		levelWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlCreatePrefilterForm.LEVEL_WIDGET_NAME);
		repcodelWidget = (GridObjectWidget) formNode.getChildrens()
				.get(ManagerMatDetControlCreatePrefilterForm.REPCODE_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		// Commands are registered first, because the buttons are then bound by fetching them with
		// getAction("OK") and getAction("CANCEL").
		addAction(new ManagerMatDetControlCreatePrefilterFormCommands.Ok(this));
		addAction(new ManagerMatDetControlCreatePrefilterFormCommands.Close(this));

		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME,
				getAction("CANCEL"));
	}

	@Override
	public void destroy() {
	}

	/**
	 * {@inheritDoc}.
	 * Операция не реализована.
	 */
	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		// An empty filter stub loads each widget's data with no restriction once loading
		// completes.
		levelWidget.refresh(new EmptyFilterStub());
		repcodelWidget.refresh(new EmptyFilterStub());
	}
}
