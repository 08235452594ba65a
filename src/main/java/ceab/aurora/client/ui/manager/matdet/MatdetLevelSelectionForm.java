package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuMultiLineComboBoxView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.VerticalBagLayout;
import ceab.aurora.client.ui.actions.BackSwitchAction;
import ceab.aurora.client.ui.manager.actions.EditMatdetAction;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Форма выбора из списка для Матрицы
 * Приложение Клиент Аврора
 *
 */
public class MatdetLevelSelectionForm extends AuForm {

	/**
	 * Текст-подсказка
	 */
	private JLabel lblPrompt = new JLabel("Выберите из списка:");

	/**
	 * Комбо со списком для выбора
	 */
	private AuMultiLineComboBoxView combo = new AuMultiLineComboBoxView(0);

	/**
	 * Кнопка ДАЛЕЕ, запускает редактирование МатДета
	 */
	private JButton btnSelect = new JButton("Далее >>");

	/**
	 * Кнопка Закрыть
	 */
	private JButton btnClose = new JButton("Закрыть");

	/**
	 * Конструктор
	 * @param pane панель
	 * @param title заголовок
	 * @param boList список для выбора
	 */
	public MatdetLevelSelectionForm(AuPane pane, String title, BusinessObjectList boList) {
		// The list is bound in the constructor, before prepare builds the layout, so the combo
		// already holds its items when added.
		super(pane, title);
		combo.setBusinessObjectList(boList);
	}

	/**
	 * Подготовка формы и кнопок
	 */
	@Override
	public void prepare() {
		setLayout(new VerticalBagLayout());
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// The Next button's action replaces any text given to the button, so its caption comes
		// from EditMatdetAction.
		btnSelect.setAction(new EditMatdetAction(getApplication()));
		// Close goes back to the previous form and keeps its own caption.
		btnClose.addActionListener(new BackSwitchAction(getApplication()));
		buttonPanel.add(btnClose);
		buttonPanel.add(btnSelect);
		add(lblPrompt);
		add(combo);
		add(buttonPanel);
	}

	/**
	 * @return выбранный в комбо объект
	 */
	public BusinessObject getSelectedObject() {
		// Returns whatever the combo holds; the cast fails if the list contains anything other
		// than BusinessObject.
		return (BusinessObject) combo.getSelectedItem();
	}

}
