package compass.aurora.client.newui.widget.commands;

import compass.aurora.client.newui.apptree.UiNode;

public interface InvisibleFormLoader {
	
	/**
	 * Загружает невидимую форму по переданному параметру
	 * и возвращает дерево элементов новой формы.
	 */
	UiNode loadAndGetInvisibleForm(Object param);
}
