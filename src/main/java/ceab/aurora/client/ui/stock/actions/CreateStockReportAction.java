package ceab.aurora.client.ui.stock.actions;

import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.Calendar;
import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Создание нового отчета.
 * <p/>
 * <ol>
 * <li>Создаем бизнес-объект
 * <li>Сохраняем пустой отчет
 * <li>Запускаем действие GetStockReport с целью получить бизнес-объект для
 * заполнения
 * </ol>
 * <p/>
 * Запрашивает подтверждение, так как предыдущие отчеты станут недоступны для редактирования.
 */
public class CreateStockReportAction extends GetStockReportAction implements ConfirmableAction, ThreadableAction {
    /**
     * Default confirmation texts; the setters may replace them before the dialog is shown.
     */
    private String title = "Создание отчета";
    private String message = "После создания нового отчета все предыдущие отчеты станут недоступны для редактирования.\n Создать новый отчет?";

    /**
     * Конструктор действия.
     * 
     * @param name
     *            Наименование действия.
     */
    public CreateStockReportAction(String name) {
        super(name);
    }

    /**
     * Создает список шагов выполнения действия.
     * <ul>
     * <li>Создание отчета
     * <li>Получение отчета
     * <li>Получение списка материалов
     * <li>Получение Прайс-листа
     * <li>Получение данных о дистрибьюторе
     * </ul>
     */
    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Создание отчета"));
        // The creation step is listed first because doSomething takes a progress step for
        // storage.create before the inherited load consumes the remaining steps in order.
        psList.addAll(super.createProgressStepList());
        return psList;
    }

    /**
     * Ничего не делает: ид отчета задается после создания отчета в doSomething.
     */
    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
    }

    /**
     * Создает пустой отчет и пытается подготовить его к редактированию.
     * <ol>
     * <li>Создаем критерий.
     * <li>Создаем отчет.
     * <li>Вызываем действие GetStockReport.
     * </ol>
     * 
     * @throws Exception
     */
    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage storage = getApplication().getObjectStorage();
        // The event source must be a Calendar.Day; any other source fails with a
        // ClassCastException here.
        AuDate reportDate = ((Calendar.Day) e.getSource()).getDate();

        // создаем новый пустой отчет
        AuCriteria criteria = new AuCriteria();
        // Date and DistributorId are the only criteria; the distributor is always the authorized
        // user, not one taken from the selected day.
        criteria.setCriterion("Date", reportDate.toString());
        criteria
                .setCriterion("DistributorId", getApplication().getObjectStorage().getAuthorizedUser().getOid().toString());
        OID reportId = storage.create(StockReport.class.getName(), criteria, getApplication().getProgressWatcher()
                .getNextProgressStep());

        // получаем бизнес-объект для редактирования
        setReportId(reportId);
        // The inherited load removes the report from storage and fetches it again by OID, so the
        // report opens in the form matching its editable state.
        super.doSomething(e);
    }

    /**
     * Возвращает заголовок окна подтверждения задачи.
     */
    @Override
    public String getConfirmationTitle() {
        return title;
    }

    /**
     * Устанавливает заголовок окна подтверждения задачи.
     */
    @Override
    public void setConfirmationTitle(String title) {
        this.title = title;
    }

    /**
     * Возвращает текст сообщения, выводимого в окно подтверждения задачи.
     */
    @Override
    public String getConfirmationMessage() {
        return message;
    }

    /**
     * Устанавливает текст сообщения, выводимого в окно подтверждения
     * задачи.
     */
    @Override
    public void setConfirmationMessage(String message) {
        this.message = message;
    }
}
