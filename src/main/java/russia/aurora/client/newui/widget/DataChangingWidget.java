package russia.aurora.client.newui.widget;

public interface DataChangingWidget {
	
	
	/**
	 * Метод, предназначенный для проверки изменений данных
	 * в поле ввода и их передаче бизнес-приложению.
	 */
	public void checkChangesCommitting() throws Exception;
}
