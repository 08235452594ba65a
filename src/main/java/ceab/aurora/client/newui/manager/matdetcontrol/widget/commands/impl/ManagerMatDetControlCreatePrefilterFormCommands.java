package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlCreatePrefilterFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLevelModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRepCodeModel;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Команды диалога создания префильтра для контроля разрешений.
 */

public class ManagerMatDetControlCreatePrefilterFormCommands {
	/**
	 * Command names used as action keys for the prefilter dialog buttons.
	 */
	public static final String OK = "OK";
	public static final String CANCEL = "CANCEL";

	/** Действие "Перейти". */
	public static class Ok extends BaseAction {

		/** Обработчик UI-событий формы. */
		private FormDirector formDirector;

		/**
		 * Builds the "go" button; the form director is taken from the main applet to show warning
		 * messages.
		 */
		public Ok(Director director) {
			super(
					OK,
					Glossary.get("glossary.button.goover"),
					UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get("glossary.button.goover"),
					null, null,
					director);
			this.setActionCode(0);
			this.formDirector = (FormDirector) ((MainApplet)appNode).getFormDirector();
		}

		@Override
		protected void doIt() throws Exception {
			// The director's transformer must be the prefilter transformer, which holds the
			// entered Rep and GRD codes and the chosen level.
			WidgetDirector widgetDirector = (WidgetDirector) director;
			ManagerMatDetControlCreatePrefilterFormTransformer managerMatDetControlCreatePrefilterFormTransformer = (ManagerMatDetControlCreatePrefilterFormTransformer) widgetDirector.getTransformer();
			ManagerMatDetControlRepCodeModel managerMatDetControlRepCodeModel = (ManagerMatDetControlRepCodeModel) managerMatDetControlCreatePrefilterFormTransformer.getManagerMatDetControlRepCodeModel();
			ManagerMatDetControlLevelModel managerMatDetControlLevelModel = (ManagerMatDetControlLevelModel) managerMatDetControlCreatePrefilterFormTransformer.getManagerMatDetControlLevelModel();
			// Проверяем имеются ли Rep-коды для ввода на форме
			if (managerMatDetControlCreatePrefilterFormTransformer.RepCodeMatDetsIsallowed()) {
				// Проверяем имеются ли GRD-коды для ввода на форме
				if (managerMatDetControlCreatePrefilterFormTransformer.SapCodeMatDetsIsallowed()) {
					// Exactly one of the two codes must be filled: GRD only, Rep only, or a
					// warning when both or neither are given.
					AuCriteria criteria = new AuCriteria();
					// Случай 1: Пользователь ввел  только GRD-код,а поле Rep-кода осталось пустым.
					if ((managerMatDetControlRepCodeModel.getSapCode() != null && !managerMatDetControlRepCodeModel.getSapCode().isEmpty()) && ((managerMatDetControlRepCodeModel.getRepCode() == null) || managerMatDetControlRepCodeModel.getRepCode().isEmpty())) {
						// Записываем в фильтр по ключу RepItemCode - RepCode,
						// соответствующий GRD-коду
						criteria.setCriterion("RepItemCode",
								managerMatDetControlCreatePrefilterFormTransformer.
								getProductList().getRepCodeonSapcode(managerMatDetControlRepCodeModel.getSapCode()));
						// Записываем в фильтр по ключу Identified - GRD-код
						criteria.setCriterion("Identified",
								managerMatDetControlRepCodeModel.getSapCode());
						// Записываем в фильтр по ключу MatDetLevel - Уровень (гриду)
						criteria.setCriterion("MatDetLevel",
								managerMatDetControlLevelModel.getLevel());
						// Закрываем диалог, возвращая фильтр
						((DialogForm) formNode).destroyModal(criteria);
						// Случай 2: Пользователь ввел  только Rep-код,а поле GRD-кода осталось пустым.
					} else if ((managerMatDetControlRepCodeModel.getSapCode() == null
							|| managerMatDetControlRepCodeModel.getSapCode().isEmpty())
							&& (managerMatDetControlRepCodeModel.getRepCode() != null && !managerMatDetControlRepCodeModel.getRepCode().isEmpty())) {
						// Записываем в фильтр по ключу RepItemCode - Идентификатор, Введенный в поле ввода Rep-кода
						criteria.setCriterion("RepItemCode",
								managerMatDetControlRepCodeModel.getRepCode());
						// Записываем в фильтр по ключу Identified - Идентификатор, Введенный в поле ввода GRD-кода
						criteria.setCriterion("Identified",
								managerMatDetControlRepCodeModel.getSapCode());
						// Записываем в фильтр по ключу MatDetLevel - Уровень (гриду)
						criteria.setCriterion("MatDetLevel",
								managerMatDetControlLevelModel.getLevel());
						// Закрываем диалог, возвращая фильтр
						((DialogForm) formNode).destroyModal(criteria);
						// Случай 3: Пользователь оставил оба поля пустыми или ввел в оба поля значение. Это недопустимо.
					} else {
						// Выводим сообщение, объясняющее ошибку
						formDirector
						.showMessageBox("Укажите GRD или Rep-код.",
								formNode, NotifyDialogForm.Type.WARNING);
					}
					// Если GRD-код отсутствует
				} else {
					// Выводим сообщение, объясняющее ошибку
					formDirector.showMessageBox("Введенный GRD-код не найден",
							formNode, NotifyDialogForm.Type.WARNING);
				}
				// Если Rep-код отсутствует
			} else {
				// Выводим сообщение, объясняющее ошибку
				formDirector.showMessageBox("Введенный Rep-код не найден",
						formNode, NotifyDialogForm.Type.WARNING);
			}
		}
	}

	/** Действие "Отмена". */
	public static class Close extends BaseAction {
		public Close(Director director) {
			super(CANCEL,
					Glossary.get("glossary.button.cancaling"),
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get("glossary.button.cancaling"), null, null, director);

			// Action code 0 is set, as for the other dialog buttons.
			this.setActionCode(0);
		}

		/**
		 * Closing with null tells the caller that no filter was chosen, unlike Ok, which returns
		 * the criteria.
		 */
		@Override
		protected void doIt() throws Exception {
			((DialogForm) formNode).destroyModal(null);
		}
	}
}
