package compass.aurora.client.ui.actions;

import compass.aurora.client.service.progress.ProgressStepList;

/**
 * Интерфейс, реализуемый классами команд, которые требуют создания отдельного потока.
 */
public interface ThreadableAction {

    /**
     * Создает список шагов для отображения прогресса обработки.
     *
     * @return Список шагов обработки.
     */
    public ProgressStepList createProgressStepList();
}
