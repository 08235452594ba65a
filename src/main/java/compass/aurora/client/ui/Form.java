/*
 * Contract for a tab's form: prepare, resume, pause, and expose its container.
 */
package compass.aurora.client.ui;

import java.awt.Container;

/** Интерфейс инициализации контейнера вкладки. */
public interface Form {
	void prepare() throws Exception;

	void resume() throws Exception;

	void pause();

	Container getContainer();
}
