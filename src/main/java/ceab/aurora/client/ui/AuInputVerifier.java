package ceab.aurora.client.ui;

import javax.swing.InputVerifier;

/**
 * Проверка корректности ввода в ячейке таблицы.
 */
public abstract class AuInputVerifier extends InputVerifier
{
	/**
	 * Lets a table tell the verifier which cell it is checking before verify() is called.
	 */
	public abstract void setCellAddress(int row, int column);
}
