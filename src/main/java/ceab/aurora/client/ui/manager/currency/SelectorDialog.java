/*
 * A modal dialog for picking currencies, kept as one shared instance in static fields. initialize
 * builds it once from a currency list, with one checkbox per currency ordered by the list's resort
 * on the Id field. showDialog ticks the boxes whose OID matches the given list, blocks while the
 * dialog is visible, and then returns that same list. OK clears the list and refills it with the
 * ticked currencies, so the caller's list object is changed in place; Cancel only hides the
 * dialog. initialize must be called before showDialog or setSelectedCurrency, because both rely on
 * dialog and checkBoxes.
 */
package ceab.aurora.client.ui.manager.currency;

import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;

import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Диалоговое окно со списком возможных валют
 * 
 */
class SelectorDialog extends JDialog {
	/**
	 * Calling initialize again replaces both this instance and checkBoxes.
	 */
	private static SelectorDialog dialog;
	private static int WIDTH = 300;
	private static int HEIGHT = 350;

	private static List<Currency> selectedCurrency;
	private static CurrencyCheckBox[] checkBoxes;

	/**
	 * Reset to false by every showDialog, and set to true only by the OK button, so after
	 * showDialog returns it tells OK from Cancel or from closing the window.
	 */
	private static boolean ok = false;

	public static void initialize(Component comp, String title, CurrencyList currencyList) {
		Frame frame = JOptionPane.getFrameForComponent(comp);
		dialog = new SelectorDialog(frame, title, currencyList);
	}

	/**
	 * The dialog is modal, so setVisible(true) does not return until a button hides it. Without
	 * initialize, only a debug message is logged and the previously stored list, possibly null, is
	 * returned.
	 */
	public static List<Currency> showDialog(Component comp, List<Currency> selectedCurrency) {
		if (dialog != null) {
			ok = false;
			setSelectedCurrency(selectedCurrency);
			dialog.setSize(WIDTH, HEIGHT);
			dialog.setResizable(false);
			dialog.setLocationRelativeTo(comp);
			// pack resizes the window from the preferred sizes, so the scroll pane's 300x350
			// preferred size decides the final size, not setSize.
			dialog.pack();
			dialog.setVisible(true);
		} else {
			LoggerContainer.debug("SelectorDialog requires you to call initialize before calling showDialog.");
		}
		return getSelectedCurrency();
	}

	public static boolean isOk() {
		return ok;
	}

	/**
	 * Currencies are matched by OID equality, not by object identity, so objects loaded separately
	 * still tick their box. For example, a list holding one currency whose OID equals that of the
	 * third box ticks only the third box, and an empty list unticks every box.
	 */
	public static void setSelectedCurrency(List<Currency> selectedCurrency) {
		SelectorDialog.selectedCurrency = selectedCurrency;
		// Проверяем выбранные валюты, соответствующие им checkBox'ы
		// подсвечиваем.
		for(CurrencyCheckBox cb : checkBoxes) {
			boolean selected = false;
			for (Object aSelectedCurrency : selectedCurrency) {
				// Проверка по ID
				if (cb.getCurrency().getOid().equals(((Currency) aSelectedCurrency).getOid())) {
					selected = true;
					break;
				}
			}
			cb.setSelected(selected);
		}
	}

	public static List<Currency> getSelectedCurrency() {
		return selectedCurrency;
	}

	/**
	 * Обновить список выбранных валют
	 */
	public void changeSelectedCurrency() {
		// This refills the very list passed to showDialog, and the new order follows the checkbox
		// order, not the previous order of the list.
		selectedCurrency.clear();
		for (CurrencyCheckBox checkBoxe : checkBoxes)
			if (checkBoxe.isSelected())
				selectedCurrency.add(checkBoxe.getCurrency());
	}

	private SelectorDialog(Frame frame, String title, CurrencyList currencyList) {
		// The third argument makes the dialog modal, which is what lets showDialog wait for the
		// user.
		super(frame, title, true);
		prepareDialog(currencyList);
	}

	private void prepareDialog(CurrencyList currencyList) {
		// Предварительно формируем кнопки для закрытия диалога
		// Кнопка Cancel
		AuButton bCancel = new AuButton("Cancel");
		bCancel.setBackground(AuColor.COLOR_BACK);
		bCancel.setForeground(AuColor.COLOR_FORE);
		bCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Leaves selectedCurrency and ok untouched, so the caller's list keeps its
				// previous contents.
				dialog.setVisible(false);
			}
		});
		// Кнопка OK
		AuButton bSave = new AuButton("OK");
		bSave.setBackground(AuColor.COLOR_BACK);
		bSave.setForeground(AuColor.COLOR_FORE);
		bSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// ok and the list are updated before hiding, because hiding is what lets
				// showDialog return to the caller.
				ok = true;
				changeSelectedCurrency(); // сформировать новый список выбранных
				// валют
				dialog.setVisible(false);
			}
		});
		// Нижняя панель, на которой размещены кнопки: Cancel, OK
		JLabel downLabel = new JLabel();
		// An empty label gives a 20-pixel gap between OK and Cancel.
		downLabel.setPreferredSize(new Dimension(20, 20));
		JPanel downPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		downPane.setBackground(AuColor.COLOR_BACK);
		downPane.setForeground(AuColor.COLOR_FORE);
		downPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 10));
		downPane.add(bSave);
		downPane.add(downLabel);
		downPane.add(bCancel);

		// Поместить в переменную checkBoxes массив чекбоксов
		// (каждый на одну полученную из базы валюту)
		// Для этого считать currencyList и заполнить чекбоксы
		// реальными данными.
		JPanel checkPane = new JPanel();
		checkPane.setBackground(AuColor.COLOR_BACK);
		checkPane.setForeground(AuColor.COLOR_FORE);
		checkPane.setLayout(new BoxLayout(checkPane, BoxLayout.Y_AXIS));
		// The array has one slot per list element, and the loop below fills it in the order left
		// by resort, which is applied to the list passed in.
		checkBoxes = new CurrencyCheckBox[currencyList.size()];
		// сортировка currencyList по полю Id
		currencyList.resort(Currency.class.getName(), "getId", 1);
		for (int i = 0; i < currencyList.size(); i++) {
			checkBoxes[i] = new CurrencyCheckBox((Currency) currencyList.getBO(i));
			checkPane.add(checkBoxes[i]);
		}

		// Кладем все checkBox'ы в scrollPane
		JScrollPane scrollPane = new JScrollPane(checkPane);
		scrollPane.setBackground(AuColor.COLOR_BACK);
		scrollPane.setForeground(AuColor.COLOR_FORE);
		// This preferred size, not setSize, sets the window size once pack runs.
		scrollPane.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		// Соберем окно
		getContentPane().setLayout(new BorderLayout());
		getContentPane().setBackground(AuColor.COLOR_BACK);
		getContentPane().setForeground(AuColor.COLOR_FORE);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(downPane, BorderLayout.SOUTH);
	}
}
