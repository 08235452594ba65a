package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.progress.ProgressStepList;

/**
 * Действие, для выполнения которого создается список шагов
 * полосы загрузки
 */
public interface ThreadableAction
{
   /**
    * Returns the steps in the order the action will take them through getNextProgressStep.
    */
   public ProgressStepList createProgressStepList();
}
